/*
 * Looks up configuration by enum key, as either a string value or a file.
 */
package dk.dortaren.util;

import java.io.File;

public interface ConfigInterface {
	String getProperty(Enum key);
	File getRelativeFile(Enum key);
}
