/*
 * Shows a dialog for choosing a photo source, pinned to the top of the screen at 90% of the screen
 * width, with a transparent background and no dimming. It can hide one of its two option rows
 * depending on mode.
 */
package com.hs.aichuxd.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.hs.aichuxd.R
import com.app.ui.utils.ScreenUtils

class PhotoSourceDialog(context: Activity) : Dialog(context) {

    /**
     * 1 hides the camera row and 2 hides the photo row; any other value, such as this initial 3,
     * keeps both.
     */
    private var mode = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_photo_source)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        params?.apply {
            this.width = (ScreenUtils.getScreenWidth() * 0.9).toInt()
            this.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.gravity = Gravity.TOP
        }
        // The edited attributes are written back so the window applies the new width, height and
        // gravity.
        window?.attributes = params
        window?.setDimAmount(0f)

        when(mode){
            1->{
                findViewById<LinearLayout>(R.id.v_camera)!!.visibility = View.GONE
            }
            2->{
                findViewById<LinearLayout>(R.id.v_photo)!!.visibility = View.GONE
            }
        }
    }
}
