/*
 * Writes a Bitmap as a full-quality JPEG into the shared Pictures/images collection through
 * MediaStore and reports the outcome with toasts. On API 29+ the row is inserted with a relative
 * path and marked pending, then unmarked after writing, so other apps see only a finished file.
 * Below 29 an absolute file path goes into DATA instead. After a successful write, the inserted
 * Uri is posted on the "BitmapToGalleryEvent" LiveEventBus channel.
 */
package com.app.ui.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.io.IOException
import java.io.OutputStream

/**
 * 保存 Bitmap 到公共相册的工具类
 */
object GalleryHelper {

    /**
     * 将 Bitmap 保存到系统相册
     * @param bitmap 要保存的 Bitmap
     * @param context 用于访问 ContentResolver
     */
    fun saveBitmapToGallery(bitmap: Bitmap, context: Context) {
        val sdkInt = Build.VERSION.SDK_INT
        val contentValues = ContentValues().apply {
            // The name is built from the current time in milliseconds, e.g. Image_<millis>.jpg, so
            // saves made in different milliseconds get distinct names.
            put(MediaStore.Images.Media.DISPLAY_NAME, "Image_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if(sdkInt >= 29) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "images")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "images"
                // Reads back the DISPLAY_NAME put above in this same apply block, so the DATA path
                // ends in that same file name.
                val fileName: String = get(MediaStore.Images.Media.DISPLAY_NAME).toString()
                val savePath = dir + File.separator + fileName
                put(MediaStore.Images.Media.DATA, savePath)
            }
        }
        val resolver: ContentResolver = context.contentResolver
        // insert returns null when MediaStore cannot create the row, and the method then stops
        // before opening any stream.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri == null) {
            Toast.makeText(context, "创建文件失败", Toast.LENGTH_SHORT).show()
            return
        }

        var outputStream: OutputStream? = null
        try {
            outputStream = resolver.openOutputStream(uri)
            if (outputStream == null) return
            // use closes the stream after compressing, also when compress throws.
            outputStream.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                Toast.makeText(context, "已保存图片，请到手机相册查看", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IOException) {
            // 发生异常时删除无效的 URI
            resolver.delete(uri, null, null)
            Toast.makeText(context, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
            return
        }

        // Android 10+ 需要更新 IS_PENDING 状态
        if (sdkInt >= 29) {
            // The values are cleared first, so the update changes only IS_PENDING instead of
            // rewriting the name, type and path.
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
        }
        // Posted only after the image was written; a failed write returned above.
        LiveEventBus.get<android.net.Uri>("BitmapToGalleryEvent").post(uri)
    }
}
