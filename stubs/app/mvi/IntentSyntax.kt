// Stand-in for the untyped intent receiver that the app's chat intents take (a raw Orbit SimpleSyntax in the
// code this tree came from; the chat's intents also call it ChatStore); no registry serves it under these names.
package app.mvi

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * The receiver of an intent block, of any state and side-effect type: an intent written against it
 * can be sent to any container. Its state is read as Any and cast by the intent.
 */
typealias IntentSyntax = SimpleSyntax<*, *>
