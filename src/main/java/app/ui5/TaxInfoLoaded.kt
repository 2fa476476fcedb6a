/*
 * Effect that carries a loaded MetricsRecord to TaxReducer for copying.
 */
package app.ui5

import banking.MetricsRecord

class TaxInfoLoaded(
    val taxInfo: MetricsRecord
) : TaxEffect()
