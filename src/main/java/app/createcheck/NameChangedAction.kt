/*
 * Action holding one text String, a CheckAction subclass.
 */
package app.createcheck

class NameChangedAction(val text: String) : CheckAction()
