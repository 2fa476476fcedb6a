/*
 * Holds a chip composable's arguments so the call can be replayed with a Composer. invoke passes
 * every stored field, plus the composer, to the target function.
 */
package app.ui.content

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

internal class ChipLambda(
    private val tintColor: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val label: String,
    private val selected: Boolean,
    private val icon: ImageVector,
    private val visible: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming force value is not used; changed is always ORed with 1, so 4 becomes 5 and 5
     * stays 5.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Restarts the composable with the captured arguments
        com.bumptech.glide.b.d(
            tintColor,
            enabled,
            onClick,
            label,
            selected,
            icon,
            visible,
            composer,
            changed or 1,
            defaults
        )
    }
}
