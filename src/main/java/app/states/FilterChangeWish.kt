/*
 * Wish carrying a clicked filter, which the actor resets, replaces or ignores.
 */
package app.states

import app.parcel.ParcelableItem

internal class FilterChangeWish(val documentFilter: ParcelableItem) : Wish()
