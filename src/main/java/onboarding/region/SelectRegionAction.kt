package onboarding.region

import requests.LoginRequest

/**
 * RegionInputActor answers with RegionFoundEffect for the same region.
 */
class SelectRegionAction(val foundRegion: LoginRequest) : SheetAction()
