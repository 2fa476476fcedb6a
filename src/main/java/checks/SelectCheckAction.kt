/*
 * Wish carrying a picked check's id, echoed by the actor as CheckIdState.
 */
package checks

import checks.BaseModel as ChecksScreenWish

internal class SelectCheckAction(val idCheck: String) : ChecksScreenWish()
