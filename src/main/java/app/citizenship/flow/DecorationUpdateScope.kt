package app.citizenship.flow

/**
 * News of the citizenship input feature (the Kotlin side names it News): what the screen shows next.
 */
abstract class DecorationUpdateScope
