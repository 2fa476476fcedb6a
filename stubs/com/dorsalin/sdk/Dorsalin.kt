// Stand-in for the Dorsalin analytics SDK (served by no registry here). It keeps the customer cookie
// and the tracked events on the device and sends nothing: there is no Dorsalin server to reach.
package com.dorsalin.sdk

import android.content.Context
import android.content.SharedPreferences
import com.dorsalin.sdk.models.CustomerIds
import com.dorsalin.sdk.models.DorsalinConfiguration
import com.dorsalin.sdk.models.FlushMode
import com.dorsalin.sdk.models.PropertiesList
import java.util.UUID

object Dorsalin {

    /** One tracked event as it would be sent. */
    data class Event(
        val eventType: String?,
        val timestamp: Double,
        val customerIds: Map<String, Any?>,
        val properties: Map<String, Any>,
    )

    private const val PREFERENCES = "dorsalin_sdk"
    private const val KEY_COOKIE = "customer_cookie"
    private const val KEY_PUSH_TOKEN = "push_token"
    private const val FLUSHED_KEPT = 100

    private var preferences: SharedPreferences? = null
    private val customerIds = HashMap<String, Any?>()
    private val pending = ArrayList<Event>()
    private val sent = ArrayList<Event>()

    var configuration: DorsalinConfiguration? = null
        private set

    /** With [FlushMode.IMMEDIATE] every event is flushed as it is tracked. */
    var flushMode: FlushMode = FlushMode.MANUAL
        set(value) {
            field = value
            if (value == FlushMode.IMMEDIATE) flushData()
        }

    /** The anonymous id of this installation; null until [init] has run. */
    val customerCookie: String?
        get() = preferences?.getString(KEY_COOKIE, null)

    /** The last push token given to [trackPushToken]. */
    val pushToken: String?
        get() = preferences?.getString(KEY_PUSH_TOKEN, null)

    val isInitialized: Boolean
        get() = configuration != null

    /** Events tracked and not yet flushed. */
    val pendingEvents: List<Event>
        @Synchronized get() = ArrayList(pending)

    /** The last [FLUSHED_KEPT] events flushed, oldest first. */
    val flushedEvents: List<Event>
        @Synchronized get() = ArrayList(sent)

    @Synchronized
    fun init(context: Context, configuration: DorsalinConfiguration) {
        this.configuration = configuration
        val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        preferences = prefs
        if (prefs.getString(KEY_COOKIE, null) == null) {
            prefs.edit().putString(KEY_COOKIE, UUID.randomUUID().toString()).apply()
        }
        customerIds["cookie"] = customerCookie
    }

    @Synchronized
    fun trackEvent(
        properties: PropertiesList,
        timestamp: Double? = null,
        eventType: String?,
    ) {
        val time = timestamp ?: (System.currentTimeMillis() / 1000.0)
        pending.add(Event(eventType, time, HashMap(customerIds), HashMap(properties.properties)))
        if (flushMode == FlushMode.IMMEDIATE) flushData()
    }

    /** Names the current customer by [customerIds] and records their [properties]. */
    @Synchronized
    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
        this.customerIds.putAll(customerIds.ids)
        trackEvent(properties, eventType = "identify")
    }

    @Synchronized
    fun trackPushToken(token: String) {
        preferences?.edit()?.putString(KEY_PUSH_TOKEN, token)?.apply()
        trackEvent(PropertiesList(hashMapOf("google_push_notification_id" to token)), eventType = "campaign")
    }

    /** Forgets the customer: a new cookie, no ids, no push token and no pending events. */
    @Synchronized
    fun anonymize() {
        pending.clear()
        customerIds.clear()
        preferences?.edit()
            ?.putString(KEY_COOKIE, UUID.randomUUID().toString())
            ?.remove(KEY_PUSH_TOKEN)
            ?.apply()
        customerIds["cookie"] = customerCookie
    }

    /** Moves the pending events to the flushed ones; nothing leaves the device. */
    @Synchronized
    fun flushData() {
        sent.addAll(pending)
        pending.clear()
        while (sent.size > FLUSHED_KEPT) sent.removeAt(0)
    }
}
