/*
 * Reads, upserts and deletes rows of the storyStepEntity table through a SqlDriver, with
 * suspending writes. selectByDocumentId returns a Query that registers its listeners on the
 * storyStepEntity table name. Every write method calls notifyQueries with that same table name
 * after its statement runs, so live selects re-run after inserts and deletes. The typed
 * selectByDocumentId overload delegates to the mapper overload, which reads cursor columns by
 * position in the SELECT list's order.
 */
package io.teldara.sdk.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class StoryStepEntityQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Cursor positions 0 to 15 follow the SELECT column order in SelectByDocumentIdQuery, so
   * reordering either side silently shifts values between parameters. The nullable columns are
   * passed through as they are; every other column is asserted with !!, so a NULL in one of them
   * throws while mapping.
   */
  public fun <T : Any> selectByDocumentId(document_id: String, mapper: (
    id: String,
    local_id: String,
    type: Long,
    parent_id: String?,
    url: String?,
    path: String?,
    text: String?,
    checked: Long,
    position: Long,
    document_id: String,
    is_group: Long,
    has_inner_steps: Long,
    background_color: Long?,
    tags: String,
    spans: String,
    link_to_document: String?,
  ) -> T): Query<T> = SelectByDocumentIdQuery(document_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getString(9)!!,
      cursor.getLong(10)!!,
      cursor.getLong(11)!!,
      cursor.getLong(12),
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)
    )
  }

  /**
   * The lambda parameter is named document_id_ so that it does not shadow this function's own
   * document_id argument.
   */
  public fun selectByDocumentId(document_id: String): Query<StoryStepEntity> = selectByDocumentId(document_id) { id, local_id, type, parent_id, url, path, text, checked, position, document_id_, is_group, has_inner_steps, background_color, tags, spans, link_to_document ->
    StoryStepEntity(
      id,
      local_id,
      type,
      parent_id,
      url,
      path,
      text,
      checked,
      position,
      document_id_,
      is_group,
      has_inner_steps,
      background_color,
      tags,
      spans,
      link_to_document
    )
  }

  /**
   * Acts as an upsert: a new id inserts a row, and an existing id has all sixteen columns
   * overwritten with the excluded values. Binder indexes 0 to 15 match the order of the INSERT
   * column list, and null arguments are bound as SQL NULL.
   */
  public suspend fun insert(
    id: String,
    local_id: String,
    type: Long,
    parent_id: String?,
    url: String?,
    path: String?,
    text: String?,
    checked: Long,
    position: Long,
    document_id: String,
    is_group: Long,
    has_inner_steps: Long,
    background_color: Long?,
    tags: String,
    spans: String,
    link_to_document: String?,
  ): Unit {
    driver.execute(
      identifier = -1498902803,
      sql = """
          |INSERT INTO storyStepEntity(id, local_id, type, parent_id, url, path, text, checked, position, document_id, is_group, has_inner_steps, background_color, tags, spans, link_to_document)
          |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
          |ON CONFLICT(id) DO
          |UPDATE SET id=excluded.id, local_id=excluded.local_id, type=excluded.type, parent_id=excluded.parent_id,
          |url=excluded.url, path=excluded.path, text=excluded.text, checked=excluded.checked, position=excluded.position,
          |document_id=excluded.document_id, is_group=excluded.is_group, has_inner_steps=excluded.has_inner_steps,
          |background_color=excluded.background_color, tags=excluded.tags, spans=excluded.spans, link_to_document=excluded.link_to_document
          """.trimMargin(),
      parameters = 16,
      binders = {
        bindString(0, id)
        bindString(1, local_id)
        bindLong(2, type)
        bindString(3, parent_id)
        bindString(4, url)
        bindString(5, path)
        bindString(6, text)
        bindLong(7, checked)
        bindLong(8, position)
        bindString(9, document_id)
        bindLong(10, is_group)
        bindLong(11, has_inner_steps)
        bindLong(12, background_color)
        bindString(13, tags)
        bindString(14, spans)
        bindString(15, link_to_document)
      }
    )
    // Notifying the storyStepEntity table wakes listeners added by SelectByDocumentIdQuery, so
    // observers of any document re-query, not only observers of this document_id.
    notifyQueries(-1498902803) { emit -> emit("storyStepEntity") }
  }

  /**
   * Removes every step belonging to one document; if no row matches, nothing is deleted but
   * listeners are still notified.
   */
  public suspend fun deleteByDocumentId(document_id: String): Unit {
    driver.execute(
      identifier = -67930420,
      sql = """
          |DELETE
          |FROM storyStepEntity
          |WHERE document_id = ?
          """.trimMargin(),
      parameters = 1,
      binders = { bindString(0, document_id) }
    )
    notifyQueries(-67930420) { emit -> emit("storyStepEntity") }
  }

  public suspend fun deleteByDocumentIds(document_id: Collection<String>): Unit {
    // For three ids, createArguments yields a three-placeholder list such as (?, ?, ?), and the
    // binder then fills indexes 0, 1 and 2 in the collection's iteration order.
    val document_idIndexes = createArguments(count = document_id.size)
    // No identifier is passed because the SQL text changes with the collection size, so one cached
    // statement could not serve every call.
    driver.execute(
      identifier = null,
      sql = """
          |DELETE
          |FROM storyStepEntity
          |WHERE document_id IN $document_idIndexes
          """.trimMargin(),
      parameters = document_id.size,
      binders = {
        var _argIndex = 0
        document_id.forEach { bindString(_argIndex++, it) }
      }
    )
    notifyQueries(-2105842905) { emit -> emit("storyStepEntity") }
  }

  /**
   * Listeners are attached per table rather than per document_id, so any write to storyStepEntity
   * invalidates every live instance of this query.
   */
  private inner class SelectByDocumentIdQuery<out T : Any>(
    public val document_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("storyStepEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("storyStepEntity", listener = listener)
    }

    /**
     * The document_id captured at construction is bound to the single placeholder on each
     * execution, so re-runs triggered by notifications reuse the same filter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 2054337693,
      sql = """
          |SELECT storyStepEntity.id, storyStepEntity.local_id, storyStepEntity.type, storyStepEntity.parent_id, storyStepEntity.url, storyStepEntity.path, storyStepEntity.text, storyStepEntity.checked, storyStepEntity.position, storyStepEntity.document_id, storyStepEntity.is_group, storyStepEntity.has_inner_steps, storyStepEntity.background_color, storyStepEntity.tags, storyStepEntity.spans, storyStepEntity.link_to_document
          |FROM storyStepEntity
          |WHERE document_id = ?
          """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = { bindString(0, document_id) }
    )

    override fun toString(): String = "StoryStepEntity.sq:selectByDocumentId"
  }
}
