/*
 * Result that ResultMapper builds from a DisposableEffect, keeping the same c_2 value.
 */
package selfemployed.launcher

import ba.c_2

class DisposableResult(val disposable: c_2): Result()
