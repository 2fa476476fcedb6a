package bank.requisites

/**
 * An event of the bank requisites screen's view ([RequisitesView]): [DefaultEvent], the edit button
 * was tapped.
 */
abstract class ViewEvent
