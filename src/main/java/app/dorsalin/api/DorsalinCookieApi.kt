/*
 * Retrofit POST endpoint that sends a cookie-registration request as the body; the RxJava Single
 * carries no payload.
 */
package app.dorsalin.api

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import ru.mirorio.network.dorsalin.repository.dto.DorsalinCookieRequestDto
import io.reactivex.Single as k_2

interface DorsalinCookieApi {

    @o_2("/api/dorsalin-service/registration/cookie")
    fun registerCookie(@a_2 request: DorsalinCookieRequestDto): k_2<Unit>
}
