/*
 * Action holding one nameOrBic String, a CheckAction subclass.
 */
package app.createcheck

class NameOrBicAction(val nameOrBic: String) : CheckAction()
