package com.veraxsystems.eNetworkManagementSystem.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's service locator: the host registers its services, modules look them up.
 */
public class RemoteServiceManager {

	private final Map<Class<?>, Object> services = new HashMap<>();

	public void register(Class<?> serviceClass, Object service) {
		services.put(serviceClass, service);
	}

	public Object get(Class<?> serviceClass) {
		return services.get(serviceClass);
	}
}
