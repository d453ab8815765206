package com.telvivik.nopro.ctl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The agreement text of the "really disagree?" dialog, with the actions of its two links.
 */
public class CmColorTextView extends AppCompatTextView {

    /**
     * Public fields, null until assigned, for the first and second link in text order.
     */
    public Runnable firstClickAction;
    public Runnable secondClickAction;

    public CmColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
