/*
 * Action holding one text String, a CheckAction subclass.
 */
package app.createcheck

class InnChangedAction(val text: String) : CheckAction()
