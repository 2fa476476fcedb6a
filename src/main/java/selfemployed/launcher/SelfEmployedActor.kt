/*
 * Turns each SelfEmployedAction into effects for the store, with side work along the way: checking
 * whether the companion package is installed, opening its store page or launching it, and calling
 * two approval endpoints. Both network loaders pass Schedulers.io() to the request and route the
 * result through DocTitleResolver.observeOnMain, wrapping the c_2 handle in DisposableEffect and a
 * failure in ErrorEffect. Refresh and reload share these loaders: force picks the info request,
 * otherwise the status request, whose analytics are tagged by retry. Actions that only cause side
 * work return la.u_2.d.
 */
package selfemployed.launcher

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.analytics.AnalyticsSink
import app.analytics2.InstallMynalogEvent
import app.analytics2.MynalogReadyEvent
import app.analytics2.MynalogStatusEvent
import app.analytics2.MynalogTryAgainEvent
import app.context.RalreZaAppConnector
import threading.MainThreadObservables as DocTitleResolver
import network.api.SelfEmployedRepository as SelfEmployedServiceRepository
import z9.d
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class SelfEmployedActor(val connector: RalreZaAppConnector,
                                         val repository: SelfEmployedServiceRepository,
                                         val tracker: AnalyticsSink): (SelfEmployedState, SelfEmployedAction) -> z9.k_2<out Effect> {

    // Completes with NoopEffect, tracks success or failure, and maps a failure to ErrorEffect
    private fun loadStatus(retry: Boolean) = DocTitleResolver.observeOnMain(
            com.bumptech.glide.b.F(
                    la.p0_2(
                            la.b1_2(1, ha.m_2(repository.api.talnoZaPermissionsApproval().d(Schedulers.io()), null, NoopEffect, 0)) { _: Effect ->
                                if(retry) {
                                    // retry is true only on the ReloadAction path, so reloads
                                    // report a try-again event and refreshes report a status
                                    // event.
                                    tracker.dispatchEvent(MynalogTryAgainEvent("success", null))
                                } else {
                                    tracker.dispatchEvent(MynalogStatusEvent("success", null))
                                }
                            }.e(),
                            { error: Throwable ->
                                if(retry) {
                                    // error.message may be null and is sent unchanged.
                                    tracker.dispatchEvent(MynalogTryAgainEvent("failed", error.message))
                                } else {
                                    tracker.dispatchEvent(MynalogStatusEvent("failed", error.message))
                                }
                                // ResultMapper later turns this ErrorEffect into an ErrorResult
                                // with the same cause.
                                ErrorEffect(error)
                            },
                            1
                    )
            ) { disposable: ba.c_2 -> DisposableEffect(disposable) },
            "observeOn(...)"
    )

    /**
     * Same pipeline as loadStatus, but calls checkPermissionsApproval and sends no analytics; used
     * when a refresh or reload is forced.
     */
    private fun loadServiceInfo() = DocTitleResolver.observeOnMain(
            com.bumptech.glide.b.F(
                    la.p0_2(
                            ha.m_2(repository.api.checkPermissionsApproval().d(Schedulers.io()), null, NoopEffect, 0).e(),
                            { error: Throwable -> ErrorEffect(error) },
                            1
                    )
            ) { disposable: ba.c_2 -> DisposableEffect(disposable) },
            "observeOn(...)"
    )

    /**
     * silent only changes the not-installed case: InitAction passes false and gets
     * NotInstalledEffect, ForceCheckAction passes true and gets la.u_2.d. A present package yields
     * InstalledEffect either way.
     */
    private fun checkInstalled(silent: Boolean): z9.k_2<out Effect> = try {
        // Serves only as an existence test: getPackageInfo throws NameNotFoundException for an
        // absent package, and the returned info is discarded.
        connector.context.packageManager.getPackageInfo("com.gnivts.selfemployed", 0)
        Observable.just(InstalledEffect)
    } catch(e: PackageManager.NameNotFoundException) {
        when(silent) {
            true -> la.u_2.d as z9.k_2<out Effect>
            false -> Observable.just(NotInstalledEffect)
        }
    }

    /**
     * Example: RefreshAction with force false calls loadStatus(false) and reports
     * MynalogStatusEvent; ReloadAction with force false calls loadStatus(true) and reports
     * MynalogTryAgainEvent.
     */
    override fun invoke(state: SelfEmployedState, action: SelfEmployedAction): z9.k_2<out Effect> = when(action) {
        is InitAction -> checkInstalled(false)
        is OpenMarketAction -> {
            // The event is sent before the launch attempt, so it is recorded even if no activity
            // opens.
            tracker.dispatchEvent(InstallMynalogEvent())
            val ctx = connector.context
            try {
                // The market: scheme needs an app that handles it; when none exists,
                // ActivityNotFoundException switches to the https store page.
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.gnivts.selfemployed")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch(e: android.content.ActivityNotFoundException) {
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.gnivts.selfemployed")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            la.u_2.d as z9.k_2<out Effect>
        }
        is ForceCheckAction -> checkInstalled(true)
        is OpenAppAction -> {
            tracker.dispatchEvent(MynalogReadyEvent())
            val ctx = connector.context
            // getLaunchIntentForPackage returns null when the package is absent or has no launch
            // activity, and then nothing is started.
            ctx.packageManager
                .getLaunchIntentForPackage("com.gnivts.selfemployed")
                ?.let { ctx.startActivity(it) }
            la.u_2.d as z9.k_2<out Effect>
        }
        is RefreshAction -> if (action.force) loadServiceInfo() else loadStatus(false)
        is ReloadAction -> if (action.force) loadServiceInfo() else loadStatus(true)
    }
}
