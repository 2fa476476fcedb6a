package app.di3

import app.bytes.ComponentFactoryProvider
import app.scope.Key

/**
 * One component bound to the lifetimes that hold it. The first acquisition builds it with
 * factory; later ones, while any holder is alive, get the same instance. When the last holder's
 * key ends, the instance is dropped and its own key ends, which releases whatever the component
 * acquired with that key from its parent scopes; the next acquisition builds a new one.
 */
class ScopedInstance(private val factory: (Key) -> Any) : ComponentFactoryProvider, ComponentScope {

    private var instance: Any? = null

    /**
     * The lifetime of the current instance, handed to factory so the component can acquire its
     * own dependencies for as long as it lives.
     */
    private var instanceKey: Key? = null

    private val holders = HashSet<Key>()

    /**
     * Returns the instance and holds it until key ends. Acquiring twice with one key holds once.
     */
    override fun acquireWith(key: Key): Any {
        val (current, isNewHolder) = synchronized(this) {
            check(!key.isEnded) { "Cannot acquire a component with an ended key" }
            val current = instance ?: run {
                val ownKey = Key()
                factory(ownKey).also {
                    instance = it
                    instanceKey = ownKey
                }
            }
            current to holders.add(key)
        }
        if (isNewHolder) {
            key.doOnEnd { release(key) }
        }
        return current
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> acquire(owner: Any): T = acquireWith(Key.of(owner)) as T

    /**
     * The instance held for key, typed as the caller needs it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: Key): T = acquireWith(key) as T

    private fun release(key: Key) {
        val endedKey = synchronized(this) {
            if (!holders.remove(key) || holders.isNotEmpty()) return
            instance = null
            instanceKey.also { instanceKey = null }
        }
        endedKey?.end()
    }
}
