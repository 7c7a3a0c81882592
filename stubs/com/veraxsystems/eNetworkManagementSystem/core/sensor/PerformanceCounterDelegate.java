package com.veraxsystems.eNetworkManagementSystem.core.sensor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDataDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectDTO;
import com.veraxsystems.eNetworkManagementSystem.core.service.CounterService;
import com.veraxsystems.eNetworkManagementSystem.module.PerformanceProbingModule;

/**
 * Stand-in for the host's delegate: finds the saved counters of a device and module, has the
 * module's counter sample each of them from the collected entries, and keeps the samples.
 */
public class PerformanceCounterDelegate {

	private static final Logger logger = Logger.getLogger(PerformanceCounterDelegate.class);

	private static final PerformanceCounterDelegate instance = new PerformanceCounterDelegate();

	private final List<CounterDataDTO> samples = new ArrayList<>();

	public static PerformanceCounterDelegate getInstance() {
		return instance;
	}

	/**
	 * A new, mutable collection of the saved counters of this device whose type the module handles.
	 */
	public Collection<CounterDTO> getPOBBasedPerformanceCounters(DeviceDTO device, PerformanceProbingModule module) {
		Collection<CounterDTO> result = new ArrayList<>();
		for (CounterDTO counter : CounterService.getSavedCounters()) {
			if (counter.getDevice() == device
					&& module.getHandledPerformanceObjectTypes().contains(counter.getPerformanceObjectType())) {
				result.add(counter);
			}
		}
		return result;
	}

	/**
	 * A counter that cannot be sampled is logged and the others go on.
	 */
	public void handlePerformanceCounters(DeviceDTO device, Collection<ManagedObjectDTO> managedObjects,
			Map<String, Object> entriesMap, SNMPCredentialData cd, PerformanceProbingModule module) {
		for (CounterDTO counter : getPOBBasedPerformanceCounters(device, module)) {
			for (ManagedObjectDTO managedObject : managedObjects) {
				try {
					CounterDataDTO sample = module.getPobCounter().collectCounterData(counter, device, managedObject,
							entriesMap, cd, module, new ArrayList<CounterDTO>());
					synchronized (samples) {
						samples.add(sample);
					}
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
			}
		}
	}

	public List<CounterDataDTO> getSamples() {
		synchronized (samples) {
			return new ArrayList<>(samples);
		}
	}
}
