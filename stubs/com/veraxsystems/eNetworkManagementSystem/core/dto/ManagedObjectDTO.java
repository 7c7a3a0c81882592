package com.veraxsystems.eNetworkManagementSystem.core.dto;

/**
 * Stand-in for the host's managed object record.
 */
public class ManagedObjectDTO {
}
