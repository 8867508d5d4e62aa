/*
 * Maps a nullable Boolean to Long: true gives 1, while false and null give 0.
 */
package io.teldara.sdk.persistence.sqldelight

internal fun Boolean?.toLong() = if (this == true) {
    1L
} else {
    0L
}
