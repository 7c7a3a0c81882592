package com.veraxsystems.eNetworkManagementSystem.core.exception;

/**
 * Stand-in for the host's exception.
 */
public class TimeoutException extends Exception {

	private static final long serialVersionUID = 1L;

	public TimeoutException(String message) {
		super(message);
	}
}
