/*
 * Unchecked exception that takes no message or cause, so only its type carries meaning.
 */
package ru.mirorio.onboarding.ribs.repository.exception

class DocPackageAlreadyInitializedException : RuntimeException()
