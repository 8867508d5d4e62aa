/*
 * Declares the database entry point, which exposes the document and story-step query objects and
 * an async schema. Both invoke and Schema delegate to the newInstance and schema extensions on
 * TeldaraDb::class.
 */
package io.teldara.sdk.sql

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

public interface TeldaraDb : SuspendingTransacter {
  public val documentEntityQueries: DocumentEntityQueries

  public val storyStepEntityQueries: StoryStepEntityQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
      get() = TeldaraDb::class.schema

    public operator fun invoke(driver: SqlDriver): TeldaraDb = TeldaraDb::class.newInstance(driver)
  }
}
