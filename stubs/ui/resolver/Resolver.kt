/*
 * Stand-in for the screen framework's Resolver: what a node's BuildContext hands its plugins when
 * they look up a screen-level service (the dialog launcher, the bottom-sheet launcher) by class.
 * A service that implements it resolves to itself; [of] joins several into one.
 */
package ui.resolver

import kotlin.reflect.KClass

interface Resolver {

    /** The service of [type] this resolver knows, or null. */
    fun resolve(type: KClass<*>): Any? = if (type.isInstance(this)) this else null

    /** The service of [type], typed as asked, or null; the file selector names it so. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: KClass<T>): T? = resolve(type) as T?

    companion object {

        /** Resolves nothing: the build context of a tree with no screen-level services. */
        @JvmField
        val NONE: Resolver = object : Resolver {
            override fun resolve(type: KClass<*>): Any? = null
        }

        /** Asks each of [resolvers] in turn; the first that knows [type] answers. */
        @JvmStatic
        fun of(vararg resolvers: Resolver): Resolver = object : Resolver {
            override fun resolve(type: KClass<*>): Any? =
                resolvers.firstNotNullOfOrNull { it.resolve(type) }
        }
    }
}
