package app.json

/** The support chat's application module: the chat's own preferences, kept under "DEFAULT". */
class AppInfoSource : JsonHolderBase()
