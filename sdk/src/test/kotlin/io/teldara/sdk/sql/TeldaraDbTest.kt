/*
 * Exercises the generated queries against an in-memory SQLite database. JUnit creates a new
 * instance of the test class for each test method by default, so every test starts with fresh
 * empty tables from the initializer. The helpers insert steps and documents with fixed defaults,
 * wrapping the suspending inserts in runBlocking, and stepIds reads a document's step ids back as
 * a set.
 */
package io.teldara.sdk.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class TeldaraDbTest {
    private val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY)
    /**
     * Schema creation runs inside also, so the tables exist before any helper or test touches db.
     */
    private val db = TeldaraDb(driver).also { runBlocking { TeldaraDb.Schema.create(driver).await() } }

    /**
     * Steps are inserted without a matching document, which the schema allows.
     */
    private fun step(id: String, documentId: String, text: String = id) = runBlocking {
        db.storyStepEntityQueries.insert(id, "local-$id", 1, null, null, null, text, 0, 0, documentId, 0, 0, null, "[]", "[]", null)
    }

    private fun document(id: String, user: String, parent: String, updatedAt: Long, favorite: Long = 0) = runBlocking {
        db.documentEntityQueries.insert(id, "Title $id", 1, updatedAt, user, favorite, parent, null, null, 0)
    }

    private fun stepIds(documentId: String) =
        db.storyStepEntityQueries.selectByDocumentId(documentId).executeAsList().map { it.id }.toSet()

    @Test
    fun stepsAreUpsertedAndTellListeners() {
        val query = db.storyStepEntityQueries.selectByDocumentId("d1")
        var told = 0
        // The listener counts notifications, not changes in results.
        query.addListener(Query.Listener { told++ })
        step("s1", "d1")
        step("s2", "d1")
        step("s1", "d1", text = "changed")
        // Each insert notifies once, the overwrite of s1 included, which gives three.
        assertEquals(3, told)
        assertEquals(
            listOf(
                StoryStepEntity("s1", "local-s1", 1, null, null, null, "changed", 0, 0, "d1", 0, 0, null, "[]", "[]", null),
                StoryStepEntity("s2", "local-s2", 1, null, null, null, "s2", 0, 0, "d1", 0, 0, null, "[]", "[]", null),
            ),
            query.executeAsList().sortedBy { it.id },
        )
    }

    @Test
    fun deletesRemoveOnlyTheNamedDocumentsSteps() {
        listOf("d1", "d2", "d3", "d4").forEach { step("s-$it", it) }
        runBlocking {
            db.storyStepEntityQueries.deleteByDocumentId("d1")
            db.storyStepEntityQueries.deleteByDocumentIds(listOf("d2", "d3"))
        }
        // Single delete, list delete and an untouched document side by side: only d4 keeps its
        // step.
        assertEquals(listOf(emptySet(), emptySet(), emptySet(), setOf("s-d4")), listOf("d1", "d2", "d3", "d4").map(::stepIds))
    }

    @Test
    fun withContentQueriesReturnTheRowsTheyName() {
        document("a", user = "u1", parent = "root", updatedAt = 10, favorite = 1)
        document("b", user = "u1", parent = "a", updatedAt = 20)
        document("c", user = "u2", parent = "root", updatedAt = 30)
        step("a1", "a")
        step("a2", "a")
        step("c1", "c")
        val q = db.documentEntityQueries

        // id_ is the step id; b has no steps, so its one row pairs b with null.
        assertEquals(setOf("a" to "a1", "a" to "a2", "b" to null, "c" to "c1"), q.selectWithContent().executeAsList().map { it.id to it.id_ }.toSet())
        assertEquals(setOf("a" to "a1", "a" to "a2"), q.selectWithContentById("a").executeAsList().map { it.id to it.id_ }.toSet())
        assertEquals(setOf("b" to null, "c" to "c1"), q.selectWithContentByIds(listOf("b", "c")).executeAsList().map { it.id to it.id_ }.toSet())
        assertEquals(setOf("a" to "a1", "a" to "a2", "c" to "c1"), q.selectWithContentByParentId("root").executeAsList().map { it.id to it.id_ }.toSet())
        assertEquals(setOf("a" to "a1", "a" to "a2", "b" to null), q.selectWithContentByUserId("u1").executeAsList().map { it.id to it.id_ }.toSet())
        // a was updated at 10, which is not after 10, so only b passes; a list is used because
        // exactly one row is expected.
        assertEquals(listOf("b" to null), q.selectWithContentByUserIdAfterTime("u1", 10).executeAsList().map { it.id to it.id_ })
        assertEquals(setOf("a" to "a1", "a" to "a2"), q.selectFavoritesWithContentByUserId("u1").executeAsList().map { it.id to it.id_ }.toSet())

        val bare = q.selectWithContentById("b").executeAsOne()
        assertEquals(listOf("Title b", "a", 20L), listOf(bare.title, bare.parent_document_id, bare.last_updated_at))
        // Columns that are NOT NULL in storyStepEntity still come back null for a document with no
        // steps, so the chain is null only if all four are.
        assertNull(bare.local_id ?: bare.type ?: bare.document_id ?: bare.tags)
        assertEquals("local-c1", q.selectWithContentById("c").executeAsOne().local_id)
    }
}
