package com.veraxsystems.eNetworkManagementSystem.core.dto;

/**
 * Stand-in for the host's counter template: what the host shows of it.
 */
public class CounterTemplateDTO {

	private final String name;

	private final String unit;

	private final int probingInterval;

	private final String expression;

	public CounterTemplateDTO(String name, String unit, int probingInterval, String expression) {
		this.name = name;
		this.unit = unit;
		this.probingInterval = probingInterval;
		this.expression = expression;
	}

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}

	public int getProbingInterval() {
		return probingInterval;
	}

	public String getExpression() {
		return expression;
	}
}
