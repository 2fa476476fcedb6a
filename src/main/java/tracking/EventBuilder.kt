package tracking

import dm.DorsalinTracker

/**
 * Gathers one in-app action (its name and properties) and sends it through [tracker] on [send].
 * Properties are given value first, key second; a key given twice keeps its last value.
 */
class EventBuilder(private val tracker: DorsalinTracker) {
    private var eventName: String? = null
    private val properties = LinkedHashMap<String, Any>()

    fun setEventName(name: String) {
        eventName = name
    }

    /**
     * The action type is the event's name: the same as [setEventName].
     */
    fun setActionType(actionType: String) = setEventName(actionType)

    fun putProperty(value: Any, key: String) {
        properties[key] = value
    }

    /**
     * The same as [putProperty]; some events use this name.
     */
    fun addProperty(value: Any, key: String) = putProperty(value, key)

    /**
     * Throws IllegalStateException when no event name was set.
     */
    fun send() {
        val name = checkNotNull(eventName) { "Event name is not set" }
        tracker.trackAction(name, properties)
    }
}
