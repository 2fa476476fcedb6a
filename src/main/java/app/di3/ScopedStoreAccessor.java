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
import network.socket.ApiFactory;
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

    // getJwt, renewJwt and clear go to the SSO service, which holds the session's tokens. They do
    // not go through the auth scope's api client: that client is built with this accessor as its
    // JwtService, so asking it for the token would come back here.
    @Override
    public Jwt getJwt() {
        return ssoService().getJwt();
    }

    @Override
    public Observable<Jwt> renewJwt() {
        return ssoService().renewJwt();
    }

    public BiometricAuthService biometricAuthService() {
        return ((BiometricComponent) this.component.getBiometricScope().acquireWith(this.key)).getAuthService();
    }

    @Override
    public void clear() {
        ssoService().clear();
    }

    public SelfEmployedRepository selfEmployedRepository() {
        // The repository comes from the payment scope's locator, which builds it once.
        return ((ServiceLocator) this.component.getPaymentScope().acquireWith(this.key)).selfEmployedRepository();
    }

    /**
     * A new API factory on a new client of the backend, from the network scope.
     */
    public ApiFactory queue() {
        return ((NetworkModule) this.component.getNetworkScope().acquireWith(this.key)).getSocket().build();
    }

    public SsoServiceImpl ssoService() {
        // Unlike the others, the SSO scope comes from a field's getValue, and the service comes
        // from a second getValue cast to SsoServiceImpl.
        return (SsoServiceImpl) ((ServiceLocator) ((ComponentScope) this.component.ssoScope.getValue()).acquireWith(this.key)).ssoService.getValue();
    }

    public AnalyticsTracker analyticsTracker() {
        return ((analytics.AnalyticsTracker) this.component.getAnalyticsScope().acquireWith(this.key)).tracker();
    }

    public RetrofitApiClient apiClient() {
        return ((AccountComponent) this.component.getAuthScope().acquireWith(this.key)).getApiClient();
    }
}
