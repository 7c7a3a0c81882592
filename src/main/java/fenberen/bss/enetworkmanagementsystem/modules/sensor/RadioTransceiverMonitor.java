/*
 * Performance module that reads radio transceiver analog values over SNMP and feeds them into the
 * platform's performance counters. probe reads an analog table and a fault-model alarm table and
 * turns each analog row into an AnalogEntryDTO. For every supported entry it creates a new counter
 * when none exists yet, saves the new counters through CounterService, and passes the entries,
 * grouped by type, to PerformanceCounterDelegate. The remaining methods describe the module to the
 * platform: SNMP credentials, three handled performance object types and the counter
 * implementation returned by getPobCounter.
 */
package fenberen.bss.enetworkmanagementsystem.modules.sensor;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.PerformanceObjectDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectParameterDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.SensorDTO;
import com.veraxsystems.eNetworkManagementSystem.core.exception.ConnectionException;
import com.veraxsystems.eNetworkManagementSystem.core.exception.ParameterMismatchException;
import com.veraxsystems.eNetworkManagementSystem.core.exception.TimeoutException;
import com.veraxsystems.eNetworkManagementSystem.core.exception.VxGeneralException;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.PerformanceCounterDelegate;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.pobcounters.PobCounter;
import com.veraxsystems.eNetworkManagementSystem.core.service.CounterService;
import com.veraxsystems.eNetworkManagementSystem.core.utils.RemoteServiceManager;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.module.CoreReferenceRequired;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import com.veraxsystems.eNetworkManagementSystem.module.PerformanceProbingModule;
import com.veraxsystems.eNetworkManagementSystem.probing.ProbingResultCollector;
import com.veraxsystems.eNetworkManagementSystem.probing.SelfDescribing;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.MessagingException;

import org.apache.log4j.Logger;

import fenberen.bss.enetworkmanagementsystem.modules.counter.TransceiverSignalLevelCounter;
import fenberen.bss.enetworkmanagementsystem.modules.dto.AnalogEntryDTO;
import fenberen.bss.enetworkmanagementsystem.modules.monitor.utils.AnalogEntryUtils;

public class RadioTransceiverMonitor implements PerformanceProbingModule, CoreReferenceRequired, SelfDescribing {

    /**
     * Strings for identification handled objects.
     */
    private static final String RF_INPUT_LEVEL = "Transceiver signal input level";
    private static final String RF_OUTPUT_LEVEL = "Transceiver signal output level";
    private static final String LINK_THERMOMETER = "Link thermometer";


    /**
     * Module/sensor action name.
     */
    private static final String sensorName = "Radio Transceiver Monitor";

    /**
     * Logger object.
     */
    private static final Logger logger = Logger.getLogger(RadioTransceiverMonitor.class);

    /**
     * A reference to the core in core modules
     */
    private ICoreModule coreReference = null;

    private ProbingResultCollector collector;

    /**
     * One instance per module, and getPobCounter returns this same object on every call.
     */
    private PobCounter signalLevelCounter = new TransceiverSignalLevelCounter();

    private AnalogEntryUtils analogEntryUtils = new AnalogEntryUtils();

    /**
     * Static list of handled performance objects
     */
    private static Collection<PerformanceObjectDTO> handledPerformanceObjects = Arrays.asList(
            new PerformanceObjectDTO(RF_INPUT_LEVEL, Arrays.asList("dBm"), null, null),
            new PerformanceObjectDTO(RF_OUTPUT_LEVEL, Arrays.asList("dBm"), null, null),
            new PerformanceObjectDTO(LINK_THERMOMETER, Arrays.asList("dBm"), null, null)
    );

    /**
     * Translation map from performance objects aliases to default names.
     */
    public static final Map<String, String> ALIASES = new HashMap<>();

    static {
        // Keys are upper-case aliases and values are the display names above, so "RF INPUT LEVEL"
        // maps to "Transceiver signal input level".
        ALIASES.put("RF INPUT LEVEL", RF_INPUT_LEVEL);
        ALIASES.put("RF OUTPUT LEVEL", RF_OUTPUT_LEVEL);
        ALIASES.put("LINK THERMOMETER", LINK_THERMOMETER);
    }


    /**
     * Returns only the time spent on the two SNMP table reads, in ms and at least 1; the
     * processing after the reads is not counted. Every exception, including the empty-data one
     * thrown inside, is logged and rethrown wrapped in a VxGeneralException.
     */
    public Float probe(DeviceDTO device, Long managedObjectId,
                       Map<String, Object> params, Integer timeout, boolean discoveryLaunch, boolean acquireSingleSample)
            throws TimeoutException, IOException,
            ParameterMismatchException, UnknownHostException,
            SecurityException, MessagingException, ConnectionException {
        long start = 0;
        long timeElapsed = 0;
        try {
            // params must hold a SensorDTO under "sensor", because it is dereferenced right away
            // in the log call. The service manager may be absent, in which case no new counters
            // are saved.
            RemoteServiceManager serviceManager = (RemoteServiceManager) params.get("remoteServiceManager");

            SensorDTO sensor = (SensorDTO) params.get("sensor");

            logger.debug(String.format("%s started for sensorId: %d, device name: %s",getName(), sensor.getSensorId(),  sensor.getSensorDevice().getName()));

            SNMPCredentialData cd = new SNMPCredentialData(params);

            SNMPClient.setTimeout(timeout);

            // For address A and port 161 this gives "udp:A/161".
            final String snmpTarget = "udp:" + device.getAddress() + "/" + cd.snmpPort;

            /**
             * returns map containing maps of entries the key value of main map is always number of item
			 * In other words Map<String, <Map<String, String>> ---> Map<instanceKey, <Map<oid, value>
			 */
            start = System.currentTimeMillis();
            // The start and end time readings enclose both table reads, so the returned time
            // covers both requests.
            Map<?,?> analogEntryMap = SNMPClient.getTable(snmpTarget, cd, AnalogEntryUtils.ANALOG_TABLE_OIDS, null, null,
                    false);
            Map<?,?> faultModelAlarmMap = SNMPClient.getTable(snmpTarget, cd, AnalogEntryUtils.FAULT_MODEL_ALARM_OIDS, null, null,
                    false);
            timeElapsed = System.currentTimeMillis() - start;
            if (timeElapsed == 0) timeElapsed = 1;

            // The mapping comes from the alarm table and is built before the analog table is
            // checked, so it is computed even when the probe then fails on empty data.
            Map<String, String> physicalLogicalMap = analogEntryUtils.createLogicalPhysicalMappings(faultModelAlarmMap);

            // A null or empty analog table ends the probe. The catch below wraps this exception
            // once more, so callers get a VxGeneralException whose cause is also a
            // VxGeneralException.
            if (analogEntryMap == null || analogEntryMap.isEmpty()) {
                throw new VxGeneralException("Radio tranceiver monitor read empty data.");
            } else {

                Map<String, Object> entriesMap = new HashMap<>();
                Collection<AnalogEntryDTO> collectedEntries = new ArrayList<>();
                Collection<CounterDTO> countersToAdd =  new ArrayList<>();
                // Existing counters for this device and module. The loop below removes each one it
                // matches, so one existing counter satisfies at most one entry.
                Collection<CounterDTO> existingCounters = PerformanceCounterDelegate.getInstance().getPOBBasedPerformanceCounters(device, this);

				for (Map.Entry<?,?> analogMapEntry : analogEntryMap.entrySet()) {
					@SuppressWarnings("unchecked") Map<String, String> nestedPropertiesMap = (Map<String, String>) analogMapEntry.getValue();
					AnalogEntryDTO analogEntry = analogEntryUtils.createAnalogEntryRecord(nestedPropertiesMap, physicalLogicalMap);
					{
						// Unsupported entries are dropped before type translation, so neither
						// counters nor groups are made for them. The entry is added to the
						// collection before translation, but the same object is then changed, so
						// the collected entry holds the translated type and name.
						if (analogEntryUtils.ifAnalogEntrySupported(analogEntry)) {
							collectedEntries.add(analogEntry);

							analogEntryUtils.translateAnalogEntryType(analogEntry);
							analogEntryUtils.processAnalogEntryPotentialName(analogEntry);

							boolean counterExists = false;
							for (CounterDTO existingCounter : existingCounters) {
								// A counter matches only when both its performance object type and
								// its name equal the entry's translated type and potential counter
								// name.
								if (existingCounter.getPerformanceObjectType().equals(analogEntry.getAnalogEntryType())) {
									if (analogEntry.getPotentialCounterName().equals(existingCounter.getName())) {
										counterExists = true;
										// The break right after the removal stops the iteration,
										// so the for-each loop goes no further over the changed
										// collection. Once removed, a second entry with the same
										// type and name finds no match and gets a new counter of
										// its own.
										existingCounters.remove(existingCounter);
										break;
									}
								}
							}

							if (!counterExists) {
								final CounterDTO counter = createPerformanceCounter(analogEntry, sensor);
								if (counter != null) {
									logger.debug(String.format("New performance counter creation for sensorId: %d, device: %s",
											sensor.getSensorId(),  sensor.getSensorDevice().getName()));
									countersToAdd.add(counter);
								}
							}

							Collection<AnalogEntryDTO> analogEntries = null;
							// Entries are grouped by translated type: two input-level rows end up
							// as one list of two under the input-level key.
							if (entriesMap.containsKey(analogEntry.getAnalogEntryType())) {
								analogEntries = (Collection <AnalogEntryDTO>) entriesMap.get(analogEntry.getAnalogEntryType());
							}
							if (analogEntries == null) {
								analogEntries = new ArrayList<>();
								entriesMap.put(analogEntry.getAnalogEntryType(), analogEntries);
							}
							analogEntries.add(analogEntry);
						}
					}
				}

                // New counters are saved only when a service manager was passed and at least one
                // counter was created.
                if (serviceManager != null) {
                    CounterService counterService = (CounterService) serviceManager.get(CounterService.class);
                    if (!countersToAdd.isEmpty()) {
                        counterService.saveCounterList(countersToAdd, false, false);
                    }
                }

                Collection<ManagedObjectDTO> managedObjects = new ArrayList<>();
                managedObjects.add(sensor.getParentMo());
                // A single-sample probe skips the delegate, but any new counters have already been
                // saved above.
                if (!acquireSingleSample) {
                    PerformanceCounterDelegate.getInstance().handlePerformanceCounters(device, managedObjects, entriesMap, null, this);
                }
            }

            logger.debug(String.format("%s ended for sensorId: %d, device name: %s",getName(), sensor.getSensorId(),  sensor.getSensorDevice().getName()));

        } catch (Exception e) {
            logger.error(e, e);
            throw new VxGeneralException(e.getMessage(), e);
        }

        return (float) timeElapsed;
    }

    /**
     * Returns null when either argument is null, and the caller then skips it. Probing interval,
     * timeout and sampling window are copied from the sensor, and the graph type is the entry's
     * unit.
     */
    private CounterDTO createPerformanceCounter(AnalogEntryDTO analogEntry, SensorDTO sensor) {
        CounterDTO counter = null;
        if (analogEntry != null && sensor != null) {
            counter = new CounterDTO();
            counter.setName(analogEntry.getPotentialCounterName());
            counter.setDevice(sensor.getSensorDevice());
            counter.setParentMo(sensor.getParentMo());
            counter.setActive(true);

            counter.setWarningHighAlarmSeverity(-1);
            counter.setWarningLowAlarmSeverity(-1);

            // Input level and link thermometer entries get critical thresholds of -20 and -60 with
            // severity 2 and threshold alarms on. Any other type, such as output level, or a null
            // type gets zero thresholds, severities of -1 and threshold alarms off.
            if (analogEntry.getAnalogEntryType() != null &&
                    (analogEntry.getAnalogEntryType().equals(RF_INPUT_LEVEL) || analogEntry.getAnalogEntryType().equals(LINK_THERMOMETER))) {
                counter.setHighHighThreshold(-20.0F);
                counter.setLowLowThreshold(-60.0F);
                counter.setCriticalHighAlarmSeverity(2);
                counter.setCriticalLowAlarmSeverity(2);
                counter.setThresholdAlarmGenEnabled(true);
            } else {
                counter.setHighHighThreshold(0.0F);
                counter.setLowLowThreshold(0.0F);
                counter.setCriticalHighAlarmSeverity(-1);
                counter.setCriticalLowAlarmSeverity(-1);
                counter.setThresholdAlarmGenEnabled(false);
            }
            counter.setHighThreshold(0.0F);
            counter.setLowThreshold(0.0F);
            counter.setGraphType(analogEntry.getAnalogEntryUnit());
            counter.setProbingInterval(sensor.getProbingInterval());
            counter.setProbingTimeout(sensor.getProbingTimeout());
            counter.setSamplingWindow(sensor.getSamplingWindow());

            counter.setTimeoutAlarmGenEnabled(false);
            counter.setTimeoutAlarmSeverity(-1);

            counter.setPerformanceObjectType(analogEntry.getAnalogEntryType());
        }
        return counter;
    }

    public static String getName() {
        return sensorName;
    }

    public Map<String, Object> getParams(Long managedObjectId,
                                         Map<String, Object> queryContext) {

        // Gives callers null, not an empty map.
        return null;
    }

    public String validateParam(String paramName, Object paramValue) {
        // Every parameter passes, whatever its name or value.
        return "";
    }

    public CredentialType getCredentialType() {
        return CredentialType.SNMP;
    }

    public ProbingObjectDefinitionDTO getDefinition(String lang,
                                                    Long managedObjectId, String address, boolean populateParameters) {
        ProbingObjectDefinitionDTO result = new ProbingObjectDefinitionDTO();
        result.setCredentialType(getCredentialType());
        result.setName(getName());
        result.setType(getName());

        if (populateParameters) {
            // With populateParameters true the definition gets an empty set rather than no
            // collection.
            HashSet<ProbingObjectParameterDefinitionDTO> params = new HashSet<>();
            result.setParameters(params);
        }

        return result;
    }

    @Override
    public void setCoreReference(ICoreModule coreReference) {
        this.coreReference = coreReference;
    }

    @Override
    public ICoreModule getCoreReference() {
        return coreReference;
    }


    @Override
    public Collection<String> getHandledPerformanceObjectTypes()
    {
        List<String> result = new ArrayList<>();
        // Names come out in the list's order: input level, output level, then link thermometer.
        for (PerformanceObjectDTO po : handledPerformanceObjects) result.add(po.getObjectName());
        return result;
    }

    @Override
    public PobCounter getPobCounter() {
       return this.signalLevelCounter;
    }

    @Override
    public ProbingObjectDefinitionDTO getDefinitionForValidation() {
        // Same as getDefinition with populateParameters false, so no parameter collection is set.
        ProbingObjectDefinitionDTO result = new ProbingObjectDefinitionDTO();
        result.setCredentialType(getCredentialType());
        result.setName(getName());
        result.setType(getName());
        return result;
    }

    public void setCollector(ProbingResultCollector collector) {
        this.collector = collector;
    }

    public ProbingResultCollector getCollector() {
        return collector;
    }

    @Override
    public Class<?> getSupportedManagedObjectDTOClass() {
        return null;
    }

    @Override
    public boolean checkPerformanceObjectCriteria(ManagedObjectDTO performanceObject, Properties creationCriteria) {
        // Reports false for every object and criteria.
        return false;
    }

    @Override
    public Collection<PerformanceObjectDTO> getHandledPerformanceObjects() {
        // Hands out the shared static list itself. Because it comes from Arrays.asList, it has a
        // fixed size and callers cannot add or remove elements.
        return handledPerformanceObjects;
    }

    @Override
    public String getSupportedManagedObjectDTOGroupingCategory() {
        return null;
    }

    @Override
    public void processReadyDynamicCounter(CounterDTO inputCounter, ManagedObjectDTO parentManagedObject) {

    }
}
