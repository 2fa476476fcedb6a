/*
 * Action type, a CheckAction subclass, holding one copied CopyCheckModel.
 */
package app.createcheck

import payment.copy.CopyCheckModel

class CopiedCheckAction(val copiedCheck: CopyCheckModel) : CheckAction()
