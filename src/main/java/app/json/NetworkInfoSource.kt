package app.json

/** The support chat's view-model module: what the chat's screens keep across chat components. */
class NetworkInfoSource : JsonHolderBase()
