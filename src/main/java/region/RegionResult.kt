/*
 * Sealed base for region results, extended by FoundRegion and RegionsListResult.
 */
package region

internal sealed class  RegionResult
