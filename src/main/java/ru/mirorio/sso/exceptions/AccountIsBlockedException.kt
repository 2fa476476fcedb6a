/*
 * Unchecked exception with no message or cause, used for a blocked account.
 */
package ru.mirorio.sso.exceptions

class AccountIsBlockedException : RuntimeException()
