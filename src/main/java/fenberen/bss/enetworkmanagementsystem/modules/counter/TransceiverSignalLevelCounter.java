package fenberen.bss.enetworkmanagementsystem.modules.counter;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDataDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectDTO;
import com.veraxsystems.eNetworkManagementSystem.core.exception.VxGeneralException;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.pobcounters.PobCounter;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.module.PerformanceProbingModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import fenberen.bss.enetworkmanagementsystem.modules.dto.AnalogEntryDTO;
import fenberen.bss.enetworkmanagementsystem.modules.monitor.utils.AnalogEntryUtils;
import fenberen.bss.enetworkmanagementsystem.modules.sensor.RadioTransceiverMonitor;

/**
 * Reads one analog measurement per counter from the device over SNMP, only when the parent sensor
 * is a RadioTransceiverMonitor.
 */
public class TransceiverSignalLevelCounter extends PobCounter {
	
	/** AnalogEntryUtils handle parsing and PM-specific operations */
	private AnalogEntryUtils analogEntryUtils = new AnalogEntryUtils();
	
	public CounterDataDTO collectCounterData(CounterDTO counter,
			DeviceDTO device, ManagedObjectDTO discoveredObject,
			Map<String, Object> collectedData, SNMPCredentialData cd,
			PerformanceProbingModule parentSensor,
			ArrayList<CounterDTO> countersToUpdate) throws Exception {
		CounterDataDTO result = new CounterDataDTO();
		// For any other parent sensor nothing is read and an empty CounterDataDTO is returned.
		if ( parentSensor instanceof RadioTransceiverMonitor){ 
			//1. if the data for counter has not been acquired previously
			if (collectedData == null) collectedData = new HashMap<String, Object>();
			if (!collectedData.containsKey(counter.getPerformanceObjectType())) {

				// Example: address "host" and port 161 give "udp:host/161".
				String snmpTarget = "udp:" + device.getAddress() + "/"
						+ cd.snmpPort;
				Map<?, ?> analogEntryMap = SNMPClient.getTable(snmpTarget, cd,
						AnalogEntryUtils.ANALOG_TABLE_OIDS, null, null, false);
				// The alarm table gives the logical names, keyed by physical name, that go into
				// the counter name matched below.
				Map<?, ?> faultModelAlarmMap = SNMPClient.getTable(snmpTarget,
						cd, AnalogEntryUtils.FAULT_MODEL_ALARM_OIDS, null,
						null, false);
				Map<String,String> physicalLogicalMap = analogEntryUtils.createLogicalPhysicalMappings(faultModelAlarmMap);
				
				if(analogEntryMap!=null && !analogEntryMap.isEmpty()){
					Collection<AnalogEntryDTO> entriesCollection=new ArrayList<AnalogEntryDTO>();
					for(Map.Entry<?,?> analogMapEntry:analogEntryMap.entrySet()){
						@SuppressWarnings("unchecked")
						Map<String,String> nestedPropertiesMap = (Map<String, String>) analogMapEntry.getValue();
						AnalogEntryDTO analogEntry = 
								analogEntryUtils.createAnalogEntryRecord(nestedPropertiesMap,
										physicalLogicalMap);
						// Rows whose raw type is not in RadioTransceiverMonitor.ALIASES are
						// skipped. The type must be translated before the name is built, because
						// the name embeds the translated type.
						if(analogEntryUtils.ifAnalogEntrySupported(analogEntry)){
							//ensure that custom performance object name is set in analogEntry
							analogEntryUtils.translateAnalogEntryType(analogEntry);
							analogEntryUtils.processAnalogEntryPotentialName(analogEntry);
							//Every entry of the counter's type is kept, so other counters of that type find theirs
							if(analogEntry.getAnalogEntryType()!=null &&
									analogEntry.getAnalogEntryType().equals(counter.getPerformanceObjectType())){
								entriesCollection.add(analogEntry);
								collectedData.put(analogEntry.getAnalogEntryType(), entriesCollection);
							}
						}
					}
				}
			
			}

			//2. finding data for the counter
			try{
				String analogEntryValue=null;
				// If the value under this key is not a Collection, analogEntryValue stays null and
				// the "No data found" exception follows.
				Object performanceObjectValues = collectedData.get(counter.getPerformanceObjectType());
				if (performanceObjectValues instanceof Collection<?>){
					@SuppressWarnings("unchecked")
					Collection<AnalogEntryDTO> analogEntries = (Collection<AnalogEntryDTO>) performanceObjectValues;
					if (analogEntries!=null && !analogEntries.isEmpty()){
						for(AnalogEntryDTO entry : analogEntries){
							if ((entry.getPotentialCounterName()!=null && (entry.getPotentialCounterName().trim().equals(
									counter.getName().trim())))){
								analogEntryValue=entry.getAnalogEntryValue();
								break;
							} 

						}
					}
				}

				// Example: "-3.5" gives -3.5f. Text that does not parse as a float makes the
				// method return null instead of throwing.
				Float resultValue=null;
				if(analogEntryValue != null)
					resultValue = Float.parseFloat(analogEntryValue);
				if (resultValue == null)
					throw new VxGeneralException(
							String.format("No data found for counter: %s, device: %s",
									counter.getName(),counter.getDevice()!=null?counter
											.getDevice().getName():null));
				result.setValue(resultValue);
				result.setCounter(counter.getId());
				result.setTime(new Date());
			} catch(NumberFormatException nfe){
				result=null;
			}catch (ClassCastException e){
				throw new VxGeneralException("Invalid parameter '"
						+ counter.getPerformanceObjectType() + "' in collectedData");
			}
		}
		return result;
	}

	/**
	 * Acquires a single sample of the analog entry value matching the
	 * counter from the device via SNMP.
	 * <p>
	 * 
	 * @param counter
	 *            the counter to acquire the sample for.
	 * @param device
	 *            device object for communication.
	 * @param params
	 *            includes SNMP credentials.
	 * @return the sample, or null if the value could not be parsed.
	 * @throws Exception
	 */
	public CounterDataDTO acquireSingleSample(CounterDTO counter, DeviceDTO device,
			ManagedObjectDTO discoveredObject, Map<String, Object> params,
			PerformanceProbingModule parentSensor) throws Exception {
		SNMPCredentialData cd = new SNMPCredentialData(params);
		// A fresh empty map means the SNMP tables are always read for a single sample.
		return collectCounterData(counter, device, discoveredObject,
				new HashMap<String, Object>(0), cd, parentSensor,new ArrayList<CounterDTO>());
	}

	/**
	 * @return credential type needed for collecting data in the task.
	 */
	public CredentialType getCredentialType() {
		return CredentialType.SNMP;
	}
}
