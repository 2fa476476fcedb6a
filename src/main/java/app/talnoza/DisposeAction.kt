/*
 * Action carrying a disposable; ActionReducer wraps it into a DisposableEffect.
 */
package app.talnoza

class DisposeAction(val disposable: ba.c_2) : VisibilityAction()
