/*
 * Function object that wraps a String into a TokenReceivedEffect.
 */
package app.timeout

object NameFactory : (String) -> TokenReceivedEffect {
    override operator fun invoke(name: String): TokenReceivedEffect = TokenReceivedEffect(name)
}
