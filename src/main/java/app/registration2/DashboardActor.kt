/*
 * Turns each registration action, read against the current state, into an Observable of results.
 * Repository-backed actions do their network work on the io scheduler. They map failures to error
 * results with onErrorReturn, so the stream completes instead of erroring, and they deliver on the
 * Android main thread. Navigation-style actions emit one effect at once. Building the dashboard
 * list reads only state fields filled by earlier results such as FnsFeaturesState and
 * ProductsShowcaseState, so those loads must have been reduced into the state first for their
 * sections to appear.
 */
package app.registration2

import android.content.res.Resources
import app.logging.logDebug
import app.logging.logError
import app.tags.Tagged
import zalrorel.DocumentsRepository
import fns.FnsChecksRepository
import app.types.ErrorCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.registration2.State as RegistrationState
import app.registration2.RegistrationEffect as RegistrationResult
import app.registration2.NullKind as LoadClientDataAction
import app.registration2.ListKind as UpdateProductsListAction
import app.registration2.StringKind as BuildDashboardItemsAction
import app.registration2.NumberKind as LoadNotificationsCountAction
import app.registration2.MapKind as LoadDocumentsAction
import app.registration2.TypeKind as OpenProfileAction
import app.registration2.ObjectKind as OpenSupportAction
import app.registration2.ArrayMarker as OpenNotificationsAction
import app.registration2.ArrayKind as OpenRequisitesAction
import app.registration2.NullMarker as RefreshAction
import app.registration2.BooleanKind as OpenDocumentsAction
import app.registration2.SetKind as UpdateDocumentsAction
import app.registration2.ObjectMarker as CloseAction
import app.registration2.OptionKind as ValidateProgressAction
import app.registration2.FlagKind as FnsCheckFeaturesAction
import app.registration2.KeyKind as OpenLinkAction
import app.registration2.DepthKind as ScrollToPositionAction
import app.registration2.MarkerNode as OpenProfileEffect
import app.registration2.NumberNode as OpenSupportEffect
import app.registration2.RootNode as OpenNotificationsEffect
import app.registration2.ValueNode as OpenRequisitesEffect
import app.registration2.ObjectNode as RefreshEffect
import app.registration2.ArrayNode as OpenDocumentsEffect
import app.registration2.CountNode as UpdateDocumentsEffect
import app.registration2.SpanNode as CloseEffect
import app.registration2.EndNode as DocumentsLoadErrorState
import app.registration2.BooleanNode as NotificationsCountErrorState
import app.registration2.NullNode as FnsFeaturesErrorState
import app.registration2.StringNode as ProductsShowcaseErrorState
import app.registration2.DepthNode as NotificationsCountState
import app.registration2.IndexNode as ScrollToPositionEffect
import app.registration2.FlagNode as ValidateProgressEffect
import app.registration2.ToggleNode as FnsCheckFeaturesEffect
import app.registration2.KeyNode as OpenLinkEffect
import app.registration2.ElementsLoaded as DashboardItemsState
import app.registration2.ConstantValue as DashboardSection
import app.registration2.TextItem as HeaderItem
import app.registration2.BannerItem as ProductItem
import network.api.SelfEmployedRepository
import ru.selnotix.sol.R

/**
 * Implements a function type, so callers invoke it as actor(state, action); apiUrl is only used as
 * the prefix of product icon addresses.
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
        // Any action type without a branch here reaches the else branch and throws
        // IllegalArgumentException, so each new action subclass needs its own case.
        return when (action) {
            is LoadClientDataAction -> Observable.concat<RegistrationResult>(
                loadDocuments(null, state),
                fnsServiceRepository.checkFeaturesToggle()
                    .subscribeOn(Schedulers.io())
                    .map<RegistrationResult>(::FnsFeaturesState)
                    .onErrorReturn { FnsFeaturesErrorState() }
                    .observeOn(AndroidSchedulers.mainThread())
            )
            is UpdateProductsListAction -> {
                // A failed showcase request becomes ProductsShowcaseErrorState, so the stream
                // still completes normally.
                selfEmployedServiceRepository.getProductsShowcase()
                    .subscribeOn(Schedulers.io())
                    .map<RegistrationResult>(::ProductsShowcaseState)
                    .onErrorReturn { ProductsShowcaseErrorState() }
                    .observeOn(AndroidSchedulers.mainThread())
            }
            is BuildDashboardItemsAction -> {
                // The order of the adds below is the display order, e.g. canReviewDocuments true,
                // fns toggle enabled and nothing else set gives FIFTH, SECOND, SIXTH.
                val items = ArrayList<ListItem>()
                if (state.canReviewDocuments) {
                    items.add(DashboardSection.FIFTH)
                }
                if (state.hasUnreadDocuments) {
                    items.add(DashboardSection.FIRST)
                }
                if (state.shouldOpenRegistration) {
                    items.add(DashboardSection.THIRD)
                }
                // SECOND is the only section added regardless of state.
                items.add(DashboardSection.SECOND)
                val fnsFeaturesToggle = state.fnsFeaturesToggle
                if (fnsFeaturesToggle.enabled) {
                    items.add(DashboardSection.SIXTH)
                }
                if (fnsFeaturesToggle.visible) {
                    items.add(DashboardSection.FOURTH)
                }
                val productsShowcase = state.productsShowcaseStateModel
                // The products block needs both the showcase flag and a non-empty list; the header
                // is added even if no product passes the retryable check below.
                if (productsShowcase.selfEmployedProductShowcase) {
                    val products = productsShowcase.products
                    if (products.isNotEmpty()) {
                        items.add(HeaderItem(resources.getString(R.string.dashboard_item_title_products_and_services)))
                        // map is used only for its side effect; each product with retryable true
                        // becomes a ProductItem, and the mapped list is discarded.
                        products.map { product ->
                            if (product.retryable) {
                                items.add(
                                    ProductItem(
                                        product.name,
                                        product.description,
                                        product.detailsUrl,
                                        iconFor(product.code),
                                        buildIconUrl(product.code)
                                    )
                                )
                            }
                        }
                    }
                }
                // Unlike products, referrals are not gated by selfEmployedProductShowcase.
                val referrals = productsShowcase.referrals
                if (referrals.isNotEmpty()) {
                    items.add(HeaderItem(resources.getString(R.string.dashboard_item_title_referrals)))
                    referrals.map { product ->
                        if (product.retryable) {
                            items.add(
                                ProductItem(
                                    product.name,
                                    product.description,
                                    product.detailsUrl,
                                    iconFor(product.code),
                                    buildIconUrl(product.code)
                                )
                            )
                        }
                    }
                }
                // Built synchronously from state, so it emits once on the calling thread with no
                // scheduler switch.
                Observable.just(DashboardItemsState(items))
            }
            is LoadNotificationsCountAction -> {
                // The unread counter is fetched only while the toggle is visible, which matches
                // when FOURTH is shown.
                if (state.fnsFeaturesToggle.visible) {
                    fnsServiceRepository.getUnreadCount()
                        .subscribeOn(Schedulers.io())
                        .map<RegistrationResult> { count ->
                            logDebug("Счетчик новых уведомлений загружен")
                            // The count is wrapped as-is into the state result.
                            NotificationsCountState(count)
                        }
                        .onErrorReturn {
                            logError("Счетчик новых уведомлений не загружен")
                            // On failure the shared error instance is emitted instead of
                            // propagating the error.
                            NotificationsCountErrorState.INSTANCE
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    // When the counter is hidden, the action completes without emitting anything,
                    // so the state stays unchanged.
                    Observable.empty<RegistrationResult>()
                }
            }
            is OpenNotificationsAction -> Observable.just(OpenNotificationsEffect.INSTANCE)
            is OpenRequisitesAction -> Observable.just(OpenRequisitesEffect.INSTANCE)
            is OpenProfileAction -> Observable.just(OpenProfileEffect.INSTANCE)
            is OpenSupportAction -> Observable.just(OpenSupportEffect.INSTANCE)
            is OpenDocumentsAction -> Observable.just(OpenDocumentsEffect.INSTANCE)
            is ErrorAction -> Observable.just(ErrorState(action.cause))
            is ValidateProgressAction -> Observable.just(ValidateProgressEffect(action.value))
            is UpdateDocumentsAction -> Observable.just(UpdateDocumentsEffect.INSTANCE)
            is FnsCheckFeaturesAction -> Observable.just(FnsCheckFeaturesEffect(action.value))
            is DocumentSelectAction -> loadDocuments(action.documentId, state)
            is LoadDocumentsAction -> loadDocuments(null, state)
            is RefreshAction -> Observable.just(RefreshEffect.INSTANCE)
            is ScrollToPositionAction -> Observable.just(ScrollToPositionEffect(action.value))
            is RegistrationStatusAction -> Observable.just(RegistrationStatusEffect(action.registrationStatus))
            is OpenLinkAction -> Observable.just(OpenLinkEffect(action.value))
            is CloseAction -> Observable.just(CloseEffect.INSTANCE)
            else -> throw IllegalArgumentException("Unexpected action: $action")
        }
    }

    /**
     * documentId is passed through unchanged into DocumentsLoadedState, so a selection made via
     * DocumentSelectAction survives the reload; the other callers pass null.
     */
    fun loadDocuments(documentId: String?, state: RegistrationState): Observable<RegistrationResult> {
        return zalroRelServiceRepository.getPartnerDocuments(state.partnerId)
            .subscribeOn(Schedulers.io())
            .map<RegistrationResult> { documentsStateModel -> DocumentsLoadedState(documentId, documentsStateModel) }
            .onErrorReturn { throwable ->
                logError("Получение данных о документах. Ошибка " + throwable.message)
                // Every load failure collapses into one error instance; only the message reaches
                // the log.
                DocumentsLoadErrorState.INSTANCE
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The when has no else, so adding an ErrorCode constant will not compile until it gets a
     * branch here; UNKNOWN yields no drawable.
     */
    fun iconFor(code: ErrorCode): Int? = when (code) {
        ErrorCode.UNKNOWN -> null
        ErrorCode.VSK -> R.drawable.ic_shield_sm
        ErrorCode.YANDEX_EATS -> R.drawable.logo_color_yandex_eats
    }

    // формирование ссылки на картинку
    fun buildIconUrl(code: ErrorCode): String {
        // e.g. apiUrl X and iconName Y give X/api/glyph-service/v1/images/Y/svg/; apiUrl is used
        // without adding or removing slashes.
        val iconName = code.iconName
        return "" + apiUrl + "/api/glyph-service/v1/images/" + iconName + "/svg/"
    }
}
