/*
 * Event published for MenuState, carrying the filters model from state.
 */
package app.states

import app.parcel.FiltersModel

internal class FiltersClearedEvent(val filtersModel: FiltersModel) : Event()
