/*
 * An effect naming a load stage, and any one of them turns loading on.
 */
package app.documents

class LoadTypeEffect(
    val type: LoadType
) : DocEffect()
