// Stand-in for a private field of Lottie (served, 6.6.2) that the first commit reads under R8's name
// `C`: LottieAnimationView's cacheComposition flag, which Lottie sets through setCacheComposition but
// offers no getter for. Read from the view itself.
package com.airbnb.lottie

/** Whether the view caches the compositions it loads (Lottie's default is true). */
val LottieAnimationView.C: Boolean
    get() = LottieAnimationView::class.java.getDeclaredField("cacheComposition")
        .apply { isAccessible = true }
        .getBoolean(this)
