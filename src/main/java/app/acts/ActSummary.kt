/*
 * Holds one act: an id, a date string that is formatted into the row title, and the partner name
 * shown beneath it.
 */
package app.acts

class ActSummary(
    val id: String, val date: String, val partnerName: String
)
