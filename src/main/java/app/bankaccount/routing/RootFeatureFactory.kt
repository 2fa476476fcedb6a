/*
 * A one-argument function object that builds a child screen for a route, where kind decides which
 * route class is expected. Kind 0 builds the profile screen, kind 1 receives a BottomSheetDialog
 * and installs a kind-0 factory on it, and other kinds go through process for requisites,
 * documents signing, settings or permissions.
 */
package app.bankaccount.routing

import app.navigation.ProfileParcelable as BankRequisitesPayload
import app.rib.nodes.ScreenNode as ComponentNode
import app.permissions.Payload as PermissionsPayload
import app.permissions.StartProcessOfReRegistration as ReRegistrationState
import app.payload.RibBuilder
import signing2.Signing
import bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Lambda
import profile.Payload as ProfileRibPayload
import rib.build.BuildContext

class RootFeatureFactory(private val component: BankAccountRoot, private val route:RouteBase, private val kind:Int) :
    Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(param0: Any?): Any {
       return when(kind){
            0->{
              (component.profileBuilderProvider.get() as RibBuilder).build(param0 as BuildContext, ProfileRibPayload(((route as ProfileRoute)).profile))
            }
            1->{
                (param0 as BottomSheetDialog).factory = RootFeatureFactory(this.component,route,0)
                Unit
            }
           else->{ process(param0 as BuildContext)
            }
        }
    }

    fun process(host: BuildContext): ComponentNode
    {
       // If process is called directly with kind 0 or 1, it reaches the else branch and casts the
       // route to PermissionsUpdating; a route of the wrong class throws ClassCastException in any
       // branch.
       return when(kind){
            2->{
                (component.bankRequisitesBuilderProvider.get() as RibBuilder).build(host, BankRequisitesPayload((route as RequisitesRoute).profile))
            }
            3->{
               (component.edoBuilderProvider.get() as RibBuilder).build(host, signing2.Payload(Signing(((route as DocumentsSigning)).profile,(route as DocumentsSigning).strategy)))
            }
            // route.isOpeningFromPush compiles because the earlier cast in the same call
            // smart-casts the private val route to SettingsRoute.
            4->{
                (component.settingsBuilderProvider.get() as RibBuilder).build(host, app.profile.ProfileWithFlag((route as SettingsRoute).profile, route.isOpeningFromPush))

            }
            else->{
                (component.permissionsBuilderProvider.get() as RibBuilder).build(host, PermissionsPayload(
                    ReRegistrationState(
                        ((route as PermissionsUpdating)).title,
                        (route as PermissionsUpdating).subtitle,(route as PermissionsUpdating).needResending)))
            }
        }
    }
}
