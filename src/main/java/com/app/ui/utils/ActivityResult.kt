package com.app.ui.utils

import android.content.Intent

/**
 * All fields are private, so only the generated equals, hashCode, toString and copy expose them.
 */
data class ActivityResult(
    private var requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?
)
