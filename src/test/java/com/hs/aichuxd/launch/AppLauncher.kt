package com.hs.aichuxd.launch

import android.graphics.Bitmap
import android.graphics.Canvas
import com.hs.aichuxd.testing.App
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Not a test: README's start command. Runs the app under Robolectric from its manifest, opens the
 * route given by -Dlaunch.route (if any), saves target/screenshot.png and prints the visible texts.
 * The first start shows the privacy consent; -Dlaunch.agree=true agrees to it as a user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class AppLauncher {
    @Test
    fun launch() {
        // Without launch.agree the consent dialog stays up and shows in the screenshot.
        val activity = App.start(agree = System.getProperty("launch.agree") == "true")
        System.getProperty("launch.route")?.takeIf { it.isNotEmpty() }?.let { App.push(it) }
        App.idle(System.getProperty("launch.wait", "1500").toLong())
        val root = activity.window.decorView
        // The qualifiers give a 360x780 dp screen at xxhdpi (3x), so the bitmap is about 1080x2340
        // px.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // A dialog has its own window, which root.draw leaves out; it is drawn on top, centred.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        dialog?.let {
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        // Fails if target/ does not exist under the working directory.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
        println("Visible texts: " + App.texts(root))
        dialog?.let { println("Dialog texts: " + App.texts(it)) }
    }
}
