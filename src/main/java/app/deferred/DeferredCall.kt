package app.deferred

/**
 * A call put off until its result is needed: [factory] applied to [argument].
 */
class DeferredCall(
    val factory: (Any?) -> Any?,
    val argument: Any?,
)
