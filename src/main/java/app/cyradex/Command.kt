package app.cyradex

/**
 * The document photo flow's news, made by [DocumentEffectMapper]: open the file selector
 * ([FileSelectorOpen]), open the camera ([DocumentInvalid]), show the picked photo
 * ([DocumentCapture]), confirm a taken photo ([PhotoRetake]) or upload it ([CitizenshipPhoto]).
 */
sealed class Command
