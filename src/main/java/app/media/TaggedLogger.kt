/*
 * Holds a mode and an optional text, and uses them in three ways: as the tag prefix for info logs
 * under the PlayCore tag, as the message of the JsonIOException thrown by value(), and in a
 * mode-dependent toString.
 */
package app.media

import app.camera.util.CameraUtils
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonIOException
import h8.InstanceFactory
import java.util.IllegalFormatException
import java.util.Locale

class TaggedLogger : InstanceFactory {
    @JvmField
    val mode: Int

    @JvmField
    var text: String? = null

    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * Stores the text exactly as given, without the uid and pid prefix that the two-argument
     * constructor adds.
     */
    constructor(text: String?, mode: Int, i: Int) {
        this.mode = mode
        this.text = text
    }

    // Any mode other than 7 prefixes the text with the process uid and pid.
    constructor(text: String, mode: Int) {
        this.mode = mode
        if (mode != 7) {
            this.text = CameraUtils.concat5("UID: [", Process.myUid(), "]  PID: [", Process.myPid(), "] ") + text
        } else {
            this.text = text
        }
    }

    companion object {
        @JvmStatic
        fun formatMessage(tag: String?, message: String, vararg args: Any?): String {
            var formatted = message
            // Formatting happens only when arguments are present, so a message with a stray
            // percent sign and no arguments passes through unchanged.
            if (args.size > 0) {
                try {
                    formatted = String.format(Locale.US, formatted, *args)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format " + formatted, e)
                    // When the format fails, the raw message is kept and the arguments are
                    // appended: ("%d", "x") becomes "%d [x]".
                    formatted = formatted + " [" + TextUtils.join(", ", args) + "]"
                }
            }
            return CameraUtils.concat3(tag, " : ", formatted)
        }
    }

    fun logMessage(message: String, vararg args: Any?) {
        // Level 4 is Log.INFO, so messages are built and written only when INFO is enabled for the
        // PlayCore tag.
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(text, message, *args))
        }
    }

    /**
     * Never returns; in every mode it throws JsonIOException carrying the stored text.
     */
    override fun value(): Any = when (mode) {
        5 -> throw JsonIOException(text)
        else -> throw JsonIOException(text)
    }

    /**
     * Mode 7 prints the bare text, or "null" if none was set, and mode 8 wraps it in angle
     * brackets; other modes use the default Object form.
     */
    override fun toString(): String = when (mode) {
        7 -> text.toString()
        8 -> "<" + text + '>'
        else -> super.toString()
    }
}
