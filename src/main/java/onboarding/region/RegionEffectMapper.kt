/*
 * One function class whose kind picks its job. Kind 0 sorts a region list by name into
 * SortedRegionsEffect, 1 wraps a Disposable in RegionDisposableEffect, and any other kind casts
 * its argument to SheetAction. The companion holds one shared instance per kind.
 */
package onboarding.region

import banking.MunicipalityInfo
import io.reactivex.disposables.Disposable

class RegionEffectMapper(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
                // The input is copied before sorting, so the caller's list keeps its order.
                val list = (p1 as List<MunicipalityInfo>).toMutableList()
                list.sortWith(Comparator(RegionStartComparator::invoke))
                SortedRegionsEffect(list)
            }

        1 -> {
                RegionDisposableEffect(p1 as Disposable)
            }

        else -> {
                p1 as SheetAction
            }
    }

    companion object {
        @JvmField
        val sortedRegions = RegionEffectMapper(0)

        @JvmField
        val disposableEffect = RegionEffectMapper(1)

        @JvmField
        val passThrough: Function1<*, Any?> = RegionEffectMapper(2)
    }
}
