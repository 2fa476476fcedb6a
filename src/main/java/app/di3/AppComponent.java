package app.di3;

import account.AccountComponent;
import android.app.Application;
import app.auth2.AppUpdateHandler;
import app.di.ServiceLocator;
import app.interceptor.RequestInterceptor;
import app.network2.RetrofitApiClient;
import app.permissions.PermissionRequester;
import app.scope.Key;
import app.services.ApiComponent;
import app.settings.SettingsComponent;
import app.update.CrashReporter;
import documents.injection.NavigationModule;
import documents.injection.RootComponentFactory;
import com.squareup.moshi.Moshi;
import kotlin.Lazy;
import kotlin.LazyKt;
import network.socket.NetworkModule;
import okhttp3.OkHttpClient;
import profile.component.ProfileComponent;

/**
 * The application's root of dependencies, built once by MobileApp. It holds what the application
 * hands in and one ScopedInstance per feature component; a component is built on its first
 * acquisition and handed a ScopedStoreAccessor (this component and the component's own key), through
 * which it acquires the components it depends on for as long as it lives.
 */
public final class AppComponent {

    public final Application context;

    /**
     * Told when the backend rejects the session or requires an update; every API client reports
     * to it.
     */
    public final AppUpdateHandler networkCallback;

    public final PermissionRequester permissionRequester;

    public final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    public final RequestInterceptor requestInterceptor;

    public final CrashReporter platformLogger;

    public final Lazy<Moshi> moshi = LazyKt.lazy(() -> new Moshi.Builder()
            .add(java.util.Date.class, new com.squareup.moshi.adapters.Rfc3339DateJsonAdapter().nullSafe()).build());

    /**
     * Every API client shares this HTTP client, so they share its connections; each request passes
     * through requestInterceptor.
     */
    public final Lazy<OkHttpClient> okHttpClient;

    /**
     * The device's token, which RootActivity appends to messages as the user's identifier.
     */
    public final app.messaging.DeviceTokenProvider fingerprint;

    /**
     * The account component: the authorised API client and the session's tokens.
     */
    private final ScopedInstance authScope =
            new ScopedInstance(key -> new AccountComponent(new ScopedStoreAccessor(this, key)));

    private final ScopedInstance biometricScope =
            new ScopedInstance(key -> new app.biometric.BiometricComponent(new ComponentHolder2(this)));

    private final ScopedInstance networkScope =
            new ScopedInstance(key -> new NetworkModule(new ScopedStoreAccessor(this, key)));

    private final ScopedInstance analyticsScope =
            new ScopedInstance(key -> new analytics.AnalyticsTracker(new ComponentHolder2(this)));

    private final ScopedInstance profileScope =
            new ScopedInstance(key -> new ProfileComponent(new ScopedStoreAccessor(this, key)));

    /**
     * The onboarding and payment-details component.
     */
    private final ScopedInstance paymentScope =
            new ScopedInstance(key -> new ServiceLocator(new ScopedStoreAccessor(this, key)));

    /**
     * The settings component, acquired by MobileApp for the application scope.
     */
    public final ScopedInstance scope =
            new ScopedInstance(key -> new SettingsComponent(new ScopedStoreAccessor(this, key)));

    /**
     * The messaging component; MobileApp reads it during startup to build the message service
     * delegate.
     */
    public final Lazy<ScopedInstance> sessionLazy = LazyKt.lazy(() ->
            new ScopedInstance(key -> new MessagingComponent(new ScopedStoreAccessor(this, key)))
    );

    /**
     * The SSO component: its locator's ssoService holds the session's tokens, and every
     * ScopedStoreAccessor reads and renews the JWT through it.
     */
    public final Lazy<ScopedInstance> ssoScope = LazyKt.lazy(() ->
            new ScopedInstance(key -> new ServiceLocator(new ScopedStoreAccessor(this, key)))
    );

    /**
     * The files component, through which the document upload repositories read the user's files.
     */
    public final Lazy<ScopedInstance> scopedInstance = LazyKt.lazy(() ->
            new ScopedInstance(key -> new app.files.FileComponent(new ScopedStoreAccessor(this, key)))
    );

    /**
     * The root screen's component (documents.injection.RootComponentFactory), which RootActivity
     * hands to RootRibBuilder.
     */
    public final Lazy<ScopedInstance> rootInstance = LazyKt.lazy(() ->
            new ScopedInstance(key -> new RootComponentFactory(new ScopedStoreAccessor(this, key)))
    );

    /**
     * The navigation component (documents.injection.NavigationModule), whose navigator the root
     * routes notification actions through.
     */
    public final Lazy<ScopedInstance> navigationModuleProvider = LazyKt.lazy(() ->
            new ScopedInstance(key -> new NavigationModule(new ScopedStoreAccessor(this, key)))
    );

    /**
     * The registration's component (component.holder.ComponentHolder), which the registration root
     * and its screens (phone input, promo code, SMS code) acquire.
     */
    public final Lazy<ScopedInstance> registrationScope = LazyKt.lazy(() ->
            new ScopedInstance(key -> new component.holder.ComponentHolder(new ScopedStoreAccessor(this, key)))
    );

    /**
     * The document signing (EDO) component: its holder keeps the one document flow repository
     * (zalrorel.DocumentsRepository) that the signing screens share.
     */
    public final Lazy<ScopedInstance> scopedInstances = LazyKt.lazy(() ->
            new ScopedInstance(key -> new app.di4.ServiceHolder(new ScopedStoreAccessor(this, key)))
    );

    /**
     * Registers activityLifecycleCallbacks with the application, so it follows every activity from
     * the start. MobileApp passes one object for both activity parameters; activityCallbacks is not
     * read by any component.
     */
    public AppComponent(
            Application context,
            AppUpdateHandler networkCallback,
            PermissionRequester permissionRequester,
            Application.ActivityLifecycleCallbacks activityLifecycleCallbacks,
            Application.ActivityLifecycleCallbacks activityCallbacks,
            RequestInterceptor requestInterceptor,
            app.messaging.DeviceTokenProvider deviceIdHandler,
            CrashReporter platformLogger
    ) {
        this.context = context;
        this.networkCallback = networkCallback;
        this.permissionRequester = permissionRequester;
        this.activityLifecycleCallbacks = activityLifecycleCallbacks;
        this.requestInterceptor = requestInterceptor;
        this.okHttpClient = LazyKt.lazy(() ->
                new OkHttpClient.Builder()
                        .addInterceptor(requestInterceptor)
                        // Each request names the device and the app's version; an answer that asks
                        // for an update reaches networkCallback.
                        .addInterceptor(new network.DeviceInfoInterceptor(deviceIdHandler, context.getPackageName()))
                        .addInterceptor(new network.AppVersionCheckInterceptor(networkCallback))
                        .build()
        );
        this.platformLogger = platformLogger;
        this.fingerprint = deviceIdHandler;
        context.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * A new client of the backend for the API base URL (see ApiBaseUrl), authorised by jwtService.
     */
    public RetrofitApiClient createApiClient(ScopedStoreAccessor jwtService) {
        return new ApiComponent(
                moshi.getValue(),
                ApiBaseUrl.get(context),
                okHttpClient.getValue().newBuilder().addInterceptor(new network.AuthorizationInterceptor(jwtService)).build(),
                jwtService,
                networkCallback
        ).createStore();
    }

    // Callers name some scopes twice: authScope() is the auth scope, getSettingsScope(),
    // session() and networkModuleProvider() the network scope, queue() the payment scope, store() the analytics scope.

    public ScopedInstance getAuthScope() {
        return authScope;
    }

    public ScopedInstance authScope() {
        return authScope;
    }

    public ScopedInstance getBiometricScope() {
        return biometricScope;
    }

    public ScopedInstance getNetworkScope() {
        return networkScope;
    }

    public ScopedInstance networkModuleProvider() {
        return networkScope;
    }

    public ScopedInstance getSettingsScope() {
        return networkScope;
    }

    public ScopedInstance session() {
        return networkScope;
    }

    public ScopedInstance getAnalyticsScope() {
        return analyticsScope;
    }

    public ScopedInstance store() {
        return analyticsScope;
    }

    public AppComponent instance() {
        return this;
    }

    /**
     * The analytics component, held until key ends.
     */
    public analytics.AnalyticsTracker analyticsComponent(Key key) {
        return analyticsScope.get(key);
    }

    public ScopedInstance getProfileScope() {
        return profileScope;
    }

    public ScopedInstance getPaymentScope() {
        return paymentScope;
    }

    public ScopedInstance queue() {
        return paymentScope;
    }
}
