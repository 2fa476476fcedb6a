package app.chat3

/**
 * Where the chat's message list stands in loading: the first page ([isFirstLoad]) or a further,
 * older page ([isMoreElementsLoad]).
 */
data class LoadingState(
    val isFirstLoad: Boolean,
    val isMoreElementsLoad: Boolean,
)
