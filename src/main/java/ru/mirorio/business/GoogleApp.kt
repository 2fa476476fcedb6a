/*
 * Builds one MobileApp at application start and keeps it in a static lateinit field; reading
 * mobileApp before onCreate has run throws UninitializedPropertyAccessException.
 */
package ru.mirorio.business

import android.app.Application
import app.media.PushTokenProvider as MediaHelper
import app.messaging.MobileApp
import app.update.AppUpdateManager
import app.update.CrashReporter

class GoogleApp : Application() {

    override fun onCreate() {
        super.onCreate()
        mobileApp = MobileApp(
            this,
            MediaHelper(),
            CrashReporter(this),
            AppUpdateManager(this)
        )
    }

    companion object {

        @JvmStatic
        lateinit var mobileApp: MobileApp
    }
}
