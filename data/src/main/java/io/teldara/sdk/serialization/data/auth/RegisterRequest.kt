/*
 * Bundles name, email, company and password into one kotlinx-serializable data class.
 */
package io.teldara.sdk.serialization.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val name: String,
    val email: String,
    val company: String,
    val password: String,
)
