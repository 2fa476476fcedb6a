package app.pin

/**
 * The pin service: signing in with a pin, which keeps the refresh token encrypted by the pin's hash
 * (app.login.LoginListener extends it; pin.PinAuthManager implements it).
 */
interface LoadingLayoutConfiguration
