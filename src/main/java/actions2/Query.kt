package actions2

/**
 * What the file selector asks its screen to do: open the camera, the gallery or the file picker,
 * explain a denied permission, hand back the chosen files. Open for its Java news.
 */
abstract class Query
