/*
 * A TextFieldStyle whose colors follow the theme: inside a replaceable group it reads BlancColors
 * from a composition local, passes its accent color and the two flags to the shared color builder,
 * and returns that result. The trace calls come in nested start and end pairs and only run while a
 * trace is in progress.
 */
package app.textfield;

import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme3.BlancColors;
import app.theme3.DimensionsLocalHolder;

public final class ThemedTextFieldSelector extends TextFieldStyle {
    public ThemedTextFieldSelector(TextFieldSize textFieldSize) {
        super(textFieldSize);
    }

    @Override
    public final TextFieldColors createColors(boolean z, boolean z2, Composer composer, int i) {
        composer.startReplaceableGroup(-674072016);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-674072016, i, -1, "ru.selnotix.compose.textfield.TextFieldStyle.Selector.colors (TextFieldStyle.kt:161)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-178039395, 6, -1, "ru.selnotix.compose.theme.BlancTheme.<get-colors> (BlancTheme.kt:78)");
        }
        // consume reads the value of the composition local in effect at this call, so the colors
        // follow whichever theme encloses it; the cast assumes that local holds BlancColors.
        BlancColors blancColors = (BlancColors) composer.consume(DimensionsLocalHolder.dimensionsLocal);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The changed bits forward i's bits 1 to 6 unchanged and shift bits 7 to 9 up by six into
        // 13 to 15; the final 4 makes the builder use its default for the third argument in place
        // of the 0 passed.
        TextFieldColors colors = TextFieldStyle.createTextFieldColors$default(z, z2, 0, blancColors.accentColor, composer, ((i << 6) & 57344) | (i & 14) | (i & 112), 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened at the top; no return path between them skips it.
        composer.endReplaceableGroup();
        return colors;
    }
}
