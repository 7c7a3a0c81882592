/*
 * Checks the plug-in class: what both constructors register, model recognition from sysObjectID,
 * the device properties and fault log read from the snmpsimd agent of DeviceStandIn, and the
 * counter templates. The expected strings mirror the data under stubs/device entry by entry and in
 * order. A change to that data, or to the order in which the plug-in reads it, shows up here.
 */
package fenberen.bss.enetworkmanagementsystem.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.SNMPPagingTableDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.module.ICoreModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.snmp4j.agent.mo.snmp.DateAndTime;
import org.snmp4j.smi.OctetString;

import fenberen.bss.enetworkmanagementsystem.example.HostExample;

public class NeraEvolutionTest {

	@Test
	public void bothConstructorsRegisterTheSameSet() {
		ICoreModule core = new ICoreModule() {};
		NeraEvolution loaded = new NeraEvolution(core, null, null);
		NeraEvolution plain = new NeraEvolution();

		assertEquals(Arrays.asList("basicSensors", "snmpSensors", "advancedSensors"),
				loaded.getSensorManager().getDefaultCategories());
		assertEquals(loaded.getSensorManager().getDefaultCategories(), plain.getSensorManager().getDefaultCategories());
		// names() prints categories and module names in the managers' iteration order, so this
		// also fixes that order.
		assertEquals("{resourceSensors=[ifStatus], moduleSpecificSensors=[Installed Firmware, Radio Transceiver Monitor]}",
				names(loaded.getSensorManager()));
		assertEquals(names(loaded.getSensorManager()), names(plain.getSensorManager()));
		assertEquals("{basicCounters=[snmp]}", names(plain.getCounterManager()));
		// discoverDevice must give a new instance that still holds the same core object.
		NeraEvolution discovered = loaded.discoverDevice("127.0.0.1");
		assertNotSame(loaded, discovered);
		assertSame(core, discovered.getCoreReference());
		assertEquals("nera-evolution-module.jar", discovered.getJarFile());
	}

	@Test
	public void specificModelWinsAndOtherOidsFallToTheLastRow() throws Exception {
		DeviceDTO device = DeviceStandIn.device();
		SNMPCredentialData cd = new SNMPCredentialData(device.getDefaultCredentialByType(CredentialType.SNMP));
		String sysObjectId = SNMPClient.getValue("udp:" + device.getAddress() + "/" + cd.snmpPort, cd, "1.3.6.1.2.1.1.2.0");
		String[][] mapping = new NeraEvolution().getOidMapping();

		assertEquals("Nera Evolution Edge", HostExample.findModel(mapping, sysObjectId)[1]);
		// An OID that no specific row names must fall to the last row, and one under another
		// enterprise number must match nothing.
		assertSame(mapping[mapping.length - 1], HostExample.findModel(mapping, "1.3.6.1.4.1.2378.2.9.1"));
		assertNull(HostExample.findModel(mapping, "1.3.6.1.4.1.9.1.1"));
	}

	@Test
	public void devicePropertiesComeFromTheDevice() throws Exception {
		List<String> entries = new ArrayList<>();
		for (Object property : new NeraEvolution().loadDevicePropertiesData(DeviceStandIn.device())) {
			Object[] entry = (Object[]) property;
			// A paging-table value shows only as "table"; string cells are compared in full.
			entries.add(entry[2] + "=" + (entry[3] instanceof String[] ? Arrays.toString((String[]) entry[3]) : "table"));
		}

		// Compared as a list, so the order of the entries is fixed as well as their cells.
		assertEquals(Arrays.asList(
				"info=[Nera Evolution Edge, MPS 5.2, 1 day, 10:17:36.00, edge-north, Hill site, rack 2, SWAPCB-5.2.1, HWAPCB-R3]",
				"software=[MPS 5.2.1, R5B2, 5.2.1-17, 1]",
				"entity=[1, chassis (3), IDU, B, 1.0, 5.2, Indoor unit chassis]",
				"entity=[2, module (9), Modem 1, C, 2.1, 5.2, Modem module]",
				"entity=[3, unknown, Part X, A, , , Vendor part]",
				"temperature=[Modem, 41, 48, 35, 1]",
				"temperature=[Radio, 44, 53, 38, 1]",
				"ethernet=[LAN1, 1, 37]",
				"ethernet=[LAN2, 2, 0]",
				"ifc=[1, eth0, ethernetCsmacd, 100 Mbps, 00:1b:2c:3d:4e:01, up, up]",
				"ifc=[2, radio0, 188, 155.52 Mbps, 00:1b:2c:3d:4e:02, up, lowerLayerDown]",
				"ifc=[3, lo, softwareLoopback, , , down, down]",
				"radioChannelList=[C12, 23000 Mhz, 1008 Mhz, 28, 128QAM, 28, 28]",
				"radioChannelList=[C14, 23056 Mhz, 1008 Mhz, 28, 64QAM, 28, 28]",
				"softwarePackageList=[MPS 5.2.1, R5B2, 5.2.1-17, 1, 2026-03-02, 10:15]",
				"softwarePackageList=[MPS 5.1.4, R5A4, 5.1.4-09, 2, 2025-09-20, 08:40]",
				"antennaDirectionList=[VHLP2-23, 0.6 m, hotStandby, 3.4.0, LS1001, RS2001]",
				"antennaDirectionList=[VHLP1-23, 0.3 m, noProtection, 3.4.0, LS1002, RS2002]",
				"faultLog=table"), entries);
	}

	@Test
	public void missingCredentialOrSilentDeviceGivesOnlyTheErrorEntry() throws Exception {
		// A device without any credential must also give only the error entry.
		Object[] entry = (Object[]) single(new NeraEvolution().loadDevicePropertiesData(new DeviceDTO("radio", "127.0.0.1")));
		assertEquals("error/connection", entry[0] + "/" + entry[2]);

		// The SNMP timeout is static, so it is cut to 200 ms to make the silent device fail fast,
		// then set back to the 3000 ms default in finally for the other tests.
		SNMPClient.setTimeout(200);
		try {
			entry = (Object[]) single(new NeraEvolution().loadDevicePropertiesData(DeviceStandIn.silentDevice()));
			assertEquals("error/connection", entry[0] + "/" + entry[2]);
		} finally {
			SNMPClient.setTimeout(3000);
		}
	}

	@Test
	public void faultLogRowsTranslateToLabelsAndDates() throws Exception {
		SNMPPagingTableDTO faultLog = null;
		for (Object property : new NeraEvolution().loadDevicePropertiesData(DeviceStandIn.device())) {
			if (((Object[]) property)[3] instanceof SNMPPagingTableDTO) {
				faultLog = (SNMPPagingTableDTO) ((Object[]) property)[3];
			}
		}
		// The table names its translator class, which pageFaultLog instantiates, and must report 4
		// as its next index.
		assertEquals(NeraEvolution.FaultLogTranslator.class.getName(), faultLog.getTranslatorClass());
		assertEquals(4, faultLog.getIndex());

		List<String[]> rows = HostExample.pageFaultLog(faultLog);
		// The expected date is built from the same raw octets by the same DateAndTime decoding.
		// Date.toString prints in the JVM's default zone, so the comparison holds whatever zone
		// that is.
		String created = DateAndTime.makeCalendar(OctetString.fromHexString("07:ea:0c:10:0a:1e:00:00:2b:00:00")).getTime().toString();
		assertArrayEquals(new String[] { "1", "101", "major", "Loss of signal", "raised", created, "los",
				"communicationsAlarm", "rx", "" }, rows.get(0));
		assertEquals("critical/cleared/ems/equipmentAlarm/none", String.join("/", rows.get(1)[2], rows.get(1)[4],
				rows.get(1)[6], rows.get(1)[7], rows.get(1)[8]));
		// Severity 3 has no label.
		assertEquals("", rows.get(2)[2]);
	}

	@Test
	public void counterTemplatesReadOidsThatAnswer() throws Exception {
		DeviceDTO device = DeviceStandIn.device();
		SNMPCredentialData cd = new SNMPCredentialData(device.getDefaultCredentialByType(CredentialType.SNMP));
		NeraEvolution plugin = new NeraEvolution();
		Collection<CounterTemplateDTO> templates = plugin.getDeviceCounterTemplatesV2();

		assertEquals("[Temperature (°C), Temperature (°F), Network utilization, Analog input]",
				templates.stream().map(CounterTemplateDTO::getName).collect(Collectors.toList()).toString());
		List<String> values = new ArrayList<>();
		for (CounterTemplateDTO template : templates) {
			// Everything before the first "*" is taken as the OID; an expression without one is
			// used whole.
			String oid = template.getExpression().split("\\*")[0];
			String value = SNMPClient.getValue("udp:" + device.getAddress() + "/" + cd.snmpPort, cd, oid);
			// The OID is the failure message, so a failing template names the OID it read.
			assertNotEquals(oid, "noSuchObject", value);
			assertNotNull(oid, value);
			values.add(value);
		}
		// Both temperature templates read the Modem's current temperature, not its maximum.
		assertEquals(Arrays.asList("41", "41"), values.subList(0, 2));
		// The plug-in offers no common or managed-object-specific templates, and both calls must
		// return null rather than an empty value.
		assertNull(plugin.getCommonCounterTemplatesV2());
		assertNull(plugin.getMoSpecificData());
	}

	/**
	 * Renders a manager as "{category=[name, ...], ...}", copying each key set into a list for its
	 * printed form.
	 */
	private static String names(com.veraxsystems.eNetworkManagementSystem.module.Plugin.Manager manager) {
		return manager.getModules().entrySet().stream()
				.map(e -> e.getKey() + "=" + new ArrayList<>(e.getValue().keySet())).collect(Collectors.joining(", ", "{", "}"));
	}

	/**
	 * Fails unless the collection holds exactly one element, then returns it.
	 */
	private static Object single(Collection<Object> properties) {
		assertEquals(1, properties.size());
		return properties.iterator().next();
	}
}
