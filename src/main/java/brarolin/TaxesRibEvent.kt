package brarolin

/**
 * News of the taxes screen (BraroLinInteractor, EventForwarder) to its parent, the taxes root
 * (taxes.TaxesFeatureEventHandler): [Dismissed], [WaitingForRegistration] and MiscItem (the
 * previous month's payment order was asked for).
 */
abstract class TaxesRibEvent

/** The screen was closed by back. */
object Dismissed : TaxesRibEvent()

/** The tax service has not registered the person yet: the root shows the waiting screen. */
object WaitingForRegistration : TaxesRibEvent()
