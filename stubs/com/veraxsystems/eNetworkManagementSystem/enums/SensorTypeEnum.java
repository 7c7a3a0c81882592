package com.veraxsystems.eNetworkManagementSystem.enums;

/**
 * Stand-in for the host's enum: the constants this module uses.
 */
public enum SensorTypeEnum {
	IF_STATUS("ifStatus");

	private final String token;

	SensorTypeEnum(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
