package permission

/**
 * A change of the chat screen's count of replies not seen yet: back to none ([CLEAR]), or one
 * more ([INCREMENT]).
 */
enum class ChatCounterAction {
    CLEAR,
    INCREMENT
}
