/*
 * Region result carrying a list of MunicipalityInfo entries.
 */
package region

import banking.MunicipalityInfo as LoginRequest

internal class RegionsListResult(val regionsList: List<LoginRequest>) : RegionResult()
