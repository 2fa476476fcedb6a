/*
 * Event published for each FiltersChangedEffect, carrying the new filters model.
 */
package app.states

import app.parcel.FiltersModel

internal class FiltersAppliedEvent(val filtersModel: FiltersModel) : Event()
