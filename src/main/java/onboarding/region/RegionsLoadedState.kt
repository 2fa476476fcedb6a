package onboarding.region

import banking.MunicipalityInfo

/**
 * View state listing the regions, built from RegionsLoadedEffect.
 */
class RegionsLoadedState(val regionsList: List<MunicipalityInfo>) : AnimatedVisibilityBody()
