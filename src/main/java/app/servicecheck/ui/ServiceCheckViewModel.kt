/*
 * Carries the full display state that ServiceCheckView.accept copies into the edit screen, from
 * the toolbar title to the name field colors.
 */
package app.servicecheck.ui

import app.servicecheck.ui.NameFieldColors as DrawableInfo

internal class ServiceCheckViewModel(
    val title: String,
    val name: String,
    val nameHintEnabled: Boolean,
    val nameSymbolsCount: Int,
    val nameLayoutColor: DrawableInfo,
    val amount: String,
    val addButtonEnabled: Boolean,
    val positiveButtonText: String,
    val deleteButtonVisible: Boolean,
)
