package app.checks2

/**
 * News the receipts root sends to its parent through ribCheckNewsConsumer; a [CheckError] carries
 * a failure the dashboard reports.
 */
abstract class ErrorState
