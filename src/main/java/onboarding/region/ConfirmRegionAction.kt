package onboarding.region

import requests.LoginRequest

/**
 * Answered with RegionRestoredEffect, which yields RegionUnselectedState.
 */
class ConfirmRegionAction(val foundRegion: LoginRequest) : SheetAction()
