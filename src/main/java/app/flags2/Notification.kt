package app.flags2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * Сообщение, полученное пользователем
 * @property id Идентификатор уведомления
 * @property title Заголовок сообщения
 * @property date Дата сообщения
 * @property message Сообщение
 * @property isUnread Непрочитанное сообщение
 */
@Parcelize
data class Notification(
    val id: String,
    val title: String,
    val date: Calendar,
    val message: String,
    val isUnread: Boolean
): Parcelable
