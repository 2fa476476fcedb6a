/*
 * Each get call returns a new ComponentBuilder over the shared factory provider;
 * PasswordChangingBuilder creates it with index 0 for the router's ribGalsaRa provider slot.
 */
package passwordchanging

import app.bytes.ComponentFactoryProvider
import app.events.ComponentBuilder
import javax.inject.Provider

internal class AccountComponentProvider(
    val accountComponentFactoryProvider: ComponentFactoryProvider,
    val index: Int
) : Provider<Any> {

    override fun get(): Any {
        return when(index) {
            0 -> ComponentBuilder(accountComponentFactoryProvider)
            else -> ComponentBuilder(accountComponentFactoryProvider)
        }

    }

}
