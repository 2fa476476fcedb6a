/*
 * An exception type with no message, cause or fields of its own.
 */
package ru.selnotix.file_selector.common.exception

class FilesSizeOverflowException : Exception()
