/*
 * Unchecked exception for exhausted password attempts, carrying no message or cause.
 */
package ru.mirorio.sso.exceptions

class PasswordNumberOfAttemptsExceededException : RuntimeException()
