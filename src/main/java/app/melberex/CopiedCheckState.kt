/*
 * State that StateConsumer emits to carry a copied check model.
 */
package app.melberex

import payment.copy.CopyCheckModel

internal class CopiedCheckState(val copiedCheck: CopyCheckModel) : MelbeRexState()
