package com.veraxsystems.eNetworkManagementSystem.probing.counter;

import java.util.Map;

import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;

/**
 * Stand-in for the host's counter interface.
 */
public interface CounterProbingModule {

	String probeStatistics(DeviceDTO device, Long managedObjectId, Map<String, Object> params, Integer timeout)
			throws Throwable;

	String[] probeStatisticsGroup(DeviceDTO device, Long managedObjectId, Map<String, Object> params,
			Integer timeout) throws Throwable;
}
