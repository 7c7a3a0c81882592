package com.veraxsystems.eNetworkManagementSystem.core.dto;

/**
 * Stand-in for the host's performance counter record.
 */
public class CounterDTO {

	private Long id;

	private String name;

	private DeviceDTO device;

	private ManagedObjectDTO parentMo;

	private boolean active;

	private String performanceObjectType;

	private Float highHighThreshold;

	private Float highThreshold;

	private Float lowThreshold;

	private Float lowLowThreshold;

	private Integer criticalHighAlarmSeverity;

	private Integer criticalLowAlarmSeverity;

	private Integer warningHighAlarmSeverity;

	private Integer warningLowAlarmSeverity;

	private boolean thresholdAlarmGenEnabled;

	private boolean timeoutAlarmGenEnabled;

	private Integer timeoutAlarmSeverity;

	private String graphType;

	private Integer probingInterval;

	private Integer probingTimeout;

	private Integer samplingWindow;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public DeviceDTO getDevice() {
		return device;
	}

	public void setDevice(DeviceDTO device) {
		this.device = device;
	}

	public void setParentMo(ManagedObjectDTO parentMo) {
		this.parentMo = parentMo;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getPerformanceObjectType() {
		return performanceObjectType;
	}

	public void setPerformanceObjectType(String performanceObjectType) {
		this.performanceObjectType = performanceObjectType;
	}

	public Float getHighHighThreshold() {
		return highHighThreshold;
	}

	public void setHighHighThreshold(Float highHighThreshold) {
		this.highHighThreshold = highHighThreshold;
	}

	public void setHighThreshold(Float highThreshold) {
		this.highThreshold = highThreshold;
	}

	public void setLowThreshold(Float lowThreshold) {
		this.lowThreshold = lowThreshold;
	}

	public Float getLowLowThreshold() {
		return lowLowThreshold;
	}

	public void setLowLowThreshold(Float lowLowThreshold) {
		this.lowLowThreshold = lowLowThreshold;
	}

	public void setCriticalHighAlarmSeverity(Integer criticalHighAlarmSeverity) {
		this.criticalHighAlarmSeverity = criticalHighAlarmSeverity;
	}

	public void setCriticalLowAlarmSeverity(Integer criticalLowAlarmSeverity) {
		this.criticalLowAlarmSeverity = criticalLowAlarmSeverity;
	}

	public void setWarningHighAlarmSeverity(Integer warningHighAlarmSeverity) {
		this.warningHighAlarmSeverity = warningHighAlarmSeverity;
	}

	public void setWarningLowAlarmSeverity(Integer warningLowAlarmSeverity) {
		this.warningLowAlarmSeverity = warningLowAlarmSeverity;
	}

	public boolean isThresholdAlarmGenEnabled() {
		return thresholdAlarmGenEnabled;
	}

	public void setThresholdAlarmGenEnabled(boolean thresholdAlarmGenEnabled) {
		this.thresholdAlarmGenEnabled = thresholdAlarmGenEnabled;
	}

	public void setTimeoutAlarmGenEnabled(boolean timeoutAlarmGenEnabled) {
		this.timeoutAlarmGenEnabled = timeoutAlarmGenEnabled;
	}

	public void setTimeoutAlarmSeverity(Integer timeoutAlarmSeverity) {
		this.timeoutAlarmSeverity = timeoutAlarmSeverity;
	}

	public void setGraphType(String graphType) {
		this.graphType = graphType;
	}

	public void setProbingInterval(Integer probingInterval) {
		this.probingInterval = probingInterval;
	}

	public void setProbingTimeout(Integer probingTimeout) {
		this.probingTimeout = probingTimeout;
	}

	public void setSamplingWindow(Integer samplingWindow) {
		this.samplingWindow = samplingWindow;
	}
}
