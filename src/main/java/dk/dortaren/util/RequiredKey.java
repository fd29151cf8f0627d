/*
 * An immutable pair of key name and data type, passed to Config.addRequiredKeys.
 */
package dk.dortaren.util;

public class RequiredKey {
	private String key;
	private Config.DataType datatype;
	
	public RequiredKey(String key, Config.DataType datatype) {
		this.key = key;
		this.datatype = datatype;
	}

	public String getKey() {
		return key;
	}

	public Config.DataType getDatatype() {
		return datatype;
	}
	
}
