package com.veraxsystems.eNetworkManagementSystem.core.sensor;

import java.util.Collection;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.InstalledSoftwareEntryDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

/**
 * Stand-in for the host's firmware sensor: the host asks it for a device's installed software,
 * read over SNMP with the device's SNMP credential.
 */
public abstract class InstalledFirmwareSensor {

	private static final String sensorName = "Installed Firmware";

	public static String getName() {
		return sensorName;
	}

	public Collection<InstalledSoftwareEntryDTO> getInstalledSoftware(DeviceDTO device) {
		SNMPCredentialData cd = new SNMPCredentialData(device.getDefaultCredentialByType(CredentialType.SNMP));
		return getInstalledSoftwareEntries("udp:" + device.getAddress() + "/" + cd.snmpPort, cd);
	}

	protected abstract Collection<InstalledSoftwareEntryDTO> getInstalledSoftwareEntries(String snmpTarget,
			SNMPCredentialData cd);
}
