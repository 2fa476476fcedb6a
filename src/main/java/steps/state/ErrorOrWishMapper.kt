package steps.state

/**
 * Private constructor means errorMapper and wishIdentity are the only instances that can exist.
 */
@JvmInline
value class ErrorOrWishMapper private constructor(private val f: (Any) -> Any) : (Any) -> Any {

    companion object {
        // Любая ошибка превращается в новый StepsDone.
        val errorMapper = ErrorOrWishMapper { StepsDone() }

        // Намерение передаётся дальше без изменений.
        val wishIdentity = ErrorOrWishMapper { it }
    }

    override fun invoke(p1: Any): Any = f.invoke(p1)
}
