/*
 * Action wrapping a chosen MetricsRecord; TaxActor forwards it as TaxInfoLoaded.
 */
package app.ui5

import banking.MetricsRecord

class TaxInfoSelected(
  val taxInfo: MetricsRecord
) : TaxAction()
