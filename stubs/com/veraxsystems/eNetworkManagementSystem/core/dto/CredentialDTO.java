package com.veraxsystems.eNetworkManagementSystem.core.dto;

import java.util.ArrayList;
import java.util.Collection;

import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

/**
 * Stand-in for the host's credential: its type and its key/value data.
 */
public class CredentialDTO {

	private final CredentialType type;

	private final Collection<CredentialDataDTO> credentialData = new ArrayList<>();

	public CredentialDTO(CredentialType type) {
		this.type = type;
	}

	public CredentialType getType() {
		return type;
	}

	public Collection<CredentialDataDTO> getCredentialData() {
		return credentialData;
	}
}
