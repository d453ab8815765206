package app.showid

import android.content.Context
import java.io.File
import java.lang.ref.WeakReference

object ShowIdCache {
    lateinit var mContext: WeakReference<Context>

    private val contextLazy: Context by lazy {
        // WeakReference.get() returns null once the context is collected, so !! throws here, and
        // lazy keeps the first context it got.
        mContext.get()!!
    }

    private const val showIdFileName: String = "showid_list.txt"

    private val showIdFilePath: String by lazy {
        contextLazy.cacheDir.absolutePath + "/" + showIdFileName
    }

    val showIds = hashSetOf<String>()

    /**
     * 加载showId
     */
    fun loadShowIds() {
        // A missing file (first run, cleared cache) loads nothing. Lines are added to the set, so
        // duplicate ids collapse.
        File(showIdFilePath).takeIf { it.exists() }?.readLines()?.forEach {
            showIds.add(it)
        }
    }

}
