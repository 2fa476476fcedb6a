/*
 * View state for a selected region, built from RegionFoundEffect.
 */
package onboarding.region

import banking.MunicipalityInfo as LoginRequest

class RegionSelectedState(val foundRegion: LoginRequest) : AnimatedVisibilityBody()
