package app.json

/**
 * A module of the support chat's object graph: what one chat component built, kept by key in
 * [instances], so that the next component of the same chat can take those objects again.
 */
abstract class JsonHolderBase {
    /** The module's objects by key: a class's simple name, or a name such as "retrofit". */
    @JvmField
    val instances: MutableMap<String, Any> = HashMap()
}
