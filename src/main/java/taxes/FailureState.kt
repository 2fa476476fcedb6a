/*
 * Carries a failure's Throwable as a taxes view event for consumers.
 */
package taxes

import taxes.TaxesResult as ViewEvent

class FailureState(val cause: Throwable) : ViewEvent()
