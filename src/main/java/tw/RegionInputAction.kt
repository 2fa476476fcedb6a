package tw

import banking.MunicipalityInfo

/**
 * What the region input is asked to do (its wishes are its actions): save the region that the main
 * screen found ([LoadedRegion]) or that the user confirmed in the popup ([SetUserRegion]).
 */
sealed class RegionInputAction {

    /** The main screen found the user's region: it is saved. */
    class LoadedRegion(val foundRegion: MunicipalityInfo) : RegionInputAction()

    /** The user confirmed the region found by the search: it is saved. */
    class SetUserRegion(val foundRegion: MunicipalityInfo) : RegionInputAction()
}
