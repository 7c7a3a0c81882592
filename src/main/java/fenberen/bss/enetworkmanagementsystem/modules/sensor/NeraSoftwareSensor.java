/*
 * Reads the device's software table over SNMP and reports each package marked active as a firmware
 * entry with its name and revision. The table is fetched once per call for the three column OIDs,
 * and each row's values are then found by OID prefix through getValueByKey.
 */
package fenberen.bss.enetworkmanagementsystem.modules.sensor;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.InstalledSoftwareEntryDTO;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.InstalledFirmwareSensor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class NeraSoftwareSensor extends InstalledFirmwareSensor {

	private static final String SOFTWARE_PACKAGE_NAME_OID = "1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.2";
	private static final String SOFTWARE_PACKAGE_REVISION_OID = "1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.3";
	private static final String SOFTWARE_INFO_ACTIVE = "1.3.6.1.4.1.2378.1.1.2.2.3.1.4.1.1.5";
	/**
	 * A row counts as active only when its active column holds exactly this text; rows with any
	 * other value or with no such column are skipped.
	 */
	private static final String SOFTWARE_ACTIVE = "1";

	private static final String[] oids = { SOFTWARE_PACKAGE_NAME_OID, SOFTWARE_PACKAGE_REVISION_OID, SOFTWARE_INFO_ACTIVE };

	protected Collection<InstalledSoftwareEntryDTO> getInstalledSoftwareEntries(String snmpTarget, SNMPCredentialData cd) {
		Collection<InstalledSoftwareEntryDTO> result = new ArrayList<>();
		Map<String, String> map = SNMPClient.getTable(snmpTarget, cd, oids, null, null, false);
		// A null or empty table gives an empty collection, never null.
		if (map != null && !map.isEmpty()) {
			for (Map.Entry<?, ?> mapEntry : map.entrySet()) {
				@SuppressWarnings("unchecked")
				Map<String, String> nestedPropertiesMap = (Map<String, String>) mapEntry.getValue();

				String active = getValueByKey(nestedPropertiesMap, SOFTWARE_INFO_ACTIVE);
				if (active != null && active.equals(SOFTWARE_ACTIVE)) {
					InstalledSoftwareEntryDTO entry = new InstalledSoftwareEntryDTO();
					entry.setSoftwareName(getValueByKey(nestedPropertiesMap, SOFTWARE_PACKAGE_NAME_OID));
					entry.setVersion(getValueByKey(nestedPropertiesMap, SOFTWARE_PACKAGE_REVISION_OID));
					entry.setSoftwareType("firmware");
					result.add(entry);
				}
			}
		}
		return result;
	}

	/**
	 * Returns the value of the first key that starts with paramKey, so a key made of a column OID
	 * followed by a row index matches that column. When several keys match, map iteration order
	 * decides which one wins; no match or a null argument gives null.
	 */
	protected static String getValueByKey(Map<String, String> map, String paramKey) {
		String result = null;
		if (map != null && paramKey != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				String entryKey = entry.getKey();
				if (entryKey.startsWith(paramKey)) {
					result = entry.getValue();
					break;
				}
			}
		}
		return result;
	}

}
