package zalralia

/**
 * What the personal documents list reports to its parent: a certificate type was chosen.
 */
sealed class ZalraLiaNews
