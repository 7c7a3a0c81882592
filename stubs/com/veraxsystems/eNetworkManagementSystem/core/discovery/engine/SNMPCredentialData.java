package com.veraxsystems.eNetworkManagementSystem.core.discovery.engine;

import java.util.HashMap;
import java.util.Map;

import org.snmp4j.mp.SnmpConstants;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CredentialDataDTO;

/**
 * Stand-in for the host's SNMP credential: community, port (161 when not set) and version ("1"
 * for SNMPv1, else SNMPv2c), read from a credential's data or from params holding the same keys.
 */
public class SNMPCredentialData {

	public static final String COMMUNITY = "community";
	public static final String PORT = "port";
	public static final String VERSION = "version";

	public int snmpPort;

	public String community;

	public int version;

	public SNMPCredentialData(CredentialDTO credential) {
		this(toParams(credential));
	}

	public SNMPCredentialData(Map<String, Object> params) {
		community = (String) params.get(COMMUNITY);
		snmpPort = Integer.parseInt(String.valueOf(params.getOrDefault(PORT, 161)));
		version = "1".equals(params.get(VERSION)) ? SnmpConstants.version1 : SnmpConstants.version2c;
	}

	/**
	 * The credential's data as a new params map, as the host hands it to sensors.
	 */
	public static Map<String, Object> toParams(CredentialDTO credential) {
		Map<String, Object> params = new HashMap<>();
		for (CredentialDataDTO data : credential.getCredentialData()) {
			params.put(data.getKey(), data.getValue());
		}
		return params;
	}
}
