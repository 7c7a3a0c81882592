package com.veraxsystems.eNetworkManagementSystem.core.exception;

/**
 * Stand-in for the host's exception.
 */
public class ParameterMismatchException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParameterMismatchException(String message) {
		super(message);
	}
}
