/*
 * Event carrying the bank field's text, sent by CreateCheckView's selectable-field callback.
 */
package app.checks.create

public class BankQueryInput(public val nameOrBic: String) : CheckUiEvent()
