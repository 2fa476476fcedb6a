/*
 * News that tells the screen to open the given URL.
 */
package docs.flow

class OpenUrlNews(val docUrl: String) : DocsNews()
