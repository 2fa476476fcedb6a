/*
 * Action requesting a documents page; by default it keeps the current filters, does not force a
 * refresh and uses an empty filter model.
 */
package app.documents.flow

import app.parcel.FiltersModel

class FiltersChanged(val refresh:Boolean = false, val clearFilters:Boolean=false, val filtersModel: FiltersModel = FiltersModel()): DocumentsAction() {

}
