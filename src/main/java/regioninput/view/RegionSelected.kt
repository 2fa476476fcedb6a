package regioninput.view

import model.LoginRequest

/**
 * Same payload as RegionFound, told apart only by its type.
 */
class RegionSelected(val foundRegion: LoginRequest) : ContentProvider()
