package onboarding.region

import requests.LoginRequest

/**
 * Emitted for ConfirmRegionAction; the reducer maps it to RegionUnselectedState.
 */
class RegionRestoredEffect(val foundRegion: LoginRequest) : PlaceholderSlots()
