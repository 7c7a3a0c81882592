package com.veraxsystems.eNetworkManagementSystem.core.service;

/**
 * Stand-in for the host's module service.
 */
public interface ModuleService {
}
