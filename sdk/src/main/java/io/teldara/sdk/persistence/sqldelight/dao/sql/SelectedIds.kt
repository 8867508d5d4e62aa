package io.teldara.sdk.persistence.sqldelight.dao.sql

/**
 * Adding an id already present changes nothing; iteration keeps insertion order.
 */
object SelectedIds {

    // Shared mutable set of selected ids.
    val ids = mutableSetOf<String>()

}
