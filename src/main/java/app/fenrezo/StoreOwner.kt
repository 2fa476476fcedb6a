package app.fenrezo

/**
 * Keeps the screens' state stores of an activity, one per store key.
 */
interface StoreOwner {

    /** The stores, by store key. */
    val stores: HashMap<String, StateStore>

    /**
     * True once the activity has begun to save its state (or to go): the stores are then kept
     * for the activity that comes back, even when the screens that made them go.
     */
    var isSaved: Boolean
}
