/*
 * Event that carries the chosen period, either a preset month or a custom range.
 */
package app.checks

import checks.ParcelableModel

internal class PeriodFilter(val period: ParcelableModel) : AllPermissionsConfiguration()
