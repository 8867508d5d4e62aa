/*
 * Serializable deletion reply whose single flag tells whether the account was deleted.
 */
package io.teldara.sdk.serialization.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountResponse(val deleted: Boolean)
