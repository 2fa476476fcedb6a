package docs.flow

/**
 * The screen is to close. The state stays as it is; the news publisher makes it a CloseDocsNews.
 */
class CloseDocsEffect : DocsEffect()
