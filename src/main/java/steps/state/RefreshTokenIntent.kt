/*
 * A steps effect carrying a refresh token together with its position and total.
 */
package steps.state

class RefreshTokenIntent(val refreshToken: String, val position: Int, val total: Int) : StepsEffect()
