/*
 * Effect with the name-sorted regions, which RegionStateUpdater stores as LoadingSuccess.
 */
package onboarding.region

import banking.MunicipalityInfo

class SortedRegionsEffect(val regions: List<MunicipalityInfo>) : PlaceholderSlots()
