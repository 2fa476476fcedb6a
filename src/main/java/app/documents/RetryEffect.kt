package app.documents

/**
 * The user asked to retry the failed download.
 */
object RetryEffect : DocEffect()
