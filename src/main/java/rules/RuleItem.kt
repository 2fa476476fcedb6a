/*
 * One rule row: a step image resource and a text resource.
 */
package rules

data class RuleItem(
    val stepImageRes: Int,
    val text: Int
)
