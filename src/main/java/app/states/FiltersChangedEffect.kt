/*
 * Replaces the filters model; the reducer also clears the list and token.
 */
package app.states

import app.parcel.FiltersModel

internal class FiltersChangedEffect(val filtersModel: FiltersModel) : Effect()
