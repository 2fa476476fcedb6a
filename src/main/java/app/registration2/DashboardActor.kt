package app.registration2

import android.content.res.Resources
import app.logging.logDebug
import app.logging.logError
import app.tags.Tagged
import zalrorel.DocumentsRepository
import fns.FnsChecksRepository
import glyph.ErrorCode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import network.api.SelfEmployedRepository
import ru.selnotix.sol.R

/**
 * Maps each action, given the current state, to a result stream. Network calls run on io and
 * deliver on the main thread. Their errors become error states, so they never end the stream.
 */
class DashboardActor constructor(
    private val apiUrl: String,
    private val fnsServiceRepository: FnsChecksRepository,
    private val selfEmployedServiceRepository: SelfEmployedRepository,
    private val zalroRelServiceRepository: DocumentsRepository,
    private val resources: Resources
) : (RegistrationState, RegistrationAction) -> Observable<out RegistrationResult>, Tagged {

    override fun getTag(): String = "RibDashboardActor"

    override fun invoke(state: RegistrationState, action: RegistrationAction): Observable<out RegistrationResult> {
        return when (action) {
            is LoadClientDataAction -> Observable.concat<RegistrationResult>(
                loadDocuments(null, state),
                fnsServiceRepository.checkFeaturesToggle()
                    .subscribeOn(Schedulers.io())
                    .map<RegistrationResult>(::FnsFeaturesState)
                    .onErrorReturn(::FnsFeaturesErrorState)
                    .observeOn(AndroidSchedulers.mainThread())
            )
            is UpdateProductsListAction -> {
                selfEmployedServiceRepository.getProductsShowcase()
                    .subscribeOn(Schedulers.io())
                    .map<RegistrationResult>(::ProductsShowcaseState)
                    .onErrorReturn(::ProductsShowcaseErrorState)
                    .observeOn(AndroidSchedulers.mainThread())
            }
            is BuildDashboardItemsAction -> {
                // The order of adds is the display order: onboarding, documents, self-employed,
                // requisites, FNS, notifications, then products and referrals, each group under
                // its header.
                val items = ArrayList<Any>()
                if (state.isOnboardingVisible) {
                    items.add(DashboardSection.ONBOARDING)
                }
                if (state.isDocumentsVisible) {
                    items.add(DashboardSection.DOCUMENTS)
                }
                if (state.isSelfEmployedVisible) {
                    items.add(DashboardSection.SELF_EMPLOYED)
                }
                // Requisites is the only section added regardless of state.
                items.add(DashboardSection.REQUISITES)
                val fnsFeaturesToggle = state.fnsFeaturesToggle
                if (fnsFeaturesToggle.isFnsEnabled) {
                    items.add(DashboardSection.FNS)
                }
                if (fnsFeaturesToggle.isNotificationsEnabled) {
                    items.add(DashboardSection.NOTIFICATIONS)
                }
                val productsShowcase = state.productsShowcase
                // The products header needs both isEnabled and a non-empty list. It is added even
                // when every product is hidden.
                if (productsShowcase.isEnabled) {
                    val products = productsShowcase.products
                    if (products.isNotEmpty()) {
                        items.add(HeaderItem(resources.getString(R.string.dashboard_item_title_products_and_services)))
                        products.map { product ->
                            if (product.isVisible) {
                                items.add(
                                    ProductItem(
                                        product.title,
                                        product.description,
                                        product.url,
                                        iconFor(product.icon),
                                        buildIconUrl(product.icon)
                                    )
                                )
                            }
                        }
                    }
                }
                // Unlike products, referrals do not depend on isEnabled.
                val referrals = productsShowcase.referrals
                if (referrals.isNotEmpty()) {
                    items.add(HeaderItem(resources.getString(R.string.dashboard_item_title_referrals)))
                    referrals.map { product ->
                        if (product.isVisible) {
                            items.add(
                                ProductItem(
                                    product.title,
                                    product.description,
                                    product.url,
                                    iconFor(product.icon),
                                    buildIconUrl(product.icon)
                                )
                            )
                        }
                    }
                }
                Observable.just(DashboardItemsState(items))
            }
            is LoadNotificationsCountAction -> {
                // With notifications off, nothing is emitted, so the previous count state stays
                // unchanged.
                if (state.fnsFeaturesToggle.isNotificationsEnabled) {
                    fnsServiceRepository.getUnreadCount()
                        .subscribeOn(Schedulers.io())
                        .map<RegistrationResult> { count ->
                            logDebug("Счетчик новых уведомлений загружен")
                            NotificationsCountState(count)
                        }
                        .onErrorReturn {
                            logError("Счетчик новых уведомлений не загружен")
                            NotificationsCountErrorState
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    Observable.empty<RegistrationResult>()
                }
            }
            is OpenNotificationsAction -> Observable.just(OpenNotificationsEffect)
            is OpenRequisitesAction -> Observable.just(OpenRequisitesEffect)
            is OpenProfileAction -> Observable.just(OpenProfileEffect)
            is OpenSupportAction -> Observable.just(OpenSupportEffect)
            is OpenDocumentsAction -> Observable.just(OpenDocumentsEffect)
            is ErrorAction -> Observable.just(ErrorState(action.cause))
            is ValidateProgressAction -> Observable.just(ValidateProgressEffect(action.canReviewDocuments))
            is UpdateDocumentsAction -> Observable.just(UpdateDocumentsEffect)
            is FnsCheckFeaturesAction -> Observable.just(FnsCheckFeaturesEffect(action.isSelfEmployed))
            is DocumentSelectAction -> loadDocuments(action.documentId, state)
            is LoadDocumentsAction -> loadDocuments(null, state)
            is RefreshAction -> Observable.just(RefreshEffect)
            is ScrollToPositionAction -> Observable.just(ScrollToPositionEffect(action.position))
            is RegistrationStatusAction -> Observable.just(RegistrationStatusEffect(action.registrationStatus))
            is OpenLinkAction -> Observable.just(OpenLinkEffect(action.url))
            is CloseAction -> Observable.just(CloseEffect)
        }
    }

    /**
     * documentId is passed through as the result label. A load failure yields
     * DocumentsLoadErrorState, and the error never reaches the subscriber.
     */
    fun loadDocuments(documentId: String?, state: RegistrationState): Observable<RegistrationResult> {
        return zalroRelServiceRepository.getPartnerDocuments(state.partnerId)
            .subscribeOn(Schedulers.io())
            .map<RegistrationResult> { documentsStateModel -> DocumentsLoadedState(documentId, documentsStateModel) }
            .onErrorReturn { throwable ->
                logError("Получение данных о документах. Ошибка " + throwable.message)
                DocumentsLoadErrorState
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Null means there is no local drawable, leaving only the URL from buildIconUrl.
     */
    fun iconFor(code: ErrorCode): Int? = when (code) {
        ErrorCode.ALLOWED_HUMAN -> null
        ErrorCode.ALLOWED_MACHINE -> R.drawable.ic_shield_sm
        ErrorCode.ALLOWED_MACHINE_BRAND -> R.drawable.logo_color_yandex_eats
    }

    // формирование ссылки на картинку
    fun buildIconUrl(code: ErrorCode): String {
        val iconName = code.iconName
        // For example, icon name "shield" gives apiUrl followed by
        // "/api/glyph-service/v1/images/shield/svg/", which keeps the trailing slash.
        return "" + apiUrl + "/api/glyph-service/v1/images/" + iconName + "/svg/"
    }
}
