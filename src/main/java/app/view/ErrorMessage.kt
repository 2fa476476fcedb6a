/*
 * Plain wrapper around an error message string.
 */
package app.view

internal class ErrorMessage(val errorMessage: String)
