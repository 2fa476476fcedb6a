package app.event2

import app.store.FeatureStore
import fns.FnsChecksRepository
import io.reactivex.Observable

/** Test helper: the notifications list's feature over [repository], built as its interactor builds it. */
@Suppress("UNCHECKED_CAST")
internal fun notificationsFeature(repository: FnsChecksRepository) =
    FeatureStore<NotificationsState, NotificationsAction, NotificationsEffect, NotificationResult>(
        NotificationsState(null),
        LoadRequest(false),
        WishIdentity(),
        ListNotificationsActor(repository) as (NotificationsState, NotificationsAction) -> Observable<NotificationsEffect>,
        StateReducer(),
        ResultEffectMapper(),
        UiEffectMapper()
    )
