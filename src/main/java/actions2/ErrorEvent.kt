/*
 * Action that carries a throwable back into the file-selector flow.
 */
package actions2

class ErrorEvent(val throwable: Throwable) : Action()
