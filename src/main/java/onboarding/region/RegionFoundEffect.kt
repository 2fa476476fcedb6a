/*
 * Effect for a selected region, which RegionStateReducer turns into RegionSelectedState.
 */
package onboarding.region

import banking.MunicipalityInfo as LoginRequest

class RegionFoundEffect(val foundRegion: LoginRequest) : PlaceholderSlots()
