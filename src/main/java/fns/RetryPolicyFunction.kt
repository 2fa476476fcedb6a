/*
 * Packs many small functions into one class, chosen by the kind number each instance holds. Kind
 * 16 reads the unread count out of its response. Kinds 1, 3, 5, 7, 9, 11, 13, 15, 18, 20 and 22
 * map a throwable, and every other kind registers ApiErrorMapper instances on a
 * ThrowableHandlerChain. Each mapping kind hands ChatHelpers.mapThrowable the singleton numbered
 * one below it, so kind 3 passes ruleSet2, whose chain setup adds mappers 3, 2, 4, 0, 9, 7 and 8.
 * The argument is cast to the type its kind needs, so a wrong type throws ClassCastException.
 */
package fns

import ru.mirorio.dashboard.ribs.repository.dto.UnreadNotificationsCountResponseDto
import errors.chain.ThrowableChains as ChatHelpers
import errors.chain.ThrowableHandlerChain
import errors2.ApiErrorMapper

class RetryPolicyFunction(private val kind: Int) : Function1<Any?, Any?> {

    /**
     * There is one shared instance for each kind from 0 to 22. mapThrowable refers to these
     * fields, so the mapping kinds reuse them rather than creating new instances.
     */
    companion object {
        val ruleSet0 = RetryPolicyFunction(0)
        val ruleSet1 = RetryPolicyFunction(1)   // returns ChatHelpers.mapThrowable(...) as Any (Throwable)
        val ruleSet2 = RetryPolicyFunction(2)
        val ruleSet3 = RetryPolicyFunction(3)
        val ruleSet4 = RetryPolicyFunction(4)
        val ruleSet5 = RetryPolicyFunction(5)
        val ruleSet6 = RetryPolicyFunction(6)
        val ruleSet7 = RetryPolicyFunction(7)
        val ruleSet8 = RetryPolicyFunction(8)
        val ruleSet9 = RetryPolicyFunction(9)
        val ruleSet10 = RetryPolicyFunction(10)
        val ruleSet11 = RetryPolicyFunction(11)
        val ruleSet12 = RetryPolicyFunction(12)
        val ruleSet13 = RetryPolicyFunction(13)
        val ruleSet14 = RetryPolicyFunction(14)
        val ruleSet15 = RetryPolicyFunction(15)
        val ruleSet16 = RetryPolicyFunction(16) // returns dto.value.count as Any
        val ruleSet17 = RetryPolicyFunction(17)
        val ruleSet18 = RetryPolicyFunction(18)
        val ruleSet19 = RetryPolicyFunction(19)
        val ruleSet20 = RetryPolicyFunction(20)
        val ruleSet21 = RetryPolicyFunction(21)
        val ruleSet22 = RetryPolicyFunction(22)
    }

    /**
     * Returns the count as an Int or the mapped Throwable. For the chain-registering kinds it
     * returns Unit, since applyRules returns nothing.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // This is the same extraction that FnsChecksRepository.getUnreadCount does in its own
            // lambda.
            16 -> (p1 as UnreadNotificationsCountResponseDto).value.count
            1, 3, 5, 7, 9, 11, 13, 15, 18, 20, 22 -> mapThrowable(p1 as Throwable)
            else -> applyRules(p1 as ThrowableHandlerChain)
        }
    }

    /**
     * Kind 22 reaches the else branch and uses ruleSet21. Other kinds never get here, because
     * invoke sends only the mapping kinds.
     */
    private fun mapThrowable(th: Throwable): Throwable =
        when (kind) {
            1     -> ChatHelpers.mapThrowable(th, ruleSet0)
            3     -> ChatHelpers.mapThrowable(th, ruleSet2)
            5     -> ChatHelpers.mapThrowable(th, ruleSet4)
            7     -> ChatHelpers.mapThrowable(th, ruleSet6)
            9     -> ChatHelpers.mapThrowable(th, ruleSet8)
            11    -> ChatHelpers.mapThrowable(th, ruleSet10)
            13    -> ChatHelpers.mapThrowable(th, ruleSet12)
            15    -> ChatHelpers.mapThrowable(th, ruleSet14)
            18    -> ChatHelpers.mapThrowable(th, ruleSet17)
            20    -> ChatHelpers.mapThrowable(th, ruleSet19)
            else  -> ChatHelpers.mapThrowable(th, ruleSet21)
        }

    /**
     * Mappers are added one by one in the order written. Kinds 0, 6 and 10 add the same four; kind
     * 2 adds those four and then three more; kinds 4, 8, 12 and 19 add only ApiErrorMapper(0).
     */
    private fun applyRules(chain: ThrowableHandlerChain) {
        when (kind) {
            0 -> {
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(3))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(2))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(4))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
            }
            2 -> {
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(3))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(2))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(4))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(9))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(7))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(8))
            }
            4 -> ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
            6 -> {
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(3))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(2))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(4))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
            }
            8 -> ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
            10 -> {
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(3))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(2))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(4))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
            }
            12 -> ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
            // Kinds 14, 17 and 21 add the same three mappers: the four-mapper set without
            // ApiErrorMapper(4).
            14 -> {
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(3))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(2))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
            }
            17 -> {
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(3))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(2))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
            }
            19 -> ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
            else -> {
                // handles 21 (and anything else)
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(3))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(2))
                ChatHelpers.addThrowableMapper(chain, ApiErrorMapper(0))
            }
        }
    }
}
