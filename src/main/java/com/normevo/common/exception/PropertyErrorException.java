/*
 * Checked exception thrown by the date and file helpers when a required argument is null, empty or
 * the text "null".
 */
package com.normevo.common.exception;

public class PropertyErrorException extends Exception {

	public PropertyErrorException() {
		super();
	}

	public PropertyErrorException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public PropertyErrorException(String detailMessage) {
		super(detailMessage);
	}

	public PropertyErrorException(Throwable throwable) {
		super(throwable);
	}

}
