package com.veraxsystems.eNetworkManagementSystem.core.sensor.pobcounters;

import java.util.ArrayList;
import java.util.Map;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDataDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.module.PerformanceProbingModule;

/**
 * Stand-in for the host's counter fed by a performance probing module.
 */
public abstract class PobCounter {

	public abstract CounterDataDTO collectCounterData(CounterDTO counter, DeviceDTO device,
			ManagedObjectDTO discoveredObject, Map<String, Object> collectedData, SNMPCredentialData cd,
			PerformanceProbingModule parentSensor, ArrayList<CounterDTO> countersToUpdate) throws Exception;

	public abstract CounterDataDTO acquireSingleSample(CounterDTO counter, DeviceDTO device,
			ManagedObjectDTO discoveredObject, Map<String, Object> params, PerformanceProbingModule parentSensor)
			throws Exception;

	public abstract CredentialType getCredentialType();
}
