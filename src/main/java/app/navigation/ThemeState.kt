package app.navigation

/**
 * The bank requisites root's news to the profile: [ThemeDefault], the requisites were closed.
 */
abstract class ThemeState
