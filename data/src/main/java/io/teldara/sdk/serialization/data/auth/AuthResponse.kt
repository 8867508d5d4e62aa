/*
 * Serializable auth reply carrying a nullable token alongside the user's API data.
 */
package io.teldara.sdk.serialization.data.auth

import io.teldara.sdk.serialization.data.TeldaraUserApi
import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(val token: String?, val teldaraUser: TeldaraUserApi)
