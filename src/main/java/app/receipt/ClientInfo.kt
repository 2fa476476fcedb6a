package app.receipt

/**
 * Модель данных для отображения состояния в UI
 */
data class ClientInfo(
    val clientName: String,
    val clientInn: String = "",
    val hasInn: Boolean,
    val isForeign: Boolean = false
)
