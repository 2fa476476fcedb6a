/*
 * Pairs a document id with a nullable user profile and compares by identity.
 */
package signing2

import app.user.UserProfile

class DocumentProfile(
  val documentId: String,
  val profile: UserProfile?,
)
