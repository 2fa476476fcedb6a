package regionsearch

/**
 * Events of the region search screen: a region was picked from the results (RegionFound).
 */
sealed class ConstraintContentLambda
