package app.model2

// Represents an error
class FailureCause(val cause: Throwable): FailureBase()
