/*
 * Effect whose string becomes LoadingSuccess in state and EncryptedLinkResult from EffectMapper.
 */
package app.createcheck

class LinkEffect(val encryptedLink: String) : UiEffect()
