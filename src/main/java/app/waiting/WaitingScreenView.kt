package app.waiting

import ui.host.ChatEventSource

/**
 * The waiting screen's view: it shows a [app.view.Payload] (animation, title, subtitle and an
 * optional button) and, while started, asks its screen to check the profile again every
 * [app.view.Payload.updatingWaitingScreenTimer] seconds (see observer.ViewLifecycleObserver).
 */
interface WaitingScreenView : ChatEventSource
