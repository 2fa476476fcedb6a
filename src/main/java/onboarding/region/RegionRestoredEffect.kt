/*
 * Effect for a confirmed region, which RegionStateReducer turns into RegionUnselectedState.
 */
package onboarding.region

import banking.MunicipalityInfo as LoginRequest

class RegionRestoredEffect(val foundRegion: LoginRequest) : PlaceholderSlots()
