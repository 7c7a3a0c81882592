package com.veraxsystems.eNetworkManagementSystem.probing.sensor;

import java.io.IOException;
import java.util.Map;

import javax.mail.MessagingException;

import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.exception.ConnectionException;
import com.veraxsystems.eNetworkManagementSystem.core.exception.ParameterMismatchException;
import com.veraxsystems.eNetworkManagementSystem.core.exception.TimeoutException;

/**
 * Stand-in for the host's sensor interface: probe returns the measured value.
 */
public interface SensorProbingModule {

	Float probe(DeviceDTO device, Long managedObjectId, Map<String, Object> params, Integer timeout,
			boolean discoveryLaunch, boolean acquireSingleSample) throws TimeoutException, IOException,
			ParameterMismatchException, MessagingException, ConnectionException;
}
