/*
 * Builds a wheel-style date and time picker from RecyclerViews in a given container, seeded from
 * the text of a date tool. bindTool parses the tool's text with the tool's format into a Calendar,
 * picks which wheels and marker views show, fills the shared string lists through populateLists,
 * and attaches a snapping adapter and a center-tracking scroll listener to each wheel. Each
 * listener writes the centered value into that one Calendar and hands it to the activity through
 * notifyDateChanged. scrollToToday reads the same list fields, so it only finds positions after
 * bindTool has filled them.
 */
package com.dratavo.editor

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.CustomDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import res.DimenRes
import res.ViewIds
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.ParseException
import java.time.LocalDate
import java.time.Month
import java.time.Year
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity is held weakly so the picker does not keep it alive; once it is collected,
 * notifyDateChanged does nothing.
 */
class ImageTemplate(activity: Activity) {
    /**
     * Wheel contents as display strings. A listener's reported position indexes the same list, so
     * each listener maps a position back to a value by reading or parsing that list's entry.
     */
    private val months = ArrayList<String>()
    private val days = ArrayList<String>()
    private val years = ArrayList<String>()
    private val hours = ArrayList<String>()
    private val minutes = ArrayList<String>()

    private val activityRef = WeakReference(activity)

    /**
     * Snaps the wheel so an item settles at the center, and a tap on an item scrolls it there,
     * where the scroll listener picks it up. usePadding is passed to DropDownAdapter unchanged.
     */
    private fun createAdapter(view: RecyclerView, list: ArrayList<String>, usePadding: Boolean): DropDownAdapter {
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(view)

        return DropDownAdapter(
            list,
            object : DropDownAdapter.OnItemClickListener {
                override fun onItemSelected(position: Int) = view.smoothScrollToPosition(position)
            },
            usePadding
        )
    }

    /**
     * Every list is cleared first, so calling this again never duplicates entries. month is
     * zero-based as Calendar gives it, hence month + 1: year 2024 with month 1 gives days "1" to
     * "29".
     */
    private fun populateLists(year: Int, month: Int, is24Hours: Boolean) {
        months.clear()
        days.clear()
        years.clear()
        hours.clear()
        minutes.clear()

        // Month names use the default locale's short style, so scrollToToday and bindTool look
        // them up with the same style and locale to get a match.
        var yearMonth = YearMonth.of(year, Month.JANUARY)
        for (i in 0..11) {
            val yearMonth1 = yearMonth.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            months.add(yearMonth1)
            yearMonth = yearMonth.plusMonths(1L)
        }

        val daysCount = YearMonth.of(year, month + 1).lengthOfMonth()
        for (i in 1..daysCount) {
            days.add(i.toString())
        }

        // A fixed range of 301 years, independent of the year argument.
        for (i in 1850..2150) {
            years.add(Year.of(i).toString())
        }

        // Hours are zero-padded, "00" to "23" or "00" to "11", matching Calendar.HOUR_OF_DAY or
        // Calendar.HOUR. Minutes below are not padded, so their lookups use plain toString.
        val hoursCount = if (is24Hours) 24 else 12
        for (i in 0 until hoursCount) {
            hours.add(String.format("%02d", i))
        }

        for (i in 0..59) {
            minutes.add(i.toString())
        }
    }

    /**
     * Reports the adapter position of the child under the wheel's center point, and only when it
     * differs from the last one reported, so scrolling within one item fires no callback.
     */
    private fun createScrollListener(
        view: RecyclerView,
        onPositionChanged: (Int) -> Unit
    ): RecyclerView.OnScrollListener {
        // Captured per listener, so each wheel keeps its own last position; since it starts at 0,
        // reaching the first item before any other change is not reported.
        var previousLastVisibleItem = 0

        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // RecyclerView also calls onScrolled with zero deltas after layout changes such as
                // scrollToPosition, so only real vertical movement is handled.
                if (dy == 0) {
                    return
                }

                val centerView = recyclerView.findChildViewUnder(
                    recyclerView.width / 2.0f,
                    recyclerView.height / 2.0f
                )
                // With no child under the center, position 0 is reported.
                val lastVisibleItem = centerView?.let { view.getChildAdapterPosition(it) } ?: 0

                if (previousLastVisibleItem != lastVisibleItem) {
                    previousLastVisibleItem = lastVisibleItem
                    onPositionChanged(lastVisibleItem)
                }
            }
        }
    }

    /**
     * Smoothly scrolls the month, day and year wheels to today's values looked up in the lists;
     * wheels missing from the container are skipped by the safe call.
     */
    fun scrollToToday(container: ViewGroup) {
        container.findViewById<RecyclerView>(ViewIds.monthRecycler)?.smoothScrollToPosition(
            months.indexOf(YearMonth.now().month.getDisplayName(TextStyle.SHORT, Locale.getDefault()))
        )

        container.findViewById<RecyclerView>(ViewIds.dateRecycler)?.smoothScrollToPosition(
            days.indexOf(LocalDate.now().dayOfMonth.toString())
        )

        container.findViewById<RecyclerView>(ViewIds.yearRecycler)?.smoothScrollToPosition(
            years.indexOf(YearMonth.now().year.toString())
        )
    }

    /**
     * Sends the calendar with a fixed tag to the activity only when it implements
     * CustomDialog.ClickListener; otherwise the change goes nowhere.
     */
    fun notifyDateChanged(calendar: Calendar) {
        val tag = 10000
        (activityRef.get() as? CustomDialog.ClickListener)?.onClickPositive(calendar, tag)
    }

    /**
     * Requires tool.view to be a TextView and tool to be a TextDateTool; either cast throws
     * otherwise. The starting date is sent to the activity at once only when notifyOnBind is
     * false.
     */
    fun bindTool(tool: BaseTool, notifyOnBind: Boolean, container: ViewGroup) {
        var formater: DateFormat? = null
        val tv = tool.view as TextView
        val textFromTv = tv.text.toString()
        tool as TextDateTool
        val format = tool.format
        // Empty text, or text failing TextTool.isCountDigit, is replaced by the format's default
        // date before parsing. A ParseException is logged and the current moment is used instead.
        val calendar = run {
            try {
                val df = TextTool.getDateFormater(format)
                formater = df
                df.parse(
                    if (TextUtils.isEmpty(textFromTv) || !TextTool.isCountDigit(textFromTv))
                        TextTool.getDefaultDate(format)
                    else
                        textFromTv
                )
            } catch (ex: ParseException) {
                DensityUtils.logError(ex)
                Date().apply { formater?.format(this) }
            }
        }
        // calendar is a Date here, so .time gives epoch milliseconds for the working Calendar
        // below.
        val dateLong = calendar.time

        // Time-only formats show just the hour and minute wheels, date-and-time formats show both
        // groups, and any other format shows only the date wheels.
        val showTime = TextTool.isTimeOnly(format)
        val showDate = TextTool.isDateAndTime(format)

        // DATE = month/date/year
        val date = !showTime
        // TIME = hour/min
        val time = showTime || showDate

        val monthVew = container.findViewById<RecyclerView>(ViewIds.monthRecycler)
        val dateVew = container.findViewById<RecyclerView>(ViewIds.dateRecycler)
        val yearVew = container.findViewById<RecyclerView>(ViewIds.yearRecycler)
        val hourVew = container.findViewById<RecyclerView>(ViewIds.hoursRecycler)
        val minuteVew = container.findViewById<RecyclerView>(ViewIds.minutesRecycler)
        val amPmVew = container.findViewById<RecyclerView>(ViewIds.amPmRecycler)
        val divider = container.findViewById<View>(ViewIds.centerLine) // Center line
        val divider2 = container.findViewById<View>(ViewIds.dateTimeSeparator) // Date/time separator
        val centerAmPm = container.findViewById<View>(ViewIds.centerGreenView)
        val monthLine = container.findViewById<View>(ViewIds.monthGreenView)
        val dayLine = container.findViewById<View>(ViewIds.dateGreenView)
        val yearLine = container.findViewById<View>(ViewIds.yearGreenView)
        val hourLine = container.findViewById<View>(ViewIds.hoursGreenView)
        val minuteLine = container.findViewById<View>(ViewIds.minutesGreenView)
        val amPmLine = container.findViewById<View>(ViewIds.amPmGreenView)
        val leftColumn = container.findViewById<LinearLayout>(ViewIds.centerViewContainer)
        val rightColumn = container.findViewById<LinearLayout>(ViewIds.recyclersContainer)

        //set inviziblity
        monthVew.visibility =
            if (date && !TextTool.isYearOnly(format)) View.VISIBLE else View.GONE
        // For fillable tools the day wheel also needs isDateVisible and a format that is not
        // year-only; for other tools it follows date alone.
        dateVew.visibility =
            if ((if (tool.isFillable) date && TextTool.isDateVisible(format) && !TextTool.isYearOnly(format) else date)) View.VISIBLE else View.GONE
        yearVew.visibility =
            if (date) View.VISIBLE else View.GONE
        hourVew.visibility =
            if (time) View.VISIBLE else View.GONE
        minuteVew.visibility =
            if (time) View.VISIBLE else View.GONE
        amPmVew.visibility =
            if (time && !TextTool.is24HoursFormat(format)) View.VISIBLE else View.GONE

        // The separators and the center AM/PM view appear only when date and time wheels share the
        // picker.
        divider.visibility =
            if (time && date) View.VISIBLE else View.GONE
        divider2.visibility =
            if (time && date) View.VISIBLE else View.GONE
        centerAmPm.visibility =
            if (time && date) View.VISIBLE else View.GONE
        // Each marker line repeats the visibility rule of its wheel above, so a change to one rule
        // needs the same change to the other.
        monthLine.visibility =
            if (date && !TextTool.isYearOnly(format)) View.VISIBLE else View.GONE
        dayLine.visibility =
            if ((if (tool.isFillable) date && TextTool.isDateVisible(format) && !TextTool.isYearOnly(format) else date)) View.VISIBLE else View.GONE
        yearLine.visibility =
            if (date) View.VISIBLE else View.GONE
        hourLine.visibility =
            if (time) View.VISIBLE else View.GONE
        minuteLine.visibility =
            if (time) View.VISIBLE else View.GONE
        amPmLine.visibility =
            if (time && !TextTool.is24HoursFormat(format)) View.VISIBLE else View.GONE
        // Combined date and time pickers give the left column a fixed taller height from
        // resources.
        if (time && date) {
            val params = leftColumn.layoutParams as ViewGroup.LayoutParams
            params.height =
                container.context.resources.getDimensionPixelSize(DimenRes.dateTimePickerHeight)
            leftColumn.layoutParams = params
        }
        // Two-field formats give both columns the same fixed width.
        if (TextTool.is2Fields(format)) {
            val width = container.context.resources.getDimensionPixelSize(DimenRes.twoFieldsPickerWidth)
            (leftColumn.layoutParams as ViewGroup.LayoutParams).apply {
                this.width = width
                leftColumn.layoutParams = this
            }
            (rightColumn.layoutParams as ViewGroup.LayoutParams).apply {
                this.width = width
                rightColumn.layoutParams = this
            }
        }

        // The single working calendar that every wheel listener edits in place and that
        // notifyDateChanged sends.
        val calendarModel = Calendar.getInstance().apply {
            timeInMillis = dateLong
        }

        var year = calendarModel.get(Calendar.YEAR)
        var month = calendarModel.get(Calendar.MONTH)
        var day = calendarModel.get(Calendar.DAY_OF_MONTH)

        // In 12-hour formats Calendar.HOUR gives 0 to 11, matching the hour list. AM_PM gives 0
        // for AM and 1 for PM, which is the item's position in the AM/PM wheel.
        var hour: Int = if (TextTool.is24HoursFormat(format)) {
            calendarModel.get(Calendar.HOUR_OF_DAY)
        } else {
            calendarModel.get(Calendar.HOUR)
        }
        var min = calendarModel.get(Calendar.MINUTE)
        var isAm = calendarModel.get(Calendar.AM_PM)

        if (!notifyOnBind) {
            notifyDateChanged(calendarModel)
        }

        // Must run before the adapters below are built, since they receive these same list
        // objects.
        populateLists(
            year = year,
            month = month,
            is24Hours = TextTool.is24HoursFormat(format)
        )

        // The day wheel gets the days of the month a wheel turned to, and the day is kept within it.
        fun fitDaysTo(yearMonth: YearMonth) {
            // Rebuilds the day list for the given month and clamps the day to it: day 31 moved to
            // a 30-day month becomes 30, and to February 2023 becomes 28. The adapter gets a copy
            // of the list.
            val newDaysQuantity = yearMonth.lengthOfMonth()

            days.clear()
            for (i in 1..newDaysQuantity) {
                days.add(i.toString())
            }
            (dateVew.adapter as? DropDownAdapter)?.setItems(days.toList())
            day = minOf(day, newDaysQuantity)
            calendarModel.set(Calendar.DAY_OF_MONTH, day)
        }

        // The time flag is what each wheel's adapter receives as usePadding.
        monthVew.adapter = createAdapter(monthVew, months, time)
        // The position is a zero-based month index, so position 1 gives February. Days are
        // refitted before the month is stored, so the month change never meets a day the new month
        // lacks.
        monthVew.addOnScrollListener(createScrollListener(monthVew) {
            val yearMonth = YearMonth.of(year, it + 1)
            fitDaysTo(yearMonth)

            month = yearMonth.month.value
            calendarModel.set(Calendar.MONTH, month - 1)
            notifyDateChanged(calendarModel)
        })
        // The starting position is found by the current month's short name.
        monthVew.scrollToPosition(months.indexOf(
            YearMonth.of(year, month + 1)
                .month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        ))

        dateVew.adapter = createAdapter(dateVew, days, time)
        dateVew.scrollToPosition(days.indexOf(day.toString()))
        // The day is read back from the list text, so position 0 gives day 1.
        dateVew.addOnScrollListener(createScrollListener(dateVew) {
            day = days[it].toInt()
            calendarModel.set(Calendar.DAY_OF_MONTH, day)
            notifyDateChanged(calendarModel)
        })

        yearVew.adapter = createAdapter(yearVew, years, time)
        yearVew.scrollToPosition(years.indexOf(year.toString()))
        yearVew.addOnScrollListener(createScrollListener(yearVew) {
            // A year change refits days with the month already in the calendar: February 29 moving
            // from 2024 to 2023 becomes February 28.
            year = Year.parse(years[it]).value
            fitDaysTo(YearMonth.of(year, calendarModel.get(Calendar.MONTH) + 1))
            calendarModel.set(Calendar.YEAR, year)
            notifyDateChanged(calendarModel)
        })

        hourVew.adapter = createAdapter(hourVew, hours, time)
        // Padded to match the hour list: hour 7 is looked up as "07".
        val hourStr = String.format("%02d", hour)
        hourVew.scrollToPosition(hours.indexOf(hourStr))
        hourVew.addOnScrollListener(createScrollListener(hourVew) {
            hour = hours[it].toInt()
            calendarModel.set(
                if (TextTool.is24HoursFormat(format)) Calendar.HOUR_OF_DAY else Calendar.HOUR,
                hour
            )
            notifyDateChanged(calendarModel)
        })

        minuteVew.adapter = createAdapter(minuteVew, minutes, time)
        // Minutes are unpadded, so minute 5 matches "5".
        minuteVew.scrollToPosition(minutes.indexOf(min.toString()))
        minuteVew.addOnScrollListener(createScrollListener(minuteVew) {
            min = minutes[it].toInt()
            calendarModel.set(Calendar.MINUTE, min)
            notifyDateChanged(calendarModel)
        })

        // The AM/PM wheel's list is built inline, and its position equals the Calendar.AM_PM
        // value, so positions are stored and restored directly.
        amPmVew.adapter = createAdapter(amPmVew, arrayListOf<String>("AM", "PM"), time)
        amPmVew.scrollToPosition(isAm)
        amPmVew.addOnScrollListener(createScrollListener(amPmVew) {
            isAm = it
            calendarModel.set(Calendar.AM_PM, isAm)
            notifyDateChanged(calendarModel)
        })
    }
}
