package region

/**
 * What the region input tells the registration root: a region was chosen, and the input is done.
 */
sealed class RegionNews

object RegionSelected : RegionNews()

object RegionDone : RegionNews()
