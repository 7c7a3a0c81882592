package com.veraxsystems.eNetworkManagementSystem.enums;

/**
 * Stand-in for the host's enum: the constants this module uses.
 */
public enum CounterCategoryEnum {
	BASIC_COUNTERS("basicCounters");

	private final String token;

	CounterCategoryEnum(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
