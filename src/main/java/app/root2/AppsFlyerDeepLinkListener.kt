package app.root2

import app.logging.logDebug
import app.logging.logError
import app.root.ApplyPromoCode
import app.root.ApplyPromoCodeWish
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

/**
 * The root's AppsFlyer deep links (the listener part of the first commit's DeepLinkObserver): a
 * promo code link (exampleapp://promocode/<code>) stores the code and asks the session whether
 * there is a session to apply it to; any other link that names a screen opens it as a push would.
 * The work runs on the main thread, through the interactor's handler.
 */
class AppsFlyerDeepLinkListener(private val rootInteractor: RootInteractor) : DeepLinkListener {

    override fun onDeepLinking(result: DeepLinkResult) {
        // Statuses other than ERROR and FOUND are ignored.
        when (result.status) {
            DeepLinkResult.Status.ERROR ->
                rootInteractor.logError("Произошла ошибка при получении данных из диплинка AppsFlyer: " + result.error)
            DeepLinkResult.Status.FOUND -> {
                val deepLinkValue = result.deepLink?.deepLinkValue ?: return
                rootInteractor.logDebug("Обрабатываем AppsFlyerDeepLink $deepLinkValue")
                val promoCode = PROMO_CODE.find(deepLinkValue)
                if (promoCode != null && promoCode.groupValues.size == 2) {
                    rootInteractor.handler.post {
                        rootInteractor.feature.accept(ApplyPromoCode(promoCode.groupValues[1]))
                        rootInteractor.feature.accept(ApplyPromoCodeWish)
                    }
                } else {
                    // Not a promo code: the link is resolved as the push actions are.
                    val request = rootInteractor.intentHandler.resolve(deepLinkValue)
                    if (request != null) {
                        rootInteractor.handler.post { rootInteractor.intentListener.open(request) }
                    }
                }
            }
            else -> {}
        }
    }

    private companion object {
        val PROMO_CODE = Regex("exampleapp://promocode/([a-zA-Z0-9-]+)")
    }
}
