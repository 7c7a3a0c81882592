package com.veraxsystems.eNetworkManagementSystem.enums;

/**
 * Stand-in for the host's enum: the constants this module uses.
 */
public enum CredentialType {
	SNMP("snmp"), NO_CREDENTIAL("noCredential");

	private final String token;

	CredentialType(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
