/*
 * Writes each record's raw message with no time, level or newline added.
 */
package app.exec

import java.util.logging.Formatter
import java.util.logging.LogRecord

class MessageFormatter : Formatter() {
    override fun format(record: LogRecord): String {
        return record.message
    }
}
