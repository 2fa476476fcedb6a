package regioninput.view

import relay.EventRelay

/**
 * Lets composables emit ContentProvider events without holding the relay itself.
 */
fun dispatchEvent(s: EventRelay): (ContentProvider) -> Unit = s::emit
