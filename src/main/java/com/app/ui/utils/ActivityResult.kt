package com.app.ui.utils

import android.content.Intent

/**
 * A result BaseActivity.onActivityResult received, posted to subscribers through EventPoster.
 */
data class ActivityResult(
    var requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
