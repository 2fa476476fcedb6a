/*
 * Holds the sixteen lowercase hexadecimal digit characters, indexed by value 0 through 15.
 */
package zalrorel

internal object HexDigits {

    val hexDigits = "0123456789abcdef".toCharArray()
}
