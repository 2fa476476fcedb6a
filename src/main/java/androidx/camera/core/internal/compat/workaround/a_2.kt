/*
 * Orders two objects either by a SurfaceSorter priority comparison of two OutputConfigs or by
 * walking an array of selector functions; kind picks the mode, and target holds the sorter or the
 * selectors.
 */
package androidx.camera.core.internal.compat.workaround

import androidx.camera.core.impl.SessionConfig
import java.util.Comparator

/**
 * Comparator that either delegates to [SurfaceSorter] or compares by a chain of selectors,
 * depending on [kind].
 */
class a_2(
    val target: Any?,
    val kind: Int,
) : Comparator<Any?> {

    /**
     * Kind 0 casts target and both operands for the sorter; any other kind treats target as the
     * selector array.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            KIND_SURFACE_SORT -> compareBySurfacePriority(
                target as SurfaceSorter,
                o1 as SessionConfig.OutputConfig,
                o2 as SessionConfig.OutputConfig,
            )
            else -> @Suppress("UNCHECKED_CAST") run {
                val selectors = target as Array<(Any?) -> Comparable<*>?>
                var result = 0
                for (selector in selectors) {
                    // Selectors are tried in order and the first non-zero result wins;
                    // compareValues puts null first, so (null, 3) gives a negative result, and an
                    // empty array yields 0.
                    result = compareValues(selector(o1), selector(o2))
                    if (result != 0) break
                }
                result
            }
        }
    }

    private companion object {
        const val KIND_SURFACE_SORT = 0
    }
}
