package com.veraxsystems.eNetworkManagementSystem.core.dto;

/**
 * Stand-in for the host's installed software record.
 */
public class InstalledSoftwareEntryDTO {

	private String softwareName;

	private String version;

	private String softwareType;

	public String getSoftwareName() {
		return softwareName;
	}

	public void setSoftwareName(String softwareName) {
		this.softwareName = softwareName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSoftwareType() {
		return softwareType;
	}

	public void setSoftwareType(String softwareType) {
		this.softwareType = softwareType;
	}
}
