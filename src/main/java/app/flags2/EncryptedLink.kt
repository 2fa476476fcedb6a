package app.flags2

/**
 * Содержит зашифрованную ссылку
 * @property encryptedLink Закодированная ссылка
 */
class EncryptedLink (
    val encryptedLink: String
)
