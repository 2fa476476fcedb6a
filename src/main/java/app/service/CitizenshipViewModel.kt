/*
 * Immutable snapshot that CitizenshipRib.accept renders onto the citizenship screen.
 */
package app.service

import citizenship2.CitizenshipItem

internal class CitizenshipViewModel(
    val stepLabelText: String,
    val items: List<CitizenshipItem>,
    val nextEnabled: Boolean,
    val loading: Boolean,
)
