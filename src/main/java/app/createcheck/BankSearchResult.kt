/*
 * A CheckResult that carries a single name-or-BIC string.
 */
package app.createcheck

class BankSearchResult(val nameOrBic: String) : CheckResult()
