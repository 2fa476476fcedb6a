/*
 * Effect that carries the document list chosen for the current section.
 */
package docs.flow

class DocsLoadedEffect(
    val docs: List<DocType>
) : DocsEffect()
