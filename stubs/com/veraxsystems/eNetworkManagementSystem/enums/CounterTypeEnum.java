package com.veraxsystems.eNetworkManagementSystem.enums;

/**
 * Stand-in for the host's enum: the constants this module uses.
 */
public enum CounterTypeEnum {
	SNMP("snmp");

	private final String token;

	CounterTypeEnum(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
