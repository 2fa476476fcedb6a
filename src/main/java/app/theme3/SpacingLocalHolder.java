package app.theme3;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SpacingLocalHolder {
    /**
     * Static local with ThemeDefaults.SPACING as the default; changing the provided value
     * recomposes everything below it.
     */
    public static final ProvidableCompositionLocal<Dimensions> spacingLocal =
            CompositionLocalKt.staticCompositionLocalOf(ThemeDefaults.SPACING);
}
