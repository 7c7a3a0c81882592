package com.veraxsystems.eNetworkManagementSystem.probing;

/**
 * Stand-in for the host's interface.
 */
public interface ProbingResultCollector {
}
