package app.service

/**
 * What the citizenship step's view reports: a citizenship tapped in the list
 * ([CitizenshipItemSelected]), the next button and the chat button ([DefaultService]). Open for
 * its Java events.
 */
abstract class ContentProvider
