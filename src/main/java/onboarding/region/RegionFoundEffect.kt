package onboarding.region

import requests.LoginRequest

/**
 * Emitted for SelectRegionAction; the reducer turns it into RegionSelectedState.
 */
class RegionFoundEffect(val foundRegion: LoginRequest) : PlaceholderSlots()
