/*
 * Effect whose text StateReducer stores as innClient, with no mapped result.
 */
package app.createcheck

class InnEffect(val text: String) : UiEffect()
