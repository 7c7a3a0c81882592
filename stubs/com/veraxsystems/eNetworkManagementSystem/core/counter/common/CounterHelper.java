package com.veraxsystems.eNetworkManagementSystem.core.counter.common;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;

/**
 * Stand-in for the host's counter helper. The template keeps the name, unit, probing interval and
 * OID expression; the alarm settings are the host's and are not kept here.
 */
public class CounterHelper {

	public static CounterTemplateDTO makeSNMPCounterTemplate(String name, int warningLowSeverity,
			int warningHighSeverity, int criticalLowSeverity, int criticalHighSeverity, float lowLowThreshold,
			float lowThreshold, float highThreshold, float highHighThreshold, int timeoutSeverity, int graphType,
			String samplingWindow, String unit, int probingInterval, String expression, String expressionType,
			boolean thresholdAlarmGenEnabled, boolean timeoutAlarmGenEnabled) {
		return new CounterTemplateDTO(name, unit, probingInterval, expression);
	}
}
