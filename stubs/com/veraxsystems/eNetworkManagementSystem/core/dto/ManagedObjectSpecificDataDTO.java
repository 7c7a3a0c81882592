package com.veraxsystems.eNetworkManagementSystem.core.dto;

/**
 * Stand-in for the host's managed object specific data record.
 */
public class ManagedObjectSpecificDataDTO {
}
