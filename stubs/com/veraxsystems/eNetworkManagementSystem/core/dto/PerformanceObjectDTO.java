package com.veraxsystems.eNetworkManagementSystem.core.dto;

import java.util.List;

/**
 * Stand-in for the host's performance object: a name and its units.
 */
public class PerformanceObjectDTO {

	private final String objectName;

	public PerformanceObjectDTO(String objectName, List<String> units, String description, String category) {
		this.objectName = objectName;
	}

	public String getObjectName() {
		return objectName;
	}
}
