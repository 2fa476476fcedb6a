package regioninput.view

import model.LoginRequest

/**
 * Event wrapping the found region's LoginRequest for subscribers.
 */
class RegionFound(val foundRegion: LoginRequest) : ContentProvider()
