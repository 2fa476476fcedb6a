package app.parcel

import kotlinx.parcelize.Parcelize

/**
 * The archive's type filter for the self-employed agreements: checked, it narrows the list to the
 * documents of the type named [title] at the server ("SelfEmployedAgreement").
 */
@Parcelize
data class SelfEmployedAgreementFilter(
    private val checked: Boolean,
    private val title: String,
) : ParcelableItem() {
    override fun getLabel(): String = title
    override fun isChecked(): Boolean = checked
}

/**
 * The archive's type filter for the acceptance acts: checked, it narrows the list to the documents
 * of the type named [title] at the server ("SelfEmployedAcceptanceAct").
 */
@Parcelize
data class SelfEmployedAcceptanceActFilter(
    private val checked: Boolean,
    private val title: String,
) : ParcelableItem() {
    override fun getLabel(): String = title
    override fun isChecked(): Boolean = checked
}
