/*
 * Gives typed, non-null access to the views of one layout whose root is a ConstraintLayout,
 * including an NCalendar. inflate inflates that layout and hands the result to bind. bind looks up
 * seven ids in order, throws on the first one missing, and otherwise builds the binding. One of
 * the seven, a LinearLayout, is only checked for presence and is not kept.
 */
package com.hs.aichuxd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hs.aichuxd.R;
import com.necer.calendar.NCalendar;

public final class MonthCalendarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final ImageView prevButton;

    @NonNull
    public final NCalendar calendar;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView finishText;

    @NonNull
    public final TextView monthText;

    /**
     * operationMonthLayout is accepted but not stored, so bind verifies it yet it cannot be
     * reached from the binding.
     */
    private MonthCalendarBinding(@NonNull ConstraintLayout root, @NonNull ImageView nextButton,
                          @NonNull ImageView prevButton, @NonNull NCalendar calendar,
                          @NonNull TextView dateText, @NonNull TextView finishText,
                          @NonNull TextView monthText, @NonNull LinearLayout operationMonthLayout) {
        this.root = root;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.calendar = calendar;
        this.dateText = dateText;
        this.finishText = finishText;
        this.monthText = monthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Calls addView itself after inflating unattached; parent may be null only when attachToParent
     * is false.
     */
    @NonNull
    public static MonthCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.fcj2bn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's ConstraintLayout root; a root of another type passes every
     * lookup and then fails at the cast in the return.
     */
    @NonNull
    public static MonthCalendarBinding bind(@NonNull View rootView) {
        // Breaks out to the error below on the first missing view.
        int id;
        missingId: {
            // Lookups run in field order. If iv_next and iv_prev exist but n_month_calendar does
            // not, id still equals R.id.n_month_calendar when the block exits, and that name
            // appears in the exception.
            id = R.id.iv_next;
            ImageView nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.iv_prev;
            ImageView prevButton = rootView.findViewById(id);
            if (prevButton == null) {
                break missingId;
            }

            id = R.id.n_month_calendar;
            NCalendar calendar = rootView.findViewById(id);
            if (calendar == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tv_finish;
            TextView finishText = rootView.findViewById(id);
            if (finishText == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView monthText = rootView.findViewById(id);
            if (monthText == null) {
                break missingId;
            }

            // Required even though the constructor discards it, so removing this view from the
            // layout makes bind throw.
            id = R.id.v_operation_month;
            LinearLayout operationMonthLayout = rootView.findViewById(id);
            if (operationMonthLayout == null) {
                break missingId;
            }

            return new MonthCalendarBinding((ConstraintLayout) rootView, nextButton, prevButton, calendar,
                    dateText, finishText, monthText, operationMonthLayout);
        }
        // Resolves the remembered id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
