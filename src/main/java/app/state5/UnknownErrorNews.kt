/*
 * News carrying an unclassified failure from bank account validation.
 */
package app.state5

class UnknownErrorNews(val cause: Throwable) : News()
