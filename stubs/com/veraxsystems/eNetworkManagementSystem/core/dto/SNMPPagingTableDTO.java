package com.veraxsystems.eNetworkManagementSystem.core.dto;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's paging table: the host reads the table's columns from the target and
 * hands each row to the named translator class.
 */
public class SNMPPagingTableDTO {

	private final String translatorClass;

	private final List<String> oids;

	private final long index;

	private final String target;

	private final Map<String, Object> credentialParams;

	public SNMPPagingTableDTO(String translatorClass, List<String> oids, long index, String target,
			Map<String, Object> credentialParams) {
		this.translatorClass = translatorClass;
		this.oids = oids;
		this.index = index;
		this.target = target;
		this.credentialParams = credentialParams;
	}

	public String getTranslatorClass() {
		return translatorClass;
	}

	public List<String> getOids() {
		return oids;
	}

	public long getIndex() {
		return index;
	}

	public String getTarget() {
		return target;
	}

	public Map<String, Object> getCredentialParams() {
		return credentialParams;
	}
}
