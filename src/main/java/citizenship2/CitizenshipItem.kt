/*
 * Pairs a Citizenship with its selected and enabled flags for one list row. equals and hashCode
 * cover all three fields, so two items match only when citizenship and both flags match;
 * CitizenshipAdapter's getItemId relies on that hash.
 */
package citizenship2

import app.citizenship.Citizenship

class CitizenshipItem(
    val citizenship: Citizenship,
    val isSelected: Boolean,
    val isEnabled: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CitizenshipItem) return false

        if (citizenship != other.citizenship) return false
        if (isSelected != other.isSelected) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = citizenship.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "CitizenshipItem(citizenship=$citizenship, isSelected=$isSelected, isEnabled=$isEnabled)"
    }
}
