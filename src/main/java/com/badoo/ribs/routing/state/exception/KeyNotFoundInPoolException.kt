/*
 * An IllegalStateException subtype that only carries the message it is given.
 */
package com.badoo.ribs.routing.state.exception

class KeyNotFoundInPoolException(message: String) : IllegalStateException(message)
