/*
 * Hosts a paged list screen in Compose: GardaToComposeView wraps the screen content in AppTheme,
 * and that content calls GardaToList with fields read from the ListViewModel. GardaToList lays the
 * rows out in a LazyColumn through LazyListContent and launches LoadMoreEffect each time a derived
 * near-end state flips. Both functions compute per-parameter change bits, skip when all of them
 * read unchanged, and register a restart lambda that can call them again with the same arguments.
 */
package app.gardato.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import compose.foundation.lazy.LazyDslKt
import compose.foundation.lazy.LazyListStateKt
import androidx.compose.runtime.Composer
import compose.runtime.EffectsKt
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import compose.ui.platform.NestedScrollInteropConnectionKt
import androidx.compose.ui.unit.dp
import callbacks.ConsumerCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import theme.AppThemeKt

fun GardaToComposeView(
    viewModel: ListViewModel,
    consumer: Function1<Any?, Unit>,
    itemContent: (Any?, Int, Any?, Composer, Int) -> Unit,
    composer: Composer,
    flags: Int
) {
    val restartComposer = composer.startRestartGroup(687547884)
    var dirty = flags
    // A slot left at 0 by the caller means unknown, so the composer is asked: 4 marks changed and
    // 2 unchanged, while a non-zero slot from the caller is kept as given.
    if (flags and 0xE == 0) {
        dirty = (if (restartComposer.changed(viewModel)) 4 else 2) or flags
    }
    // Slot of a parameter that is always null
    if (flags and 0x70 == 0) {
        dirty = dirty or (if (restartComposer.changed(null)) 32 else 16)
    }
    if (flags and 0x380 == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(consumer)) 256 else 128)
    }
    if (flags and 0x1C00 == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(itemContent)) 2048 else 1024)
    }
    // The body is skipped only when the slots read 2, 16, 128 and 1024, which sum to 1170, and bit
    // 0 is clear because the mask includes it; any changed slot or the low bit makes the body run.
    if (dirty and 0x16DB == 1170 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(
                687547884,
                dirty,
                -1,
                "com.example.gardato.view.GardaToComposeView (GardaToComposeView.kt:37)"
            )
        }
        // dirty is handed to the content so it can forward the settled slots to GardaToList.
        AppThemeKt.AppTheme(
            composableLambda(restartComposer, -834733098, true, GardaToScreenContent(viewModel, itemContent, consumer, dirty)),
            restartComposer,
            6
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // endRestartGroup yields null when no restart scope is needed; otherwise the constructor that
    // takes consumer before itemContent selects variant 1, which reruns this function with the
    // original flags rather than dirty, while the AppTheme content above uses the argument order
    // that selects variant 0.
    restartComposer.endRestartGroup()?.updateScope(GardaToScreenContent(viewModel, consumer, itemContent, flags))
}

/**
 * Lays out the list and drives paging; its eight parameter slots run from 0xE for title up to
 * 0x1C00000 for consumer, with a null slot at 0x70000.
 */
@Suppress("UNCHECKED_CAST")
fun GardaToList(
    title: String?,
    list: app.lists.ExtendedList,
    showHeader: Boolean,
    showFooter: Boolean,
    scrollToTop: Boolean,
    itemContent: (Any?, Int, Any?, Composer, Int) -> Unit,
    consumer: Function1<Any?, Unit>,
    composer: Composer,
    flags: Int
) {
    val restartComposer = composer.startRestartGroup(-1234032275)
    var dirty = flags
    if (flags and 0xE == 0) {
        dirty = (if (restartComposer.changed(title)) 4 else 2) or flags
    }
    if (flags and 0x70 == 0) {
        dirty = dirty or (if (restartComposer.changed(list)) 32 else 16)
    }
    if (flags and 0x380 == 0) {
        dirty = dirty or (if (restartComposer.changed(showHeader)) 256 else 128)
    }
    if (flags and 0x1C00 == 0) {
        dirty = dirty or (if (restartComposer.changed(showFooter)) 2048 else 1024)
    }
    if (flags and 0xE000 == 0) {
        dirty = dirty or (if (restartComposer.changed(scrollToTop)) 16384 else 8192)
    }
    // Slot of a parameter that is always null
    if (flags and 0x70000 == 0) {
        dirty = dirty or (if (restartComposer.changed(null)) 131072 else 65536)
    }
    if (flags and 0x380000 == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(itemContent)) 1048576 else 524288)
    }
    if (flags and 0x1C00000 == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(consumer)) 8388608 else 4194304)
    }
    // The unchanged codes of all slots sum to 4793490 (2+16+128+1024+8192+65536+524288+4194304);
    // only that pattern, with bit 0 clear, lets a skipping composer jump past the body.
    if (dirty and 0x16DB6DB == 4793490 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(
                -1234032275,
                dirty,
                -1,
                "com.example.gardato.view.List (GardaToComposeView.kt:71)"
            )
        }
        val scrollState = LazyListStateKt.rememberLazyListState(0, 0, restartComposer, 0, 3)
        restartComposer.startReplaceableGroup(1157296644)
        val rememberedIsNearEnd = restartComposer.changed(showHeader as Any)
        var isNearEnd = restartComposer.rememberedValue()
        // The near-end state is remembered until showHeader changes; showHeader becomes
        // NearEndPredicate's checkNearEnd, so while it is false the state stays false and paging
        // never triggers.
        if (rememberedIsNearEnd || isNearEnd == Composer.Empty) {
            isNearEnd = derivedStateOf(NearEndPredicate(0, showHeader, scrollState))
            restartComposer.updateRememberedValue(isNearEnd)
        }
        restartComposer.endReplaceableGroup()
        val nearEndState = isNearEnd as State<*>
        val listSize: Any = list.size
        restartComposer.startReplaceableGroup(1157296644)
        // The items provider is keyed only on list.size, so a new list or consumer with the same
        // size reuses the earlier AllPermissionsConfiguration.
        val rememberedItemsProvider = restartComposer.changed(listSize)
        var itemsProvider = restartComposer.rememberedValue()
        if (rememberedItemsProvider || itemsProvider == Composer.Empty) {
            itemsProvider = AllPermissionsConfiguration(list.size, ConsumerCallback(consumer, 5))
            restartComposer.updateRememberedValue(itemsProvider)
        }
        restartComposer.endReplaceableGroup()
        // The nested scroll interop connection lets the column take part in nested scrolling
        // inside a View-based parent; the content gets scrollToTop in LazyListContent's isEmpty
        // slot, and dirty so rows can forward itemContent's change bits.
        LazyDslKt.LazyColumn(
            Modifier.fillMaxWidth().nestedScroll(
                NestedScrollInteropConnectionKt.rememberNestedScrollInteropConnection(null, restartComposer, 0, 1)
            ),
            scrollState,
            PaddingValues(bottom = 20.dp),
            false,
            null,
            null,
            null,
            false,
            LazyListContent(title, scrollToTop, list, showFooter, dirty, itemContent, itemsProvider as AllPermissionsConfiguration),
            restartComposer,
            384,
            248
        )
        val nearEndValue = nearEndState.value
        restartComposer.startReplaceableGroup(511388516)
        // The non-short-circuit or makes both changed calls run, because each one uses a slot in
        // the composer and skipping one would shift the remembered values that follow.
        val rememberedFetchMessages = restartComposer.changed(nearEndState) or restartComposer.changed(consumer)
        var fetchMessages = restartComposer.rememberedValue()
        if (rememberedFetchMessages || fetchMessages == Composer.Empty) {
            fetchMessages = LoadMoreEffect(nearEndState, consumer, null)
            restartComposer.updateRememberedValue(fetchMessages)
        }
        restartComposer.endReplaceableGroup()
        // LaunchedEffect cancels the running block and starts a new one whenever nearEndValue
        // changes, for example from false to true once the last visible row reaches the last six.
        EffectsKt.LaunchedEffect(
            nearEndValue,
            fetchMessages as Function2<CoroutineScope, Continuation<Unit>, Any?>,
            restartComposer,
            64
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    restartComposer.endRestartGroup()?.updateScope(
        GardaToListComposable(title, list, showHeader, showFooter, scrollToTop, itemContent, consumer, flags)
    )
}
