package profile

/**
 * The profile menu's news: a panel was tapped ([PanelA] to [PanelE]); the profile root opens the
 * screen each one stands for.
 */
abstract class PanelEvent
