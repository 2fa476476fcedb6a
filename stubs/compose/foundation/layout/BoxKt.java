// Stand-in for Compose's compiled facade androidx.compose.foundation.layout.BoxKt, which Kotlin source cannot name (the first commit
// calls its composables in their compiled form, with an explicit Composer, changed flags and defaults mask): the
// same static methods, handing on to androidx.compose.foundation.layout.BoxKt.
package compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class BoxKt {
    private BoxKt() {
    }

    /** An empty box: takes the size {@code modifier} gives it and draws only what the modifier draws. */
    public static void Box(Modifier modifier, Composer composer, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, composer, changed);
    }
}
