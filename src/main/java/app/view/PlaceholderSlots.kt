package app.view

/**
 * The base of the bank-input screen's news (the requisites screen's steps: open, back, redo,
 * shown, and the entered BankAccount).
 */
abstract class PlaceholderSlots
