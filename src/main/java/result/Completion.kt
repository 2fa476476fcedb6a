package result

/**
 * The value of a call that finished with nothing to hand back.
 */
enum class Completion {
    DONE,
}
