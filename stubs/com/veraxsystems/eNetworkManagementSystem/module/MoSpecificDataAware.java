package com.veraxsystems.eNetworkManagementSystem.module;

import java.util.Collection;

import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectSpecificDataDTO;

/**
 * Stand-in for the host's interface.
 */
public interface MoSpecificDataAware {

	Collection<ManagedObjectSpecificDataDTO> getMoSpecificData();
}
