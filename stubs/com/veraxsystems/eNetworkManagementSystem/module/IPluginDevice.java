package com.veraxsystems.eNetworkManagementSystem.module;

import java.util.Collection;

/**
 * Stand-in for the host's device plug-in interface: what the host calls on a loaded device module.
 */
public interface IPluginDevice {

	String getDeviceClass();

	String getDeviceType();

	String getJarFile();

	IPluginDevice discoverDevice(String ipAddress);

	Collection<Object> loadDevicePropertiesData(Object device);
}
