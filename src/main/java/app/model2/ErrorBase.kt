package app.model2

/**
 * An error outcome: the failure with its cause ([ErrorState]) or the field-less [RetryState].
 */
abstract class ErrorBase
