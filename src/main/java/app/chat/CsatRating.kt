package app.chat

/**
 * The client's answer to a chat's satisfaction survey: [rating] from 1 to 5 as the survey message
 * carries it once submitted.
 */
data class CsatRating(val rating: Int)
