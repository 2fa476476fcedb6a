package app.network

/**
 * Something that follows whether the device has a validated internet connection (the file
 * screens' [app.files.NetworkMonitor]); its readers take the state from the implementation.
 */
interface ConnectionStateProvider
