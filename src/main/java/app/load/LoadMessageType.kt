package app.load

/**
 * The upload state of the document photo step as the onboarding flow sees it: idle
 * ([IdleLoad]), uploading ([LoadingLoad]), done ([DoneLoad]), or asked for again ([BoolLoad],
 * whether it is a re-upload). Open for its Java states.
 */
abstract class LoadMessageType
