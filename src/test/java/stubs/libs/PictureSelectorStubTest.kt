package stubs.libs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RobolectricTestRunner
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File

/** The picker chain as the app's screens call it, answered by the system picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PictureSelectorStubTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = Fragment().also {
        activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow()
    }
    private val picked = mutableListOf<LocalMedia>()
    private var cancelled = false

    private fun openGallery() = PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage())
        .imageEngine(object : ImageEngine {}).maxSelectNum(1).isCamera(false).isCompress(true).isPreviewImage(true)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>) { picked += result }
            override fun onCancel() { cancelled = true }
        })

    private fun answer(resultCode: Int, data: Intent?) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedImageReachesListenerAsCompressedJpegFile() {
        val uri = Uri.parse("content://media/external/images/media/7")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity.contentResolver).registerInputStream(uri, png.toByteArray().inputStream())
        openGallery()
        answer(Activity.RESULT_OK, Intent().setData(uri))
        assertEquals(1, picked.size)
        assertTrue(picked[0].compressPath.endsWith(".jpg") && File(picked[0].compressPath).length() > 0)
        assertEquals(png.size().toLong(), File(picked[0].path).length())
    }

    @Test
    fun backFromPickerCancels() {
        openGallery()
        answer(Activity.RESULT_CANCELED, null)
        assertTrue(cancelled && picked.isEmpty())
    }
}
