/*
 * Static date helpers built on SimpleDateFormat and Calendar in the default time zone. They
 * convert between strings and Dates with a caller-supplied pattern, combine one day with another
 * date's time of day, truncate to midnight, build an n-days-ago string and take a whole-day
 * difference. The pattern constants are meant as the dataFormat argument. Null or empty input
 * raises PropertyErrorException before any work, and parse or format failures are rethrown as a
 * new ParseException with a fixed message and error offset 0.
 */
package com.normevo.common.utils;

import android.annotation.SuppressLint;

import com.normevo.common.exception.PropertyErrorException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <pre>
 * 时间工具类
 * 用于格式化时间，获取时间等
 * </pre>
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {

	private DateUtil() {

	}

	/**
	 * 输出的时间格式如2013-08-16 12:32:44
	 */
	public static final String DATE_TYPE_FIRST = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 输出的时间格式如20130816123244
	 */
	public static final String DATE_TYPE_SECOND = "yyyyMMddHHmmss";

	/**
	 * 输出的时间格式如 20130818
	 */
	public static final String DATE_TYPE_THRID = "yyyyMMdd";

	/**
	 * 输出的时间格式如 2013
	 */
	public static final String DATE_TYPE_FOURTH = "yyyy";

	/**
	 * 输出的时间格式如 08
	 */
	public static final String DATE_TYPE_FIFTH = "MM";

	/**
	 * 输出的时间格式如 18
	 */
	public static final String DATE_TYPE_SIXTH = "dd";

	/**
	 * 输出的时间格式如 2013-08-18
	 */
	public static final String DATE_TYPE_SEVEN = "yyyy-MM-dd";

	/**
	 * 输出的时间格式如 13-08-18
	 */
	public static final String DATE_TYPE_EIGHT = "yy-MM-dd";

	/**
	 * 输出的时间格式如 11:43:48
	 */
	public static final String DATE_TYPE_NINE = "HH:mm:ss";

	/**
	 * 
	 * 将时间的字串转换为时间，并给定时间格式
	 * 
	 * @param data
	 * @param dataFormat
	 *            时间格式，详见{@link SimpleDateFormat}类
	 * @return
	 */
	public static Date stringToDate(String data, String dataFormat)
			throws PropertyErrorException, ParseException {
		// isNull also rejects the literal text "null", not only null or empty strings.
		if (StringUtils.isNull(data) || StringUtils.isNull(dataFormat)) {
			throw new PropertyErrorException("参数传入有误");
		}
		// Each call builds its own formatter because SimpleDateFormat is not thread-safe, and
		// sharing one would need locking.
		DateFormat dateFormat = new SimpleDateFormat(dataFormat);
		try {
			return dateFormat.parse(data);
		} catch (ParseException e) {

			throw new ParseException("转换时间出错!", 0);

		}

	}

	/**
	 * 
	 * 将时间Date转换成特定格式时间字串
	 * 
	 * @param data
	 * @param dataFormat
	 *            时间格式，详见{@link SimpleDateFormat}类
	 * @return
	 */
	public static String dataToString(Date data, String dataFormat)
			throws PropertyErrorException, ParseException {
		if (null == data || StringUtils.isNull(dataFormat)) {
			throw new PropertyErrorException("参数传入有误");
		}

		try {
			SimpleDateFormat sim = new SimpleDateFormat(dataFormat);
			return sim.format(data);
		} catch (Exception e) {
			throw new ParseException("转换时间出错!", 0);
		}
	}

	/**
	 * 
	 * 获取指定时间的毫秒级数字：日期取startDate，时分秒毫秒取specialDate
	 * 
	 * @return
	 */
	public static long getDateTimeNumber(Date startDate, Date specialDate)
			throws PropertyErrorException, ParseException {
		if (null == startDate || null == specialDate) {
			throw new PropertyErrorException("参数传入有误");
		}
		try {
			// 指定的时间戳
			Calendar copy = Calendar.getInstance();
			copy.setTime(startDate);
			Calendar copySpecial = Calendar.getInstance();
			copySpecial.setTime(specialDate);
			// Example: startDate 2013-08-16 09:00 with specialDate 2013-08-18 12:32:44.500 returns
			// the millis of 2013-08-16 12:32:44.500.
			int hour = copySpecial.get(Calendar.HOUR_OF_DAY);
			int minute = copySpecial.get(Calendar.MINUTE);
			int second = copySpecial.get(Calendar.SECOND);
			int millis = copySpecial.get(Calendar.MILLISECOND);
			copy.set(Calendar.HOUR_OF_DAY, hour);
			copy.set(Calendar.MINUTE, minute);
			copy.set(Calendar.SECOND, second);
			copy.set(Calendar.MILLISECOND, millis);
			return copy.getTimeInMillis();
		} catch (Exception e) {
			throw new ParseException("转换时间出错!", 0);
		}

	}

	/**
	 * 
	 * 获取指定时间的短数字 例如日历上的2013-8-19 12:12:20，返回为2013-8-19 0:0:0 0mm 000ss 的数字 即获取
	 * 2013-8-19的数字，去掉时分秒
	 * 
	 * @return
	 */
	public static long getDateNumber(Date specialDate)
			throws PropertyErrorException, ParseException {
		if (null == specialDate) {
			throw new PropertyErrorException("参数传入有误");
		}

		try {
			Calendar copySpecial = Calendar.getInstance();
			copySpecial.setTime(specialDate);
			// Zeroing every field from hour down gives the same value for each instant within one
			// local day, so the results compare as day keys.
			copySpecial.set(Calendar.HOUR_OF_DAY, 0);
			copySpecial.set(Calendar.MINUTE, 0);
			copySpecial.set(Calendar.SECOND, 0);
			copySpecial.set(Calendar.MILLISECOND, 0);
			return copySpecial.getTimeInMillis();
		} catch (Exception e) {
			throw new ParseException("转换时间出错!", 0);
		}
	}

	/**
	 * 
	 * 获取n天之前的日期，格式为yyyy-MM-dd
	 * 
	 * @param daySum
	 *            天数
	 * @return 日期字串
	 */
	public static String getSpecifiedDayBefore(int daySum) {
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			// Formatting today with yy-MM-dd and parsing the result back drops the time of day,
			// leaving today's local midnight.
			date = new SimpleDateFormat(DateUtil.DATE_TYPE_EIGHT)
					.parse(DateUtil.dataToString(new Date(),
							DateUtil.DATE_TYPE_EIGHT));

		} catch (Exception e) {
			e.printStackTrace();
		}
		c.setTime(date);
		int day = c.get(Calendar.DATE);
		// Calendar is lenient by default, so a day below 1 rolls back into earlier months: on
		// 2013-08-05 with daySum 10 the result is 2013-07-26. A negative daySum moves forward.
		c.set(Calendar.DATE, day - daySum);

		return new SimpleDateFormat(DateUtil.DATE_TYPE_SEVEN)
				.format(c.getTime());
	}

	/**
	 * 计算两个日期的时间差，如果起止日期没有时间，则截取到天，返回该两个日期间的天数
	 * 
	 * @param firstTime
	 * @param otherTime
	 * @return
	 */
	public static long getQuot(Date firstTime, Date otherTime) {
		long quot = 0;
		long date1 = firstTime.getTime();
		long date2 = otherTime.getTime();
		quot = date1 - date2;
		// Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1.
		// A positive result means firstTime is later.
		quot = quot / 1000 / 60 / 60 / 24;
		return quot;
	}

}
