/*
 * Parses and formats date strings, mostly with java.time and Chinese-locale patterns, so the
 * object requires API 26. Each function works on its own; the field formatters are immutable and
 * can be shared across threads. On bad input, formatDate and daysSince throw
 * IllegalArgumentException, while extractYear and formatIsoToLocal return null.
 */
package com.hs.aichuxd.utils

import android.os.Build

import androidx.annotation.RequiresApi

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale

@RequiresApi(Build.VERSION_CODES.O)
object DateTimeUtils {

    /**
     * The zone is captured once when the object initializes, so later changes to the default zone
     * are not seen by the functions using it.
     */
    private val systemZone = ZoneId.systemDefault()

    /**
     * EEEE with Locale.CHINA prints the full Chinese weekday name, such as 星期一.
     */
    private val yearMonthWeekFormatter = DateTimeFormatter.ofPattern("yyyy年MM月 EEEE", Locale.CHINA)

    fun formatDate(inputDate: String): String {
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val outputFormatter = DateTimeFormatter.ofPattern("")

        return try {
            val date = LocalDate.parse(inputDate, inputFormatter)
            date.format(outputFormatter)
        } catch (e: DateTimeParseException) {
            throw IllegalArgumentException("输入日期格式错误！请使用 yyyy-MM-dd 格式（如 2025-11-11），当前输入：$inputDate", e)
        }
    }

    fun daysSince(dateStr: String): Long {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        // 1. 解析输入的日期
        val startDate: LocalDate
        try {
            // MM and dd need two digits, so a single-digit month or day fails to parse.
            startDate = LocalDate.parse(dateStr, formatter)
        } catch (e: Exception) {
            // 捕获解析异常并抛出 IllegalArgumentException
            throw IllegalArgumentException("输入日期格式错误或非法！请使用 yyyy-MM-dd 格式（如 2025-11-11）", e)
        }

        // Uses the default zone at the moment of the call, not the cached systemZone.
        val endDate = LocalDate.now()

        // 2. 计算天数差（自动处理负数情况：未来日期返回负数）
        return ChronoUnit.DAYS.between(startDate, endDate)
    }

    fun currentDayOfMonth(): Int = LocalDate.now(systemZone).dayOfMonth

    fun extractYear(createdAt: String?): Int? {
        if (createdAt.isNullOrBlank()) return null

        // Turns an ISO "T" separator into a space so the pattern below can match; DateFormat.parse
        // ignores trailing text, so fractional seconds or an offset after the seconds are not an
        // error.
        val processedTime = createdAt.replace('T', ' ')

        val cleanedTime = processedTime.replace(Regex(""), "")

        return try {
            // A new SimpleDateFormat per call avoids sharing a non-thread-safe formatter; the year
            // comes from a Calendar in the default time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = sdf.parse(cleanedTime) ?: return null

            val calendar = Calendar.getInstance().apply { time = date }
            calendar.get(Calendar.YEAR)
        } catch (e: Exception) {
            System.out.println("警告：时间字符串格式错误，无法解析年份 -> $createdAt")
            null
        }
    }

    fun currentYearMonthWeek(): String {
        return LocalDate.now(systemZone).format(yearMonthWeekFormatter)
    }

    private val yearMonthDayTimeFormatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日 EEEE HH:mm", Locale.CHINA)

    private val shanghaiZone = ZoneId.of("Asia/Shanghai")

    fun formatIsoToLocal(isoDateStr: String): String? {
        return try {
            val offsetDateTime = OffsetDateTime.parse(isoDateStr)
            // Converts the instant to Shanghai wall time whatever the device zone is; an input at
            // 00:30 with offset Z is shown as 08:30.
            val shanghaiTime = offsetDateTime.atZoneSameInstant(shanghaiZone).toLocalDateTime()
            shanghaiTime.format(yearMonthDayTimeFormatter)
        } catch (e: DateTimeParseException) {
            e.printStackTrace()
            null
        }
    }
}
