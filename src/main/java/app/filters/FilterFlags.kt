package app.filters

import app.filters2.FilterChecks
import app.parcel.CustomerFilter
import app.parcel.DateFilter
import app.parcel.FiltersModel
import app.parcel.SelfEmployedAcceptanceActFilter
import app.parcel.SelfEmployedAgreementFilter

/** Whether the archive's type filter narrows the documents to the self-employed agreements. */
val FiltersModel.isEnumConstant: Boolean
    get() = documentFilter is SelfEmployedAgreementFilter && documentFilter.isChecked()

/** Whether the archive's type filter narrows the documents to the acceptance acts. */
val FiltersModel.isConstantValue: Boolean
    get() = documentFilter is SelfEmployedAcceptanceActFilter && documentFilter.isChecked()

/** The month filter of the model. */
val FiltersModel.names: DateFilter
    get() = dateFilter

/** The partner filter of the model. */
val FiltersModel.name: CustomerFilter
    get() = customerFilter

/** Whether the month filter names a month: see [FilterChecks.hasNonEmptyNames]. */
val DateFilter.hasNonEmptyNames: Boolean
    get() = FilterChecks.hasNonEmptyNames(this)

/** Whether the partner filter names a partner: see [FilterChecks.hasNonEmptyName]. */
val CustomerFilter.hasNonEmptyName: Boolean
    get() = FilterChecks.hasNonEmptyName(this)
