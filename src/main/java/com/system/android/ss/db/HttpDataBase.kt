/*
 * Stores queued ad events as JSON rows in a one-table SQLite database and reads them back for
 * upload. insertToDb stamps each bean with its new row id, HttpDao rebuilds beans with their row
 * ids, and delete removes rows by those ids. A bean whose id was never set deletes nothing, since
 * AUTOINCREMENT ids start at 1.
 */
package com.system.android.ss.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.alibaba.fastjson.JSON
import com.system.android.ss.app.BearApplication
import com.system.android.ss.db.bean.AdHttpBean
import com.system.android.ss.db.bean.Gauss
import com.system.android.ss.db.bean.Origami

/** Ad revenue events that could not be sent yet, kept until an upload succeeds. */
class HttpDataBase(context: Context) : SQLiteOpenHelper(context, "bear_http.db", null, 1) {

    companion object {
        /**
         * One shared helper, built on first use from the application object.
         */
        val instance by lazy { HttpDataBase(BearApplication.getInstance()) }
    }

    private val dao = HttpDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE ad_http (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun httpDao() = dao

    fun insertToDb(bean: AdHttpBean) {
        // insert returns the new row id, or -1 if the insert fails; id is not serialized, so the
        // JSON holds only gauss and origami.
        bean.id = writableDatabase.insert("ad_http", null, ContentValues().apply { put("data", JSON.toJSONString(bean)) })
    }

    fun delete(list: List<AdHttpBean>) {
        list.forEach { writableDatabase.delete("ad_http", "id = ?", arrayOf(it.id.toString())) }
    }
}

class HttpDao(private val dataBase: HttpDataBase) {
    fun getAllAdData(): List<AdHttpBean> =
        dataBase.readableDatabase.rawQuery("SELECT id, data FROM ad_http", null).use { cursor ->
            val list = mutableListOf<AdHttpBean>()
            while (cursor.moveToNext()) {
                val json = JSON.parseObject(cursor.getString(1))
                // The id comes from the row, not from the JSON.
                list.add(AdHttpBean(json.getObject("gauss", Gauss::class.java), json.getObject("origami", Origami::class.java)).apply { id = cursor.getLong(0) })
            }
            list
        }
}
