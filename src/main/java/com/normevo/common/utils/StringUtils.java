package com.normevo.common.utils;

public class StringUtils {

	private StringUtils() {
	}

	/**
	 * <pre>
	 * 判断该字符串为null或者长度为0
	 * </pre>
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isNull(String value) {

		// The literal "null" counts as empty here and is matched case-sensitively, whereas NullAs
		// ignores case.
		if (value == null || value.length() <= 0 || "null".equals(value)) {
			return true;
		}
		return false;
	}

	/**
	 * <pre>
	 * 判断字符串中是否有null或者长度为0的情况
	 * </pre>
	 * 
	 * @param values
	 * @return
	 */
	public static boolean isNull(String... values) {
		boolean isNull = false;
		// A null array counts as not empty, so the method returns false.
		if (values != null) {
			for (String string : values) {
				if (string == null || string.length() <= 0
						|| "null".equals(string)) {
					isNull = true;
					break;
				}
			}
		}
		return isNull;
	}

	/**
	 * <pre>
	 * 判断该字符串不是为null或者长度不为0
	 * </pre>
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isNotNull(String value) {

		if (value == null || value.length() <= 0 || "null".equals(value)) {
			return false;
		}
		return true;
	}

	/**
	 * <pre>
	 * 判断字符串中 没有null或者长度为0的情况
	 * </pre>
	 * 
	 * @param values
	 * @return
	 */
	public static boolean isNotNull(String... values) {
		// A null or empty array returns true.
		if (values != null) {
			for (String string : values) {
				if (string == null || string.length() <= 0
						|| "null".equals(string)) {
					return false;
				}
			}
		}
		return true;
	}

	// 字符串为null、空或"NULL"（不区分大小写）时返回给定的替代值
	public static String NullAs(String value, String result) {
		return (value == null || value.equals("") || value
				.equalsIgnoreCase("NULL")) ? result : value;

	}

	/**
	 * 剪切字符串、超过给定值后，显示 value...
	 * 
	 * @param rightStr
	 *            待剪切的字符串
	 * @param nMaxLth
	 *            字符串的显示长度
	 * @return 处理后的字符串
	 */
	public static String cutString(String rightStr, int nMaxLth) {
		String newStr = "";
		// The result can be nMaxLth plus 3 characters long: ("abcdef", 3) gives "abc...". A null
		// string throws NullPointerException.
		if (rightStr.length() > nMaxLth) {
			newStr = rightStr.substring(0, nMaxLth) + "...";
		} else {
			newStr = rightStr;
		}

		return newStr;
	}

}
