/*
 * Idle state tagged with the document type it refers to.
 */
package app.documents6

class Idle(val type: String) : State()
