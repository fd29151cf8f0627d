package dk.dortaren.util;

/**
 * Unchecked, so callers need not declare it; thrown when a configuration is missing or invalid.
 */
public class ConfigException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ConfigException(String message) {
		super(message);
	}
}
