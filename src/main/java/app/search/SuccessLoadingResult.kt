/*
 * Internal successful loading outcome holding the loaded ItemList.
 */
package app.search

import app.input2.ItemList

internal class SuccessLoadingResult(val result: ItemList) : FieldValue()
