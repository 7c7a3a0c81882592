package com.veraxsystems.eNetworkManagementSystem.core.dto;

import java.util.ArrayList;
import java.util.Collection;

import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

/**
 * Stand-in for the host's device record: a name, an address and the credentials set for it.
 */
public class DeviceDTO {

	private String name;

	private String address;

	private final Collection<CredentialDTO> credentials = new ArrayList<>();

	public DeviceDTO(String name, String address) {
		this.name = name;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public Collection<CredentialDTO> getCredentials() {
		return credentials;
	}

	/**
	 * The first credential of that type, or null when the device has none.
	 */
	public CredentialDTO getDefaultCredentialByType(CredentialType type) {
		for (CredentialDTO credential : credentials) {
			if (credential.getType() == type) {
				return credential;
			}
		}
		return null;
	}
}
