/*
 * Checks Moshi's adapter for UserHashDto in both directions. Reading skips the unknown field and
 * accepts a null sourceId. Writing gives both fields in order. A missing or null userHash throws
 * JsonDataException.
 */
package ru.mirorio.network.chat.repository.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class UserHashDtoJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(UserHashDto::class.java)

    @Test
    fun readsAndWritesTheDto() {
        val dto = adapter.fromJson("""{"userHash":"h1","extra":1,"sourceId":null}""")!!
        assertEquals("h1", dto.userHash)
        assertEquals(null, dto.sourceId)
        // The output is compact with no spaces, userHash before sourceId, so the comparison is an
        // exact string match.
        assertEquals("""{"userHash":"h1","sourceId":"s"}""", adapter.toJson(UserHashDto("h1", "s")))
    }

    @Test
    fun rejectsAMissingOrNullHash() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"sourceId":"s"}""") }
        // A present key with a null value is refused the same way as an absent key.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"userHash":null}""") }
    }
}
