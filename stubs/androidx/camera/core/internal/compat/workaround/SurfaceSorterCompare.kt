// Stand-in for a private member of CameraX (served, 1.5.3): SurfaceSorter's comparator of two
// output configs, which R8 exposed as SurfaceSorter.a. It is rebuilt from SurfaceSorter's public
// sort(), which orders output configs by surface priority (preview first, media codec last) and
// keeps the order of equal ones.
package androidx.camera.core.internal.compat.workaround

import androidx.camera.core.impl.SessionConfig

/**
 * Compares [first] and [second] as [sorter] orders them: negative when [first] comes first,
 * positive when [second] does, zero when their priorities are equal.
 */
fun compareBySurfacePriority(
    sorter: SurfaceSorter,
    first: SessionConfig.OutputConfig,
    second: SessionConfig.OutputConfig,
): Int {
    if (first === second) return 0
    // A stable sort leaves equal items in place, so a pair is equal only when neither order moves.
    val forward = mutableListOf(first, second).also { sorter.sort(it) }
    if (forward[0] === second) return 1
    val backward = mutableListOf(second, first).also { sorter.sort(it) }
    return if (backward[0] === first) -1 else 0
}
