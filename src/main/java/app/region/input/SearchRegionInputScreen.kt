/*
 * Backstack configuration carrying the region list shown in the search sheet.
 */
package app.region.input

import kotlinx.parcelize.Parcelize
import regionsearch.Payload as RegionsPayload

@Parcelize
data class SearchRegionInputScreen(val payload: RegionsPayload) : EmptyState()
