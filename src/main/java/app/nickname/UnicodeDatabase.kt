/*
 * A SQLite helper that fills two name tables when the database is first created and answers name
 * lookups for the list pages. onCreate reuses two compiled inserts and sends each code point to a
 * table by its range. name asks both tables through UNION ALL and takes the first row. codePoints
 * is computed once per process by scanning every code point, and the same list gives the character
 * page its items.
 */
package app.nickname

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Names of the characters, built on first use from the platform's own character data: emoticons and
 * pictographs (U+1F300-1F6FF, U+1F900-1F9FF) in emoji_table, all others in name_table. That data has no
 * per-character age, so every row has version 0.
 */
class UnicodeDatabase(context: Context) : SQLiteOpenHelper(context, "unicode.db", null, 1) {
    @JvmField
    val database: SQLiteDatabase = writableDatabase

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE name_table (id INTEGER PRIMARY KEY, name TEXT NOT NULL, version INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE emoji_table (id INTEGER PRIMARY KEY, name TEXT NOT NULL, version INTEGER NOT NULL)")
        val names = db.compileStatement("INSERT INTO name_table VALUES (?, ?, 0)")
        val emoji = db.compileStatement("INSERT INTO emoji_table VALUES (?, ?, 0)")
        for (codePoint in codePoints) {
            // U+1F600 falls in 0x1F300..0x1F6FF and goes to emoji_table, while U+0041 goes to
            // name_table.
            val insert = if (codePoint in 0x1F300..0x1F6FF || codePoint in 0x1F900..0x1F9FF) emoji else names
            insert.bindLong(1, codePoint.toLong())
            // codePoints holds only code points with a non-null name, so bindString always gets a
            // string.
            insert.bindString(2, Character.getName(codePoint))
            insert.executeInsert()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun name(codePoint: Int): String? {
        val id = codePoint.toString()
        // Each code point goes into only one table, so at most one row comes back; no row gives
        // null.
        database.rawQuery("SELECT name FROM name_table WHERE id = ? UNION ALL SELECT name FROM emoji_table WHERE id = ?", arrayOf(id, id)).use {
            return if (it.moveToFirst()) it.getString(0) else null
        }
    }

    companion object {
        /** Every named code point but controls, surrogates and private use, in order. */
        @JvmField
        val codePoints: List<Int> = (0..Character.MAX_CODE_POINT).filter {
            // Kotlin sees getType as an Int and the Character category constants as Bytes, hence
            // the toByte before comparing.
            val type = Character.getType(it).toByte()
            type != Character.UNASSIGNED && type != Character.CONTROL && type != Character.SURROGATE &&
                type != Character.PRIVATE_USE && Character.getName(it) != null
        }
    }
}
