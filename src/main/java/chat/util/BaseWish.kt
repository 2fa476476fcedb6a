package chat.util

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent

/**
 * What a chat screen is asked to do by its view (a tap on a conversation, a new conversation):
 * the screen's view model takes it in its handleWish.
 */
abstract class BaseWish {

    companion object {

        /** Posts [effect] from [host]'s container, as [launchEffectIn] does. */
        fun <STATE : Any, SIDE_EFFECT : Any> launchEffectIn(host: ContainerHost<STATE, SIDE_EFFECT>, effect: SIDE_EFFECT): Job =
            host.launchEffectIn(effect)
    }
}

/**
 * Posts [effect] to this host's side effects in an intent of its own, so a caller outside an
 * intent (a view model's suspend function) can send one; the returned Job stands for that intent.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.launchEffectIn(effect: SIDE_EFFECT): Job =
    intent { postSideEffect(effect) }
