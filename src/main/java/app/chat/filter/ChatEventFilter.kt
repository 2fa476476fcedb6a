package app.chat.filter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.chat.ChatMessage
import app.chat.MessageType
import app.chat.SendState
import coil.size.Dimension as DimensionDefaults
import coil.size.Dimension.Pixels as FixedDimension
import coil.size.Size as ImageSize
import app.media.util.MultiTypeProvider
import app.protocol.ChatEvent
import app.protocol.ChatMessageItem
import app.protocol.ConversationEvent
import app.protocol.EntityType
import app.util4.ChatUtils
import chat.util.ChatHelpers
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps or filters values before passing them to [collector];
 * [mode] selects which transformation is applied.
 */
class ChatEventFilter(
    private val collector: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val size = value as Size
                val sizeResult = when {
                    size == Size.Unspecified -> {
                        ImageSize.ORIGINAL
                    }

                    !(size.width >= 0.5 && size.height >= 0.5) -> {
                        null
                    }

                    else -> {
                        ImageSize(
                            width = when {
                                size.width.isInfinite() || size.width.isNaN() -> {
                                    DimensionDefaults.Undefined
                                }

                                else -> {
                                    FixedDimension(size.width.roundToInt())
                                }
                            },
                            height = when {
                                size.height.isInfinite() || size.height.isNaN() -> {
                                    DimensionDefaults.Undefined
                                }

                                else -> {
                                    FixedDimension(size.height.roundToInt())
                                }
                            },
                        )
                    }
                }
                if (sizeResult != null) collector.emit(sizeResult)
            }

            1 -> {
                val constraints = (value as Constraints)
                val constraintsResult = when {
                    constraints.isZero -> {
                        null
                    }

                    else -> {
                        ImageSize(
                            width = when {
                                constraints.hasBoundedWidth -> {
                                    FixedDimension(constraints.maxWidth)
                                }

                                else -> {
                                    DimensionDefaults.Undefined
                                }
                            },
                            height = when {
                                constraints.hasBoundedHeight -> {
                                    FixedDimension(constraints.maxHeight)
                                }

                                else -> {
                                    DimensionDefaults.Undefined
                                }
                            },
                        )
                    }
                }
                if (constraintsResult != null) collector.emit(constraintsResult)
            }

            2 -> {
                when (val item = value as ChatEvent) {
                    is ChatMessageItem -> {
                        if ((item.data.content?.isNotEmpty() == true) ||
                            (item.attachments.isNotEmpty())
                        ) {
                            collector.emit(value)
                        }
                    }
                }
            }

            3 -> {
                when (val item = value as ChatEvent) {
                    is ChatMessageItem -> {
                        if ((item.data.content?.isNotEmpty() == true) ||
                            (item.attachments.isNotEmpty())
                        ) {
                            collector.emit(value)
                        }
                    }
                }
            }

            4 -> {
                if ((value as ChatMessageItem).messageEvent == ConversationEvent.MessageCreated) {
                    collector.emit(value)
                }
            }

            5 -> {
                val message = value as ChatMessage
                if ((message.event == ConversationEvent.MessageCreated)
                    && message.messageType != MessageType.Outcoming
                ) {
                    collector.emit(value)
                }
            }

            6 -> {
                if ((value as ChatMessage).event == ConversationEvent.MessageUpdated) {
                    collector.emit(value)
                }
            }

            7 -> {
                when (val item = value as ChatEvent) {
                    is ChatMessageItem -> {
                        when (item.messageEvent) {
                            ConversationEvent.TypingOn, ConversationEvent.TypingOff -> {
                                collector.emit(value)
                            }
                        }
                    }
                }
            }

            8 -> {
                val item = value as ChatMessageItem
                val data = item.data

                val createdAt = data.createdAt?.let { Date(TimeUnit.SECONDS.toMillis(it)) } ?: Date()
                val messageId = data.id ?: 0L
                val sender = data.sender
                val isOwned = sender?.type == EntityType.Contact
                val echoId = data.echoId ?: ""
                val senderModel = sender?.let { ChatHelpers.toSenderModel(sender = it) }
                val messageEvent = item.messageEvent
                val attachments = item.attachments

                var csatRatingProvider: MultiTypeProvider? = null

                val isOwner = sender?.type == EntityType.Contact

                val contentType = ChatUtils.parseMessageSenderType(
                    contentType = data.contentType,
                    isOwner = isOwner,
                )

                data.contentAttributes?.submittedValues?.csatSurvey?.let { csatSurvey ->
                    csatRatingProvider = MultiTypeProvider(csatSurvey.rating)
                }
                val localChatMessage = ChatMessage(
                    id = messageId,
                    content = data.content ?: "",
                    echoId = echoId,
                    createdAt = createdAt,
                    isOwned = isOwned,
                    sender = senderModel,
                    event = messageEvent,
                    attachments = attachments,
                    messageType = contentType,
                    data = csatRatingProvider,
                    sendState = SendState.Sent,
                    isOptimisticRendered = false,
                )
                collector.emit(localChatMessage)
            }

            9 -> {
                val item = value as ChatMessageItem
                collector.emit(item)
            }

            10 -> {
                val item = value as ChatMessageItem
                val unreadCount = item.data.conversation?.unreadClientCount ?: 0
                collector.emit(unreadCount)
            }

            else -> {
                val item = value as ChatMessageItem
                val typing = item.messageEvent == ConversationEvent.TypingOn
                collector.emit(typing)
            }
        }
    }
}
