/*
 * Exercises the two module-specific sensors NeraEvolution registers: the firmware sensor's
 * software list, and the radio transceiver monitor, whose probe creates performance counters and
 * records samples. Counters and samples are read back from
 * PerformanceCounterDelegate.getInstance(). params() builds the probe parameters the way
 * HostExample does, with a CounterService behind a fresh RemoteServiceManager.
 */
package fenberen.bss.enetworkmanagementsystem.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDataDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.InstalledSoftwareEntryDTO;
import com.veraxsystems.eNetworkManagementSystem.core.exception.VxGeneralException;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.InstalledFirmwareSensor;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.PerformanceCounterDelegate;
import com.veraxsystems.eNetworkManagementSystem.core.service.CounterService;
import com.veraxsystems.eNetworkManagementSystem.core.utils.RemoteServiceManager;
import com.veraxsystems.eNetworkManagementSystem.enums.SensorCategoryEnum;
import com.veraxsystems.eNetworkManagementSystem.module.PerformanceProbingModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import fenberen.bss.enetworkmanagementsystem.example.HostExample;
import fenberen.bss.enetworkmanagementsystem.modules.sensor.NeraSoftwareSensor;
import fenberen.bss.enetworkmanagementsystem.modules.sensor.RadioTransceiverMonitor;

public class ProbingTest {

	/**
	 * JUnit makes a new instance of the test class for each test method, so each test gets the
	 * sensors of a freshly built plug-in.
	 */
	private final Map<String, Object> registered = new NeraEvolution().getSensorManager().getModules()
			.get(SensorCategoryEnum.MODULE_SPECIFIC_SENSORS.getToken());

	private final PerformanceProbingModule monitor = (PerformanceProbingModule) registered.get(RadioTransceiverMonitor.getName());

	@Test
	public void firmwareSensorListsActivePackagesOnly() throws Exception {
		Collection<InstalledSoftwareEntryDTO> software = ((InstalledFirmwareSensor) registered
				.get(NeraSoftwareSensor.getName())).getInstalledSoftware(DeviceStandIn.device());

		// The agent's package list holds two software packages, yet only one entry must come back.
		assertEquals(1, software.size());
		InstalledSoftwareEntryDTO entry = software.iterator().next();
		assertEquals("MPS 5.2.1 R5B2 firmware", entry.getSoftwareName() + " " + entry.getVersion() + " " + entry.getSoftwareType());
	}

	@Test
	public void monitorSavesOneCounterPerSupportedEntryOnce() throws Exception {
		DeviceDTO device = DeviceStandIn.device();
		Map<String, Object> params = params(device);

		// The elapsed time returned must be at least 1 ms.
		assertTrue(monitor.probe(device, null, params, 3000, false, false) >= 1);
		List<CounterDTO> counters = new ArrayList<>(PerformanceCounterDelegate.getInstance().getPOBBasedPerformanceCounters(device, monitor));
		// Counter names take the form "type @ entry"; the four supported entries give four
		// counters, checked in order.
		assertEquals(4, counters.size());
		assertEquals("Transceiver signal input level @ Radio West (RAU1)", counters.get(0).getName());
		assertEquals("Transceiver signal output level @ RAU2", counters.get(1).getName());
		assertEquals("Link thermometer @ Modem A (MOD1)", counters.get(2).getName());
		assertEquals("Transceiver signal input level @ RAU2", counters.get(3).getName());
		// Input level and link thermometer get the critical band; output level gets none.
		for (int i : new int[] { 0, 2, 3 }) {
			assertEquals(-60f, counters.get(i).getLowLowThreshold(), 0f);
			assertEquals(-20f, counters.get(i).getHighHighThreshold(), 0f);
			assertTrue(counters.get(i).isThresholdAlarmGenEnabled());
		}
		assertEquals(0f, counters.get(1).getLowLowThreshold(), 0f);
		assertFalse(counters.get(1).isThresholdAlarmGenEnabled());

		// A second probe must find the counters already there and add none, leaving four.
		monitor.probe(device, null, params, 3000, false, false);
		assertEquals(4, PerformanceCounterDelegate.getInstance().getPOBBasedPerformanceCounters(device, monitor).size());
	}

	@Test
	public void monitorFailsWhenTheDeviceGivesNoAnalogTable() throws Exception {
		// Nothing answers on this port, so the analog table reads empty and the probe must throw
		// VxGeneralException with this message.
		DeviceDTO device = DeviceStandIn.silentDevice();
		try {
			monitor.probe(device, null, params(device), 1000, false, false);
			fail();
		} catch (VxGeneralException e) {
			assertEquals("Radio tranceiver monitor read empty data.", e.getMessage());
		}
	}

	@Test
	public void eachCounterGetsItsOwnEntryValue() throws Exception {
		DeviceDTO device = DeviceStandIn.device();
		Map<String, Object> params = params(device);
		monitor.probe(device, null, params, 3000, false, false);
		List<CounterDTO> counters = new ArrayList<>(PerformanceCounterDelegate.getInstance().getPOBBasedPerformanceCounters(device, monitor));

		List<Float> samples = new ArrayList<>();
		// Samples are matched to the counters by id, so only samples of these four counters are
		// collected, in the delegate's sample order.
		for (CounterDataDTO sample : PerformanceCounterDelegate.getInstance().getSamples()) {
			for (CounterDTO counter : counters) {
				if (counter.getId().equals(sample.getCounter())) {
					samples.add(sample.getValue());
				}
			}
		}
		// -45.5 and -47.0 belong to the two input levels, -38.25 to the thermometer and 17.0 to
		// the output level, as the reads below confirm for three of them.
		assertEquals(List.of(-45.5f, 17.0f, -38.25f, -47.0f), samples);
		assertEquals(-38.25f, monitor.getPobCounter().acquireSingleSample(counters.get(2), device, null, params, monitor).getValue(), 0f);

		// Two input levels read into one collected-data map, and one read with no map, each find their own entry.
		SNMPCredentialData cd = new SNMPCredentialData(params);
		Map<String, Object> collected = new HashMap<>();
		assertEquals(-45.5f, monitor.getPobCounter().collectCounterData(counters.get(0), device, null, collected, cd, monitor, new ArrayList<CounterDTO>()).getValue(), 0f);
		// The second call shares the map filled by the first, yet must return -47.0 for RAU2
		// rather than -45.5 from RAU1's read.
		assertEquals(-47.0f, monitor.getPobCounter().collectCounterData(counters.get(3), device, null, collected, cd, monitor, new ArrayList<CounterDTO>()).getValue(), 0f);
		assertEquals(-47.0f, monitor.getPobCounter().collectCounterData(counters.get(3), device, null, null, cd, monitor, new ArrayList<CounterDTO>()).getValue(), 0f);

		// A counter for an entry the device does not have, RAU9, must make the read fail with "No
		// data found for counter".
		CounterDTO unknown = new CounterDTO();
		unknown.setName("Transceiver signal input level @ RAU9");
		unknown.setPerformanceObjectType("Transceiver signal input level");
		try {
			monitor.getPobCounter().acquireSingleSample(unknown, device, null, params, monitor);
			fail();
		} catch (VxGeneralException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("No data found for counter"));
		}
	}

	/**
	 * A fresh RemoteServiceManager with its own CounterService on every call, passed through
	 * HostExample.sensorParams.
	 */
	private static Map<String, Object> params(DeviceDTO device) {
		RemoteServiceManager serviceManager = new RemoteServiceManager();
		serviceManager.register(CounterService.class, new CounterService());
		return HostExample.sensorParams(device, serviceManager);
	}
}
