/*
 * A CheckResult that carries an encrypted link string.
 */
package app.createcheck

class EncryptedLinkResult(val encryptedLink: String) : CheckResult()
