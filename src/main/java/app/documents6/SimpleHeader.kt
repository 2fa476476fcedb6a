/*
 * Header variant that carries only the document type and nothing else.
 */
package app.documents6

class SimpleHeader(val type: String): Header()
