// Stand-in for Compose's compiled facade androidx.compose.ui.platform.NestedScrollInteropConnectionKt, which Kotlin source cannot name (the first commit
// calls its composables in their compiled form, with an explicit Composer, changed flags and defaults mask): the
// same static methods, handing on to androidx.compose.ui.platform.NestedScrollInteropConnectionKt.
package compose.ui.platform;

import android.view.View;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public final class NestedScrollInteropConnectionKt {
    private NestedScrollInteropConnectionKt() {
    }

    /** A nested-scroll connection that passes Compose scrolling on to the hosting view's nested scrolling. */
    public static NestedScrollConnection rememberNestedScrollInteropConnection(View hostView, Composer composer,
            int changed, int defaults) {
        return androidx.compose.ui.platform.NestedScrollInteropConnectionKt.rememberNestedScrollInteropConnection(
                hostView, composer, changed, defaults);
    }
}
