/*
 * Writes log records as one JSON line each into two rotating files under logsDirectory, through a
 * private java.util.logging Logger whose handler installFileHandler adds. The companion builds
 * those lines: jsonField and withComma join escaped pairs, and PRIORITY_NAMES names the Android
 * priorities. onFilesWrited runs each time the handler opens a file.
 */
package app.exec

import android.os.Build
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

class FileLogger2(
    val logsDirectory: File,
    val onFilesWrited: (FileLogger2) -> Unit
) {
    /**
     * LogTree.isLoggable keeps priorities from this one up, so DEBUG and VERBOSE are dropped.
     */
    val minLevel = Log.INFO
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * FileHandler always writes to generation 0, so this is the file still being written.
     */
    val currentFileName = "file0.log"
    val fileNameRegex = Regex("file\\d+.log")
    val filePattern = logsDirectory.path + "/file%g.log"
    val logger = FileLogger().apply {
        level = Level.ALL
    }
    /**
     * Built once, so session_id stays fixed for each instance; each field ends in a comma because
     * LogRecordTask appends more fields after it.
     */
    val commonHeader = run {
        StringBuilder().apply {
            append(jsonField("os", "Android").withComma())
            append(jsonField("os_version", Build.VERSION.RELEASE).withComma())
            append(jsonField("device", Build.MODEL).withComma())
            append(jsonField("app_version", "1.92.1").withComma())
            val buildVersion = 38.toString()
            append(jsonField("app_version_code", buildVersion).withComma())
            val sessionId = UUID.randomUUID().toString()
            append(jsonField("session_id", sessionId).withComma())
        }.toString()
    }
    lateinit var fileHandler: RotatingFileHandler

    /**
     * Adds the handler only when none exists, so repeat calls neither duplicate lines nor reopen
     * files.
     */
    fun installFileHandler() {
        logger.run {
            if (handlers.isEmpty()) {
                // Rolls over after about 300,000 bytes between file0.log and file1.log, and
                // truncates rather than appends on open.
                fileHandler = RotatingFileHandler(this@FileLogger2, filePattern)
                fileHandler.formatter = MessageFormatter()
                addHandler(fileHandler)
            }
        }
    }

    /**
     * Subclass only to reach Logger's protected constructor.
     */
    class FileLogger : Logger(null, null) {

    }

    companion object {
         /**
          * A priority outside these six throws in LogRecordTask's !! lookup.
          */
         val PRIORITY_NAMES = mapOf(
             Log.VERBOSE to "VERBOSE",
             Log.DEBUG to "DEBUG",
             Log.INFO to "INFO",
             Log.WARN to "WARN",
             Log.ERROR to "ERROR",
             Log.ASSERT to "WTF"
        )

         /**
          * For example, "a" becomes "a, ", while null or empty stays as it is.
          */
         fun String?.withComma() = if (isNullOrEmpty()) this else "$this, "

        /**
         * An empty value drops the whole field, and keys are not escaped.
         */
        fun jsonField(key: String, value: String) = when {
            value.isEmpty() -> ""
            else -> (StringBuilder()
                .append("\"").append(key).append("\":")
                .append(value.toJsonString())).toString()
        }

        fun String.toJsonString(): String {
            fun escape(ch: Char): String? {
                // U+2028 and U+2029 are escaped because JavaScript treats them as line breaks.
                return if (ch.toInt() < 128) {
                    ESCAPES[ch.toInt()]
                } else when (ch) {
                    '\u2028' -> "\\u2028"
                    '\u2029' -> "\\u2029"
                    else -> null
                }
            }

            return StringBuilder().apply {
                append('"')
                // lastEscape is the first character not yet copied, so plain runs go in with one
                // append: a"b becomes "a\"b".
                var lastEscape = 0
                var i = 0
                val length = this@toJsonString.length
                while (i < length) {
                    val substitution = escape(this@toJsonString[i])
                    if (substitution != null) {
                        if (lastEscape < i) {
                            append(this@toJsonString, lastEscape, i)
                        }
                        append(substitution)
                        lastEscape = i + 1
                    }
                    ++i
                }
                if (lastEscape < length) {
                    append(this@toJsonString, lastEscape, length)
                }
            }.append('"').toString()
        }


        // JSON escapes for control characters, quote and backslash; other ASCII stays as is
        val ESCAPES = Array<String?>(128) {
            if (it < 32) "\\u%04x".format(it) else null
        }.apply {
            this['"'.toInt()] = "\\\""
            this['\\'.toInt()] = "\\\\"
            this['\t'.toInt()] = "\\t"
            this['\b'.toInt()] = "\\b"
            this['\n'.toInt()] = "\\n"
            this['\r'.toInt()] = "\\r"
        }
    }
}
