/*
 * Keeps every GardaToList argument in a field, so the runtime can replay the call through the
 * scope that GardaToList registers with updateScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.gardato.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.lists.ExtendedList

/**
 * Restart lambda for GardaToList that re-invokes it with the arguments captured at the last
 * composition.
 */
class GardaToListComposable(
    val title: String?,
    val list: ExtendedList,
    val showHeader: Boolean,
    val showFooter: Boolean,
    val scrollToTop: Boolean,
    val itemContent: (Any?, Int, Any?, Composer, Int) -> Unit,
    val consumer: Function1<Any?, Unit>,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The runtime's flags are ignored; the captured flags get bit 0 set and pass through
     * updateChangedFlags before the call.
     */
    override operator fun invoke(composer: Composer, flags: Int) {
        GardaToList(
            title,
            list,
            showHeader,
            showFooter,
            scrollToTop,
            itemContent,
            consumer,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
