/*
 * Holds one push token string given at construction.
 */
package push.token

import push.PushTokenType as TokenType

class PushToken(val pushToken: String) {

    init {
        val tokenType: TokenType = TokenType.DEFAULT
    }
}
