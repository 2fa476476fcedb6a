/*
 * Maps a successful encrypted PIN save to PdfPayload and logs the success. The reducer then marks
 * biometry as enabled.
 */
package settings

import app.logging.logInfo

class PinEncryptionResultHandler(
    private val actor: SettingsActor
) : Function1<ByteArray, SearchIcons> {

    override operator fun invoke(it: ByteArray): SearchIcons {
        actor.logInfo("Установка зашифрованного биометрией пинкода. Успех")
        return PdfPayload
    }
}
