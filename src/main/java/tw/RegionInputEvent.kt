package tw

/**
 * The region input's news, which RegionInputNewsConsumer acts on: the loader is to show while the
 * region is saved ([Loaded]), the save failed ([ShowError]), or the region is saved and the input is
 * done ([Close]).
 */
sealed class RegionInputEvent {

    /** The region is being saved: the loader shows. */
    object Loaded : RegionInputEvent()

    /** Saving the region failed with [error]. */
    class ShowError(val error: Throwable) : RegionInputEvent()

    /** The region is saved: the input closes. */
    object Close : RegionInputEvent()
}
