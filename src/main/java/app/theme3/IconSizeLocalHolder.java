package app.theme3;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class IconSizeLocalHolder {
    /**
     * Static local with ThemeDefaults.ICON_SIZE as the default; a new provided value recomposes
     * the whole subtree.
     */
    public static final ProvidableCompositionLocal<AppShapes> iconSizeLocal =
            CompositionLocalKt.staticCompositionLocalOf(ThemeDefaults.ICON_SIZE);
}
