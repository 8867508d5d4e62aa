/*
 * Wraps a single new password string in a kotlinx-serializable data class.
 */
package io.teldara.sdk.serialization.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(
    val newPassword: String,
)
