package profile2

/**
 * Carries the full element list, which replaces State.elements.
 */
class ShowElementsEffect(
    val elements:List<DocumentType>
):ProfileEffect()
