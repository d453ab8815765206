/*
 * A month calendar dialog for picking a date no later than today, which it returns as text to a
 * callback. show() attaches it synchronously with the callback kept in a field, and onStart docks
 * the window full-width at the bottom. onViewCreated seeds selectedDate from the matched user's
 * stored date, jumps the calendar there once it is laid out, and keeps selectedDate in step with
 * every date the calendar reports as checked. The finish action rejects dates after today using
 * DateTimeUtils.daysSince. Otherwise it passes selectedDate to the callback and closes.
 */
package com.hs.aichuxd.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.calendar.listener.DateCheckedListener
import com.hs.aichuxd.databinding.MonthCalendarBinding
import com.hs.aichuxd.utils.DateTimeUtils
import com.necer.enumeration.DateChangeBehavior
import shared.user.data.local.store.UserInfo
import java.time.LocalDate

class AcxdSelectedDateDialog: DialogFragment() {
    companion object {
        /**
         * Same pattern as the reply dialog: the callback is held in a field, so a recreated
         * fragment, which has lost it, closes.
         */
        fun show(
            activity: FragmentActivity,
            callback: ((String) -> Unit)?,
        ) {
            val dialog = AcxdSelectedDateDialog()
            dialog.apply {
                selectCallback = callback
            }
            activity.supportFragmentManager.beginTransaction().run {
                add(dialog, AcxdSelectedDateDialog::class.java.simpleName)
                commitNowAllowingStateLoss()
            }
        }
    }

    private lateinit var binding: MonthCalendarBinding

    /**
     * selectedDate starts empty and is replaced in onViewCreated before any listener can read it.
     * After a check it holds LocalDate.toString() text in ISO form.
     */
    private var selectedDate: String = ""
    private var selectCallback: ((String) -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MonthCalendarBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        // This window setup matches the reply dialog's: full screen width in pixels, bottom
        // gravity, wrap-content height and a transparent background.
        val width = resources.displayMetrics.widthPixels
        dialog?.apply {
            window?.apply {
                val attributes = attributes
                attributes.width = width
                attributes.gravity = Gravity.BOTTOM
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                setAttributes(attributes)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored instance has lost its callback, so it closes before reading UserInfo or
        // wiring the calendar.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // The !! throws if no matched user info is stored, so this dialog can only be shown after
        // it is set. The same text is passed to jumpDate and kept as the initial answer, so a
        // finish tap with no check returns it unchanged.
        selectedDate = UserInfo.matchedUserInfo!!.matched_date

        binding.apply {
            // Apply the stored date once the calendar has been laid out
            calendar.post {
                calendar.jumpDate(selectedDate)
            }

            calendar.setOnCalendarChangedListener(object : DateCheckedListener {
                override fun onDateChecked(
                    year: Int,
                    month: Int,
                    date: LocalDate?,
                    behavior: DateChangeBehavior?
                ) {
                    // The month label updates even when no date is checked. Only a non-null date
                    // goes on to change dateText and selectedDate.
                    monthText.text = "${year}年${month}月"
                    date ?: return
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // formatDate receives the ISO text, and only on API 26 and above; older
                        // versions show the ISO text as is.
                        dateText.text = DateTimeUtils.formatDate(date.toString())
                    } else {
                        dateText.text = date.toString()
                    }
                    selectedDate = date.toString()
                }
            })

            prevButton.setOnClickListener {
                // The paging buttons only move the calendar; selectedDate changes solely in
                // onDateChecked.
                calendar.toLastPager()
            }

            nextButton.setOnClickListener {
                calendar.toNextPager()
            }

            finishText.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val diff = DateTimeUtils.daysSince(selectedDate)
                    // A negative diff is taken as a date after today, so a toast shows and the
                    // dialog stays open. Zero or a positive diff passes selectedDate to the
                    // callback and closes.
                    if (diff < 0) {
                        Toast.makeText(requireContext(), "不可选择大于当前日期", Toast.LENGTH_SHORT).show()
                    } else {
                        // A null selectCallback still closes the dialog, so the chosen date goes
                        // nowhere.
                        selectCallback?.invoke(selectedDate)
                        dismiss()
                    }
                } else {
                    TODO("VERSION.SDK_INT < O")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
