package com.veraxsystems.eNetworkManagementSystem.core.dto;

/**
 * Stand-in for the host's sensor record.
 */
public class SensorDTO {

	private Long sensorId;

	private DeviceDTO sensorDevice;

	private ManagedObjectDTO parentMo;

	private Integer probingInterval;

	private Integer probingTimeout;

	private Integer samplingWindow;

	public Long getSensorId() {
		return sensorId;
	}

	public void setSensorId(Long sensorId) {
		this.sensorId = sensorId;
	}

	public DeviceDTO getSensorDevice() {
		return sensorDevice;
	}

	public void setSensorDevice(DeviceDTO sensorDevice) {
		this.sensorDevice = sensorDevice;
	}

	public ManagedObjectDTO getParentMo() {
		return parentMo;
	}

	public void setParentMo(ManagedObjectDTO parentMo) {
		this.parentMo = parentMo;
	}

	public Integer getProbingInterval() {
		return probingInterval;
	}

	public void setProbingInterval(Integer probingInterval) {
		this.probingInterval = probingInterval;
	}

	public Integer getProbingTimeout() {
		return probingTimeout;
	}

	public void setProbingTimeout(Integer probingTimeout) {
		this.probingTimeout = probingTimeout;
	}

	public Integer getSamplingWindow() {
		return samplingWindow;
	}

	public void setSamplingWindow(Integer samplingWindow) {
		this.samplingWindow = samplingWindow;
	}
}
