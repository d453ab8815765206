/*
 * Builds its own white background in code, with corners rounded to the radius
 * SizeHelper.fromPxWidth gives for 10.
 */
package com.cp.sdk.common.gui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

/**
 * A white container with rounded corners.
 */
public class RoundRectLayout extends RelativeLayout {

    public RoundRectLayout(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(SizeHelper.fromPxWidth(10));
        setBackground(background);
        // Clipping to the outline of that rounded background keeps children from drawing over the
        // corners.
        setClipToOutline(true);
    }
}
