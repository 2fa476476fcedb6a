/*
 * An event carrying one MetricsRecord, which EventForwarder passes on inside TaxInfoSelected.
 */
package brarolin

import banking.MetricsRecord

class TaxInfoWrapper(
    val taxInfo: MetricsRecord,
) : TaxEvent()
