package regioninput.view

/**
 * The region input screen's own view events, besides the regions picked ([ContentProvider]).
 */
object RegionInputContract {

    sealed class Event {

        /** The search field on top of the list was tapped: the regions are to be searched. */
        object TitleBarTapped : Event()
    }
}
