/*
 * Reads and writes documents in SQLite through a SQLDelight driver. Every select is one LEFT JOIN
 * of documentEntity with its storyStepEntity rows, built by WithContentQuery from a WHERE
 * fragment, a statement identifier, a binder and a mapper; the public select methods differ only
 * in those arguments. Each cursor row becomes an argument array, typed slot by slot through
 * LONG_COLUMNS, and is handed to the mapper. insert writes a row and then tells the listeners
 * registered on documentEntity.
 */
package io.teldara.sdk.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.FunctionN

/**
 * Writes notify listeners on "documentEntity"; the with-content queries listen on both tables.
 */
public class DocumentEntityQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * An empty filter leaves the join unfiltered: every document appears, once per step or once with
   * null step columns.
   */
  public fun selectWithContent(): Query<SelectWithContent> =
      WithContentQuery("selectWithContent", 1436016389, "", SelectWithContentMapper)

  public fun selectWithContentById(id: String): Query<SelectWithContentById> =
      WithContentQuery("selectWithContentById", -1130154339, "WHERE documentEntity.id = ?",
          SelectWithContentByIdMapper, 1) { bindString(0, id) }

  /**
   * Each id gets its own placeholder, bound in the collection's iteration order from index 0;
   * duplicate ids do not repeat rows, since IN only tests membership.
   */
  public fun selectWithContentByIds(id: Collection<String>): Query<SelectWithContentByIds> =
      // The SQL text changes with the number of ids, so it has no statement identifier.
      WithContentQuery("selectWithContentByIds", null,
          "WHERE documentEntity.id IN ${createArguments(count = id.size)}",
          SelectWithContentByIdsMapper, id.size) {
        var _argIndex = 0
        id.forEach { bindString(_argIndex++, it) }
      }

  /**
   * Only documents are filtered; every step of a matching document is still returned.
   */
  public fun selectWithContentByParentId(parent_document_id: String): Query<SelectWithContentByParentId> =
      WithContentQuery("selectWithContentByParentId", 1718937606,
          "WHERE documentEntity.parent_document_id = ?", SelectWithContentByParentIdMapper, 1) {
        bindString(0, parent_document_id)
      }

  public fun selectWithContentByUserId(user_id: String): Query<SelectWithContentByUserId> =
      WithContentQuery("selectWithContentByUserId", -1540391851, "WHERE documentEntity.user_id = ?",
          SelectWithContentByUserIdMapper, 1) { bindString(0, user_id) }

  /**
   * The comparison is strict: with last_updated_at 10, a document updated at 10 is left out and
   * one updated at 20 is returned.
   */
  public fun selectWithContentByUserIdAfterTime(user_id: String, last_updated_at: Long):
      Query<SelectWithContentByUserIdAfterTime> =
      WithContentQuery("selectWithContentByUserIdAfterTime", 655427021,
          "WHERE documentEntity.user_id = ? AND documentEntity.last_updated_at > ?",
          SelectWithContentByUserIdAfterTimeMapper, 2) {
        bindString(0, user_id)
        bindLong(1, last_updated_at)
      }

  /**
   * Only a stored favorite of exactly 1 counts; any other value is treated as not a favorite.
   */
  public fun selectFavoritesWithContentByUserId(user_id: String): Query<SelectFavoritesWithContentByUserId> =
      WithContentQuery("selectFavoritesWithContentByUserId", -296128393,
          "WHERE documentEntity.user_id = ? AND documentEntity.favorite = 1",
          SelectFavoritesWithContentByUserIdMapper, 1) { bindString(0, user_id) }

  public suspend fun insert(
    id: String,
    title: String,
    created_at: Long,
    last_updated_at: Long,
    user_id: String,
    favorite: Long,
    parent_document_id: String,
    icon: String?,
    icon_tint: Long?,
    is_locked: Long,
  ): Unit {
    // An upsert: a second insert with the same id overwrites the existing row.
    driver.execute(
      identifier = 1123598214,
      sql = """
          |INSERT INTO documentEntity(id, title, created_at, last_updated_at, user_id, favorite, parent_document_id, icon, icon_tint, is_locked)
          |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
          |ON CONFLICT(id) DO
          |UPDATE SET id=excluded.id, title=excluded.title, created_at=excluded.created_at,
          |last_updated_at=excluded.last_updated_at, user_id=excluded.user_id, favorite=excluded.favorite,
          |parent_document_id=excluded.parent_document_id, icon=excluded.icon, icon_tint=excluded.icon_tint,
          |is_locked=excluded.is_locked
          """.trimMargin(),
      parameters = 10,
      binders = {
        bindString(0, id)
        bindString(1, title)
        bindLong(2, created_at)
        bindLong(3, last_updated_at)
        bindString(4, user_id)
        bindLong(5, favorite)
        bindString(6, parent_document_id)
        bindString(7, icon)
        bindLong(8, icon_tint)
        bindLong(9, is_locked)
      }
    )
    // The with-content queries register on both table names, so this notification reaches them as
    // well as any listener on documentEntity alone.
    notifyQueries(1123598214) { emit -> emit("documentEntity") }
  }

  /**
   * Selects documentEntity's 10 columns, then storyStepEntity's 16, in the Mappers' slot order; a
   * document with no steps gives one row with null step columns.
   */
  private inner class WithContentQuery<out T : Any>(
    private val name: String,
    private val identifier: Int?,
    private val filter: String,
    mapper: FunctionN<T>,
    private val parameters: Int = 0,
    private val binders: SqlPreparedStatement.() -> Unit = {},
  ) : Query<T>({ cursor -> mapper(*Array<Any?>(mapper.arity) { if (it in LONG_COLUMNS) cursor.getLong(it) else cursor.getString(it) }) }) {
    // Registering on both tables lets a notification for either one reach this query's listeners.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("documentEntity", "storyStepEntity", listener = listener)
    }

    // Must name the same two tables as addListener, or a listener would stay registered on one of
    // them.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("documentEntity", "storyStepEntity", listener = listener)
    }

    // The filter is pasted after the join, so it must be empty or start with WHERE, and its
    // placeholders must equal parameters in number; with no ORDER BY, row order is unspecified.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = identifier,
      sql = """
          |SELECT documentEntity.id, documentEntity.title, documentEntity.created_at, documentEntity.last_updated_at, documentEntity.user_id, documentEntity.favorite, documentEntity.parent_document_id, documentEntity.icon, documentEntity.icon_tint, documentEntity.is_locked,
          |storyStepEntity.id, storyStepEntity.local_id, storyStepEntity.type, storyStepEntity.parent_id, storyStepEntity.url, storyStepEntity.path, storyStepEntity.text, storyStepEntity.checked, storyStepEntity.position, storyStepEntity.document_id, storyStepEntity.is_group, storyStepEntity.has_inner_steps, storyStepEntity.background_color, storyStepEntity.tags, storyStepEntity.spans, storyStepEntity.link_to_document
          |FROM documentEntity
          |LEFT JOIN storyStepEntity ON documentEntity.id = storyStepEntity.document_id
          |$filter
          """.trimMargin(),
      mapper = mapper,
      parameters = parameters,
      binders = binders
    )

    override fun toString(): String = "DocumentEntity.sq:$name"
  }

  /**
   * Slots count from 0 across the joined select: 0 to 9 are document columns and 10 to 25 step
   * columns, so 12 is the step type; a slot left out of the set is read with getString instead.
   */
  private companion object {
    // Slots of the 26 selected columns that hold INTEGER values; the rest are TEXT.
    val LONG_COLUMNS = setOf(2, 3, 5, 8, 9, 12, 17, 18, 20, 21, 22)
  }
}
