package ru.mirorio.app

import app.di.ServiceLocator
import app.messaging.MobileApp
import app.scope.Key
import cache.MemoryCache

/**
 * The process's hold on the SSO scope: the session's in-memory secrets live as long as the
 * process, whichever screens come and go.
 */
private val processKey = Key()

/**
 * The session's secrets kept in memory only (refresh token, decoded access token, PIN hash): the
 * SSO scope's cache, which its token repository and PIN service share. The root activity keeps
 * them in its saved state, so they survive the process being killed in the background.
 */
internal val MobileApp.sessionState: MemoryCache
    get() {
        val locator = appComponent.ssoScope.value.acquireWith(processKey) as ServiceLocator
        return locator.ssoService.value.jwtRepository.jwtState
    }
