/*
 * Event wrapping a found region, delivered as a ContentProvider.
 */
package regioninput.view

import banking.MunicipalityInfo as LoginRequest

class RegionFound(val foundRegion: LoginRequest) : ContentProvider()
