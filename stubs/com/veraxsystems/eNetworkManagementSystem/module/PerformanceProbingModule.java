package com.veraxsystems.eNetworkManagementSystem.module;

import java.util.Collection;
import java.util.Properties;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ManagedObjectDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.PerformanceObjectDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.sensor.pobcounters.PobCounter;
import com.veraxsystems.eNetworkManagementSystem.probing.sensor.SensorProbingModule;

/**
 * Stand-in for the host's interface of a sensor that feeds performance counters.
 */
public interface PerformanceProbingModule extends SensorProbingModule {

	Collection<String> getHandledPerformanceObjectTypes();

	PobCounter getPobCounter();

	ProbingObjectDefinitionDTO getDefinitionForValidation();

	Class<?> getSupportedManagedObjectDTOClass();

	boolean checkPerformanceObjectCriteria(ManagedObjectDTO performanceObject, Properties creationCriteria);

	Collection<PerformanceObjectDTO> getHandledPerformanceObjects();

	String getSupportedManagedObjectDTOGroupingCategory();

	void processReadyDynamicCounter(CounterDTO inputCounter, ManagedObjectDTO parentManagedObject);
}
