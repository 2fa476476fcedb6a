/*
 * Effect whose item types replace State.elements in ProfileStateReducer.
 */
package profile2

import profile.list.ProfileItemType as DocumentType

class ShowElementsEffect(
    val elements:List<DocumentType>
):ProfileEffect()
