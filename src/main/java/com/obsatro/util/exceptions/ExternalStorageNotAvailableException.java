/*
 * Checked exception that carries only a detail message, passed to Exception.
 */
package com.obsatro.util.exceptions;

public class ExternalStorageNotAvailableException extends Exception {
	private static final long serialVersionUID = -8391288898253179702L;

	public ExternalStorageNotAvailableException(String detailMessage) {
		super(detailMessage);
	}
}
