package com.veraxsystems.eNetworkManagementSystem.core.counter;

/**
 * Stand-in for the host's SNMP counter; the host supplies its behaviour.
 */
public class SnmpCounter {
}
