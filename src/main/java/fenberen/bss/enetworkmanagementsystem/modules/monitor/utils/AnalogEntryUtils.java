/*
 * Turns rows of two SNMP tables into AnalogEntryDTO records that counters can match by name.
 * createLogicalPhysicalMappings builds a physical-to-logical name map from the alarm table rows.
 * createAnalogEntryRecord then reads one analog row and looks up its logical source in that map.
 * ifAnalogEntrySupported and translateAnalogEntryType check and replace the entry type through
 * RadioTransceiverMonitor.ALIASES. processAnalogEntryPotentialName builds the name from that
 * replaced type, so it must run after the translation.
 */
package fenberen.bss.enetworkmanagementsystem.modules.monitor.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import fenberen.bss.enetworkmanagementsystem.modules.dto.AnalogEntryDTO;
import fenberen.bss.enetworkmanagementsystem.modules.sensor.RadioTransceiverMonitor;

public class AnalogEntryUtils {

	/**
	 * An alarm row whose logical name equals this marker adds no mapping, so its analog entries
	 * get the shorter name without a logical source.
	 */
	private static final String NO_LOGICAL_NAME = "-";

	public static final String[] ANALOG_TABLE_OIDS = {
		"1.3.6.1.4.1.2378.1.1.2.2.2.2.1.1.2", //physical source
		"1.3.6.1.4.1.2378.1.1.2.2.2.2.1.1.3", //type
		"1.3.6.1.4.1.2378.1.1.2.2.2.2.1.1.4", //unit
		"1.3.6.1.4.1.2378.1.1.2.2.2.2.1.1.5"  //value
	};
	public static final String[] FAULT_MODEL_ALARM_OIDS = {
		"1.3.6.1.4.1.2378.1.1.2.2.1.1.1.1.2",  //physical name
		"1.3.6.1.4.1.2378.1.1.2.2.1.1.1.1.11"  //logical name
	};
	
	public Map <String,String> createLogicalPhysicalMappings(Map<?,?> faultModelAlarmMap){
		Map<String,String> physicalLogicalMap = new HashMap<String, String>();
		if(faultModelAlarmMap!=null && !faultModelAlarmMap.isEmpty()){
			for(Iterator<?> faultModelMapIterator = faultModelAlarmMap.entrySet().iterator(); 
					faultModelMapIterator.hasNext(); ){
				Map.Entry<?,?> faultModelAlarmMapEntry = (Map.Entry<?, ?>) faultModelMapIterator.next();
				@SuppressWarnings("unchecked")
				Map<String,String> nestedPropertiesMap = (Map<String, String>) 
				faultModelAlarmMapEntry.getValue();
				/*Creating mapping between logical name from alarmModel
				 * to physical name from measAnalogTable*/
				String physicalName = getValueByKey(nestedPropertiesMap, FAULT_MODEL_ALARM_OIDS[0]);
				// Only the first physical name seen in the map's iteration order is mapped. A row
				// whose logical name is null or the marker adds nothing, so a later row with the
				// same physical name can still add one.
				if(physicalName != null && !physicalLogicalMap.containsKey(physicalName)){
					String logicalName = getValueByKey(nestedPropertiesMap, FAULT_MODEL_ALARM_OIDS[1]);
					if(logicalName != null && !logicalName.equals(NO_LOGICAL_NAME))
						physicalLogicalMap.put(physicalName, logicalName);
				}
			}
		}
		return physicalLogicalMap;
	}
	
	public String getValueByKey(Map<String,String> map, String paramKey){
		String result = null;
		if (map != null && paramKey != null){
			for(Map.Entry<String,String> entry : map.entrySet()){
				String entryKey=entry.getKey();
				// Keys are matched by prefix, so a column OID followed by a row index matches its
				// column. The first match in the map's iteration order wins; null comes back when
				// nothing matches.
				if(entryKey.startsWith(paramKey)){
					result=entry.getValue();
					break;
				}
			}
		}
		return result;
	}
	
	public AnalogEntryDTO createAnalogEntryRecord(Map<String,String> nestedPropertiesMap, 
			Map <String,String> physicalLogicalMapping){
		AnalogEntryDTO analogEntry=null;
		if(nestedPropertiesMap!=null){
			analogEntry = new AnalogEntryDTO();
			analogEntry.setAnalogEntryPhysicalSource(
					getValueByKey(nestedPropertiesMap,ANALOG_TABLE_OIDS[0]));
			// With no mapping, or no entry for this physical source, the logical source stays
			// null.
			if (physicalLogicalMapping != null)
				analogEntry.setAnalogEntryLogicalSource(
						physicalLogicalMapping.get(
								/*Use physical source of analog entry
								 * to locate name in faultModelAlarm entry*/
								analogEntry.getAnalogEntryPhysicalSource()));
			analogEntry.setAnalogEntryType(
					getValueByKey(nestedPropertiesMap,ANALOG_TABLE_OIDS[1]));
			analogEntry.setAnalogEntryUnit(
					getValueByKey(nestedPropertiesMap,ANALOG_TABLE_OIDS[2]));
			analogEntry.setAnalogEntryValue(
					getValueByKey(nestedPropertiesMap,ANALOG_TABLE_OIDS[3]));
		}
		return analogEntry;
	}
	
	/**
	 * For type "A", logical "L" and physical "P" this gives "A @ L (P)". With a null or empty
	 * logical source it gives "A @ P". Counters compare this name with their own trimmed name.
	 */
	public void processAnalogEntryPotentialName(AnalogEntryDTO analogEntry){
		if(analogEntry!=null){
			if( analogEntry.getAnalogEntryLogicalSource()!=null
					&& !analogEntry.getAnalogEntryLogicalSource().isEmpty())
			{
				analogEntry.setPotentialCounterName(
						String.format("%s @ %s (%s)",
								analogEntry.getAnalogEntryType(),
								analogEntry.getAnalogEntryLogicalSource(),
								analogEntry.getAnalogEntryPhysicalSource()));	
			} else {
				analogEntry.setPotentialCounterName(
						String.format("%s @ %s",
								analogEntry.getAnalogEntryType(),
								analogEntry.getAnalogEntryPhysicalSource()));
			}
		}
	}
	
	public boolean ifAnalogEntrySupported(AnalogEntryDTO analogEntry){
		//TODO consider of separate field for check of support?
		boolean result=false;
		// Returns false for a null entry, a null type, or a type that has no key in ALIASES.
		if(analogEntry!=null &&
				analogEntry.getAnalogEntryType()!=null &&
				RadioTransceiverMonitor.ALIASES.containsKey(analogEntry.getAnalogEntryType())){
			result=true;
		}
		return result;
	}

	public void translateAnalogEntryType(AnalogEntryDTO analogEntry){
		// The type is replaced by its alias, so callers check support first to keep the type a key
		// of ALIASES.
		if (analogEntry!=null){
			analogEntry.setAnalogEntryType(
					RadioTransceiverMonitor.ALIASES.get(analogEntry.getAnalogEntryType()) );
		}
	}
}
