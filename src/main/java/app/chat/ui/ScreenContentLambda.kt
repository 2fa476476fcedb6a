/*
 * Restart lambda that re-calls one of three composables with captured arguments, picked by kind: 0
 * calls FileSourceSelectorItem, 1 calls the ChatUtils snackbar host, and any other value calls
 * FadeInFadeOutWithScale. invoke casts the stored fields back to each composable's parameter
 * types, so the fields must be filled to match the kind.
 */
package app.chat.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Function3 as MaterializerFunction
import app.snackbar.ChatSnackbarData
import app.snackbar.ChatSnackbarHostState
import app.util4.ChatUtils

/**
 * Restart lambda that re-invokes one of three composables with the captured arguments.
 */
class ScreenContentLambda : (Composer, Int) -> Unit {

    val value: Any?
    val modifier: Any?
    val block: Any
    /**
     * Its role swaps with kind: kind 0 passes changed as a plain argument and ORs 1 into
     * updateFlags, while other kinds OR 1 into changed and pass updateFlags unchanged.
     */
    val changed: Int
    val updateFlags: Int
    /**
     * Selects the target in invoke; the secondary constructor always sets 0, while the primary
     * constructor stores its argument as given, including 0.
     */
    val kind: Int

    /**
     * Kind 1 calls BridatecSnackbarHost and any other kind calls FadeInFadeOutWithScale, both with
     * the captured modifier and block.
     */
    constructor(
        value: Any?,
        modifier: Modifier?,
        block: MaterializerFunction,
        changed: Int,
        updateFlags: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.value = value
        this.modifier = modifier
        this.block = block
        this.changed = changed
        this.updateFlags = updateFlags
    }

    constructor(
        obj: String,
        state: BasicTextFieldUpdater,
        changed: Int,
        updateFlags: (Any?) -> Any?,
        setEditing: Int,
    ) {
        this.kind = 0
        this.value = obj
        this.modifier = state
        this.changed = changed
        this.block = updateFlags
        this.updateFlags = setEditing
    }

    /**
     * The flags argument from the composer is ignored; only the captured masks reach the callee.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 ->
                app.chat.util.FileSourceSelectorItem(
                    value as String,
                    modifier as BasicTextFieldUpdater,
                    changed,
                    block as (Any?) -> Any?,
                    composer,
                    updateFlags or 1,
                )

            1 ->
                ChatUtils.BridatecSnackbarHost(
                    value as ChatSnackbarHostState,
                    modifier as Modifier?,
                    block as MaterializerFunction,
                    composer,
                    changed or 1,
                    updateFlags,
                )

            else ->
                ChatUtils.FadeInFadeOutWithScale(
                    value as ChatSnackbarData,
                    modifier as Modifier?,
                    block as MaterializerFunction,
                    composer,
                    changed or 1,
                    updateFlags,
                )
        }
    }
}
