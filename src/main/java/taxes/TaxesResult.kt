package taxes

/**
 * News the taxes screen sends to the dashboard: a [FailureState] carries the failure the
 * dashboard reports after leaving the screen.
 */
abstract class TaxesResult
