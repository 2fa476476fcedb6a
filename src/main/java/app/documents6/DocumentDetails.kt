/*
 * Loaded-document state holding type, citizenship, verification flag, title and subtitle.
 */
package app.documents6

import app.citizenship.Citizenship

class DocumentDetails(val type: String,
                      val citizenship: Citizenship,
                      val verified: Boolean,
                      val docTitle: String,
                      val docSubtitle: String) : State()
