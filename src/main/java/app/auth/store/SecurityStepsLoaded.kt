/*
 * Result pairing a user id with a list of Parcelables imported under the alias SecurityStep.
 */
package app.auth.store

import android.os.Parcelable as SecurityStep

class SecurityStepsLoaded(val idUser: String,val securityStep : List<SecurityStep>) : Result()
