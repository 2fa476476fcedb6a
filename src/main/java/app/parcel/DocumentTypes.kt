package app.parcel

/**
 * The document types the archive's request asks for under this type filter: its label (the type's
 * name at the server, "SelfEmployedAgreement") while it is checked, or empty (all types) when it is not.
 */
fun ParcelableItem.typesParam(): String = if (isChecked()) getLabel() else ""
