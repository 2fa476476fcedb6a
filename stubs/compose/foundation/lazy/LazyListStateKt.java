// Stand-in for Compose's compiled facade androidx.compose.foundation.lazy.LazyListStateKt, which Kotlin source cannot name (the first commit
// calls its composables in their compiled form, with an explicit Composer, changed flags and defaults mask): the
// same static methods, handing on to androidx.compose.foundation.lazy.LazyListStateKt.
package compose.foundation.lazy;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

public final class LazyListStateKt {
    private LazyListStateKt() {
    }

    /** A list scroll state kept across recompositions, starting at the given item and offset. */
    public static LazyListState rememberLazyListState(int initialFirstVisibleItemIndex,
            int initialFirstVisibleItemScrollOffset, Composer composer, int changed, int defaults) {
        return androidx.compose.foundation.lazy.LazyListStateKt.rememberLazyListState(initialFirstVisibleItemIndex,
                initialFirstVisibleItemScrollOffset, composer, changed, defaults);
    }
}
