package app.exec

class LogSendTask(
    val owner: LogManager,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Closes the current log file, sends the collected logs and opens a new file
            0 -> {
                val fileLogTree = owner.fileLogTree
                // The handler is closed and detached before the directory is listed, so the
                // current file is complete when sent and the logger holds no closed handler.
                fileLogTree.fileHandler.close()
                fileLogTree.logger.removeHandler(fileLogTree.fileHandler)
                val fileList =
                    fileLogTree.logsDirectory.list(
                        LogFileFilter(fileLogTree, LogFileFilter.MODE_ALL),
                    )
                owner.fileSender.sendFiles(fileList)
                // A fresh handler opens a new file for logging after the upload.
                owner.fileLogTree.installFileHandler()
            }
            // Sends the collected logs without closing the current file first, so that file, still
            // being written, is left out
            1 -> {
                val fileLogTree = owner.fileLogTree
                val fileList =
                    fileLogTree.logsDirectory.list(
                        LogFileFilter(fileLogTree, 1),
                    )
                owner.fileSender.sendFiles(fileList)
                owner.fileLogTree.installFileHandler()
            }
            else -> owner.fileLogTree.installFileHandler()
        }
    }
}
