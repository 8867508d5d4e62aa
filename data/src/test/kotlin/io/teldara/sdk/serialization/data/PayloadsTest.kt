/*
 * Checks the JSON shape of the auth and document payloads under the default Json configuration,
 * and the mapping between TeldaraUserApi and TeldaraUser; each test builds its own values, encodes
 * or decodes them and compares, with no shared state.
 */
package io.teldara.sdk.serialization.data

import io.teldara.sdk.serialization.data.auth.AuthResponse
import io.teldara.sdk.serialization.data.auth.LoginRequest
import io.teldara.sdk.serialization.data.auth.RegisterRequest
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PayloadsTest {

    @Test
    fun authPayloadsRoundTripAndRequireTheirFields() {
        val user = TeldaraUserApi("u1", "ada@example.com", "Ada")
        // Both a token and a null token must survive encode then decode unchanged.
        for (response in listOf(AuthResponse("token", user), AuthResponse(null, user))) {
            assertEquals(response, Json.decodeFromString<AuthResponse>(Json.encodeToString(response)))
        }
        val login = Json.parseToJsonElement(Json.encodeToString(LoginRequest("ada@example.com", "secret")))
        // Exactly these two keys may appear, so a new field in LoginRequest fails here.
        assertEquals(setOf("email", "password"), login.jsonObject.keys)
        assertThrows<SerializationException> {
            Json.decodeFromString<RegisterRequest>("""{"name":"Ada","email":"ada@example.com","password":"x"}""")
        }
    }

    @Test
    fun documentPayloadsDefaultOnlyTheirOptionalFields() {
        assertNull(Json.decodeFromString<DecorationApi>("{}").backgroundColor)
        // A missing title decodes to null, while a missing id on the next line must throw.
        assertEquals(DocumentLinkApi("d1", null), Json.decodeFromString<DocumentLinkApi>("""{"id":"d1"}"""))
        assertThrows<SerializationException> { Json.decodeFromString<DocumentLinkApi>("""{"title":"t"}""") }
        assertThrows<SerializationException> { Json.decodeFromString<StoryTypeApi>("""{"name":"text"}""") }
    }

    @Test
    fun userMappingFillsAndDropsTheCompany() {
        val api = TeldaraUserApi("u1", "ada@example.com", "Ada")
        val model = api.toModel()
        // toModel fills the company the API user lacks with an empty string, and toApi drops it
        // again, so the round trip is equal.
        assertEquals("", model.company)
        assertEquals(api, model.toApi())
    }
}
