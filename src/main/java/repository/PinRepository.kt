package repository

/**
 * Where the pin service keeps what outlives the process: the pin-encrypted refresh token with its
 * IV, the pin hash and the count of pin attempts (storage.PreferencesStorage keeps them in shared
 * preferences).
 */
interface PinRepository
