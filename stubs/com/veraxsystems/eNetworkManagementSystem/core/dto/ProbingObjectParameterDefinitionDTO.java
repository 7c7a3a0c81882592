package com.veraxsystems.eNetworkManagementSystem.core.dto;

/**
 * Stand-in for the host's description of one probing parameter.
 */
public class ProbingObjectParameterDefinitionDTO {

	private final String name;

	public ProbingObjectParameterDefinitionDTO(String name, String type, String defaultValue, boolean optional) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
