/*
 * News carrying a business-rule rejection raised during bank account validation.
 */
package app.state5

class BusinessErrorNews(val cause: Throwable) : News()
