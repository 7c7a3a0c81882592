package com.veraxsystems.eNetworkManagementSystem.module;

import java.util.Collection;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;

/**
 * Stand-in for the host's interface.
 */
public interface CounterTemplateProvider {

	Collection<CounterTemplateDTO> getDeviceCounterTemplatesV2();

	Collection<CounterTemplateDTO> getCommonCounterTemplatesV2();
}
