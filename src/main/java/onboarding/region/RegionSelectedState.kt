package onboarding.region

import requests.LoginRequest

/**
 * Produced by RegionStateReducer from RegionFoundEffect.
 */
class RegionSelectedState(val foundRegion: LoginRequest) : AnimatedVisibilityBody()
