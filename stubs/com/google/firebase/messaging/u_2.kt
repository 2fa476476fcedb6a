/*
 * Stand-in for u_2, a shrunk class into which R8 merged several small holders of four fields
 * (a, b_2, c, d) and Dagger's provision null check. How it was built says what it holds:
 * - u_2(): the root activity's component holder (RootActivity sets a = the activity, b_2 = the
 *   root rib builder, c = the upload subject, d = the app components provider whose component the
 *   rib providers cast d to), and datatransport's ClientMetrics builder (c is its list of log
 *   source metrics, which starts empty);
 * - u_2(a, b): a pair of two values (kotlin-reflect's storage manager and module in
 *   DispatchLambda);
 * - the remote-config rollouts holder in g_2 reads b_2 (the rollouts state factory) and
 *   c (the executor).
 */
package com.google.firebase.messaging

open class u_2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var b_2: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    /** The root activity's component holder: its activity ([a]). */
    val activity: Any?
        get() = a

    /**
     * The root activity's component holder: the starter of the activities nodes open for a result
     * from the activity ([a]), made on first use; the activity hands it each result.
     */
    val activityLauncher: app.activity.ActivityLauncher by lazy {
        app.activity.ActivityLauncher(
            app.activity.ActivityLauncher.StarterHost(a as android.app.Activity),
            app.requests.RequestCodeRegistry(null),
        )
    }

    constructor() {
        c = ArrayList<Any?>()
    }

    constructor(a: Any?, b: Any?) {
        this.a = a
        this.b_2 = b
    }

    companion object {
        /**
         * Dagger's checkNotNullFromProvides: the rib providers hand on the component holder they
         * were given, and a missing one fails here rather than in the builder that uses it.
         */
        @JvmStatic
        fun b(holder: u_2?): u_2 =
            holder ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
