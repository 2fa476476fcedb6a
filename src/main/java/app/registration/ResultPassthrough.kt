package app.registration

/**
 * The phone-input feature's wish mapping: each wish (a PhoneEffect from the view) is the action
 * itself.
 */
object ResultPassthrough {
    val identity: (Any?) -> Any? = { wish -> wish }
}
