/*
 * Action subtype carrying a single name string.
 */
package app.auth.store

class NameAction(val name : String) : Action()
