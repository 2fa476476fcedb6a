package app.di3;

import account.AccountComponent;
import app.analytics.AnalyticsTracker;
import app.auth.Jwt;
import app.auth.JwtService;
import app.biometric.BiometricComponent;
import app.biometric2.BiometricAuthService;
import app.di.ServiceLocator;
import app.feature.SsoServiceImpl;
import app.network2.RetrofitApiClient;
import network.api.SelfEmployedRepository;
import network.socket.NetworkModule;
import app.scope.Key;
import io.reactivex.Observable;

/**
 * Every call resolves its component through the scope again with the same key, and nothing is
 * cached in this class.
 */
public final class ScopedStoreAccessor implements JwtService {
    public final AppComponent component;
    public final Key key;

    public ScopedStoreAccessor(AppComponent appComponent, Key key) {
        this.component = appComponent;
        this.key = key;
    }

    @Override
    public Jwt store() {
        // store, repository, clear and apiClient all go through the api client of the auth scope.
        return ((AccountComponent) this.component.getAuthScope().acquireWith(this.key)).getApiClient().store();
    }

    @Override
    public Observable repository() {
        return ((AccountComponent) this.component.getAuthScope().acquireWith(this.key)).getApiClient().repository();
    }

    public BiometricAuthService biometricAuthService() {
        return ((BiometricComponent) this.component.getBiometricScope().acquireWith(this.key)).getAuthService();
    }

    @Override
    public void clear() {
        ((AccountComponent) this.component.getAuthScope().acquireWith(this.key)).getApiClient().clear();
    }

    public SelfEmployedRepository selfEmployedRepository() {
        // The repository comes from the network scope, not the auth scope.
        return ((NetworkModule) this.component.getNetworkScope().acquireWith(this.key)).getModule().getRepository();
    }

    public SsoServiceImpl ssoService() {
        // Unlike the others, the SSO scope comes from a field's getValue, and the service comes
        // from a second getValue cast to SsoServiceImpl.
        return (SsoServiceImpl) ((ServiceLocator) ((ComponentScope) this.component.ssoScope.getValue()).acquireWith(this.key)).ssoService.getValue();
    }

    public AnalyticsTracker analyticsTracker() {
        return ((analytics.AnalyticsTracker) this.component.getAnalyticsScope().acquireWith(this.key)).getTracker();
    }

    public RetrofitApiClient apiClient() {
        return ((AccountComponent) this.component.getAuthScope().acquireWith(this.key)).getApiClient();
    }
}
