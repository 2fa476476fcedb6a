package app.feature3

/**
 * The two buttons of the photo confirmation screen ([FeatureDefault], [FeatureExtra]). Open for
 * its Java events.
 */
abstract class FeatureBase
