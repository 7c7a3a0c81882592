/*
 * Plays the host's side against a radio reached over SNMP: main loads the plug-in, runs each of
 * its jobs in turn and prints what comes back. Every step works on the one DeviceDTO built by
 * device(). Recognition reads sysObjectID straight from the device and matches it with findModel.
 * The fault-log paging table found among the device properties is read through pageFaultLog, and
 * both module sensors get their parameters from sensorParams. Later steps reuse objects that
 * earlier steps found, and the tests call the same public helpers.
 */
package fenberen.bss.enetworkmanagementsystem.example;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPTranslator;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDataDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDataDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.InstalledSoftwareEntryDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectParameterDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.SNMPPagingTableDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.SensorDTO;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.InstalledFirmwareSensor;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.PerformanceCounterDelegate;
import com.veraxsystems.eNetworkManagementSystem.core.service.CounterService;
import com.veraxsystems.eNetworkManagementSystem.core.utils.RemoteServiceManager;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.enums.SensorCategoryEnum;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;
import com.veraxsystems.eNetworkManagementSystem.module.PerformanceProbingModule;
import com.veraxsystems.eNetworkManagementSystem.module.Plugin;
import com.veraxsystems.eNetworkManagementSystem.probing.SelfDescribing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenberen.bss.enetworkmanagementsystem.modules.NeraEvolution;
import fenberen.bss.enetworkmanagementsystem.modules.action.NeraEvolutionActions;
import fenberen.bss.enetworkmanagementsystem.modules.counter.NeraEvolutionCounter;
import fenberen.bss.enetworkmanagementsystem.modules.sensor.NeraEvolutionSensor;
import fenberen.bss.enetworkmanagementsystem.modules.sensor.NeraSoftwareSensor;
import fenberen.bss.enetworkmanagementsystem.modules.sensor.RadioTransceiverMonitor;

/**
 * Does the host's part, which cannot be had here: loads the plug-in and calls each of its jobs
 * against a radio (by default the device stand-in on this machine), printing what comes back.
 * Arguments: [address] [port] [community].
 */
public class HostExample {

	public static void main(String[] args) throws Throwable {
		String address = args.length > 0 ? args[0] : "127.0.0.1";
		DeviceDTO device = device(address, args.length > 1 ? args[1] : "1161", args.length > 2 ? args[2] : "public");
		SNMPCredentialData cd = new SNMPCredentialData(device.getDefaultCredentialByType(CredentialType.SNMP));

		// Static and called before any instance exists; pluginFinalize closes the run at the end
		// of main.
		System.out.println("Plug-in load: " + NeraEvolution.pluginInitialize());
		// An empty anonymous ICoreModule is enough as the core; the identity check below shows
		// whether discoverDevice passes this same object on.
		NeraEvolution plugin = new NeraEvolution(new ICoreModule() {}, null, null);
		System.out.println("  " + plugin.getDeviceClass() + ", " + plugin.getDeviceType() + ", " + plugin.getJarFile());
		System.out.println("  default sensors: " + plugin.getSensorManager().getDefaultCategories());
		// Both managers are read through the shared Plugin.Manager type, so one loop prints
		// category, registered name and implementing class for sensors and counters alike.
		for (Plugin.Manager manager : Arrays.asList(plugin.getSensorManager(), plugin.getCounterManager())) {
			manager.getModules().forEach((category, modules) -> modules.forEach((name, module) -> System.out
					.println("  " + category + ": " + name + " (" + module.getClass().getSimpleName() + ")")));
		}
		// Compared with ==, so true means the discovered instance holds the very core object, not
		// an equal one.
		System.out.println("  discoverDevice keeps the core: "
				+ (plugin.discoverDevice(address).getCoreReference() == plugin.getCoreReference()));

		// Reads sysObjectID.0 from MIB-II; getValue gives null when the device does not answer or
		// reports an error.
		String sysObjectId = SNMPClient.getValue("udp:" + address + "/" + cd.snmpPort, cd, "1.3.6.1.2.1.1.2.0");
		System.out.println("Device recognition: " + sysObjectId + " -> "
				+ Arrays.toString(findModel(plugin.getOidMapping(), sysObjectId)));

		System.out.println("Device properties:");
		SNMPPagingTableDTO faultLog = null;
		// Each property is an Object[] with a group at index 0, a name at index 2, and at index 3
		// either a String[] of cells or an SNMPPagingTableDTO.
		for (Object property : plugin.loadDevicePropertiesData(device)) {
			Object[] entry = (Object[]) property;
			// Keeps the paging-table entry for the fault-log printout below, which needs the
			// device to have returned one; with several, the last wins.
			if (entry[3] instanceof SNMPPagingTableDTO) {
				faultLog = (SNMPPagingTableDTO) entry[3];
			}
			System.out.println("  " + entry[0] + "/" + entry[2] + ": "
					+ (entry[3] instanceof String[] ? Arrays.toString((String[]) entry[3]) : "paging table, read below"));
		}

		System.out.println("Fault log, next id " + faultLog.getIndex() + ", through " + faultLog.getTranslatorClass() + ":");
		// pageFaultLog reads every row of the table and turns each into cells with the translator
		// the table names.
		for (String[] row : pageFaultLog(faultLog)) {
			System.out.println("  " + Arrays.toString(row));
		}

		System.out.println("Counter templates:");
		// Each template carries a name, unit, probing interval in milliseconds and an SNMP
		// expression.
		for (CounterTemplateDTO template : plugin.getDeviceCounterTemplatesV2()) {
			System.out.println("  " + template.getName() + " [" + template.getUnit() + "] every "
					+ template.getProbingInterval() + " ms: " + template.getExpression());
		}
		System.out.println("  common: " + plugin.getCommonCounterTemplatesV2() + ", mo specific: " + plugin.getMoSpecificData());

		// Both module sensors are looked up by their registered name in the module-specific
		// category, then cast to the host type each is used through.
		Map<String, Object> moduleSensors = plugin.getSensorManager().getModules()
				.get(SensorCategoryEnum.MODULE_SPECIFIC_SENSORS.getToken());
		System.out.println("Installed firmware:");
		InstalledFirmwareSensor firmwareSensor = (InstalledFirmwareSensor) moduleSensors.get(NeraSoftwareSensor.getName());
		for (InstalledSoftwareEntryDTO software : firmwareSensor.getInstalledSoftware(device)) {
			System.out.println("  " + software.getSoftwareName() + " " + software.getVersion() + " (" + software.getSoftwareType() + ")");
		}

		System.out.println("Radio transceiver monitor:");
		PerformanceProbingModule monitor = (PerformanceProbingModule) moduleSensors.get(RadioTransceiverMonitor.getName());
		// The CounterService reaches the monitor inside params under "remoteServiceManager";
		// getSavedCounters is static, so the size taken before each probe shows how many counters
		// that probe added.
		RemoteServiceManager serviceManager = new RemoteServiceManager();
		serviceManager.register(CounterService.class, new CounterService());
		Map<String, Object> params = sensorParams(device, serviceManager);
		// Two runs show counter creation happens once: the first probe adds the counters, and the
		// tests expect the second to leave their number unchanged.
		for (int run = 1; run <= 2; run++) {
			int before = CounterService.getSavedCounters().size();
			// Returns the elapsed time in milliseconds; 3000 is the timeout, the same value
			// sensorParams sets as the probing timeout.
			Float elapsed = monitor.probe(device, null, params, 3000, false, false);
			System.out.println("  probe " + run + ": " + elapsed + " ms, new counters: "
					+ (CounterService.getSavedCounters().size() - before));
		}
		// counters.get(0) further down needs this list to hold at least one counter, so the probes
		// must have created some.
		List<CounterDTO> counters = PerformanceCounterDelegate.getInstance().getPOBBasedPerformanceCounters(device, monitor)
				.stream().toList();
		for (CounterDTO counter : counters) {
			System.out.println("  #" + counter.getId() + " " + counter.getName() + ", critical band " + counter.getLowLowThreshold()
					+ " to " + counter.getHighHighThreshold() + ", threshold alarms " + counter.isThresholdAlarmGenEnabled());
		}

		System.out.println("Transceiver signal level, samples the delegate kept over both probes:");
		// The delegate keeps samples from both probes, so a counter can appear more than once.
		for (CounterDataDTO sample : PerformanceCounterDelegate.getInstance().getSamples()) {
			System.out.println("  counter #" + sample.getCounter() + ": " + sample.getValue());
		}
		CounterDataDTO single = monitor.getPobCounter().acquireSingleSample(counters.get(0), device, null, params, monitor);
		System.out.println("  single sample of #" + single.getCounter() + ": " + single.getValue());

		// openWebConsole gives back the URL it is handed; with a null URL it throws a
		// RuntimeException whose message is printed.
		System.out.println("Web console: " + new NeraEvolutionActions(null).openWebConsole("http://" + address + "/", address));
		try {
			new NeraEvolutionActions(null).openWebConsole(null, address);
		} catch (RuntimeException e) {
			System.out.println("  without a URL: " + e.getMessage());
		}

		Map<String, Object> query = new HashMap<>(Map.of("query", "status"));
		NeraEvolutionSensor sensor = new NeraEvolutionSensor();
		System.out.println(describe(sensor) + ", probe: " + sensor.probe(device, null, query, 1000, false, false) + " ms");
		NeraEvolutionCounter counter = new NeraEvolutionCounter();
		// probeStatistics returns its sample as a string; probeStatisticsGroup throws a
		// RuntimeException, caught to print its message.
		System.out.println(describe(counter) + ", sample: " + counter.probeStatistics(device, null, query, 1000));
		try {
			counter.probeStatisticsGroup(device, null, query, 1000);
		} catch (RuntimeException e) {
			System.out.println("  group: " + e.getMessage());
		}
		System.out.println("Plug-in finalize: " + NeraEvolution.pluginFinalize());
	}

	/**
	 * A device with an SNMP credential, as the host keeps it.
	 */
	public static DeviceDTO device(String address, String port, String community) {
		DeviceDTO device = new DeviceDTO("radio " + address, address);
		CredentialDTO credential = new CredentialDTO(CredentialType.SNMP);
		credential.getCredentialData().add(new CredentialDataDTO(SNMPCredentialData.COMMUNITY, community));
		credential.getCredentialData().add(new CredentialDataDTO(SNMPCredentialData.PORT, port));
		device.getCredentials().add(credential);
		return device;
	}

	/**
	 * The first mapping row whose OID is the sysObjectID, or ends in "*" and prefixes it.
	 */
	public static String[] findModel(String[][] oidMapping, String sysObjectId) {
		// Mapping OIDs in column 2 start with a dot and the value read from the device does not,
		// so one is added before comparing.
		String oid = "." + sysObjectId;
		for (String[] row : oidMapping) {
			// A trailing "*" is dropped and the rest matches by prefix: a row ".1.2.*" takes
			// ".1.2.7" but not ".1.20". Rows are tried in order, so a specific model must come
			// before any wildcard row that covers it.
			if (row[2].endsWith("*") ? oid.startsWith(row[2].substring(0, row[2].length() - 1)) : oid.equals(row[2])) {
				return row;
			}
		}
		// No row matched; main then prints "null" through Arrays.toString.
		return null;
	}

	/**
	 * Reads the paging table's rows and hands each to the translator class that the table names.
	 */
	public static List<String[]> pageFaultLog(SNMPPagingTableDTO table) throws ReflectiveOperationException {
		// The named class needs a public constructor taking SNMPPagingTableDTO, as getConstructor
		// requires; otherwise a ReflectiveOperationException reaches the caller.
		SNMPTranslator translator = (SNMPTranslator) Class.forName(table.getTranslatorClass())
				.getConstructor(SNMPPagingTableDTO.class).newInstance(table);
		// Null bounds read the whole table with GETNEXT; rows come keyed by ".index", each a map
		// from column OID to value, and an empty map when nothing answers leaves the result empty.
		Map<?, ?> rows = SNMPClient.getTable(table.getTarget(), new SNMPCredentialData(table.getCredentialParams()),
				table.getOids().toArray(new String[0]), null, null, false);
		List<String[]> result = new ArrayList<>();
		for (Map.Entry<?, ?> row : rows.entrySet()) {
			result.add(translator.translate((String) row.getKey(), (Map<?, ?>) row.getValue()));
		}
		return result;
	}

	/**
	 * What the host hands a performance sensor: the device's SNMP credential data, the sensor and
	 * the host's services.
	 */
	public static Map<String, Object> sensorParams(DeviceDTO device, RemoteServiceManager serviceManager) {
		// Starts from the credential data in param form, so new SNMPCredentialData(params) can
		// rebuild the credential later; the sensor and service manager are then added under their
		// own keys.
		Map<String, Object> params = SNMPCredentialData.toParams(device.getDefaultCredentialByType(CredentialType.SNMP));
		SensorDTO sensor = new SensorDTO();
		sensor.setSensorId(1L);
		sensor.setSensorDevice(device);
		sensor.setParentMo(new ManagedObjectDTO());
		// 300000 ms is five minutes; the 3000 ms timeout matches the one main passes to probe.
		sensor.setProbingInterval(300000);
		sensor.setProbingTimeout(3000);
		sensor.setSamplingWindow(15);
		params.put("sensor", sensor);
		params.put("remoteServiceManager", serviceManager);
		return params;
	}

	/**
	 * Builds one summary line: the definition's name, its parameter names, and what validateParam
	 * gives for an empty and for a "status" query.
	 */
	private static String describe(SelfDescribing module) {
		List<String> names = new ArrayList<>();
		for (ProbingObjectParameterDefinitionDTO parameter : module.getDefinition("en", null, null, true).getParameters()) {
			names.add(parameter.getName());
		}
		return module.getDefinition("en", null, null, false).getName() + ": parameters " + names + ", empty query gives \""
				+ module.validateParam("query", "") + "\", \"status\" gives \"" + module.validateParam("query", "status") + "\"";
	}
}
