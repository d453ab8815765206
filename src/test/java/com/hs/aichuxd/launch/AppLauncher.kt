package com.hs.aichuxd.launch

import android.graphics.Bitmap
import android.graphics.Canvas
import com.hs.aichuxd.testing.App
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: README's start command. Runs the app under Robolectric from its manifest, opens the
 * route given by -Dlaunch.route (if any), saves target/screenshot.png and prints the visible texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val activity = App.start()
        System.getProperty("launch.route")?.takeIf { it.isNotEmpty() }?.let { App.push(it) }
        App.idle(System.getProperty("launch.wait", "1500").toLong())
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
        println("Visible texts: " + App.texts(root))
    }
}
