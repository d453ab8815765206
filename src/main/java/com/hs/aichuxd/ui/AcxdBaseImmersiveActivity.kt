/*
 * Puts every activity that extends it into edge-to-edge fullscreen with a transparent status bar
 * and a hidden navigation bar. The same setup runs in onCreate, onStart and onResume, so it is
 * applied three times on launch and again whenever the activity returns to the foreground.
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.app.ui.utils.StatusBarUtils

open class AcxdBaseImmersiveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupImmersionBar()
    }

    override fun onResume() {
        super.onResume()
        setupImmersionBar()
    }

    override fun onStart() {
        super.onStart()
        setupImmersionBar()
    }

    private fun setupImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        
        immersionBar.statusBarDarkFont(false, 0.3f)
        immersionBar.statusBarColor(android.R.color.transparent)
        immersionBar.navigationBarColor("#F7F7F7")
        immersionBar.init()
            
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setImmersiveStatusBar(this)
        
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        
        // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again, and the two
        // LAYOUT flags let content draw behind the bar areas.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
