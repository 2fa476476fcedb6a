// Stand-in for Compose's compiled facade androidx.compose.material.MaterialThemeKt, which Kotlin source cannot name (the first commit
// calls its composables in their compiled form, with an explicit Composer, changed flags and defaults mask): the
// same static methods, handing on to androidx.compose.material.MaterialThemeKt.
package compose.material;

import androidx.compose.material.Colors;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MaterialThemeKt {
    private MaterialThemeKt() {
    }

    /** Composes {@code content} under the given Material colours, type and shapes (a default for each null). */
    public static void MaterialTheme(Colors colors, Typography typography, Shapes shapes,
            Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        androidx.compose.material.MaterialThemeKt.MaterialTheme(colors, typography, shapes, content, composer, changed,
                defaults);
    }
}
