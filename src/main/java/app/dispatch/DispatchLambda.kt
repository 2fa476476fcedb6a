/*
 * DispatchLambda packs many unrelated small closures into one Function0 class. The tag picks the
 * branch, and subject and argument hold the two captured values, each cast to whatever type that
 * branch expects. invoke routes each tag to a result: tag 0, unlisted tags and the UI tags go
 * through perform and yield Unit; tags 20 and 22 return a Boolean from checkScrollPosition; tags
 * 13, 14, 15 and 17 return a list from computeTypes; tags 5 and 8 return defaultType; the
 * remaining tags compute their value inline. A tag must be paired with the subject and argument
 * types its branch casts to, or the cast throws ClassCastException. CallbackRegistry.subscribe
 * builds a tag-0 instance, so invoking it removes that callback from the registry.
 */
package app.dispatch

import ac.l_2
import actions.ItemActions
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.banner.NotificationBanner
import app.chat.ui.ChatSource
import app.chat.ui.ChatUserAction
import com.google.firebase.messaging.u_2
import dialog.DialogHost
import bottomsheet.DialogInfo
import entries.EntryAction
import entries.EntryItem
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.types.e0_2
import kotlin.reflect.jvm.internal.impl.types.g0_2
import kotlin.reflect.jvm.internal.impl.types.o1_2
import kotlin.text.a0_2
import md.l0_2
import nc.v_2
import paging.PagedListState
import app.markdown.SnackbarData
import snackbar.SnackbarMatcher
import app.markdown.SnackbarState
import app.acts.ActSummary
import uc.s0_2
import uc.t_2
import ub.b2_2
import ub.k0_2
import ub.w1_2
import za.h0_2
import zb.q_2

/**
 * A single function object whose work is picked by [tag]; [subject] and [argument] are the captured values.
 */
public class DispatchLambda(
    public val tag: Int,
    public val subject: Any?,
    public val argument: Any?,
) : Function0<Any?> {

    /**
     * Casts the function to Any? and forwards to the primary constructor, so callers passing a
     * Function1 get the same instance as with the primary one.
     */
    public constructor(tag: Int, subject: Any?, function: Function1<*, *>) : this(tag, subject, function as Any?)

    /**
     * Tag 5 builds its result from the q_2 subject. Every other tag, including 8, lands in the
     * else branch, which expects an l0.i_2 subject and a kc.b argument.
     */
    public fun defaultType(): g0_2 = when (tag) {
        5 -> {
            val settings = subject as q_2
            val module = settings.g().a
            e5.a_2.T(module, zb.g_2.h, u_2(argument as pd.u_2, settings.g().a)).h()
        }
        else -> (subject as l0.i_2).f().e().i((argument as kc.b).a).h()
    }

    /**
     * The static type is Any?, but the runtime value depends on the tag: Unit, Boolean, a List, or
     * a single object. Callers must know which tag they built.
     */
    override operator fun invoke(): Any? = when (tag) {
        0 -> {
            perform()
            Unit
        }
        // Tag 1 finds the one member of function.y whose signature string equals function.A.
        // Constructors are scanned through container.h(), and other members are looked up by name
        // through container.i.
        1 -> {
            val function = subject as k0_2
            val container = function.y
            val name = argument as String
            val signature = function.A
            val members: Collection<*>
            val matches = ArrayList<Any?>()
            // "<init>" is the JVM name for constructors, so this branch checks every constructor
            // instead of doing a name lookup.
            if (name == "<init>") {
                members = (container.h() as Iterable<*>).toList()
                for (member in members) {
                    val constructor = member as l_2
                    val memberSignature: String
                    // The signature is rebuilt only when constructor.o() is true and cd.i_2.c
                    // accepts the owner. All other constructors are compared by their plain
                    // b2_2.c(...).b() string.
                    if (constructor.o()) {
                        val owner = constructor.f()
                        if (cd.i_2.c(owner)) {
                            // Inline class constructors are compiled as "constructor-impl(...)V" and return the class itself.
                            val implSignature = b2_2.c(constructor).b()
                            require(implSignature.startsWith("constructor-impl") && implSignature.endsWith(")V")) {
                                "Invalid signature of $constructor: $implSignature"
                            }
                            val prefix = a0_2.H("V", implSignature)
                            // The !! throws NullPointerException if gd.d_2.f yields no class id
                            // for the owner.
                            val classId = gd.d_2.f(constructor.f())!!
                            memberSignature = prefix + yc.b.b(classId.c())
                        } else {
                            memberSignature = b2_2.c(constructor).b()
                        }
                    } else {
                        memberSignature = b2_2.c(constructor).b()
                    }
                    if (memberSignature == signature) {
                        matches.add(member)
                    }
                }
            } else {
                // Only members returned for this name are compared, so a signature match under a
                // different name is never found.
                members = container.i(zc.f_2.e(name))
                for (member in members) {
                    if (b2_2.c(member as ac.x_2).b() == signature) {
                        matches.add(member)
                    }
                }
            }
            // Zero matches and two or more matches both fail. The message lists every scanned
            // member, one per line, or says "no members found" when the scan was empty.
            if (matches.size != 1) {
                @Suppress("UNCHECKED_CAST")
                val rendered = members.joinToString("\n", transform = ub.b.B as (Any?) -> CharSequence)
                throw w1_2(
                    "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        (if (rendered.isEmpty()) " no members found" else "\n" + rendered),
                )
            }
            // matches has exactly one element at this point, so single() cannot throw.
            matches.single() as ac.x_2
        }
        // Tag 2 renders an annotation as "@", then the canonical class name, then the map entries
        // joined by ", " inside parentheses. An empty map still yields "@Name()", because joinTo
        // always writes the prefix and postfix. A class without a canonical name is appended as
        // "null".
        2 -> {
            val annotationClass = subject as Class<*>
            val values = argument as Map<*, *>
            val builder = StringBuilder()
            builder.append('@')
            builder.append(annotationClass.canonicalName)
            @Suppress("UNCHECKED_CAST")
            values.entries.joinTo(builder, ", ", "(", ")", transform = vb.e_2.e as (Map.Entry<*, *>) -> CharSequence)
            builder.toString()
        }
        // Tag 3 builds an abstract interface descriptor. Its container comes from settings.b_2
        // applied to the module, and its single supertype is module.e().e().
        3 -> {
            val settings = subject as zb.g_2
            val module = settings.a
            val container = settings.b_2.invoke(module) as ac.m_2
            val storageManager = argument as pd.u_2
            val descriptor = dc.n_2(
                container,
                zb.g_2.g,
                ac.b0_2.ABSTRACT,
                ac.h_2.INTERFACE,
                listOf(module.e().e()),
                storageManager,
            )
            // The zb.a_2 passed here is built from the descriptor itself, so this step can only
            // run after construction and before the descriptor is returned.
            descriptor.s0(zb.a_2(storageManager, descriptor), emptySet<Any?>(), null)
            descriptor
        }
        4 -> {
            val builtIns: xb.l_2 = subject as zb.j
            // The q_2 is built from builtIns.k(), the storage manager passed as argument, and an
            // m.n_2 wrapping the same builtIns.
            q_2(builtIns.k(), argument as pd.u_2, m.n_2(builtIns, 28))
        }
        5 -> defaultType()
        // Tag 6 creates a new nc.i_2 that reuses f_4() and B from classDescriptor but takes
        // outerClass from the argument. It runs in a child context with fresh component copies, so
        // the new descriptor does not share that components object with the original context.
        6 -> {
            val classDescriptor = subject as nc.i_2
            val outerClass = argument as ac.g_2
            val context = classDescriptor.E
            val components = context.a as mc.a_2
            // Copy of the resolver components for the nested class context.
            val copiedComponents = mc.a_2(
                components.a,
                components.b,
                components.c,
                components.d,
                components.e,
                components.f,
                components.h,
                components.i,
                components.j_2,
                components.k,
                components.l,
                components.m,
                components.n,
                components.o,
                components.p,
                components.q,
                components.r,
                components.s,
                components.t,
                components.u,
                components.v,
                components.w,
            )
            val childContext = l0.i_2(copiedComponents, context.b as mc.h_2, context.c as ya.e_2)
            nc.i_2(childContext, classDescriptor.f_4(), classDescriptor.B, outerClass)
        }
        8 -> defaultType()
        // Tags 9 and 10 make the same components.q.b call. Tag 9 reads annotations from an ac.i_2,
        // while tag 10 takes the bc.i_2 argument as the annotations directly.
        9 -> {
            val context = subject as l0.i_2
            val annotations = (argument as ac.i_2).annotations
            (context.a as mc.a_2).q.b((context.d as ya.e_2).value as jc.a0_2, annotations)
        }
        10 -> {
            val context = subject as l0.i_2
            val annotations = argument as bc.i_2
            (context.a as mc.a_2).q.b((context.d as ya.e_2).value as jc.a0_2, annotations)
        }
        11 -> nc.q_2((subject as mc.e_2).a, argument as gc.a0_2)
        12 -> {
            val finder = ((subject as l0.i_2).a as mc.a_2).b
            val packageFqName = (argument as v_2).o.w
            // The package lookup never finds anything on this path.
            null
        }
        13 -> computeTypes()
        14 -> computeTypes()
        15 -> computeTypes()
        // The argument's i is invoked on every call, and its result is passed to the subject's a.
        16 -> (subject as qd.i_2).a((argument as e0_2).i.invoke() as sd.f_2)
        17 -> computeTypes()
        20 -> checkScrollPosition()
        22 -> checkScrollPosition()
        else -> {
            perform()
            Unit
        }
    }

    /**
     * Tag 20 returns true while the list has items and the last item is not visible. For example,
     * with 10 items, a last visible index of 7 gives true, 9 gives false, and an empty list always
     * gives false.
     */
    public fun checkScrollPosition(): Boolean = when (tag) {
        20 -> {
            val listState = subject as LazyListState
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            var result = false
            if (((argument as State<*>).value as PagedListState).items.isNotEmpty()) {
                val lastIndex = listState.layoutInfo.totalItemsCount - 1
                if (lastVisibleIndex == null || lastVisibleIndex != lastIndex) {
                    result = true
                }
            }
            result
        }
        else -> {
            // Tag 22, and any other tag calling this method, returns true only when the subject
            // index equals the last index. A null index, or 0 items (last index -1), gives false.
            val lastVisibleIndex = subject as Int?
            val lastIndex = (argument as LazyListLayoutInfo).totalItemsCount - 1
            lastVisibleIndex != null && lastVisibleIndex == lastIndex
        }
    }

    /**
     * Each branch only causes side effects. Tags that match no case fall to the dialog removal in
     * the else branch.
     */
    public fun perform() {
        when (tag) {
            // minus builds a new list without the first equal element and reassigns the property.
            // A dispatch loop already iterating the old list still calls every callback, and a
            // callback subscribed twice needs two removals.
            0 -> {
                val registry = subject as CallbackRegistry
                @Suppress("UNCHECKED_CAST")
                registry.callbacks = registry.callbacks - (argument as (Any?) -> Unit)
            }
            18 -> (subject as NotificationBanner).showIn(argument as ViewGroup)
            19 -> (subject as ItemActions).onItemSelected(argument as ActSummary)
            21 -> {
                @Suppress("UNCHECKED_CAST")
                (argument as Function1<Any?, Any?>).invoke(subject as EntryItem)
            }
            23 -> {
                @Suppress("UNCHECKED_CAST")
                (argument as Function1<Any?, Any?>).invoke(subject as ChatSource)
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                (argument as Function1<Any?, Any?>).invoke(subject as ChatUserAction)
            }
            25 -> {
                // The keyboard is hidden only when a controller exists, but the argument function
                // always runs afterwards.
                val keyboardController = subject as SoftwareKeyboardController?
                keyboardController?.hide()
                (argument as Function0<*>).invoke()
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = argument as Function1<Any?, Any?>
                @Suppress("UNCHECKED_CAST")
                val textState = subject as MutableState<String>
                // The value is read before clearing, so the callback gets the typed text. With
                // "hi", the callback receives "hi" and the state then becomes "".
                callback(textState.value)
                textState.value = ""
            }
            27 -> {
                val newData = subject as SnackbarData
                val holder = argument as SnackbarState
                // Data equal to holder.data is ignored. Otherwise h0_2.z gets the queue and a
                // SnackbarMatcher wrapping newData, and the scope is invalidated if one is set.
                if (newData != holder.data) {
                    h0_2.z(holder.queue, SnackbarMatcher(newData, 1))
                    holder.scope?.invalidate()
                }
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                (argument as Function1<Any?, Any?>).invoke(subject as EntryAction)
            }
            else -> {
                // A DialogInfo with a null view is a no-op; otherwise that view is detached from
                // the host's container.
                val view = (subject as DialogInfo).view
                if (view != null) {
                    (argument as DialogHost).container.removeView(view)
                }
            }
        }
    }

    /**
     * Each branch returns a List. Tag 17, and any tag not listed, takes the else branch.
     */
    public fun computeTypes(): List<*> = when (tag) {
        13 -> {
            val deserializer = (subject as l0_2).a
            (deserializer.a as md.m_2).e.h(argument as s0_2, deserializer.c as wc.f_2)
        }
        14 -> {
            val descriptor = subject as od.i_2
            // Tag 14 passes descriptor.Q and the argument to the loader's g, then copies the
            // resulting Iterable into a List.
            val loader = (descriptor.F.a as md.m_2).e
            (loader.g(descriptor.Q, argument as t_2) as Iterable<*>).toList()
        }
        15 -> {
            subject as kotlin.reflect.jvm.internal.impl.types.g_2
            val types = (argument as kotlin.reflect.jvm.internal.impl.types.k_2).b() as Iterable<*>
            // No intersection helper exists on this path, so the receiver check always fails.
            val intersector: Any? = null
            if (intersector == null) {
                throw NullPointerException("Parameter specified as non-null is null: parameter <this>")
            }
            val result = ArrayList<Any?>(if (types is Collection<*>) types.size else 10)
            val iterator = types.iterator()
            if (iterator.hasNext()) {
                iterator.next() as kotlin.reflect.jvm.internal.impl.types.b0_2
                throw NullPointerException()
            }
            result
        }
        else -> {
            // A null cached value is treated as empty. Otherwise each element is mapped through z0
            // with the substitutor, so three cached types give three results in the same order.
            val cached = (subject as qd.l_2).e.value as List<*>?
            val types = cached ?: emptyList<Any?>()
            val substitutor = argument as qd.i_2
            types.map { (it as o1_2).z0(substitutor) }
        }
    }
}
