package rollout.routes

import android.util.Log
import route.Route
import route.RouteHandler
import java.util.Collections

/**
 * Manages a list of {@link Route} objects.
 */
class RolloutAssignments private constructor (
    private val assignments: MutableList<Route>,
    private var count: Int
) {
    constructor() : this(ArrayList(), 0)

    constructor(routes: ArrayList<Route>) : this(routes, 0)

    /**
     * Sets the replaceRoutes cap to 128.
     */
    constructor(maxEntries: Int) : this(ArrayList<Route>(), 128)

    @Synchronized
    fun addRoute(type: Class<*>, handler: RouteHandler) {
        val route = Route(type, handler)
        // Inserts at index count and then increments it. If count exceeds the list size, the route
        // is appended at the end.
        assignments.add(minOf(count++, assignments.size), route)
    }

    @Synchronized
    fun getRoutes(): List<Route?> {
        // Returns a read-only copy, so later changes do not show through it.
        return Collections.unmodifiableList(ArrayList<Route?>(assignments))
    }

    val hasRemainingSlots: Boolean
        get() = count < assignments.size

    /**
     * Replaces the existing {@link Route} objects with a new list of routes.
     */
    @Synchronized
    fun replaceRoutes(list: List<Route>): Boolean {
        // Old routes are removed even when the new list gets cut. With count 128, a list of 200
        // keeps 128 and logs that 72 were ignored. With count 0, nothing is kept and the result is
        // false.
        assignments.clear()
        return if (list.size > count) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored " + (list.size - count) + " entries when adding rollout assignments. Maximum allowable: " + count,
                null
            )
            assignments.addAll(list.subList(0, count))
        } else assignments.addAll(list)
    }
}
