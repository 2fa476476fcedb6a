package app.valvono

/**
 * What the gallery instructions sheet of the file selector reports ([InstanceA], [InstanceC]).
 * Open for its Java events.
 */
abstract class FileSelectorGalleryEvent
