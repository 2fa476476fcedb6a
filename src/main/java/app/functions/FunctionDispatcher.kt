/*
 * Holds many unrelated callbacks in one callable type and picks one by the integer index fixed at
 * construction. On each call it casts its stored payload, and usually the argument, to the types
 * that branch expects, so a mismatch fails with a cast error. invoke is the entry point: indices 2
 * and 21 go through handle, and indices 10, 22 and 23 go through resolveType. Index 2 reduces an
 * effect against a store: it reads the state once, builds a new state by copy and passes it to
 * update. Other branches inspect Java methods, constructors, fields, annotations, names, classes
 * and type parameters by reflection.
 */
package app.functions

import ac.c0_2
import ac.v0_2
import app.element.ActivationLevel
import androidx.compose.ui.platform.InspectorInfo
import b9.a0_2
import b9.d0_2
import b9.e0_2
import b9.f0_2
import b9.y_2
import com.google.android.gms.measurement.internal.x7_2
import dc.a1_2
import dc.b1_2
import dc.s0_2
import effects.AddOngoingTransition
import effects.AddPendingTransition
import effects.Cancel
import effects.Complete
import effects.Effect
import effects.InactiveListener
import effects.LifecycleEffect
import effects.PoolEffect
import effects.Put
import effects.Remove
import effects.RemoveAll
import effects.RemoveOngoingTransition
import effects.RemovePendingTransition
import effects.Replace
import effects.Restore
import effects.ScheduleDeactivate
import effects.ScheduleRemoval
import effects.Sleep
import effects.TransitionEffect
import effects.Wake
import gc.z_2
import java.lang.reflect.Method
import java.util.Arrays
import jc.h0_2
import jc.q0_2
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.types.c1_2
import kotlin.reflect.jvm.internal.impl.types.d1_2
import kotlin.reflect.jvm.internal.impl.types.j1_2
import kotlin.reflect.jvm.internal.impl.types.l0_2
import kotlin.reflect.jvm.internal.impl.types.m1_2
import kotlin.reflect.jvm.internal.impl.types.r0_2
import model.PoolState
import nc.j0_2
import app.functions.j
import store.NativeStore
import za.f1_2
import za.m0_2
import za.w0_2
import za.x0_2

/**
 * One of several small callbacks, chosen by [index]; [payload] is the value the callback works on.
 */
class FunctionDispatcher(val payload: Any?, val index: Int) : (Any?) -> Any? {

    /**
     * Only indices 10 and 22 use module; for 10 the payload supplies u() to module.e().g, and for
     * 22 the payload itself goes to module.e().q. Any other index, which from invoke means 23,
     * returns the payload cast to b0_2 and ignores module.
     */
    fun resolveType(module: c0_2): b0_2 {
        return when (index) {
            10 -> module.e().g((this.payload as xb.l_2).u())
            22 -> module.e().q(this.payload as xb.n_2)
            else -> this.payload as b0_2
        }
    }

    /**
     * Index 2 reduces an Effect into the store's state. Any other index, such as 21 from invoke,
     * treats the payload as a collection and appends the event.
     */
    fun handle(event: Any?) {
        when (index) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val store = payload as NativeStore<PoolState, Effect>
                // Every branch below derives from this single snapshot, and the value passed to
                // update replaces the whole state. copy with named arguments keeps every unnamed
                // field from the snapshot.
                val state = store.state
                // This when is an expression with no else, so LifecycleEffect, PoolEffect and
                // TransitionEffect must cover every Effect. An event that is not an Effect fails
                // at the cast before update is called.
                store.update(
                    when (val effect = event as Effect) {
                        is LifecycleEffect -> {
                            val lifecycleEffect: LifecycleEffect = effect
                            // Sleep and Wake change only activationLevel. RemoveAll passes the
                            // pool and the effect's keys to x0_2.i and keeps the result as the
                            // pool. It leaves both pending sets untouched.
                            when (lifecycleEffect) {
                                is Sleep -> state.copy(activationLevel = ActivationLevel.SLEEPING)
                                is Wake -> state.copy(activationLevel = ActivationLevel.ACTIVE)
                                is RemoveAll -> state.copy(pool = x0_2.i(state.pool, lifecycleEffect.keys))
                            }
                        }

                        is PoolEffect -> {
                            val poolEffect: PoolEffect = effect
                            // The key is read once for the pool changes, and the pending-set calls
                            // read it again from the same effect.
                            val key = poolEffect.key()
                            // Remove, Replace and Restore build the pool from removeKey and apply
                            // f1_2.e with the key to both pending sets. Replace and Restore then
                            // pass (key, value) to x0_2.j on that result, so they produce
                            // identical states. The Schedule effects apply f1_2.g to one pending
                            // set only. Cancel and Complete apply the same f1_2.e calls as Remove
                            // but leave the pool as it was.
                            when (poolEffect) {
                                is Put -> state.copy(pool = x0_2.j(state.pool, Pair(key, poolEffect.value)))
                                is Remove -> state.copy(
                                    pool = removeKey(state.pool, key),
                                    pendingDeactivate = f1_2.e(state.pendingDeactivate, poolEffect.key()),
                                    pendingRemoval = f1_2.e(state.pendingRemoval, poolEffect.key())
                                )

                                is Replace -> state.copy(
                                    pool = x0_2.j(removeKey(state.pool, key), Pair(key, poolEffect.value)),
                                    pendingDeactivate = f1_2.e(state.pendingDeactivate, poolEffect.key()),
                                    pendingRemoval = f1_2.e(state.pendingRemoval, poolEffect.key())
                                )

                                is Restore -> state.copy(
                                    pool = x0_2.j(removeKey(state.pool, key), Pair(key, poolEffect.value)),
                                    pendingDeactivate = f1_2.e(state.pendingDeactivate, poolEffect.key()),
                                    pendingRemoval = f1_2.e(state.pendingRemoval, poolEffect.key())
                                )

                                is ScheduleDeactivate -> state.copy(
                                    pendingDeactivate = f1_2.g(state.pendingDeactivate, poolEffect.key())
                                )

                                is ScheduleRemoval -> state.copy(
                                    pendingRemoval = f1_2.g(state.pendingRemoval, poolEffect.key())
                                )

                                is Cancel, is Complete -> state.copy(
                                    pendingDeactivate = f1_2.e(state.pendingDeactivate, poolEffect.key()),
                                    pendingRemoval = f1_2.e(state.pendingRemoval, poolEffect.key())
                                )
                            }
                        }

                        is TransitionEffect -> {
                            val transitionEffect: TransitionEffect = effect
                            // The Add effects call m0_2.g0 with the transition first, and the
                            // Remove effects call m0_2.b0 with the list first. Each effect changes
                            // only its own list and leaves the other list, the pool and the
                            // pending sets unchanged.
                            when (transitionEffect) {
                                is AddOngoingTransition -> state.copy(
                                    ongoingTransitions = m0_2.g0(transitionEffect.transition, state.ongoingTransitions)
                                )

                                is RemoveOngoingTransition -> state.copy(
                                    ongoingTransitions = m0_2.b0(state.ongoingTransitions, transitionEffect.transition)
                                )

                                is AddPendingTransition -> state.copy(
                                    pendingTransitions = m0_2.g0(transitionEffect.transition, state.pendingTransitions)
                                )

                                is RemovePendingTransition -> state.copy(
                                    pendingTransitions = m0_2.b0(state.pendingTransitions, transitionEffect.transition)
                                )
                            }
                        }
                    }
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val collection = payload as wd.g_2<Any>
                // A null event throws here at the non-null assertion, so nothing null reaches the
                // collection.
                collection.add(event!!)
            }
        }
    }

    /** Copy of [map] without [key], shrunk to an empty or singleton map where possible. */
    private fun <K, V> removeKey(map: Map<K, V>, key: K): Map<K, V> {
        // remove is called on the result of x0_2.p, so that result must support removal.
        val copy = x0_2.p(map)
        copy.remove(key)
        // Removing "a" from {a=1, b=2} leaves size 1, which goes through w0_2.c. Removing the only
        // key, or any key from an empty map, leaves size 0, which returns x0_2.d(). A missing key
        // in a map of three or more returns the map from x0_2.p unchanged in content.
        return when (copy.size) {
            0 -> x0_2.d()
            1 -> w0_2.c(copy)
            else -> copy
        }
    }

    /**
     * Side-effect branches return Unit, so callers should read the result only for value-producing
     * indices. Every index not listed below, negative ones included, falls to the last branch.
     * That branch casts the payload to r0_2 and returns the result of getAndIncrement on its field
     * b, ignoring the argument.
     */
    override fun invoke(instance: Any?): Any? {
        return when (index) {
            // Sets E on the payload and ignores the argument. Calling it again sets the same
            // value.
            0 -> {
                (payload as j).E = true
                Unit
            }

            // Returns the payload's field a and ignores the argument.
            1 -> {
                (payload as g1.b).a
            }

            2 -> {
                handle(instance)
                Unit
            }

            // Forwards the argument to a on the contract's field v. The argument must be an
            // s1.a_2.
            3 -> {
                val item = instance as s1.a_2
                val contract = payload as s1.d_2
                contract.v.a(item)
                Unit
            }

            4 -> {
                // onInactive runs only when the argument is false; true does nothing. A null
                // argument fails the cast to Boolean.
                if (!(instance as Boolean)) (payload as InactiveListener).onInactive()
                Unit
            }

            // Returns whatever b() returns on the payload; the argument is ignored.
            5 -> {
                (payload as h2.b).b()
            }

            // Same shape as index 5, for a payload of type h2.j.
            6 -> {
                (payload as h2.j).b()
            }

            // Returns whether the argument is an instance of the class held in the payload's field
            // b. A null argument gives false, as Class.isInstance does.
            7 -> {
                (payload as a9.h_2).b.isInstance(instance)
            }

            8 -> {
                // Registers six class keys with the builder. Five get a new c9.d_2 bound to this
                // dispatcher with numbers 0 to 4 in the order shown, and e0_2 gets the shared
                // c9.a_2.v instead. A sixth c9.d_2, number 5, is added to builder.c. Separately,
                // the builder's property a is set to d0_2.a.
                val builder = instance as a9.f_2
                builder.a(a9.h_2(d0_2::class.java), c9.d_2(this, 0))
                builder.a(a9.h_2(f0_2::class.java), c9.d_2(this, 1))
                builder.a(a9.h_2(b9.b0_2::class.java), c9.d_2(this, 2))
                builder.a(a9.h_2(a0_2::class.java), c9.d_2(this, 3))
                builder.a(a9.h_2(e0_2::class.java), c9.a_2.v)
                builder.a(a9.h_2(b9.c0_2::class.java), c9.d_2(this, 4))
                builder.a = d0_2.a
                builder.c.add(c9.d_2(this, 5))
                Unit
            }

            9 -> {
                // The payload is recorded under the name "customShimmer" in the inspector data
                // built from the argument.
                androidx.compose.animation.a_2.k(instance as InspectorInfo, "\$this\$null", "shimmer")
                    .set("customShimmer", payload as o9.a_2)
                Unit
            }

            10 -> {
                // With index 10, resolveType reads u() from the xb.l_2 payload.
                resolveType(instance as c0_2)
            }

            11 -> {
                val method = instance as Method
                if (!method.isSynthetic) {
                    if ((payload as gc.q_2).a.isEnum) {
                        val name = method.name
                        if (name == "values") {
                            method.parameterTypes.isNotEmpty()
                        } else if (name == "valueOf" &&
                            Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        ) {
                            false
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    false
                }
            }

            12 -> {
                // Returns whether q0_2.j has the key derived from the payload by x5.b.o; the
                // argument is ignored.
                q0_2.j.containsKey(x5.b.o(payload as s0_2))
            }

            13 -> {
                val fqName = instance as zc.c_2
                // fqName.e() is read only when fqName.d() is false, so in that case only exact
                // matches count.
                val p = payload as h0_2
                // Entries registered for this name or for its parent.
                val compatibleToName = LinkedHashMap<zc.c_2, Any?>()
                for ((key, value) in p.b) {
                    if (fqName != key && (if (fqName.d()) null else fqName.e()) != key) continue
                    compatibleToName[key] = value
                }

                // An empty match map gives null. Otherwise the entry with the shortest
                // x5.b.b0(key, fqName).b() wins. minByOrNull keeps the first of equal minima, and
                // the LinkedHashMap keeps p.b's order, so ties go to the earliest entry in p.b.
                compatibleToName
                    .takeIf { it.isNotEmpty() }
                    ?.entries
                    ?.minByOrNull { x5.b.b0(it.key, fqName).b().length }
                    ?.value
            }

            14 -> {
                val annotation = instance as qc.a_2
                val p = payload as mc.d_2
                // Delegates to kc.c_2.b with the payload's d and i around the annotation and
                // returns its result.
                kc.c_2.b(p.d, annotation, p.i)
            }

            15 -> {
                val typeParameter = instance as gc.e0_2
                val p = payload as mc.f_2
                // A type parameter missing from p.d yields null instead of a descriptor.
                val position = p.d[typeParameter] as Int?
                if (position == null) null else {
                    val context = p.a
                    val childForClassOrPackage = g5.f_2.A(
                        l0.i_2(context.a as mc.a_2, p, context.c as ya.e_2),
                        p.b.annotations
                    )
                    // The index passed is the offset p.c plus the position found in p.d. For
                    // example, p.c = 2 and position 1 give 3.
                    j0_2(
                        childForClassOrPackage,
                        typeParameter,
                        p.c + position,
                        p.b
                    )
                }
            }

            16 -> {
                val member = instance as z_2
                val p = payload as nc.a_2
                // Members rejected by the payload's predicate b return false before any further
                // checks.
                if (p.b.invoke(member) as Boolean) {
                    // member.b() must be a Method, so any other backing object fails this cast.
                    val declaringClass = (member.b() as Method).declaringClass
                    // Interface methods that only restate Object's members are left out.
                    if (declaringClass.isInterface) {
                        // toString and hashCode on an interface are kept only when member.f() is
                        // non-empty. equals is dropped only when its first parameter's classifier
                        // is a qc.g_2 whose name string is "java.lang.Object". A null name,
                        // another classifier type, or any other method name keeps the member.
                        when (member.c().b()) {
                            "toString", "hashCode" -> !(member.f() as ArrayList<*>).isEmpty()
                            "equals" -> {
                                val parameterType = (m0_2.m0(member.f()) as gc.f0_2?)?.a as? qc.i_2
                                val classifier = (parameterType as gc.s_2?)?.b
                                if (classifier is qc.g_2) {
                                    val classFqName = (classifier as gc.q_2).c()
                                    !(classFqName != null && classFqName.b() == "java.lang.Object")
                                } else {
                                    true
                                }
                            }

                            else -> true
                        }
                    } else {
                        true
                    }
                } else {
                    false
                }
            }

            17 -> {
                val p = payload as nc.i_2
                // The payload's C is passed only as whether it is non-null, together with its E, B
                // and L.
                nc.o_2(p.E, p, p.B, p.C != null, p.L)
            }

            18 -> {
                val builder = instance as rc.p_2
                // Adds the "Spliterator" entry to the builder, passing rc.j.b for both of its last
                // two arguments.
                builder.c(
                    sc.s_2.j("Spliterator"),
                    rc.j.b,
                    rc.j.b
                )
                Unit
            }

            19 -> {
                val descriptor = instance as ac.d_2
                (descriptor.M()[(payload as a1_2).x] as b1_2).type
            }

            20 -> {
                val kotlinClass = instance as sc.d0_2
                val p = payload as sc.f_2
                // Only the method and field maps are handed to the visitor. All three maps are
                // passed on at the end.
                val methodsAnnotationVisitor = HashMap<Any, Any>()
                val fieldsAnnotationVisitor = HashMap<Any, Any>()
                val constructorAnnotationVisitor = HashMap<Any, Any>()
                val visitor = sc.d_2(p, methodsAnnotationVisitor, fieldsAnnotationVisitor)
                val klass = (kotlinClass as fc.c_2).a
                // Visits the annotations of the declared methods, constructors and fields.
                klass.declaredMethods.let { methods ->
                    for (method in methods) {
                        val zcFuzz = zc.f_2.e(method.name)
                        // Builds the descriptor shape "(" followed by each parameter's gc.d_2.b
                        // form in declared order, then ")" and the return type's form.
                        val desc = buildString {
                            append("(")
                            method.parameterTypes.forEach { append(gc.d_2.b(it)) }
                            append(")")
                            append(gc.d_2.b(method.returnType))
                        }
                        // The same visitor object receives the method's own annotations, then its
                        // parameter annotations, then the closing a() call.
                        val methodVisitor = visitor.a(zcFuzz, desc)
                        method.declaredAnnotations.forEach {
                            val classId = x7_2.q(x7_2.o(it))
                            val argumentVisitor =
                                methodVisitor.b(gc.d_2.a(classId), fc.a_2(it))
                            // Annotations for which the visitor returns null get no argument
                            // traversal.
                            if (argumentVisitor != null) {
                                com.bumptech.glide.c_2.O(argumentVisitor, it, classId)
                            }
                        }
                        // The position from withIndex is passed as the parameter index, so
                        // parameter annotations are reported by their array slot.
                        method.parameterAnnotations.withIndex().forEach { (index, annotations) ->
                            annotations.forEach { annotation ->
                                val classId = x7_2.q(x7_2.o(annotation))
                                val argumentVisitor = methodVisitor.c(
                                    index,
                                    gc.d_2.a(classId),
                                    fc.a_2(annotation)
                                )
                                if (argumentVisitor != null) {
                                    com.bumptech.glide.c_2.O(argumentVisitor, annotation, classId)
                                }
                            }
                        }
                        // Closes the method visitor only after all its annotations have been
                        // reported.
                        methodVisitor.a()
                    }
                }
                klass.declaredConstructors.let { constructors ->
                    for (constructor in constructors) {
                        // Every constructor is visited under the same name, zc.h_2.e.
                        val zcFuzz = zc.h_2.e
                        val desc = buildString {
                            append("(")
                            constructor.parameterTypes.forEach { append(gc.d_2.b(it)) }
                            // The literal V closes the descriptor, the JVM form for a void return.
                            append(")V")
                        }
                        val constructorVisitor = visitor.a(zcFuzz, desc)
                        constructor.declaredAnnotations.forEach {
                            val classId = x7_2.q(x7_2.o(it))
                            val argumentVisitor =
                                constructorVisitor.b(gc.d_2.a(classId), fc.a_2(it))
                            if (argumentVisitor != null) {
                                com.bumptech.glide.c_2.O(argumentVisitor, it, classId)
                            }
                        }
                        val allAnnotations = constructor.parameterAnnotations
                        if (allAnnotations.isNotEmpty()) {
                            // Java reflection can return fewer parameter-annotation arrays than
                            // parameter types, so slots are shifted to line up with the last real
                            // parameters. For example, 3 parameter types and 2 annotation arrays
                            // give an offset of 1, so slots 0 and 1 map to parameters 1 and 2.
                            // When the counts match, the offset is 0.
                            val realParamCount = constructor.parameterTypes.size
                            val realAnnotationCount = allAnnotations.size
                            val startRealParams = realParamCount - realAnnotationCount
                            allAnnotations.withIndex().forEach { (index, annotations) ->
                                annotations.forEach { annotation ->
                                    val classId = x7_2.q(x7_2.o(annotation))
                                    val v = constructorVisitor.c(
                                        index + startRealParams,
                                        gc.d_2.a(classId),
                                        fc.a_2(annotation)
                                    )
                                    if (v != null) {
                                        com.bumptech.glide.c_2.O(v, annotation, classId)
                                    }
                                }
                            }
                        }
                        constructorVisitor.a()
                    }
                }
                klass.declaredFields.let { fields ->
                    for (field in fields) {
                        val zcFuzz = zc.f_2.e(field.name)
                        val desc = gc.d_2.b(field.type)
                        // The key combines the field's name string with its type descriptor, so
                        // fields are told apart by name and type.
                        val k = y_2.h(zcFuzz.b(), desc)
                        val annotations = ArrayList<Any>()
                        field.declaredAnnotations.forEach {
                            val classId = x7_2.q(x7_2.o(it))
                            val argumentVisitor =
                                visitor.a.q(gc.d_2.a(classId), fc.a_2(it), annotations)
                            if (argumentVisitor != null) {
                                com.bumptech.glide.c_2.O(argumentVisitor, it, classId)
                            }
                        }
                        // Fields with no collected annotations get no entry in visitor.b. Fields,
                        // unlike methods and constructors, have no closing call.
                        if (annotations.isNotEmpty()) {
                            visitor.b.put(k, annotations)
                        }
                    }
                }
                // Returns the three maps wrapped in sc.i_2 after every declared method,
                // constructor and field has been visited.
                sc.i_2(methodsAnnotationVisitor, fieldsAnnotationVisitor, constructorAnnotationVisitor)
            }

            21 -> {
                // With index 21, handle appends the argument to the payload collection, and a null
                // argument throws there.
                handle(instance)
                Unit
            }

            22 -> {
                // With index 22, resolveType passes the xb.n_2 payload to module.e().q.
                resolveType(instance as c0_2)
            }

            23 -> {
                // With index 23, resolveType returns the payload itself, cast to b0_2.
                resolveType(instance as c0_2)
            }

            24 -> {
                val fqName = instance as zc.c_2
                val provider = payload as md.a_2
                val fragment = provider.d(fqName)
                // A found fragment gets s0 called with the provider's property d before it is
                // returned. A null result is returned without that call.
                fragment?.s0(provider.d)
                fragment
            }

            25 -> {
                val classKey = instance as md.i_2
                val deserializer = payload as md.j
                val classId = classKey.a
                val components = deserializer.a
                // Class factories get the first chance to provide the class.
                @Suppress("UNCHECKED_CAST")
                for (factory in components.j_2 as Iterable<cc.c_2>) {
                    // The first factory returning non-null wins, and return leaves invoke at once,
                    // skipping every later step.
                    val descriptor = factory.a(classId)
                    if (descriptor != null) return descriptor
                }
                // Class ids listed in md.j.c are not deserialized here. Null is returned after the
                // factories have had their chance.
                if (md.j.c.contains(classId)) return null
                // Class data supplied with the key is preferred over a lookup through
                // components.d. When neither source has data, the result is null.
                val classData = classKey.b ?: components.d.a(classId) ?: return null
                val nameResolver = classData.a
                val classProto = classData.b
                val metadataVersion = classData.c
                val sourceElement = classData.d
                val outerClassId = classId.f()
                val outerContext = if (outerClassId == null) {
                    // A top-level class takes the first fragment of its package that is either not
                    // an md.q_2 or lists the class's name in L().m(). If no fragment qualifies,
                    // the result is null.
                    val fragment = g5.f_2.n0(components.f, classId.g()).firstOrNull {
                        it !is md.q_2 || (it.L() as od.p_2).m().contains(classId.i())
                    } ?: return null
                    components.a(
                        fragment as ac.h0_2,
                        nameResolver,
                        wc.h_2(classProto.Y),
                        uc.a0_2.g(classProto.a0),
                        metadataVersion,
                        null
                    )
                } else {
                    // A nested class first resolves its outer class through the same deserializer.
                    // It gives null unless that outer class is an od.i_2 whose s0().m() lists the
                    // nested name, and otherwise it reuses the outer class's F as context.
                    val outerClass = deserializer.a(outerClassId, null) as? od.i_2 ?: return null
                    if (!outerClass.s0().m().contains(classId.i())) return null
                    outerClass.F
                }
                // The context chosen above, from the package fragment or the outer class, becomes
                // the parent of the new descriptor.
                od.i_2(outerContext, classProto, nameResolver, metadataVersion, sourceElement)
            }

            26 -> {
                val iPackageSource = (payload as md.q_2).A
                // A null A on the payload falls back to v0_2.a, so this branch never returns null
                // on its own.
                iPackageSource ?: v0_2.a
            }

            27 -> {
                val kotlinTypeRefiner = instance as qd.i_2
                (payload as kotlin.reflect.jvm.internal.impl.types.a0_2).h(kotlinTypeRefiner).f()
            }

            28 -> {
                val erasureKey = instance as c1_2
                val eraser = payload as d1_2
                val typeParameter = erasureKey.a
                val attributes = erasureKey.b
                val erasureAttributes = attributes as oc.a_2
                val erasedUpperBounds = erasureAttributes.f
                // When the parameter's a() is already in the attributes' set f, the branch stops
                // with eraser.a(attributes) instead of descending again.
                if (erasedUpperBounds != null && erasedUpperBounds.contains(typeParameter.a())) {
                    eraser.a(attributes)
                } else {
                    val supertypes = typeParameter.h()
                    val parameters = LinkedHashSet<ac.b1_2>()
                    g9.g_2.p(supertypes, supertypes, parameters, erasedUpperBounds)
                    // The map capacity is the computed size, raised to at least 16. For example, a
                    // computed 3 becomes 16, while 40 stays 40.
                    val capacity = w0_2.a(za.d0_2.n(parameters))
                    val substitutionMap = LinkedHashMap<Any?, l0_2>(if (capacity < 16) 16 else capacity)
                    for (parameter in parameters) {
                        val projection: l0_2 =
                            if (erasedUpperBounds != null && erasedUpperBounds.contains(parameter)) {
                                m1_2.l(parameter, attributes)
                            } else {
                                val visited = erasureAttributes.f
                                val erased = eraser.b(
                                    parameter,
                                    oc.a_2.a(
                                        erasureAttributes,
                                        null,
                                        false,
                                        if (visited != null) f1_2.g(visited, typeParameter) else za.d1_2.b(typeParameter),
                                        null,
                                        47
                                    )
                                )
                                y4.l_2.B(parameter, attributes, eraser, erased)
                            }
                        // Projections are keyed by each parameter's c(), and the substitutor built
                        // from this map is applied to the upper bounds.
                        substitutionMap[parameter.c()] = projection
                    }
                    val substitutor = j1_2.e(
                        uc.a0_2.h(kotlin.reflect.jvm.internal.impl.types.b1_2.b, substitutionMap)
                    )

                    eraser.c(
                        substitutor,
                        typeParameter.upperBounds,
                        attributes
                    ).let {
                        // A non-empty result must hold exactly one bound, or require throws
                        // IllegalArgumentException with the given message. An empty result falls
                        // back to eraser.a(attributes).
                        if (!it.d.isEmpty()) {
                            require(it.size == 1) {
                                "Should only be one computed upper bound if no need to intersect all bounds"
                            }
                            m0_2.j0(it) as b0_2
                        } else {
                            eraser.a(attributes)
                        }
                    }
                }
            }

            else -> {
                (payload as r0_2<*>).b.getAndIncrement()
            }
        }
    }
}
