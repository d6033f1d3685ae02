/*
 * Turns JSON object text into java.util.Map trees using org.json. jsonToMap recurses into values
 * whose string form is wrapped in braces and stores every other value as its toString text.
 * jsonToMapForList instead expands bracketed values into a List of org.json elements through
 * jsonToList. Both cast the tokener's first value to JSONObject, so input that is not an object
 * raises ClassCastException.
 */
package com.normevo.common.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON工具类
 */
public class JsonUtils {

	private JsonUtils() {
	}

	/**
	 * 
	 * Json的String转成Map，嵌套的对象也转成Map
	 * 
	 * @param json
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map<String, Object> jsonToMap(String json)
			throws JSONException {
		Map map = new HashMap();
		JSONObject jsonObject;
		jsonObject = (JSONObject) new JSONTokener(json).nextValue();
		Iterator<String> keyIter = jsonObject.keys();
		String key;
		String value;
		while (keyIter.hasNext()) {
			key = keyIter.next();
			// Scalars and arrays become strings: 3 becomes "3", and JSON null becomes "null". A
			// string value that itself starts with "{" and ends with "}" is also parsed as nested
			// JSON.
			value = jsonObject.get(key).toString();
			if (value.startsWith("{") && value.endsWith("}")) {
				map.put(key, jsonToMap(value));
			} else {
				map.put(key, value);
			}
		}
		return map;
	}

	/**
	 * 
	 * Json的String转成Map类型的对象，其中的Value可以为List<Object>，其余为String
	 * 
	 * @param json
	 * @return
	 */
	public static Map<String, Object> jsonToMapForList(String json)
			throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		JSONObject jsonObject;
		jsonObject = (JSONObject) new JSONTokener(json).nextValue();
		Iterator<String> keyIter = jsonObject.keys();
		String key;
		String value;
		while (keyIter.hasNext()) {
			key = keyIter.next();
			value = jsonObject.get(key).toString();
			if (value.startsWith("[") && value.endsWith("]")) {
				map.put(key, jsonToList(value));
			} else {
				map.put(key, value);
			}
		}
		return map;
	}

	/**
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	private static List<Object> jsonToList(String json) throws JSONException {
		List<Object> list = new ArrayList<Object>();
		JSONArray jsonArray = new JSONArray(json);
		if (jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// Elements keep their org.json types, such as JSONObject, Integer or String, and
				// are not converted further.
				list.add(jsonArray.get(i));
			}
		}
		return list;
	}
}
