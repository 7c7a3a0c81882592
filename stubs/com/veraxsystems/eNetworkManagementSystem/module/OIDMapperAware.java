package com.veraxsystems.eNetworkManagementSystem.module;

/**
 * Stand-in for the host's interface: rows of {match type, model name, sysObjectID, category}.
 */
public interface OIDMapperAware {

	String[][] getOidMapping();
}
