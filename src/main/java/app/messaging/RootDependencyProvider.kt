/*
 * Builds one value on demand for a component, choosing the branch by a fixed index. Most branches
 * cast owner to a specific screen or interactor type and return its feature state, cast to that
 * screen's state class. A few branches construct objects instead: a colour list, a layout manager,
 * network-backed repositories, or a reflected inflate method. Every branch casts owner without
 * checking, so owner must be paired with the index that expects its type. A mismatched owner or
 * state type throws ClassCastException only when invoke runs.
 */
package app.messaging

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.provider.ActivityProvider
import app.bankaccount.routing.ProfileRootNode
import app.navigation.BankRequisitesInteractor
import app.bankrequisites.BankRequisitesScreenState
import biometric.auth.BiometricState
import app.biometric3.BiometricRib
import app.booking.DashboardNode
import app.cancelcheck.ScreenState as CancelScreenState
import app.checks.CheckListView
import app.checks.create.CreateCheckView
import app.checks2.RibCheckInteractor
import app.createcheck.IncomeState
import app.dashboard.DashboardState
import checks.ChecksScreenState
import app.dashboard.checks.RibListChecksPresenter
import app.dashboard.notifications.RibListNotificationsInteractor
import app.dashboard2.RootDashboardInteractor
import app.dashboard2.RootDashboardState
import component.AccessTokenHelper
import component.DependencyHolder
import dialogs.ViewStateHolder
import docs.flow.DocsState
import app.event2.NotificationsState
import app.event4.DashboardRibView
import app.events.FeaturePresenter
import filedownload.FileDownloadApi
import app.files2.FileRepository
import fns.FnsChecksRepository
import fns.FnsServiceApi
import app.functions.DecorationContent
import app.image.size.BlancBasicTextFieldUpdater
import app.model4.DashboardInteractor
import app.mvi.reducer.ScreenBase
import network.socket.NetworkModule
import app.notifications3.RootNotificationsInteractor
import app.onboarding.bank.BankRequisitesState
import app.outcome.ViewerState
import app.permissions.PermissionsState
import app.permissions.RootPermissionsInteractor
import profile.ProfileInteractor
import profile.component.ProfileComponent
import app.profile.flow.ProfileFlowState
import app.profile2.ProfileState
import app.registration2.RegistrationState
import app.requisites.RequisitesInteractor
import app.fenrezo.FenreZoViewModel
import app.review.ReviewState
import zalralia.ZalraLiaInteractor
import brarolin.BraroLinInteractor
import app.servicecheck.ServiceCheckState
import app.servicecheck.store.EmptyBase
import app.settings.SettingsRootRouter
import settings.SettingsState
import app.settings.rootsettings.UnregistrationState
import app.settings2.RibSettingsScreenInteractor
import taxes.TaxesRib
import app.taxes.TaxesScreenState
import app.transfer.ServiceCheckRib
import app.ui.events.UnRegistrationNode
import app.ui5.TaxState
import app.viewbinding.ViewBindingProperty
import ru.selnotix.design.ViewUtils as ChatHelpers
import ru.selnotix.sol.R

// Shared provider whose result depends on index; owner is the object the selected branch reads from
class RootDependencyProvider(
    val owner: Any,
    val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // Reading providerLazy.value builds the activity-scoped ViewModelProvider on first
            // use. The get call then returns the single FenreZoViewModel kept for that activity,
            // so repeated invokes share it.
            0 -> ((owner as RootStoreRegistry).providerLazy.value).get(FenreZoViewModel::class.java)
            1 -> (owner as BiometricRib).feature.get() as BiometricState
            2 -> (owner as RequisitesInteractor).feature.get() as BankRequisitesState
            3 -> (owner as BankRequisitesInteractor).feature.get() as BankRequisitesScreenState
            4 -> (owner as DashboardNode).feature.get() as IncomeState
            // Resolves textPrimary against the view's context theme and wraps it as a
            // single-colour ColorStateList, so every view state uses that same colour.
            5 -> ColorStateList.valueOf(
                ChatHelpers.resolveThemeAttr(R.attr.textPrimary, ActivityProvider.getContext(owner as CreateCheckView))
            )
            6 -> (owner as RibListChecksPresenter).feature.get() as ChecksScreenState
            // The one-argument LinearLayoutManager constructor gives a vertical list.
            7 -> LinearLayoutManager(ActivityProvider.getContext(owner as CheckListView))
            8 -> (owner as RibCheckInteractor).feature.get() as CancelScreenState
            9 -> (owner as ServiceCheckRib).feature.get() as ServiceCheckState
            10 -> (owner as DecorationContent).feature.get() as ViewerState
            11 -> (owner as BlancBasicTextFieldUpdater).feature.get() as RegistrationState
            12 -> ViewStateHolder(owner as DashboardRibView)
            // Looks up the NetworkModule registered in the settings scope under the dependency's
            // key. It builds a client from that module's socket and creates the FnsServiceApi the
            // repository wraps. A new client and repository are made on each invoke.
            13 -> {
                val component = owner as ProfileComponent
                val dependency = component.dependency
                val scope = dependency.component.getSettingsScope()
                val networkModule = scope.get(dependency.key) as NetworkModule
                networkModule.socket.build().create(FnsServiceApi::class.java).let { service ->
                    FnsChecksRepository(service)
                }
            }
            14 -> (owner as ZalraLiaInteractor).feature.get() as DocsState
            15 -> (owner as DashboardInteractor).feature.get() as DashboardState
            16 -> (owner as RibListNotificationsInteractor).feature.get() as NotificationsState
            17 -> (owner as RootNotificationsInteractor).feature.get() as EmptyBase
            18 -> (owner as RootPermissionsInteractor).feature.get() as PermissionsState
            19 -> (owner as ProfileInteractor).feature.get() as ProfileState
            20 -> (owner as ProfileRootNode).feature.get() as ProfileFlowState
            21 -> (owner as RootDashboardInteractor).feature.get() as RootDashboardState
            22 -> (owner as SettingsRootRouter).feature.get() as UnregistrationState
            23 -> (owner as RibSettingsScreenInteractor).feature.get() as SettingsState
            24 -> (owner as UnRegistrationNode).feature.get() as ScreenBase
            25 -> (owner as TaxesRib).feature.get() as TaxesScreenState
            26 -> (owner as BraroLinInteractor).feature.get() as TaxState
            27 -> (owner as FeaturePresenter).feature.get() as ReviewState
            // Returns a java.lang.reflect.Method rather than a binding. The lookup needs the exact
            // parameter types LayoutInflater, ViewGroup and primitive boolean. Passing the boxed
            // Boolean class instead would make getMethod throw NoSuchMethodException.
            28 -> (owner as ViewBindingProperty<*, *>).bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            else -> {
                // Every index outside 0 to 28 lands here, so owner must then be a
                // DependencyHolder. The FileRepository gets the app context, the permission
                // requester and an access-token helper built from the holder. It also gets a
                // FileDownloadApi created the same way as in branch 13.
                val holder = owner as DependencyHolder
                val dependency = holder.dependency
                val appComponent = dependency.component
                val context = appComponent.appContext
                val accessTokenHelper = AccessTokenHelper(holder)
                val networkModule = (appComponent.getSettingsScope().get(dependency.key)) as NetworkModule
                val service = networkModule.socket.build().create(FileDownloadApi::class.java)
                val permissionRequester = appComponent.permissionRequester
                FileRepository(context, permissionRequester, accessTokenHelper, service)
            }
        }
    }
}
