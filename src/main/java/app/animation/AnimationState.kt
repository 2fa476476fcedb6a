package app.animation

/**
 * Whether the app start animation plays, as the analytics event reports it: [enabled] is "true"
 * or "false".
 */
class AnimationState(val enabled: String)
