package com.veraxsystems.eNetworkManagementSystem.enums;

/**
 * Stand-in for the host's enum: the constants this module uses.
 */
public enum SensorCategoryEnum {
	BASIC_SENSORS("basicSensors"), SNMP_SENSORS("snmpSensors"), RESOURCE_SENSORS("resourceSensors"),
	ADVANCED_SENSORS("advancedSensors"), MODULE_SPECIFIC_SENSORS("moduleSpecificSensors");

	private final String token;

	SensorCategoryEnum(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
