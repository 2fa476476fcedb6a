/*
 * Checks effect selecting a new period, any ParcelableModel such as CustomPeriod.
 */
package checks

class PeriodState(val period: ParcelableModel) : ChecksEffect()
