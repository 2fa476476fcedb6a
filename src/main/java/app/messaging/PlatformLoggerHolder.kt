/*
 * Wraps a CrashReporter so MobileApp can hand it to LogManager.addLogger.
 */
package app.messaging

import app.update.CrashReporter

class PlatformLoggerHolder(val platformLogger: CrashReporter)
