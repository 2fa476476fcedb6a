package app.service

import app.service.ContentProvider as CitizenshipEvent

/**
 * A tick of the citizenship step's timer; UiEventMapper turns it into the flow's TimerEvent.
 */
internal object TimerTick : CitizenshipEvent()
