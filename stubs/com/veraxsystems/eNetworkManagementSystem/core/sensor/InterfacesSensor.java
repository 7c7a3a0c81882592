package com.veraxsystems.eNetworkManagementSystem.core.sensor;

/**
 * Stand-in for the host's interface status sensor; the host supplies its behaviour.
 */
public class InterfacesSensor {
}
