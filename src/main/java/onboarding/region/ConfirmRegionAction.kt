/*
 * Action carrying a found region, which RegionInputActor answers with RegionRestoredEffect.
 */
package onboarding.region

import banking.MunicipalityInfo as LoginRequest

class ConfirmRegionAction(val foundRegion: LoginRequest) : SheetAction()
