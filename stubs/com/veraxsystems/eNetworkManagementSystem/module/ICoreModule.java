package com.veraxsystems.eNetworkManagementSystem.module;

/**
 * Stand-in for the host's core reference, which the host hands to each plug-in.
 */
public interface ICoreModule {
}
