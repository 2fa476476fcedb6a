package biometric.storage

/**
 * The biometry settings of the signed-in person (see app.biometric2.SharedPreferencesStore); they are
 * wiped together with the key when biometric sign-in is turned off or its key is lost.
 */
interface PreferenceStore
