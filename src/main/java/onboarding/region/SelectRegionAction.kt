/*
 * Action for a chosen region, which RegionInputActor answers with RegionFoundEffect.
 */
package onboarding.region

import banking.MunicipalityInfo as LoginRequest

class SelectRegionAction(val foundRegion: LoginRequest) : SheetAction()
