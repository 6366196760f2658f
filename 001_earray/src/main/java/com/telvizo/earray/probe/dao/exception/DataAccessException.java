/*
 * Unchecked exception that adds nothing to RuntimeException except its type; its four constructors
 * pass an optional message and cause straight to the superclass.
 */
package com.telvizo.earray.probe.dao.exception;

public class DataAccessException extends RuntimeException {

	private static final long serialVersionUID = -5520489185866273227L;

	public DataAccessException() {
		super();
	}

	public DataAccessException(String message) {
		super(message);
	}

	public DataAccessException(Throwable cause) {
		super(cause);
	}

	public DataAccessException(String message, Throwable cause) {
		super(message, cause);
	}

}
