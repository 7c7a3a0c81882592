package com.veraxsystems.eNetworkManagementSystem.core.exception;

/**
 * Stand-in for the host's exception.
 */
public class ConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionException(String message) {
		super(message);
	}
}
