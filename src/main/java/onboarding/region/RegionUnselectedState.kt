package onboarding.region

import requests.LoginRequest

/**
 * Produced from RegionRestoredEffect and carries the confirmed region.
 */
class RegionUnselectedState(val foundRegion: LoginRequest) : AnimatedVisibilityBody()
