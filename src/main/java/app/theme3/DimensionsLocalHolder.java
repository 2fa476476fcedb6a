package app.theme3;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DimensionsLocalHolder {
    /**
     * Static local with ThemeDefaults.DIMENSIONS as the default when no provider is present;
     * providing a new value recomposes the whole subtree.
     */
    public static final ProvidableCompositionLocal<AppColors> dimensionsLocal =
            CompositionLocalKt.staticCompositionLocalOf(ThemeDefaults.DIMENSIONS);
}
