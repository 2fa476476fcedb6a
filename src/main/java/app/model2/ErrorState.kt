package app.model2

// Error carrying its cause
class ErrorState(val cause: Throwable): ErrorBase()
