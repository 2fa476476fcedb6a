/*
 * Event published for NoteState, carrying the filters model from state.
 */
package app.states

import app.parcel.FiltersModel

internal class FiltersOpenedEvent(val filtersModel: FiltersModel) : Event()
