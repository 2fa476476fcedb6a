/*
 * Event carrying the region the user picked from search results.
 */
package regionsearch

import banking.MunicipalityInfo as LoginRequest

class RegionFound(val foundRegion: LoginRequest) : ConstraintContentLambda()
