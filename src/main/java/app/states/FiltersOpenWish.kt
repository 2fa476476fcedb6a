/*
 * Wish whose filters model the actor applies through FiltersChangedEffect.
 */
package app.states

import app.parcel.FiltersModel

internal class FiltersOpenWish(val filtersModel: FiltersModel) : Wish()
