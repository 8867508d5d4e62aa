/*
 * Implements TeldaraDb over one SqlDriver and defines its schema. Both query classes get that same
 * driver, so they share its connection and its listeners. The two internal KClass extensions
 * expose the schema and a constructor while the implementing class stays private.
 */
package io.teldara.sdk.sql

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass

internal val KClass<TeldaraDb>.schema: SqlSchema<QueryResult.AsyncValue<Unit>>
  get() = TeldaraDbImpl.Schema

internal fun KClass<TeldaraDb>.newInstance(driver: SqlDriver): TeldaraDb = TeldaraDbImpl(driver)

private class TeldaraDbImpl(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver), TeldaraDb {
  // The query objects are created once per database instance and reused.
  override val documentEntityQueries: DocumentEntityQueries = DocumentEntityQueries(driver)

  override val storyStepEntityQueries: StoryStepEntityQueries = StoryStepEntityQueries(driver)

  object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    override val version: Long
      get() = 1

    // The tables are created in order, each await finishing before the next statement; no foreign
    // key ties storyStepEntity.document_id to documentEntity, so steps may name documents that do
    // not exist, as the tests rely on.
    override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      driver.execute(null, """
          |CREATE TABLE documentEntity (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  title TEXT NOT NULL,
          |  created_at INTEGER NOT NULL,
          |  last_updated_at INTEGER NOT NULL,
          |  user_id TEXT NOT NULL,
          |  favorite INTEGER NOT NULL,
          |  parent_document_id TEXT NOT NULL,
          |  icon TEXT,
          |  icon_tint INTEGER,
          |  is_locked INTEGER NOT NULL
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE storyStepEntity (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  local_id TEXT NOT NULL,
          |  type INTEGER NOT NULL,
          |  parent_id TEXT,
          |  url TEXT,
          |  path TEXT,
          |  text TEXT,
          |  checked INTEGER NOT NULL,
          |  position INTEGER NOT NULL,
          |  document_id TEXT NOT NULL,
          |  is_group INTEGER NOT NULL,
          |  has_inner_steps INTEGER NOT NULL,
          |  background_color INTEGER,
          |  tags TEXT NOT NULL,
          |  spans TEXT NOT NULL,
          |  link_to_document TEXT
          |)
          """.trimMargin(), 0).await()
    }

    // With version 1 the only schema version, migrate runs no statements and completes at once.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {}
  }
}
