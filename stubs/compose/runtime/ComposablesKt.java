// Stand-in for Compose's compiled facade androidx.compose.runtime.ComposablesKt, which Kotlin source cannot name (the first commit
// calls its composables in their compiled form, with an explicit Composer, changed flags and defaults mask): the
// same static methods, handing on to androidx.compose.runtime.ComposablesKt.
package compose.runtime;

public final class ComposablesKt {
    private ComposablesKt() {
    }

    /** Throws: a node was emitted under a composer whose applier does not take it. */
    public static void invalidApplier() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }
}
