package app.json

/**
 * The support chat's repositories module: the message, contact and conversation repositories,
 * the file store and the network monitor that chat components share.
 */
class DeviceInfoSource : JsonHolderBase()
