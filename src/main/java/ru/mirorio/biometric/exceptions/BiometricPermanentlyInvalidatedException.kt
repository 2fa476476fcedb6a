/*
 * Unchecked exception wrapping a cause, whose toString becomes its message.
 */
package ru.mirorio.biometric.exceptions

class BiometricPermanentlyInvalidatedException(cause: Throwable) : RuntimeException(cause)
