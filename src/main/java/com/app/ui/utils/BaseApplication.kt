/*
 * Application base that stores itself in a weakly held companion property in attachBaseContext,
 * then in onCreate starts a background thread that runs setupServices. That thread installs crash
 * hooks and assigns the application to DetectionEntry.context. One hook nests Looper.loop in an
 * endless retry on the main thread, so main-thread exceptions are logged and message handling
 * resumes. The other is a default uncaught-exception handler that posts logging of other threads'
 * failures to the main thread.
 */
package com.app.ui.utils

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.geek.detection.DetectionEntry
import com.telvivik.nopro.base.CsdLApp
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * Base application: installs crash hooks and initialises the SDK on a background thread.
 */
open class BaseApplication : CsdLApp() {

    companion object {
        private const val arouterPackage: String = "com.alibaba.android.arouter"

        fun getArouterPackage(): String = arouterPackage

        /**
         * The JVM names app() and app(value) avoid a clash between the default getter getApp and
         * the explicit getApp() below.
         */
        @get:JvmName("app") @set:JvmName("app")
        var app: Application by Weak()

        @get:JvmName("appRef")
        val appRef: Application get() = app

        fun getApp(): Application = app

        fun getAppRef(): Application = app

        fun startMainLoop() {
            loopMainLooper()
        }

        /**
         * Each exception that escapes Looper.loop is caught, only its message is logged, and
         * looping restarts; the function never returns, hence Nothing.
         */
        private fun loopMainLooper(): Nothing {
            while (true) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    val thrownMsg = e.message
                    Log.e("Crash[主线程]：", thrownMsg ?: "")
                }
            }
        }

        fun initApp(app: BaseApplication) {
            app.setupServices()
        }

        private fun handleUncaughtException(thread: Thread, thrown: Throwable) {
            Handler(Looper.getMainLooper()).post { logCrash(thrown) }
        }

        private fun logCrash(thrown: Throwable) {
            try {
                Log.e("Crash[子线程]：", (thrown.message ?: ""))
            } catch (ignored: Throwable) {
            }
        }


    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        app = this
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("JiGuangWake", "BaseApplication onCreate")

        postSdkInit()
    }


    /**
     * Installs crash hooks: keeps the main looper running after exceptions and logs
     * uncaught exceptions of other threads on the main thread.
     */
    private fun setupCrashHandler() {
        // Posted from the background thread so that startMainLoop, and with it Looper.loop, runs
        // on the main thread.
        Handler(Looper.getMainLooper()).post { startMainLoop() }
        Thread.setDefaultUncaughtExceptionHandler { thread, thrown ->
            handleUncaughtException(thread, thrown)
        }
    }

    /**
     * Installs the crash hooks and hands the application to the SDK holder.
     */
    private fun setupServices() {
        setupCrashHandler()
        DetectionEntry.context = app
    }

    /**
     * Runs [setupServices] on a background thread.
     */
    private fun postSdkInit() {
        object : Thread() {
            override fun run() {
                initApp(this@BaseApplication)
            }
        }.start()
    }

    protected fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
            }
        }
        return null
    }
}
