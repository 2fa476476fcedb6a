package region

import regiondata.LoginRequest

/**
 * RegionResult case carrying exactly one matched region.
 */
internal class FoundRegion(val foundRegion: LoginRequest) : RegionResult()
