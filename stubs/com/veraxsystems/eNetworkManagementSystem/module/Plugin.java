package com.veraxsystems.eNetworkManagementSystem.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's plug-in base class. The managers keep what a plug-in registers, so the
 * host can read it back.
 */
public abstract class Plugin implements Serializable {

	private static final long serialVersionUID = 0L;

	protected Manager sensorManager = new Manager();

	protected Manager counterManager = new Manager();

	private String pluginName;

	private ICoreModule coreReference;

	public Plugin() {
	}

	public Plugin(String name, String description, String flashModule, String flashLocale, String icon,
			String smallIcon, ICoreModule coreReference) {
		this.pluginName = name;
		this.coreReference = coreReference;
	}

	public String getPluginName() {
		return pluginName;
	}

	public ICoreModule getCoreReference() {
		return coreReference;
	}

	public Manager getSensorManager() {
		return sensorManager;
	}

	public Manager getCounterManager() {
		return counterManager;
	}

	/**
	 * Modules by category token, then by name, in the order they were added. A category whose
	 * host defaults were asked for is listed in getDefaultCategories.
	 */
	public static class Manager implements Serializable {

		private static final long serialVersionUID = 0L;

		private final List<String> defaultCategories = new ArrayList<>();

		private final Map<String, Map<String, Object>> modules = new LinkedHashMap<>();

		public void addDefaultSensors(String category) {
			defaultCategories.add(category);
		}

		public void add(String category, Object module, String name) {
			modules.computeIfAbsent(category, c -> new LinkedHashMap<>()).put(name, module);
		}

		public List<String> getDefaultCategories() {
			return defaultCategories;
		}

		public Map<String, Map<String, Object>> getModules() {
			return modules;
		}
	}
}
