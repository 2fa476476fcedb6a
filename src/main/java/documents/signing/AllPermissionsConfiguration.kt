package documents.signing

/**
 * An effect of the documents signing feature: what its actor produced (documents state changed,
 * acts loaded, a document selected or opened, the strategy reset, a failure), which
 * [DocumentsReducer] applies to the [State] and [DocumentsNewsPublisher] turns into news.
 */
sealed class AllPermissionsConfiguration
