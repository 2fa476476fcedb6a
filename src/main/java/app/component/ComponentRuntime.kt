/*
 * Holds seven untyped fields whose meaning depends on which method reads them. With the
 * three-argument constructor it works as a guarded lookup: each dependency request checks its key
 * against one declared set and forwards to delegate, or else throws DependencyException. The three
 * build methods instead read the same fields as builder properties and name every missing required
 * one in an IllegalStateException. The companion helpers and dispatchEvent treat the fields as
 * stream, counter and state-machine parts, so every method assumes the fields hold the types it
 * casts them to.
 */
package app.component

import com.google.firebase.components.DependencyException
import com.google.firebase.messaging.u_2
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import app.camera.util.CameraUtils

class ComponentRuntime : e6.c_2 {

    /**
     * The no-argument constructor leaves all seven fields null, so they must be assigned before
     * any method that casts one of them to a non-null type.
     */
    @JvmField
    var registrationStatus: Any? = null
    @JvmField
    var setDependencies: Any? = null
    @JvmField
    var pendingCalls: Any? = null
    @JvmField
    var delegate: Any? = null
    @JvmField
    var identifier: Any? = null
    @JvmField
    var registrar: Any? = null
    @JvmField
    var transport: Any? = null

    constructor(identifier: String?, configHolder: p6.b?, transport: u_2?) {
        registrationStatus = o.d_2(this, false)
        setDependencies = o.d_2(this, true)
        pendingCalls = l6.o_2(0)
        delegate = AtomicMarkableReference<Any?>(null, false)
        this.identifier = identifier
        registrar = l6.g_2(configHolder)
        this.transport = transport
    }

    constructor()

    /**
     * Wraps the class as a key and goes through b, so the Set<> declaration check applies.
     */
    fun getSetOf(type: Class<*>): Set<*> {
        return this.b(e6.q_2.a(type))
    }

    /**
     * Plain lookup by key: registrar must contain it, and a key that is missing throws before
     * delegate is touched.
     */
    override fun e(key: e6.q_2): Any? {
        if (!(registrar as Set<*>).contains(key)) {
            throw DependencyException(
                String.format(
                    "Attempting to request an undeclared dependency %s.",
                    key
                )
            )
        }
        return (delegate as e6.c_2).e(key)
    }

    /**
     * Deferred lookup by class, routed through c and so gated by registrationStatus.
     */
    fun getDeferred(type: Class<*>): c7.b {
        return this.c(e6.q_2.a(type))
    }

    /**
     * Set<> lookups are gated by setDependencies rather than registrar, so a type can be declared
     * for one kind of lookup and not for another.
     */
    override fun b(key: e6.q_2): Set<*> {
        return if ((setDependencies as Set<*>).contains(
                key
            )
        ) (delegate as e6.c_2).b(key) else throw DependencyException(
            String.format(
                "Attempting to request an undeclared dependency Set<%s>.",
                key
            )
        )
    }

    /**
     * Provider lookup by class, routed through f and so gated by transport.
     */
    override fun d(type: Class<*>): c7.c_2 {
        return f(
            e6.q_2.a(
                type
            )
        )
    }

    /**
     * Same registrar check as e, but keyed by the wrapped class; the delegate is asked with the
     * raw class, and the error message prints the class rather than the key.
     */
    override fun a(type: Class<*>): Any? {
        if (!(registrar as Set<*>).contains(e6.q_2.a(type))) {
            throw DependencyException(
                String.format(
                    "Attempting to request an undeclared dependency %s.",
                    type
                )
            )
        }
        val obj: Any? = (delegate as e6.c_2).a(type)
        // For z6.b the caller gets an e6.r_2 built from the allowed set in identifier, wrapping the
        // delegate's object.
        if (type != z6.b::class.java) {
            return obj
        }
        val allowed = identifier as Set<*>?
        obj as z6.b?
        return e6.r_2(allowed, obj)
    }

    /**
     * Rejects null, so buildTokenResult reports registrationStatus as missing only when this
     * setter was never called.
     */
    fun setRegistrationStatus(status: e7.c_2?) {
        if (status == null) {
            throw NullPointerException("Null registrationStatus")
        }
        registrationStatus = status
    }

    companion object {
        /**
         * Builds one l9.e_2 from a new sink, a new adapter factory and the value held in
         * pendingCalls. The adapter factory's stream is passed through l9.c_2 wrappers, first of
         * that l9.e_2 and then of its handleWebSocketEvent reference, and is combined with
         * delegate. The returned pair holds the l9.e_2 and the d9.b that is subscribed at the end
         * of the chain.
         */
        @JvmStatic
        fun createEventStream(m: ComponentRuntime): b9.x_2 {
            val responseParserFactory = m.pendingCalls as l9.b

            val sink = l9.g_2()
            val adapterFactory = l9.f_2()
            val webSocket = l9.e_2(sink, adapterFactory, responseParserFactory.a)
            val connectionObserver = d9.b(m, 1)
            val buffered: ia.g0_2 = adapterFactory.d.h()
            val mapped = ia.p_2(buffered, l9.c_2(webSocket, 0))
            val eventHandler = l9.d_2(
                1,
                webSocket,
                l9.e_2::class.java,
                "handleWebSocketEvent",
                "handleWebSocketEvent(Lcom/tinder/scarlet/WebSocket\$Event;)V",
                0
            )
            val handled = ia.n_2(mapped, l9.c_2(eventHandler, 1))
            val stream: ia.w_2 = z9.d_2.d(k9.a_2(handled)).e(m.delegate as z9.t_2)
            ia.b0_2(stream, e9.d_2(b9.o0_2::class.java, 3), 0).l(connectionObserver)

            return b9.x_2(webSocket, connectionObserver)
        }

        // Requests one more item only when no request is outstanding.
        @JvmStatic
        fun requestNext(m: ComponentRuntime) {
            val requestCounter = m.registrar as d9.a_2
            val counter: AtomicInteger = requestCounter.e
            // At 0 the counter becomes 1 and d(1L) is called once; while it stays non-zero,
            // further calls do nothing.
            if (counter.get() == 0) {
                counter.incrementAndGet()
                (requestCounter.d.get() as fg.c_2).d(1L)
            }
        }

        /**
         * Subscribes a new d9.b to an ia.y0_2 built from the delay in milliseconds and the
         * scheduler in delegate, then returns that observer. Negative delays are clamped, so -50
         * becomes 0.
         */
        @JvmStatic
        fun timerAfter(m: ComponentRuntime, delayMillis: Long): d9.b {
            val connectionObserver = d9.b(m, 0)
            val unit: TimeUnit? = TimeUnit.MILLISECONDS
            val scheduler = m.delegate as z9.t_2?
            val bufferSize = z9.d_2.d
            if (unit == null) {
                throw NullPointerException("unit is null")
            }
            if (scheduler == null) {
                throw NullPointerException("scheduler is null")
            }
            ia.y0_2(
                Math.max(0L, delayMillis),
                unit,
                scheduler
            ).h().l(connectionObserver)
            return connectionObserver
        }

    }

    /**
     * Provider<> lookups are gated by transport.
     */
    override fun f(key: e6.q_2): c7.c_2 {
        return if ((transport as Set<*>).contains(
                key
            )
        ) (delegate as e6.c_2).f(key) else throw DependencyException(
            String.format(
                "Attempting to request an undeclared dependency Provider<%s>.",
                key
            )
        )
    }

    /**
     * Deferred<> lookups are gated by registrationStatus.
     */
    override fun c(key: e6.q_2): c7.b {
        return if ((registrationStatus as Set<*>).contains(
                key
            )
        ) (delegate as e6.c_2).c(key) else throw DependencyException(
            String.format(
                "Attempting to request an undeclared dependency Deferred<%s>.",
                key
            )
        )
    }

    /**
     * Appends a space-prefixed name for each missing required property. If only expiresInSecs is
     * absent, the message is "Missing required properties: expiresInSecs". identifier,
     * setDependencies, pendingCalls and delegate may stay null.
     */
    fun buildTokenResult(): e7.a_2 {
        var str: String =
            if (registrationStatus as e7.c_2? == null) " registrationStatus" else ""
        if (registrar as Long? == null) {
            str += " expiresInSecs"
        }
        if (transport as Long? == null) {
            str = CameraUtils.concat(str, " tokenCreationEpochInSecs")
        }
        if (str.isEmpty()) {
            return e7.a_2(
                identifier as String?,
                registrationStatus as e7.c_2?,
                setDependencies as String?,
                pendingCalls as String?,
                registrar as Long?,
                transport as Long?,
                delegate as String?
            )
        }
        throw java.lang.IllegalStateException(
            "Missing required properties:".plus(
                str
            )
        )
    }

    /**
     * Only identifier and registrar, reported as version, are required; the remaining fields pass
     * through to m6.l0_2 even when null.
     */
    fun buildAppInfo(): m6.l0_2 {
        var str = if (identifier as String? == null) " identifier" else ""
        if (registrar as String? == null) {
            str += " version"
        }
        if (str.isEmpty()) {
            val id = identifier as String?
            val version = registrar as String?
            val transportValue = transport as String?
            CameraUtils.requireNull(registrationStatus)
            return m6.l0_2(
                id,
                version,
                transportValue,
                setDependencies as String?,
                pendingCalls as String?,
                delegate as String?
            )
        }
        throw java.lang.IllegalStateException(
            "Missing required properties:".plus(
                str
            )
        )
    }

    /**
     * registrar, reported as execution, and setDependencies, reported as uiOrientation, are
     * required. When both are missing the message reads "Missing required properties: execution
     * uiOrientation".
     */
    fun buildConfig(): m6.p0_2 {
        var str: String =
            if (registrar as m6.v1_2? == null) " execution" else ""
        if (setDependencies as Int? == null) {
            str += " uiOrientation"
        }
        if (str.isEmpty()) {
            return m6.p0_2(
                registrar as m6.v1_2?,
                transport as List<*>?,
                registrationStatus as List<*>?,
                pendingCalls as Boolean?,
                identifier as m6.w1_2?,
                delegate as List<*>?,
                setDependencies as Int?
            )
        }
        throw java.lang.IllegalStateException(
            "Missing required properties:".plus(
                str
            )
        )
    }

    /**
     * Hands the event to transport first, then computes the transition. Every function in b.c
     * receives the transition. For an a9.j, the from-state's b callbacks and then the to-state's a
     * callbacks each receive that state and the event. All listeners run after the lock is
     * released.
     */
    @Suppress("UNCHECKED_CAST")
    fun dispatchEvent(event: b9.k_2) {
        (transport as ta.e_2).c(event)
        val stateMachine = registrationStatus as a9.l_2

        // Reading the current state, computing the next one and storing it happen under one lock,
        // so concurrent dispatchEvent calls on the same machine do not both start from the same
        // state.
        val transition: a9.k_2 = synchronized(stateMachine) {
            val fromState: Any = stateMachine.a.get()
            val next = stateMachine.b(fromState, event)
            if (next is a9.j) {
                stateMachine.a.set(next.c)
            }
            next
        }

        for (function in stateMachine.b.c as List<(Any?) -> Any?>) {
            function(transition)
        }

        if (transition is a9.j) {
            val fromState: Any? = transition.a
            for (function in stateMachine.a(fromState).b as ArrayList<(Any?, Any?) -> Any?>) {
                function(fromState, event)
            }
            val toState: Any? = transition.c
            for (function in stateMachine.a(toState).a as ArrayList<(Any?, Any?) -> Any?>) {
                function(toState, event)
            }
        }

    }
}
