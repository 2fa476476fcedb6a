/*
 * Packs three composable bodies behind one Function2 type: the constructor that runs fixes
 * variant, and the untyped fields are cast back for each variant. GardaToComposeView builds
 * variant 0 as its AppTheme content and variant 1 as its restart scope. Variant 0 turns off
 * overscroll, reads theme locals, emits a column node with a background and calls GardaToList with
 * the view model's fields. Variant 2 hands its stored content, consumer, ClientRateState and
 * Message to MessageActionItem.invoke.
 */
package app.gardato.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import compose.runtime.CompositionLocalKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import chat.Message
import messages.MessageActionItem
import app.chat3.ClientRateState
import app.theme3.DimensionsLocalHolder.dimensionsLocal as LocalAppColors
import theme.LocalAppShapes

/**
 * Variant 0 is the themed screen content, variant 1 restarts [GardaToComposeView],
 * variant 2 restarts [MessageActionItem.invoke].
 */
@OptIn(ExperimentalFoundationApi::class)
class GardaToScreenContent private constructor(
    val variant: Int,
    val target: Any?,
    val consumer: Function1<Any?, Unit>,
    val extra: Any?,
    val payload: Any?,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Message variant: target holds the content lambda, extra the rate state and payload the
     * message.
     */
    constructor(
        content: Function2<Composer, Int, Unit>,
        consumer: Function1<Any?, Unit>,
        rateState: ClientRateState,
        message: Message,
        changedFlags: Int
    ) : this(2, content, consumer, rateState, message, changedFlags)

    /**
     * The variant 0 and variant 1 constructors take the same types and differ only in the order of
     * itemContent and consumer, so the argument order at the call site picks the behaviour; both
     * store itemContent in payload and leave extra null.
     */
    constructor(
        viewModel: ListViewModel,
        itemContent: (Any?, Int, Any?, Composer, Int) -> Unit,
        consumer: Function1<Any?, Unit>,
        changedFlags: Int
    ) : this(0, viewModel, consumer, null, itemContent, changedFlags)

    /**
     * Variant 1 takes consumer before itemContent, as in GardaToComposeView's restart call.
     */
    constructor(
        viewModel: ListViewModel,
        consumer: Function1<Any?, Unit>,
        itemContent: (Any?, Int, Any?, Composer, Int) -> Unit,
        changedFlags: Int
    ) : this(1, viewModel, consumer, null, itemContent, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, flags: Int) {
        // Any variant other than 0 or 1 falls to the else branch, and only the message constructor
        // sets 2; that branch passes changedFlags or 1 to MessageActionItem.invoke without
        // updateChangedFlags.
        when (variant) {
            // Skips when bit 1 is set and bits 0 and 3 are clear: flags of 2 or 6 skip, 3 does
            // not.
            0 -> if (flags and 0xB == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -834733098,
                        flags,
                        -1,
                        "com.example.gardato.view.GardaToComposeView.<anonymous> (GardaToComposeView.kt:43)"
                    )
                }
                // Providing null to LocalOverscrollConfiguration turns off the overscroll effect
                // for everything inside.
                val values = arrayOf(LocalOverscrollConfiguration.provides(null))
                val viewModel = target as ListViewModel
                a3.d_2.A(extra)
                // Both list constructors put itemContent in payload, so this cast holds for
                // variant 0; any other value would throw ClassCastException.
                val itemContent = payload as (Any?, Int, Any?, Composer, Int) -> Unit
                // The provider's content is a remembered composable lambda with its own key, and
                // its body repeats the skip test on its own flags.
                CompositionLocalKt.CompositionLocalProvider(
                    values,
                    composableLambda(composer, -1868361578, true, { columnComposer: Composer, columnFlags: Int ->
                        if (columnFlags and 0xB == 2 && columnComposer.skipping) {
                            columnComposer.skipToGroupEnd()
                        } else {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -1868361578,
                                    columnFlags,
                                    -1,
                                    "com.example.gardato.view.GardaToComposeView.<anonymous>.<anonymous> (GardaToComposeView.kt:46)"
                                )
                            }
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -178039395,
                                    0,
                                    -1,
                                    "com.example.compose.theme.AppTheme.<get-colors> (AppTheme.kt:78)"
                                )
                            }
                            // The background colour comes from the value provided for
                            // dimensionsLocal, imported here as LocalAppColors, and the corner
                            // shape comes from LocalAppShapes.
                            val colors = columnComposer.consume(LocalAppColors)
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            val background = colors.background
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -1911494629,
                                    0,
                                    -1,
                                    "com.example.compose.theme.AppTheme.<get-shapes> (AppTheme.kt:93)"
                                )
                            }
                            val shapes = columnComposer.consume(LocalAppShapes)
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            // The background is drawn in the container shape, and this modifier is
                            // the one materialized onto the column node.
                            val modifier = Modifier.background(background, shapes.container)
                            // Inlined Column with a top arrangement
                            columnComposer.startReplaceableGroup(-483455358)
                            val top = Arrangement.Top
                            val policy = androidx.compose.animation.a_2.h(
                                Alignment.Companion,
                                top,
                                columnComposer,
                                0,
                                -1323940314
                            )
                            // Density, layout direction and view configuration are read before the
                            // node exists, so the Updater below can write them onto it.
                            val density = columnComposer.consume(LocalDensity)
                            val direction = columnComposer.consume(LocalLayoutDirection)
                            val configuration = columnComposer.consume(LocalViewConfiguration)
                            val nodeCompanion = ComposeUiNode.Companion
                            val constructor = nodeCompanion.Constructor
                            val materializer = LayoutKt.materializerOf(modifier)
                            // invalidApplier raises an error when the composer's applier is not an
                            // Applier, before any node is touched.
                            if (columnComposer.applier !is Applier<*>) {
                                ComposablesKt.invalidApplier()
                            }
                            // In this reusable node group, the first composition creates a new
                            // layout node from ComposeUiNode's constructor, and later passes reuse
                            // the node already at this position.
                            columnComposer.startReusableNode()
                            if (columnComposer.inserting) {
                                columnComposer.createNode(constructor)
                            } else {
                                columnComposer.useNode()
                            }
                            columnComposer.disableReusing()
                            // The Updater wraps this composer so node properties such as layout
                            // direction are written to the current node.
                            val updater = Updater.constructor_impl(columnComposer)
                            Updater.set_impl_2(
                                updater,
                                direction,
                                androidx.compose.animation.a_2.u(nodeCompanion, updater, policy, updater, density)
                            )
                            // After this node setup the content calls GardaToList. An
                            // all-unchanged dirty of 1170 (0x492) maps to 65536, 524288 and
                            // 4194304, which are GardaToList's unchanged codes for the null,
                            // itemContent and consumer slots. The title, list and boolean slots
                            // stay 0, so GardaToList compares them itself.
                            androidx.compose.animation.a_2.v(
                                0,
                                materializer,
                                androidx.compose.animation.a_2.g(
                                    nodeCompanion,
                                    updater,
                                    configuration,
                                    columnComposer,
                                    columnComposer
                                ),
                                columnComposer,
                                2058660585
                            )
                            // The flag expression moves slots of GardaToComposeView's dirty into
                            // GardaToList's layout. The null slot moves from 0x70 to 0x70000
                            // (shift 12), itemContent from 0x1C00 to 0x380000 (shift 9), and
                            // consumer from 0x380 to 0x1C00000 (shift 15).
                            GardaToList(
                                viewModel.title,
                                viewModel.list,
                                viewModel.showHeader,
                                viewModel.showFooter,
                                viewModel.scrollToTop,
                                itemContent,
                                consumer,
                                columnComposer,
                                (changedFlags shl 12 and 0x70000) or
                                    (changedFlags shl 9 and 0x380000) or
                                    (changedFlags shl 15 and 0x1C00000)
                            )
                            if (androidx.compose.animation.a_2.B(columnComposer)) {
                                traceEventEnd()
                            }
                        }
                    }),
                    composer,
                    56
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Restarts GardaToComposeView with the captured arguments. OR-ing 1 forces it to
            // recompose.
            1 -> {
                // Uses the same field casts as variant 0, and the flags the runtime passes to
                // invoke are ignored in favour of changedFlags.
                val viewModel = target as ListViewModel
                a3.d_2.A(extra)
                val itemContent = payload as (Any?, Int, Any?, Composer, Int) -> Unit
                GardaToComposeView(viewModel, consumer, itemContent, composer, updateChangedFlags(changedFlags or 1))
            }
            else -> MessageActionItem.invoke(
                target as Function2<Composer, Int, Unit>,
                consumer,
                extra as ClientRateState,
                payload as Message,
                composer,
                changedFlags or 1
            )
        }
    }
}
