/*
 * Unchecked exception with an optional message and cause, so methods that throw it need no throws
 * clause.
 */
package dk.dortaren.service;

public class HeaderConverterException extends RuntimeException {
	/**
	 * A fixed serial version keeps serialized instances compatible across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	public HeaderConverterException() { }
	public HeaderConverterException(String message) {
		super(message);
	}
	public HeaderConverterException(Throwable cause) {
		super(cause);
	}
	public HeaderConverterException(String message, Throwable cause) {
		super(message, cause);
	}
}
