package app.createcheck

/**
 * The foreign client switch was turned on or off.
 */
class CheckActionB(val isForeign: Boolean) : CheckAction()
