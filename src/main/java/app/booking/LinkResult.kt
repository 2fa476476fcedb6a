/*
 * News sent outward carrying the encrypted link from the store.
 */
package app.booking

class LinkResult(val encryptedLink: String) : CreateCheckNews()
