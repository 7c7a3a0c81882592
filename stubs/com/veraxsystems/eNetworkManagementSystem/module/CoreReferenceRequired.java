package com.veraxsystems.eNetworkManagementSystem.module;

/**
 * Stand-in for the host's interface.
 */
public interface CoreReferenceRequired {

	void setCoreReference(ICoreModule coreReference);

	ICoreModule getCoreReference();
}
