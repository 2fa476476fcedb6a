/*
 * Immutable screen state for a check draft: income type, client fields, foreign flag, payment
 * date, services and the loading status of check creation. It converts to and from a CheckDraft
 * parcelable so the draft can be saved and restored. innClient validity is derived on each read
 * rather than stored.
 */
package app.createcheck

import android.os.Parcelable
import app.checksum.ChecksumResult
import app.checksum.ChecksumRules
import app.model.ModelBase
import app.model.ParcelBridge
import loading.state.LoadingResult
import onboarding.tax.TaxNumber
import payment.copy.IncomeType
import java.util.Calendar
import app.createcheck.ServiceCreateModel as ServiceItem

data class IncomeState(
    val incomeType: IncomeType,
    val isManualClient: Boolean,
    val nameClient: String?,
    val innClient: String?,
    val isForeign: Boolean,
    val paymentDate: Calendar,
    val services: List<ServiceItem>,
    val createChecksLoadingResult: LoadingResult?
) : ModelBase(), ParcelBridge {
    /**
     * A body property, so it is not part of equals, hashCode, copy or toString; each copy builds
     * its own instance.
     */
    private val innValidator = ChecksumRules()

    /**
     * False when innClient is null; otherwise true only if ChecksumRules returns IS_VALID for it
     * wrapped as TaxNumber.
     */
    val isInnValid: Boolean
        get() = innClient?.let { innValidator.getResult(TaxNumber(it)) == ChecksumResult.IS_VALID } ?: false

    /**
     * Only a CheckDraft is restored; any other parcelable returns this state unchanged. The field
     * pairs mirror toParcelable, createChecksLoadingResult is kept from the current state, and the
     * copy has enabled set to true.
     */
    override fun fromParcelable(parcelableState: Parcelable): ModelBase = if (parcelableState is CheckDraft) {
        copy(
            incomeType = parcelableState.incomeType,
            isManualClient = parcelableState.foreignAgency,
            nameClient = parcelableState.payerName,
            innClient = parcelableState.clientName,
            isForeign = parcelableState.urgent,
            paymentDate = parcelableState.paymentDate,
            services = parcelableState.services
        ).also { it.enabled = true }
    } else this

    /**
     * createChecksLoadingResult is not saved, so loading status does not survive a save and
     * restore.
     */
    override fun toParcelable(): Parcelable = CheckDraft(
        incomeType = this.incomeType,
        foreignAgency = this.isManualClient,
        payerName = this.nameClient,
        clientName = this.innClient,
        urgent = this.isForeign,
        paymentDate = this.paymentDate,
        services = this.services
    )

    /**
     * Replaces the data class toString, labelled State, listing all eight constructor fields.
     */
    override fun toString(): String =
        "State(incomeType=$incomeType, isManualClient=$isManualClient, nameClient=$nameClient, innClient=$innClient" +
            ", isForeign=$isForeign, paymentDate=$paymentDate, services=$services, createChecksLoadingResult=$createChecksLoadingResult)"
}
