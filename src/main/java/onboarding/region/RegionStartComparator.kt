/*
 * Orders two municipalities by name with String.compareTo, which is case-sensitive.
 * RegionEffectMapper sorts loaded regions with it.
 */
package onboarding.region

import banking.MunicipalityInfo

internal object RegionStartComparator : Function2<MunicipalityInfo, MunicipalityInfo, Int> {
    override fun invoke(
        municipality1: MunicipalityInfo,
        municipality2: MunicipalityInfo
    ): Int {
        return municipality1.name.compareTo(municipality2.name)
    }
}
