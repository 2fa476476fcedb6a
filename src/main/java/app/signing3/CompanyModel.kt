/*
 * Pairs a company's id with its name, with no other behaviour.
 */
package app.signing3

data class CompanyModel(val id: String, val name: String)
