package com.veraxsystems.eNetworkManagementSystem.probing;

import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectDefinitionDTO;

/**
 * Stand-in for the host's interface of a probing module that describes its parameters.
 */
public interface SelfDescribing {

	ProbingObjectDefinitionDTO getDefinition(String lang, Long managedObjectId, String address, boolean populateParameters);

	String validateParam(String paramName, Object paramValue);
}
