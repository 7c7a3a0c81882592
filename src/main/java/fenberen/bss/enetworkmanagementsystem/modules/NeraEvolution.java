/*
 * Provides device support for a family of microwave radio units, read over SNMP. Construction
 * registers the plugin's sensors and one SNMP counter. A table maps device identifier OIDs to a
 * name and a category, and getOidMapping returns it. loadDevicePropertiesData builds one UDP
 * target from the device's default SNMP credential and hands it to a chain of private loaders.
 * Each loader reads scalars or tables, rewrites raw codes into labels, and appends [type, subtype,
 * name, value] arrays to one shared list. The fault log is not read here; instead a paging-table
 * descriptor is appended, which names FaultLogTranslator to label its rows later.
 */
package fenberen.bss.enetworkmanagementsystem.modules;

import com.veraxsystems.eNetworkManagementSystem.core.counter.SnmpCounter;
import com.veraxsystems.eNetworkManagementSystem.core.counter.common.CounterHelper;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPTranslator;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDataDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectSpecificDataDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.SNMPPagingTableDTO;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.InterfacesSensor;
import com.veraxsystems.eNetworkManagementSystem.core.utils.FormatManagement;
import com.veraxsystems.eNetworkManagementSystem.core.utils.SNMPInterfaceMapper;
import com.veraxsystems.eNetworkManagementSystem.enums.CounterCategoryEnum;
import com.veraxsystems.eNetworkManagementSystem.enums.CounterTypeEnum;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.enums.SensorCategoryEnum;
import com.veraxsystems.eNetworkManagementSystem.enums.SensorTypeEnum;
import com.veraxsystems.eNetworkManagementSystem.module.CounterTemplateProvider;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import com.veraxsystems.eNetworkManagementSystem.module.IPluginDevice;
import com.veraxsystems.eNetworkManagementSystem.module.MoSpecificDataAware;
import com.veraxsystems.eNetworkManagementSystem.module.OIDMapperAware;
import com.veraxsystems.eNetworkManagementSystem.module.Plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.snmp4j.agent.mo.snmp.DateAndTime;
import org.snmp4j.smi.OctetString;

import fenberen.bss.enetworkmanagementsystem.modules.sensor.NeraSoftwareSensor;
import fenberen.bss.enetworkmanagementsystem.modules.sensor.RadioTransceiverMonitor;

/**
 * Holds no per-device state beyond what the Plugin base keeps, so the same instance can load
 * properties for any DeviceDTO passed to it.
 */
public class NeraEvolution extends Plugin implements OIDMapperAware, MoSpecificDataAware, IPluginDevice, CounterTemplateProvider {

	private static final long serialVersionUID = 0L;
	
	private static final Logger logger = Logger.getLogger(NeraEvolution.class);	
	
	public static final String MODULE_CLASS = NeraEvolution.class.getName();
	public static final String MODULE_CLASS_NAME = NeraEvolution.class.getSimpleName();
	
	public static final String MODULE_FILE = "nera-evolution-module.jar";
	
	public static final String MODULE_NAME = "Nera Evolution";
	
	public static final String MODULE_DESCRIPTION = "Nera Evolution series";

	public static final String DEFAULT_CATEGORY = "Microwave";

	/**
	 * Each row is {flag, display name, OID, category}. The first five rows are exact OIDs flagged
	 * "1". The last row, flagged "2", ends in a "*" pattern under the same enterprise prefix.
	 */
	protected static String[][] defaultOidMapping = {
			{"1", "Nera Evolution",				".1.3.6.1.4.1.2378.2.2.1", DEFAULT_CATEGORY},
			{"1", "Nera Evolution Access",		".1.3.6.1.4.1.2378.2.2.2", DEFAULT_CATEGORY},
			{"1", "Nera Evolution Edge",		".1.3.6.1.4.1.2378.2.2.3", DEFAULT_CATEGORY},
			{"1", "Nera Evolution XPAND IP",	".1.3.6.1.4.1.2378.2.2.4", DEFAULT_CATEGORY},
			{"1", "Nera Evolution MicroIFU",	".1.3.6.1.4.1.2378.2.2.5", DEFAULT_CATEGORY},
			{"2", "Nera Evolution",				".1.3.6.1.4.1.2378.*", DEFAULT_CATEGORY}
	};
	/**
	 * Static and shared by every instance; loadInterface uses it to turn ifType and status codes
	 * into text.
	 */
	private static SNMPInterfaceMapper snmpInterfaceMapper = new SNMPInterfaceMapper();
	
	/**
	 * Skips the base constructor that takes names and resources, but still fills sensorManager and
	 * counterManager so that both constructors register the same set.
	 */
	public NeraEvolution() {
		
		initializeSensors();
		initializeCounters();
	}
	
	/**
	 * Resource names are built from the simple class name, e.g. "NeraEvolutionPlugin.swf" and
	 * "NeraEvolution-small.png".
	 */
	public NeraEvolution(ICoreModule coreReference, Class localActionResponseDTO, Class deviceDTO) {
		super(MODULE_NAME,
			MODULE_DESCRIPTION,
			MODULE_CLASS_NAME + "Plugin.swf",
			MODULE_CLASS_NAME + "PluginLocale.swf",
			MODULE_CLASS_NAME + ".png",
			MODULE_CLASS_NAME + "-small.png",
			coreReference);

		initializeSensors();
		initializeCounters();
	}
	

	/**
	 * Static lifecycle hooks that report success unconditionally; they hold no setup or teardown
	 * work.
	 */
	public static boolean pluginInitialize(){
		return true;
	}
	
	public static boolean pluginFinalize(){
		return true;
	}
	
	public String getDeviceClass() {
		return MODULE_CLASS;
	}

	public String getDeviceType() {
		return MODULE_CLASS_NAME;
	}
	
	public String getJarFile() {
		return MODULE_FILE;
	}
	
	public String[][] getOidMapping() {
		return defaultOidMapping;
	}
	
	/**
	 * Returns a fresh instance bound to this plugin's core reference, passing null for both class
	 * arguments; no SNMP traffic happens here.
	 */
	public NeraEvolution discoverDevice(String ipAddress) {
		return new NeraEvolution(this.getCoreReference(), null, null);
	}

	/**
	 * Registration order follows the calls: basic, SNMP, one interface-status sensor, advanced,
	 * then two module-specific sensors. The module-specific sensors are keyed by their static
	 * getName() value.
	 */
	public void initializeSensors() {
		logger.info("Sensor initialization for: " + this.getPluginName());

		sensorManager.addDefaultSensors(SensorCategoryEnum.BASIC_SENSORS.getToken());
		sensorManager.addDefaultSensors(SensorCategoryEnum.SNMP_SENSORS.getToken());
		sensorManager.add(SensorCategoryEnum.RESOURCE_SENSORS.getToken(),
				new InterfacesSensor(), SensorTypeEnum.IF_STATUS.getToken());
		sensorManager.addDefaultSensors(SensorCategoryEnum.ADVANCED_SENSORS.getToken());
		sensorManager.add(SensorCategoryEnum.MODULE_SPECIFIC_SENSORS.getToken(),
				new NeraSoftwareSensor(), NeraSoftwareSensor.getName());
		sensorManager.add(SensorCategoryEnum.MODULE_SPECIFIC_SENSORS.getToken(),
				new RadioTransceiverMonitor(), RadioTransceiverMonitor.getName());

		logger.info("Sensor initialization for: " + this.getPluginName() + " done.");
	}

	/**
	 * Registers a single SnmpCounter under the basic counter category.
	 */
	public void initializeCounters() {
		logger.info("Counter initialization for: " + this.getPluginName());

		counterManager.add(CounterCategoryEnum.BASIC_COUNTERS.getToken(),
				new SnmpCounter(), CounterTypeEnum.SNMP.getToken());

		logger.info("Counter initialization for: " + this.getPluginName() + " done.");
	}

	public Collection<Object> loadDevicePropertiesData(Object device) {
		logger.info("Load NeraEvolution module properties Data");
		ArrayList<Object> pluginProperties = new ArrayList<Object>();
		try {
			DeviceDTO deviceDTO = (DeviceDTO)device;
			CredentialDTO deviceCredential = deviceDTO.getDefaultCredentialByType(CredentialType.SNMP);
			SNMPCredentialData credential = new SNMPCredentialData(deviceCredential);
			String deviceAddress = deviceDTO.getAddress();
			String snmpTarget = "udp:" + deviceAddress + "/" + credential.snmpPort;

			// load general
			loadGeneral(pluginProperties, snmpTarget, credential);
			// Each loader below catches its own exceptions, so a failure in one still lets the
			// following loaders run.
			loadPerformance(pluginProperties, snmpTarget, credential);
			loadInterface(pluginProperties, snmpTarget, credential);
			loadRadioChannels(pluginProperties, snmpTarget, credential);
			loadSoftwarePackages(pluginProperties, snmpTarget, credential);
			loadAntennaDirectionList(pluginProperties, snmpTarget, credential);

			// fault logs
			String[] logEntryOids = {
				"1.3.6.1.4.1.2378.1.1.2.2.1.2.6.1.1", // neFaultLogSeqNo
				"1.3.6.1.4.1.2378.1.1.2.2.1.2.6.1.2", // neFaultLogAlarmId
				"1.3.6.1.4.1.2378.1.1.2.2.1.2.6.1.3", // neFaultLogSeverity
				"1.3.6.1.4.1.2378.1.1.2.2.1.2.6.1.4", // neFaultLogText
				"1.3.6.1.4.1.2378.1.1.2.2.1.2.6.1.5", // neFaultLogStatus
				"1.3.6.1.4.1.2378.1.1.2.2.1.2.6.1.6", // neFaultLogTimeCreation
				"1.3.6.1.4.1.2378.1.1.2.2.1.2.6.1.7", // neFaultLogProbableCause
				"1.3.6.1.4.1.2378.1.1.2.2.1.2.6.1.8", // neFaultLogEventType
				"1.3.6.1.4.1.2378.1.1.2.2.1.2.6.1.9", // neFaultLogDirection
				"1.3.6.1.4.1.2378.1.1.2.2.1.2.6.1.10" // neFaultLogTimeEnd
				};
			// The fault-log starting index comes from the device. If the response is empty or
			// non-numeric, parseLong throws, the outer catch runs, and no fault-log entry is
			// added.
			long index = Long.parseLong(SNMPClient.getValue(snmpTarget, credential, "1.3.6.1.4.1.2378.1.1.2.2.1.2.7.0")); // neIdFaultLogNext
			// The credential DTO is flattened into plain key/value pairs for the paging table; a
			// repeated key keeps the last value seen.
			Map<String, Object> credentialParams = new HashMap<String, Object>();
			for(CredentialDataDTO data : deviceCredential.getCredentialData()) {
				credentialParams.put(data.getKey(), data.getValue());
			}

			// The translator is passed by class name, not as an instance. FaultLogTranslator is
			// public static and its constructor takes an SNMPPagingTableDTO to fit that.
			SNMPPagingTableDTO pagingTable = new SNMPPagingTableDTO(FaultLogTranslator.class.getName(),
					Arrays.asList(logEntryOids), index, snmpTarget, credentialParams);
			// The value is the descriptor object, not row data, so fault-log rows are fetched
			// outside this method.
			Object[] data = {"general", "", "faultLog", pagingTable};
			pluginProperties.add(data);

		} catch (Throwable t) {
			logger.error("Load NeraEvolution properties error: ");
			logger.error(t, t);
			saveAttribute("error", "connection", t.getMessage(), pluginProperties);			
		}
		logger.info("Load NeraEvolution module properties - DONE");
		return pluginProperties;
	}
	
	

	/**
	 * Labels one fault-log row. Positions follow logEntryOids: 2 severity, 4 status, 5 creation
	 * time, 6 probable cause, 7 event type, 8 direction. Positions 0, 1, 3 and 9 stay as parsed.
	 */
	public static class FaultLogTranslator extends SNMPTranslator {
		public FaultLogTranslator(SNMPPagingTableDTO table) {
			super(table);
		}

		@Override
		public String[] translate(String key, Map row) {
			String[] entity = parse(key, row);
			entity[2] = getStringByValue(entity[2], alarmSeverity);
			entity[4] = getStringByValue(entity[4], alarmStatus);
			if(entity[5] != null && !entity[5].isEmpty())
				entity[5] = DateAndTime.makeCalendar(OctetString.fromHexString(entity[5], ':')).getTime().toString();
			entity[6] = getStringByValue(entity[6], alarmProbableCause);
			entity[7] = getStringByValue(entity[7], alarmEventType);
			entity[8] = getStringByValue(entity[8], alarmDirection);

			return entity;
		}

		/**
		 * The lookup tables are indexed directly by the raw integer code, and null slots mark
		 * codes with no label. Severity "6" gives "major", while "3" hits a null slot and
		 * getStringByValue returns "".
		 */
		protected static final String[] alarmStatus = new String[] {
			null, "cleared", "raised", "floating"
		};
		protected static final String[] alarmSeverity = new String[] {
				"indeterminate", "info", "warning",	null, "minor", null, "major", null,	"critical"
		};
		protected static final String[] alarmEventType = new String[] {
				null,
				"communicationsAlarm", "environmentalAlarm", "equipmentAlarm", "processingErorrAlarm", "qualityOfServiceAlarm"
		};
		protected static final String[] alarmDirection = new String[] {
				"none", "in", "out", "rx", "tx"
		};
		protected static final String[] alarmProbableCause = new String[] {
				null,
				"unidentified",	"act",	"ais", "ams", "atpc-fail", "au-ais", "ber-sd", "ber-sf", "blocked-fe",
				"bpm", "cfg-abort", "cfg-abort-fe", "csf", "dcc-failure", "demodulation-fail", "ems", "ems-alm-loss",
				"ems-lifecycle-loss", "ems-alm-and-lifecycle-loss", "eqpt", "env", "ff", "fop-aps", "insuff-links", "insuff-links-fe",
				"lcd", "lcd-i", "lcd-f", "lcs", "lif", "loa", "loc", "lods",
				"lof", "lol", "lom", "lop", "lopc", "los", "losw", "lotc",
				"lpr", "lsq", "modulation-fail", "ms-ais", "ncd-i", "ncd-f", "osc-ais", "osc-ber-sf",
				"osc-ferf", "osc-lof", "osc-los", "osc-sd", "plm", "rai", "rx-fail", "rx-mis-connect",
				"rx-unusable-fe", "security-violation", "sql", "ssf", "startup-fe", "tcf", "tcfe", "tcfi",
				"tcm-ais", "tcm-los", "tcm-oai", "tcm-rai", "tcm-sd", "tcm-ssf", "tcm-tim", "tcm-uneq",
				"tcm-level-n-lck", "tcm-level-n-los", "tcm-level-n-oci", "tcm-level-n-rai", "tcm-level-n-sd", "tcm-level-n-ssf",
				"tcm-level-n-tim", "tim", "timing-synch", "tsd", "tsf", "tu-ais", "tx-degrade", "tx-fail",
				"tx-mis-connect", "tx-unusable-fe", "uat", "uneq", "vc-ais", "vc-rdi", "vp-ais", "vp-rdi",
				"xpic-fail", "rdi"
		};
	}

	/**
	 * Reads three groups inside one try: system scalars, active software modules, and the entity
	 * table. An exception in an earlier group skips the later ones, and only the message is
	 * logged.
	 */
	private static void loadGeneral(ArrayList<Object> pluginProperties, String snmpTarget, SNMPCredentialData cd) {
		try {
			String[] generalOids = new String[] {
				"1.3.6.1.2.1.1.1.0", // sysDescr
				"1.3.6.1.2.1.1.3.0", // sysUpTime
				"1.3.6.1.2.1.1.5.0", // sysName
				"1.3.6.1.2.1.1.6.0", // sysLocation

				"1.3.6.1.4.1.2378.1.1.2.2.3.1.2.0", // neInventorySWAPCB
				"1.3.6.1.4.1.2378.1.1.2.2.3.1.3.0"  // neInventoryHWAPCB
			};
			String[] generalValues = SNMPClient.getValues(snmpTarget, cd, generalOids, null);
			if (generalValues != null) {
				// All six scalar values go in as one "info" entry rather than one entry per OID.
				saveAttribute("general", "info", generalValues, pluginProperties);
			}
			// software packages
			String[] softwareOids = new String[] {
				"1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.2", // neIdMPSModProductVersion
				"1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.3", // neIdMPSModSWPack
				"1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.4", // neIdMPSModEndVers
				"1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.5", // neIdMPSModState
			};
			Collection<String[]> softwares = getSnmpTable(snmpTarget, cd, softwareOids);
			if(softwares != null) {
				for (String[] software : softwares) {
					// Select only current active packages
					if (software[3].equals("1")) {
						saveAttribute("general", "software", software, pluginProperties);
					}
				}
			}

			String[] entityOids = new String[] {
				"1.3.6.1.2.1.47.1.1.1.1.1", // entPhysicalIndex
				"1.3.6.1.2.1.47.1.1.1.1.5", // entPhysicalClass
				"1.3.6.1.2.1.47.1.1.1.1.7", // entPhysicalName
				"1.3.6.1.2.1.47.1.1.1.1.8", // entPhysicalHardwareRev
				"1.3.6.1.2.1.47.1.1.1.1.9", // entPhysicalFirmwareRev
				"1.3.6.1.2.1.47.1.1.1.1.10", // entPhysicalSoftwareRev
				"1.3.6.1.2.1.47.1.1.1.1.2", // entPhysicalDescr
			};
			Collection<String[]> entities = getSnmpTable(snmpTarget, cd, entityOids);
			if(entities != null) {
				for (String[] entity : entities) {
					// Index 1 is the entity class column. Columns follow the array order, not OID
					// order, so the description (OID ...1.2) comes last, at index 6.
					entity[1] = convertClass(entity[1]);
					saveAttribute("general", "entity", entity, pluginProperties);
				}
			}
		} catch (Throwable t) {
			logger.error("Error when loading general properties: " + t.getMessage());
		}
	}

	/**
	 * Appends one entry per temperature row and one per Ethernet port row. For ports the status
	 * column comes before the current column, following the array rather than OID order.
	 */
	private static void loadPerformance(ArrayList<Object> pluginProperties, String snmpTarget, SNMPCredentialData cd) {
		try {
			String[] temperatureOids = new String[] {
				"1.3.6.1.4.1.2378.1.1.2.2.5.2.1.1.2", // neTemperatureComponentName
				"1.3.6.1.4.1.2378.1.1.2.2.5.2.1.1.3", // neTemperatureCurrent
				"1.3.6.1.4.1.2378.1.1.2.2.5.2.1.1.4", // neTemperatureMax
				"1.3.6.1.4.1.2378.1.1.2.2.5.2.1.1.5",
				"1.3.6.1.4.1.2378.1.1.2.2.5.2.1.1.6" // neTemperatureStatus
			};
			Collection<String[]> temperatures = getSnmpTable(snmpTarget, cd, temperatureOids);
			if(temperatures != null) {
				for (String[] temperature : temperatures) {
					saveAttribute("general", "temperature", temperature, pluginProperties);
				}
			}

			String[] ethOids = new String[] {
				"1.3.6.1.4.1.2378.1.1.2.2.5.3.1.1.2", // neEthMonifPortName
				"1.3.6.1.4.1.2378.1.1.2.2.5.3.1.1.4", // neEthMonifPortStatus
				"1.3.6.1.4.1.2378.1.1.2.2.5.3.1.1.3" // neEthMonifPortCurrent
			};
			Collection<String[]> eths = getSnmpTable(snmpTarget, cd, ethOids);
			if(eths != null) {
				for (String[] eth : eths) {
					saveAttribute("general", "ethernet", eth, pluginProperties);
				}
			}

		} catch (Throwable t) {
			logger.error("Error when loading measurement properties: " + t.getMessage());
		}
	}

	private static void loadMeasurements(ArrayList<Object> pluginProperties, String snmpTarget, String snmpCommunity, int snmpVersion) {}

	/**
	 * Maps entity class codes 1 to 11 to "label (n)"; for example "9" gives "module (9)". Any
	 * other string gives "unknown", and a null argument throws NullPointerException, which
	 * loadGeneral's handler catches.
	 */
	private static String convertClass(String param) {
		String result = "unknown";
		if (param.equals("1")) {
			result = "other (1)";
		} else if (param.equals("2")) {
			result = "unknown (2)";
		} else if (param.equals("3")) {
			result = "chassis (3)";
		} else if (param.equals("4")) {
			result = "backplane (4)";
		} else if (param.equals("5")) {
			result = "container (5)";
		} else if (param.equals("6")) {
			result = "powerSupply (6)";
		} else if (param.equals("7")) {
			result = "fan (7)";
		} else if (param.equals("8")) {
			result = "sensor (8)";
		} else if (param.equals("9")) {
			result = "module (9)";
		} else if (param.equals("10")) {
			result = "port (10)";
		} else if (param.equals("11")) {
			result = "stack (11)";
		}
		return result;
	}

	/**
	 * Rewrites raw ifTable codes in place before saving each row: index 2 ifType, index 3 speed,
	 * indexes 5 and 6 admin and oper status.
	 */
	private static void loadInterface(ArrayList<Object> pluginProperties, String snmpTarget, SNMPCredentialData cd) {
		try {
			String[] oids = new String[] {
					"1.3.6.1.2.1.2.2.1.1", // ifIndex
					"1.3.6.1.2.1.2.2.1.2", // ifDescr
					"1.3.6.1.2.1.2.2.1.3", // ifType
					".1.3.6.1.2.1.2.2.1.5", // ifSpeed
					"1.3.6.1.2.1.2.2.1.6", // ifPhysAddress
					"1.3.6.1.2.1.2.2.1.7", // ifAdminStatus up(1), down(2), testing(3)
					"1.3.6.1.2.1.2.2.1.8"  // ifOperStatus up(1), down(2), testing(3), unknown(4), dormant(5), notPresent(6), lowerLayerDown(7)
			};
			Collection<String[]> ifcs = getSnmpTable(snmpTarget, cd, oids);
				if (ifcs != null) {
					for (String[] ifc : ifcs) {
						ifc[2] = snmpInterfaceMapper.getInterfaceType(ifc[2]);
						if(ifc[3] != null && !ifc[3].isEmpty()) {
							try {
								// A numeric speed is reformatted by FormatManagement. A
								// non-numeric speed is logged and kept as received, so the row is
								// still saved.
								ifc[3] = FormatManagement.getFormattedSpeed(Long.parseLong(ifc[3]));
							} catch (NumberFormatException nfe) {
								logger.error(nfe, nfe);
							}
						}
						ifc[5] = snmpInterfaceMapper.getAdminStatus(ifc[5]);
						ifc[6] = snmpInterfaceMapper.getOperStatus(ifc[6]);

						saveAttribute("general", "ifc", ifc, pluginProperties);
				}
			}
		} catch (Throwable t) {
			logger.error("Error when loading temperature properties: " + t.getMessage());
		}
	}

	/**
	 * Appends " Mhz" to the band and split frequency columns, e.g. "18700" becomes "18700 Mhz";
	 * the other columns are saved as read.
	 */
	private static void loadRadioChannels(ArrayList<Object> pluginProperties, String snmpTarget, SNMPCredentialData cd) {
		try {
			String[] oids = new String[] {
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.3.1.3", // neIdMPSRFChannel
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.3.1.4", // neIdMPSRFChanOptBandFreq
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.3.1.5", // neIdMPSRFChanSplitFreq
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.3.1.6", // neIdMPSRFChanChannelWidth
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.3.1.7", // neIdMPSRFChanCodingType
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.3.1.8", // neIdMPSRFChanTraBandwidth
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.3.1.9", // neIdMPSRFChanRcvBandwidth
			};
			Collection<String[]> radioChannels = getSnmpTable(snmpTarget, cd, oids);
			if (radioChannels != null) {
				for (String[] itemArray : radioChannels) {
					itemArray[1] = String.format("%s Mhz", itemArray[1]);
					itemArray[2] = String.format("%s Mhz", itemArray[2]);

					saveAttribute("general", "radioChannelList", itemArray, pluginProperties);
				}
			}
		} catch (Exception e){
			logger.error("Error when loading radio channel properties");
			logger.error(e, e);
		}
	}

	/**
	 * Unlike loadGeneral's software group, every module row is kept whatever its state, with
	 * production date and time added.
	 */
	private static void loadSoftwarePackages(ArrayList<Object> pluginProperties, String snmpTarget, SNMPCredentialData cd) {
		try {
			String[] oids = new String[] {
				"1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.2", // neIdMPSModProductVersion
				".1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.3", // neIdMPSModSWPack
				"1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.4", // neIdMPSModEndVers
				"1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.5", // neIdMPSModState
				"1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.6", // neIdMPSModProductionDate
				"1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.7", // neIdMPSModProductionTime
			};
			Collection<String[]> softwarePackages = getSnmpTable(snmpTarget, cd, oids);
			if (softwarePackages != null) {
				for (String[] itemArray : softwarePackages) {
					saveAttribute("general", "softwarePackageList", itemArray, pluginProperties);
				}
			}
		} catch (Exception e){
			logger.error("Error when loading software packages properties");
			logger.error(e, e);
		}
	}

	private static void loadAntennaDirectionList(ArrayList<Object> pluginProperties, String snmpTarget, SNMPCredentialData cd) {
		try {
			String[] oids = new String[] {
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.2.1.2", // neIdMPSRFDirAntModel
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.2.1.3", // neIdMPSRFDirAntSize
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.2.1.4", // neIdMPSRFDirAntProtectionType
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.2.1.5", // neIdMPSRFDirAntMwSWVersion
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.2.1.6", // neIdMPSRFDirAntLocalSerialNo
				"1.3.6.1.4.1.2378.1.1.2.2.3.2.2.1.7" // neIdMPSRFDirAntRemoteSerialNo
			};
			Collection<String[]> antennaDirections = getSnmpTable(snmpTarget, cd, oids);
			if (antennaDirections != null) {
				for (String[] itemArray : antennaDirections) {
					// Protection type codes map through antennaDirProtectionType, e.g. "3" gives
					// "hotStandby"; a code of 0 or out of range gives "".
					itemArray[2] = getStringByValue(itemArray[2], antennaDirProtectionType);

					saveAttribute("general", "antennaDirectionList", itemArray, pluginProperties);
				}
			}
		} catch (Exception e){
			logger.error("Error when loading antenna direction list properties");
			logger.error(e, e);
		}
	}

	/**
	 * Turns SNMPClient.getTable's map, row key to a map of column OID to value, into one String[]
	 * per row, with columns in the order of oids. Always returns a list, empty when the device
	 * returns nothing, never null. Row order follows the map's key iteration order.
	 */
	protected static Collection<String[]> getSnmpTable(String target, SNMPCredentialData cd, String[] oids) {
		Collection<String[]> result = new ArrayList<String[]>();
		Map values = SNMPClient.getTable(target, cd, oids, null, null, false);

		if (values != null && !values.isEmpty()) {
			Iterator<String> keyValues = values.keySet().iterator();
			// iterate rows
			while (keyValues.hasNext()) {
				String key = keyValues.next();
				HashMap entities = (HashMap)values.get(key);
				String[] obj = new String[oids.length];
				for (int i = 0; i < obj.length; i++) {
					obj[i] = "";
				}

				// iterate columns
				for (int i = 0; i < oids.length; i++) {
					String entityValue = "";
					// For column i, oids[i] plus the row key must contain some entity key followed
					// by a dot. With row key ".5" and column "1.3.6.1.2.1.2.2.1.2", the key
					// "1.3.6.1.2.1.2.2.1.2" matches. If several keys match, the last one iterated
					// wins.
					String oidKey = oids[i] + key;
					// iterate values
					for (Object entity : entities.keySet()) {
						String entityKey = (String)entity;
						if (oidKey.contains(entityKey + '.')) {
							entityValue = (String)entities.get(entityKey);
						}
					}
					// A column with no matching key stays "", so callers can index every position
					// without a length check.
					obj[i] = entityValue;
				}
				result.add(obj);
			}
		}
		return result;
	}

	public Collection<CounterTemplateDTO> getCommonCounterTemplatesV2() {
		return null;
	}

	public Collection<ManagedObjectSpecificDataDTO> getMoSpecificData() {
		return null;
	}

	/**
	 * Builds four SNMP counter templates that poll the instance with suffix .1 of device table
	 * columns. The Fahrenheit template appends "*9/5+32" to the Celsius OID, so a reading of 40
	 * becomes 104.
	 */
	public Collection<CounterTemplateDTO> getDeviceCounterTemplatesV2() {
		Collection<CounterTemplateDTO> result = new ArrayList<CounterTemplateDTO>();

		result.add(CounterHelper.makeSNMPCounterTemplate("Temperature (°C)",
				-1, -1,	4, 3, 0, 0, 48, 53, -1, 2, "15", "°C", 300000, ".1.3.6.1.4.1.2378.1.1.2.2.5.2.1.1.3.1", "oid", true, false));

		result.add(CounterHelper.makeSNMPCounterTemplate("Temperature (°F)",
				-1, -1, 4, 3, 0, 0, 120, 128, -1, 2, "15", "°F", 300000, ".1.3.6.1.4.1.2378.1.1.2.2.5.2.1.1.3.1*9/5+32", "oid", true, false));

		result.add(CounterHelper.makeSNMPCounterTemplate("Network utilization",
				-1, -1, -1, -1,	0, 0, 0, 0, -1, 1, "15", "N/A", 300000, ".1.3.6.1.4.1.2378.1.1.2.2.5.3.1.1.3.1", "oid", false, false));

		result.add(CounterHelper.makeSNMPCounterTemplate("Analog input", -1, -1, -1, -1, 0, 0, 0, 0, -1, 1, "15", "N/A", 300000,
				".1.3.6.1.4.1.2378.1.1.2.2.5.1.1.1.8.1", "oid", false, false));

		return result;
	}	
	
	/**
	 * Every saveAttribute overload appends one four-slot array [type, subtype, name, value]. The
	 * overloads without a subtype pass "". A single String value gives a String[], while array
	 * values are stored in an Object[].
	 */
	private static void saveAttribute(String paramType, String paramName, String paramValue,
			Collection<Object> pluginProperties) {
		saveAttribute(paramType, "", paramName, paramValue, pluginProperties);
	}
	
	private static void saveAttribute(String paramType, String paramSubType,
			String paramName, String paramValue, Collection<Object> pluginProperties) {
		String[] data = {paramType, paramSubType, paramName, paramValue};
		pluginProperties.add(data);
	}
	
	private static void saveAttribute(String paramType, String paramSubType,
			String paramName, String[] paramValues, Collection<Object> pluginProperties) {
		Object[] data = {paramType, paramSubType, paramName, paramValues};
		pluginProperties.add(data);
	}
	
	private static void saveAttribute(String paramType, String paramName, String[] paramValue, Collection<Object> pluginProperties) {
		saveAttribute(paramType, "", paramName, paramValue, pluginProperties);
	}	
	
	private static void saveAttribute(String paramType, String paramSubType,
			String paramName, String[][] paramValues, Collection<Object> pluginProperties) {
		Object[] data = {paramType, paramSubType, paramName, paramValues};
		pluginProperties.add(data);
	}
	
	private static void saveAttribute(String paramType, String paramName, String[][] paramValue, Collection<Object> pluginProperties) {
		saveAttribute(paramType, "", paramName, paramValue, pluginProperties);
	}
	
	/**
	 * Slot 0 is null, so a reported code of 0 is rendered as "".
	 */
	protected static final String[] antennaDirProtectionType = new String[] {
		null,
		"noProtection", "frequencyDiversity", "hotStandby", "hotStandbyDualBaseband", "doubleHotStandbyDualBaseband",
		"hotStandbyRadioProtection", "pdhProtection"
	};

	/**
	 * Parses index as an integer and reads that slot. A null or non-numeric index, an out-of-range
	 * index, or a null slot all return "", never null. For example "8" with alarmSeverity gives
	 * "critical", and "9" gives "".
	 */
	private static String getStringByValue(String index, String[] array) {
		String result = null;
		try {
			result = array[Integer.valueOf(index)];
		} catch (RuntimeException rex) {
			//just wrong index
		}
		if(result == null)
			result = "";
		return result;
	}
}
