/*
 * Stateless routing target; as an object, every use shares one instance.
 */
package app.documents.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object ReadyScreen : OnboardingRibsRouter(), Parcelable
