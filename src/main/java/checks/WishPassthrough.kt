/*
 * Identity function passed to ChecksStore; it returns each wish unchanged.
 */
package checks

import checks.BaseModel as ChecksScreenWish

internal val WishPassthrough: (ChecksScreenWish) -> ChecksScreenWish = { wish -> wish }
