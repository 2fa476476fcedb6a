/*
 * Action pairing a refresh token string with its AuthType.
 */
package app.auth.store

import auth.AuthType

class RefreshTokenAction(val refreshToken: String, val authType: AuthType) : Action()
