package app.scope

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * One lifetime for which components are held: a scope-bound instance acquired with a key stays
 * alive at least until the key ends. A key ends once; listeners added after that run at once.
 */
class Key {

    private val endListeners = ArrayList<() -> Unit>()

    /**
     * True once end has run.
     */
    var isEnded: Boolean = false
        private set

    /**
     * Runs listener when this key ends, or at once when it has already ended.
     */
    fun doOnEnd(listener: () -> Unit) {
        val runNow = synchronized(this) {
            if (!isEnded) endListeners.add(listener)
            isEnded
        }
        if (runNow) listener()
    }

    /**
     * Ends this lifetime and runs the end listeners in the order they were added. Later calls do
     * nothing.
     */
    fun end() {
        val listeners = synchronized(this) {
            if (isEnded) return
            isEnded = true
            endListeners.toList().also { endListeners.clear() }
        }
        listeners.forEach { it() }
    }

    companion object {

        /**
         * A key that ends when the lifecycle is destroyed. A lifecycle that is already destroyed
         * cannot hold anything.
         */
        @JvmStatic
        fun of(lifecycle: Lifecycle): Key {
            check(lifecycle.currentState != Lifecycle.State.DESTROYED) {
                "Cannot acquire a component for a destroyed lifecycle"
            }
            val key = Key()
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    lifecycle.removeObserver(this)
                    key.end()
                }
            })
            return key
        }

        /**
         * A key that ends with the scope's END event. The scope must have begun.
         */
        @JvmStatic
        fun of(scope: AppScope): Key {
            check(scope.lifecycle.value == ScopeEvent.BEGIN) {
                "The scope must begin before a component is acquired from it"
            }
            val key = Key()
            scope.lifecycle
                .filter { it == ScopeEvent.END }
                .firstElement()
                .subscribe { key.end() }
            return key
        }

        /**
         * The key for any owner that callers acquire with: a key itself, an app scope, a
         * lifecycle or a lifecycle owner.
         */
        @JvmStatic
        fun of(owner: Any): Key = when (owner) {
            is Key -> owner
            is AppScope -> of(owner)
            is Lifecycle -> of(owner)
            is LifecycleOwner -> of(owner.lifecycle)
            else -> throw IllegalArgumentException("Cannot acquire a component for $owner")
        }
    }
}
