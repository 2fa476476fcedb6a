/*
 * Event wrapping a selected region, delivered as a ContentProvider like RegionFound.
 */
package regioninput.view

import banking.MunicipalityInfo as LoginRequest

class RegionSelected(val foundRegion: LoginRequest) : ContentProvider()
