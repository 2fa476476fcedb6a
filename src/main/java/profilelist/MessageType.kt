package profilelist

import profile.list.ProfileItemType

/**
 * A tap on the profile menu ([ProfileListView]'s event): one event per element type.
 */
sealed class MessageType {

    companion object {

        /**
         * The event of a tap on an element of [type].
         */
        fun of(type: ProfileItemType): MessageType = when (type) {
            ProfileItemType.REQUISITES -> PdfPayload
            ProfileItemType.DOCUMENTS -> ProfileEventOpen
            ProfileItemType.SETTINGS -> ConstraintContentLambda
            ProfileItemType.PERSONAL_DOCS -> ViewEvent
            ProfileItemType.SERVICE_TERMS -> ContentProvider
        }
    }
}

/**
 * The requisites element was tapped.
 */
object PdfPayload : MessageType()

/**
 * The documents element was tapped.
 */
object ProfileEventOpen : MessageType()

/**
 * The settings element was tapped.
 */
object ConstraintContentLambda : MessageType()

/**
 * The personal documents element was tapped.
 */
object ViewEvent : MessageType()

/**
 * The service terms element was tapped.
 */
object ContentProvider : MessageType()
