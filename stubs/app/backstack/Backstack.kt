/*
 * Stand-in for the screen framework's back stack: the routing source of a router. It holds the
 * screens' configurations, the last one on top (the one shown); it pushes, pops, replaces and
 * restores itself from the node's saved state.
 */
package app.backstack

import android.os.Bundle
import android.os.Parcelable
import app.download.BuildParams
import app.routing.Routing

/**
 * @param initialConfiguration the bottom screen of a fresh back stack.
 * @param buildParams the params of the node whose router reads this back stack; its saved state
 *  gives back the entries the back stack had.
 */
class Backstack(
    initialConfiguration: Parcelable,
    buildParams: BuildParams,
) {

    private val listeners = ArrayList<(List<Routing>) -> Unit>()

    /** The entries, bottom first; the last is the active one. */
    var elements: List<Routing> = restore(buildParams.savedInstanceState)
        ?: listOf(Routing(initialConfiguration))
        private set(value) {
            field = value
            listeners.toList().forEach { it(value) }
        }

    /** The entry on top, the one shown. */
    val active: Routing
        get() = elements.last()

    /** True while there is an entry under the top one to go back to. */
    val canPop: Boolean
        get() = elements.size > 1

    /** Shows [configuration] on top of the current screen; the same one on top is not doubled. */
    fun push(configuration: Parcelable) {
        if (active.configuration == configuration) return
        elements = elements + Routing(configuration)
    }

    /** Shows [configuration] in place of the top screen. */
    fun replace(configuration: Parcelable) {
        elements = elements.dropLast(1) + Routing(configuration)
    }

    /** Makes [configuration] the only screen. */
    fun newRoot(configuration: Parcelable) {
        elements = listOf(Routing(configuration))
    }

    /** Goes back one screen; false, changing nothing, when only the bottom one is left. */
    fun pop(): Boolean {
        if (!canPop) return false
        elements = elements.dropLast(1)
        return true
    }

    /**
     * Shows [configuration] as the only screen of its kind: when an entry of the same class is in
     * the stack, goes back to it (dropping what is above it) and puts [configuration] in its
     * place; otherwise pushes it.
     */
    fun singleTop(configuration: Parcelable) {
        val index = elements.indexOfLast { it.configuration.javaClass == configuration.javaClass }
        if (index == -1) {
            push(configuration)
            return
        }
        val kept = elements.subList(0, index + 1)
        elements = if (kept.last().configuration == configuration) {
            kept.toList()
        } else {
            kept.dropLast(1) + Routing(configuration)
        }
    }

    /** Makes [configuration] the one shown, pushing it unless it is on top already. */
    fun setConfiguration(configuration: Parcelable) {
        push(configuration)
    }

    /** Calls [listener] with the entries now and after each change, until [unsubscribe]. */
    fun subscribe(listener: (List<Routing>) -> Unit) {
        listeners.add(listener)
        listener(elements)
    }

    fun unsubscribe(listener: (List<Routing>) -> Unit) {
        listeners.remove(listener)
    }

    /** Writes the entries into the node's [outState], for the next build to restore. */
    fun saveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList(KEY_ELEMENTS, ArrayList(elements))
    }

    private fun restore(savedInstanceState: Bundle?): List<Routing>? {
        @Suppress("DEPRECATION")
        val saved = savedInstanceState?.getParcelableArrayList<Routing>(KEY_ELEMENTS)
        return saved?.takeIf { it.isNotEmpty() }?.toList()
    }

    private companion object {
        const val KEY_ELEMENTS = "Backstack.elements"
    }
}
