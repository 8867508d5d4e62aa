/*
 * Runs the stack end to end on the desktop: SQLDelight over JDBC SQLite for storage,
 * kotlinx.serialization for the auth payload and an offscreen Compose scene for rendering; the
 * stored rows feed the slide directly, so its lines are the steps' texts.
 */
package io.teldara.sdk.example

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.Color
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import io.teldara.sdk.models.user.TeldaraUser
import io.teldara.sdk.presentation.model.SlidePage
import io.teldara.sdk.presentation.ui.PresentationProps
import io.teldara.sdk.presentation.ui.twoColorsSlide
import io.teldara.sdk.serialization.data.auth.AuthResponse
import io.teldara.sdk.serialization.data.toApi
import io.teldara.sdk.sql.TeldaraDb
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.jetbrains.skia.EncodedImageFormat

/**
 * Stores a document with two steps in a new SQLite file (the first argument), prints it back,
 * prints an AuthResponse as JSON, and draws the document as a slide into a PNG beside the file.
 */
fun main(args: Array<String>) {
    // The first argument is required; with none, first() throws before anything is created.
    val dbFile = File(args.first()).absoluteFile
    val driver = JdbcSqliteDriver("jdbc:sqlite:" + dbFile.path)
    val db = TeldaraDb(driver)
    val now = System.currentTimeMillis()
    runBlocking {
        // The tables must exist before the inserts, and plain CREATE TABLE fails if the file
        // already holds them.
        TeldaraDb.Schema.create(driver).await()
        db.documentEntityQueries.insert("doc-1", "Quarterly plan", now, now, "user-1", 1, "root", null, null, 0)
        listOf("Ship the store", "Draw the slides").forEachIndexed { i, text ->
            db.storyStepEntityQueries.insert("step-$i", "local-$i", 1, null, null, null, text, 0, i.toLong(), "doc-1", 0, 0, null, "[]", "[]", null)
        }
    }
    // The LEFT JOIN gives one row per step, here two rows that both carry the document title.
    val rows = db.documentEntityQueries.selectWithContentById("doc-1").executeAsList()
    rows.forEach(::println)

    val user = TeldaraUser("user-1", "ada@example.com", "Ada", "Teldara")
    println(Json.encodeToString(AuthResponse("token-1", user.toApi())))

    // mapNotNull drops null step text, which a document without steps would give as its single
    // row.
    val slide = SlidePage(rows.first().title, rows.mapNotNull { it.text })
    val props = PresentationProps(titleBackground = Color(0xFF1E3A8A), linesBackground = Color(0xFFFDE68A))
    val scene = ImageComposeScene(800, 450) { twoColorsSlide(slide, props) }
    // The image sits beside the database with the same base name, so plan.db yields plan.png.
    val png = File(dbFile.parentFile, dbFile.nameWithoutExtension + ".png")
    png.writeBytes(scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes)
    scene.close()
    driver.close()
    println(png.path)
}
