package galsara

/**
 * Holds only the toolbar title applied in GalsaRaRib.accept.
 */
class GalsaRaViewModel (val title: String)
