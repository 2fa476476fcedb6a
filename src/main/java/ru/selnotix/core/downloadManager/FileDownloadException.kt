/*
 * Unchecked exception carrying an integer download failure reason, which is also placed in its
 * message.
 */
package ru.selnotix.core.downloadManager

class FileDownloadException(val reason: Int) :
    RuntimeException("Download file failed with reason: $reason")
