package lazyinit

/**
 * Makes the lazies that the app's components and holders keep: the initializer runs on the first
 * read only, its value is kept, and a read from another thread meanwhile waits for it (Kotlin's
 * synchronized lazy).
 */
object LazyFactory {

    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)

    /**
     * For the indexed providers, which build several kinds of value and so return Any: the caller
     * names the type its index yields, and a wrong index throws ClassCastException on first read.
     */
    @JvmStatic
    fun <T> of(initializer: () -> Any?): Lazy<T> = lazy {
        @Suppress("UNCHECKED_CAST")
        initializer() as T
    }
}
