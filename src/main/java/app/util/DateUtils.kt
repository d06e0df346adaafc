/*
 * Date helpers built on Calendar and SimpleDateFormat: millisecond and day differences, formatting
 * and parsing that return "" or null on failure, and a seconds clock shifted by a stored server
 * offset. setTimeOffset must run with a server timestamp before getCurrentTimestamp gives server
 * time; until then the offset is 0 and it returns local seconds.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 日期工具类
 */
object DateUtils {

    /**
     * 与服务器时差
     */
    private var timeOffset = 0

    /**
     * 计算两个日期相差的天数
     */
    @JvmStatic
    fun diffDays(date1: Date, date2: Date): Long {
        val time = diffMillis(date1, date2)
        // Integer division truncates toward zero, so 36 hours gives 1 and -36 hours gives -1; the
        // sign follows date1 minus date2.
        val days = time / (60 * 60 * 24 * 1000)
        return days
    }

    /**
     * 计算两个日期相差的毫秒数
     */
    @JvmStatic
    fun diffMillis(date1: Date, date2: Date): Long {
        val cal1 = Calendar.getInstance()
        cal1.setTime(date1)

        val cal2 = Calendar.getInstance()
        cal2.setTime(date2)

        // Positive when date1 is later than date2.
        return cal1.getTimeInMillis() - cal2.getTimeInMillis()
    }

    /**
     * 日期时间格式化
     */
    @JvmStatic
    @JvmOverloads
    fun formatDate(date: Date, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        val sdf = SimpleDateFormat(format)

        try {
            return sdf.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * 计算两个日期相差的天数（忽略时分秒，取绝对值）
     */
    @JvmStatic
    fun diffDateDays(date1: Date, date2: Date): Int {
        // Both dates are moved to midnight in the default time zone first, so 23:59 and 00:01 of
        // the next day count as 1 day.
        val cal1 = Calendar.getInstance()
        cal1.setTime(date1)
        cal1.set(Calendar.HOUR_OF_DAY, 0)
        cal1.set(Calendar.MINUTE, 0)
        cal1.set(Calendar.SECOND, 0)
        cal1.set(Calendar.MILLISECOND, 0)

        val cal2 = Calendar.getInstance()
        cal2.setTime(date2)
        cal2.set(Calendar.HOUR_OF_DAY, 0)
        cal2.set(Calendar.MINUTE, 0)
        cal2.set(Calendar.SECOND, 0)
        cal2.set(Calendar.MILLISECOND, 0)

        // Dividing by a double and rounding absorbs a 23- or 25-hour day, e.g. 23/24 ≈ 0.96 rounds
        // to 1.
        return Math.round(Math.abs(cal1.getTimeInMillis() - cal2.getTimeInMillis()) / (60 * 60 * 24 * 1000.0)).toInt()
    }

    /**
     * 默认日期时间格式化
     */
    @JvmStatic
    fun parseDateTime(dateString: String): Date? {
        // A 'T' selects the 'T'-separated pattern; any other input is parsed with a space between
        // date and time.
        if (dateString.contains("T")) {
            return parseDate(dateString, "yyyy-MM-dd'T'HH:mm:ss")
        } else {
            return parseDate(dateString, "yyyy-MM-dd HH:mm:ss")
        }
    }

    @JvmStatic
    fun parseDate(dateString: String, format: String): Date? {
        val sdf = SimpleDateFormat(format)
        try {
            return sdf.parse(dateString)
        } catch (e: Exception) {
            e.printStackTrace()
            // Unparseable input yields null instead of throwing.
            return null;
        }

    }

    /**
     * 本地日期转时间戳（单位秒）
     */
    fun toTimestamp(date: Date): Int {
        // Milliseconds are truncated to whole seconds since the epoch.
        return (date.getTime() / 1000).toInt()
    }

    /**
     * 服务器日期和本地之间时间差，首次加载
     */
    fun setTimeOffset(timestamp: Int) {
        // E.g. server 1000 while the local clock reads 990 gives an offset of 10.
        timeOffset = timestamp - toTimestamp(Date())

        AppLog.verbose("timestamp offset:" + timeOffset)
    }

    @JvmStatic
    fun init() {
    }

    /**
     * 当前时间按默认格式格式化
     */
    @JvmStatic
    fun now(): String {
        return formatDate(Date(), "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * 当前时间按指定格式格式化
     */
    @JvmStatic
    fun formatNow(format: String): String {
        return formatDate(Date(), format)
    }

    /**
     * 获取当前时间戳（服务器时间）
     */
    fun getCurrentTimestamp(): Int {
        return timeOffset + toTimestamp(Date())
    }
}
