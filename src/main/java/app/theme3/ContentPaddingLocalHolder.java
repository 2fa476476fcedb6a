/*
 * Declares a CompositionLocal that falls back to ThemeDefaults.CONTENT_PADDING when no ancestor
 * provides a value; being static, a new provided value recomposes the whole subtree.
 */
package app.theme3;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ContentPaddingLocalHolder {
    public static final ProvidableCompositionLocal<AppTypography> contentPaddingLocal =
            CompositionLocalKt.staticCompositionLocalOf(ThemeDefaults.CONTENT_PADDING);
}
