/*
 * Builds a callback that emits each non-null event onto the relay and drops null.
 */
package regioninput.view

import app.relay.ActionsRibNews as EventRelay

fun dispatchEvent(s: EventRelay): (Any?) -> Unit = { event -> event?.let(s::emit) }
