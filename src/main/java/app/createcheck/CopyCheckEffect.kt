/*
 * Effect holding a copied check, from which StateReducer rebuilds most of the draft.
 */
package app.createcheck

import payment.copy.CopyCheckModel

class CopyCheckEffect(val copiedCheck: CopyCheckModel) : UiEffect()
