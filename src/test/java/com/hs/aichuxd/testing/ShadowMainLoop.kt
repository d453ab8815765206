package com.hs.aichuxd.testing

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host adapter: under Robolectric the test thread is the main looper, so BaseApplication's
 * re-entered Looper.loop() (its crash loop) would block it for good; the loop stays off here.
 */
@Implements(className = "com.app.ui.utils.BaseApplication\$Companion")
class ShadowMainLoop {
    /**
     * The empty body skips anything else the real startMainLoop does as well, not just the loop.
     */
    @Implementation
    fun startMainLoop() {
    }
}
