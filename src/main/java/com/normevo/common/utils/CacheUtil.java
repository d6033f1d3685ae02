/*
 * Process-wide key/value cache held in one static Hashtable that every caller shares; all methods
 * are static and the private constructor prevents instances. The setter, getter and remover ignore
 * keys that are null, empty or the text "null". Writes keep the first value: a new key is stored
 * only with a non-null value, and an existing key is replaced only when it holds an empty List and
 * the new value is non-null.
 */
package com.normevo.common.utils;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 * 简单的缓存类
 * 实现了map的简单功能，以达到缓存的目的
 * </pre>
 */
@SuppressWarnings({ "rawtypes" })
public class CacheUtil implements Serializable {

	private CacheUtil() {
	}

	private static final long serialVersionUID = -7155109942568344025L;

	private static Map<String, Object> cacheSimpleMap = null;
	static {
		if (cacheSimpleMap == null) {
			cacheSimpleMap = new Hashtable<String, Object>();
		}
	}

	/**
	 * 
	 * 保存缓冲值。key不存在时，不保存为空的value；key已存在时，
	 * 仅当原有值为空的list时才更新
	 * 
	 * @param key
	 * @param value
	 */
	public static void setAttribute(String key, Object value) {
		if (StringUtils.isNotNull(key)) {
			if (cacheSimpleMap.containsKey(key)) {
				Object object = cacheSimpleMap.get(key);

				// Example: if key "a" holds an empty ArrayList, setAttribute("a", x) with a
				// non-null x replaces it, while a list of size 1 or any non-List value keeps the
				// old entry.
				if (object instanceof List) {
					List valueList = (List) object;

					// 当key存在于缓冲中时，也按照一定的规律进行更新
					// 1、如果原有的值不为空，则不更新缓存
					// 2、否则更新缓存的值
					if (valueList != null && valueList.size() > 0) {
						return;
					} else if (null != value) {
						cacheSimpleMap.put(key, value);
					}
				}

			} else {

				// 保存不为空值
				if (null == value) {
					return;
				}

				cacheSimpleMap.put(key, value);

			}

		}
	}

	/**
	 * 
	 * 获取缓冲中的值
	 * 
	 * @param key
	 * @return
	 */
	public static Object getAttrubute(String key) {
		if (StringUtils.isNotNull(key)) {
			return cacheSimpleMap.get(key);
		}
		return null;
	}

	/**
	 * 
	 * key值的集合
	 * 
	 * @return 缓存为空时返回null
	 */
	public static Set<String> getAttributeNames() {
		if (cacheSimpleMap.isEmpty() || cacheSimpleMap.size() <= 0) {
			return null;
		}

		// The returned set is the live key view of the current Hashtable, so removing keys through
		// it also removes them from the cache.
		return cacheSimpleMap.keySet();

	}

	/**
	 * 
	 * 移除缓冲的值
	 * 
	 * @param key
	 */
	public static void removeAttribute(String key) {
		if (StringUtils.isNotNull(key)) {
			cacheSimpleMap.remove(key);

		}
	}

	/**
	 * 
	 * 清空缓冲
	 * 
	 */
	public static void clearCache() {

		if (!cacheSimpleMap.isEmpty() && cacheSimpleMap.size() > 0) {
			cacheSimpleMap.clear();
			cacheSimpleMap = new Hashtable();
		}

	}

}
