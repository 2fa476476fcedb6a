package tw

/**
 * The region input's wishes are its actions: each is passed on unchanged.
 */
object RegionInputWishToAction : (RegionInputAction) -> RegionInputAction {
    override fun invoke(wish: RegionInputAction): RegionInputAction = wish
}
