/*
 * Effect carrying ClientInfo; StateReducer copies its inverted flag, client name and client inn.
 */
package app.createcheck

import payment.copy.ClientInfo

class ChecksResultEffect(val result: ClientInfo) : UiEffect()
