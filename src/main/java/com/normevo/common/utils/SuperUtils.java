/*
 * Static helpers for URL building and two-place rounding.
 */
package com.normevo.common.utils;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Map;

public class SuperUtils {

	public static String UTF8Coding(String address) {
		String encode = null;

		if (address.getBytes().length != address.length()) // 如果有非ASCII字符
			encode = URLEncoder.encode(address);
		else
			encode = address;

		return encode;
	}
	
	/***
	 * 拼接URL和参数
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public static String getPararmString(String url,Map<String,String> params) {
		StringBuffer sb=new StringBuffer(url);
		sb.append("?");
		for(String key:params.keySet()){
			sb.append("&"+key+"="+params.get(key));
		}
		// Example: url "a" with {x=1, y=2} gives "a?x=1&y=2". Order follows the map's iteration,
		// and values are appended unencoded.
		return sb.toString().replace("?&", "?");
	}
	
	/**
	 * 格式化为二位小数
	 * 
	 * @param value
	 * 
	 * @return
	 */
	public static float getFloat2(Float value) {
		BigDecimal bg = new BigDecimal(value);
		// new BigDecimal(float) keeps the exact binary value, so 2.675f, stored slightly below,
		// rounds to 2.67.
		return bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

}
