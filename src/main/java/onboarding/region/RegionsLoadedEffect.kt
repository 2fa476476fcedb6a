/*
 * Effect carrying regions, which RegionStateReducer turns into RegionsLoadedState.
 */
package onboarding.region

import banking.MunicipalityInfo

class RegionsLoadedEffect(val regionsList: List<MunicipalityInfo>) : PlaceholderSlots()
