package region

/**
 * RegionResult case of the main screen whose regions list could not be loaded: there is no region
 * to choose from.
 */
internal object RegionsNotLoaded : RegionResult()
