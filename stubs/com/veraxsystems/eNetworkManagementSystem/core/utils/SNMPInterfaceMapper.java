package com.veraxsystems.eNetworkManagementSystem.core.utils;

import java.util.Map;

/**
 * Stand-in for the host's interface code mapper. A code with no label comes back as it is.
 */
public class SNMPInterfaceMapper {

	private static final Map<String, String> INTERFACE_TYPES = Map.of("1", "other", "6", "ethernetCsmacd",
			"24", "softwareLoopback", "53", "propVirtual", "117", "gigabitEthernet", "161", "ieee8023adLag");

	private static final String[] ADMIN_STATUS = { null, "up", "down", "testing" };

	private static final String[] OPER_STATUS = { null, "up", "down", "testing", "unknown", "dormant",
			"notPresent", "lowerLayerDown" };

	public String getInterfaceType(String code) {
		return INTERFACE_TYPES.getOrDefault(code, code);
	}

	public String getAdminStatus(String code) {
		return label(code, ADMIN_STATUS);
	}

	public String getOperStatus(String code) {
		return label(code, OPER_STATUS);
	}

	private static String label(String code, String[] labels) {
		for (int i = 1; i < labels.length; i++) {
			if (String.valueOf(i).equals(code)) {
				return labels[i];
			}
		}
		return code;
	}
}
