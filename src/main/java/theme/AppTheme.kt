package theme

/**
 * The result of a load kept in a screen's state: in progress with its subscription
 * (loading.state.Loading), failed with its cause (loading.state.LoadingFailed) or done with its
 * result (loading.state.LoadingSuccess).
 */
abstract class AppTheme
