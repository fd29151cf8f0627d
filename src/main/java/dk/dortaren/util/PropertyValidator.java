/*
 * Checks that a config value parses as its declared data type and throws an Exception without a
 * message when it does not; Config replaces that with its own ConfigException.
 */
package dk.dortaren.util;

import java.net.MalformedURLException;
import java.net.URL;

public class PropertyValidator {

	public static void validateProperty(String key, String value, Config.DataType datatype) throws Exception {
		switch (datatype) {

			case INTEGER:
				// Integer.parseInt rejects 2147483648 as out of range and also rejects surrounding
				// spaces.
				validateInteger(value);
				break;
			case BOOLEAN:
				// Only true or false pass, in any letter case; yes or 1 fail.
				validateBoolean(value);
				break;
			case URL:
				// A value without a known protocol, such as localhost:8080, fails.
				validateURL(value);
				break;
			case STRING:
				break;
			default:
				throw new Exception("Property with value <"+value+"> was not of a legal datatype");
		}

	}

	private static void validateInteger(String value) throws Exception {
		try {
			Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new Exception();
		}
	}

	private static void validateBoolean(String value) throws Exception {
		if(!value.equalsIgnoreCase("true"))
			if(!value.equalsIgnoreCase("false"))
				throw new Exception();
	}

	private static void validateURL(String value) throws Exception {
		try {
			new URL(value);
		} catch (MalformedURLException e) {
			throw new Exception();
		}
	}

}
