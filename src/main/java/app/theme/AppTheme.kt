package app.theme

/**
 * The result of one load as a screen's state holds it: loading.state.Loading while it runs,
 * then loading.state.LoadingSuccess with its result or loading.state.LoadingFailed with its cause.
 */
abstract class AppTheme
