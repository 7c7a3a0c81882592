package com.veraxsystems.eNetworkManagementSystem.core.dto;

import java.util.Date;

/**
 * Stand-in for the host's counter sample.
 */
public class CounterDataDTO {

	private Float value;

	private Long counter;

	private Date time;

	public Float getValue() {
		return value;
	}

	public void setValue(Float value) {
		this.value = value;
	}

	public Long getCounter() {
		return counter;
	}

	public void setCounter(Long counter) {
		this.counter = counter;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
