/*
 * View state for a confirmed region, built from RegionRestoredEffect.
 */
package onboarding.region

import banking.MunicipalityInfo as LoginRequest

class RegionUnselectedState(val foundRegion: LoginRequest) : AnimatedVisibilityBody()
