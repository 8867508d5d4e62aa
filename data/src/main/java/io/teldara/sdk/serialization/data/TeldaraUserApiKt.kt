@file:JvmName("TeldaraUserApiKt")

package io.teldara.sdk.serialization.data

import io.teldara.sdk.models.user.TeldaraUser

/**
 * The fourth model argument is always empty; toApi drops it, so round trips lose it.
 */
fun TeldaraUserApi.toModel() = TeldaraUser(id, email, name, "")

fun TeldaraUser.toApi() = TeldaraUserApi(id, email, name)
