package app.exec

import android.content.SharedPreferences

class LogManager {
    lateinit var fileLogTree: FileLogger2
    lateinit var fileSender: LogUploader
    lateinit var sharedPreferences: SharedPreferences
    var userId: String? = null
    var userName: String? = null
    lateinit var backgroundWorker: BackgroundWorker

    fun saveUserId(value: String?) {
        userId = value
        // The field changes at once; apply() writes to disk asynchronously. A null value removes
        // the stored key.
        sharedPreferences.edit().putString("user_id", value).apply()
    }
}
