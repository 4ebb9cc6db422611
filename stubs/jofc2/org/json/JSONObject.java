package jofc2.org.json;

import java.util.Map;

/**
 * Stand-in for jofc2's JSONObject, which no package registry serves: the one
 * constructor and toString that the application calls, handed on to org.json.
 */
public class JSONObject {
	private final org.json.JSONObject json;

	public JSONObject(Map map) {
		json = new org.json.JSONObject(map);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
