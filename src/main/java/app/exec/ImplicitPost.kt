package app.exec

/**
 * A task for the log executor, chosen by [kind]. Kind 26 (CrashHandler's) closes the file
 * logger's handler once the crash's record is written, so the log file is complete and its lock
 * released before the process dies.
 */
class ImplicitPost(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            26 -> (target as FileLogger2).fileHandler.close()
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }
}
