/*
 * Region result carrying a single MunicipalityInfo as foundRegion.
 */
package region

import banking.MunicipalityInfo as LoginRequest

internal class FoundRegion(val foundRegion: LoginRequest) : RegionResult()
