/*
 * Serializable request body that identifies the account to delete by its id.
 */
package io.teldara.sdk.serialization.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountRequest(val id: String)
