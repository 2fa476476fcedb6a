/*
 * State holding one documents data model, with equality, hashing and text output all based only on
 * that model.
 */
package app.documents.flow

import app.model.ModelBase
import app.signing3.DocumentsDataModel

class DocumentsState(val documentsData: DocumentsDataModel): ModelBase()
{
    /**
     * Equality does not call the ModelBase version; two states are equal exactly when their data
     * models are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentsState) return false

        if (documentsData != other.documentsData) return false

        return  true
    }

    override fun hashCode(): Int {
        return documentsData.hashCode()
    }

    override fun toString(): String {
        return "State(documentsData=$documentsData)"
    }
}
