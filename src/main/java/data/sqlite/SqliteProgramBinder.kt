/*
 * Adapts an Android SQLiteProgram to StatementBinder by forwarding each bind and close call
 * unchanged. bindBlob receives its value before the index and swaps them when calling through.
 */
package data.sqlite

import android.database.sqlite.SQLiteProgram
import db.StatementBinder

open class SqliteProgramBinder(val delegate: SQLiteProgram) : StatementBinder {
    final override fun bindBlob(value: ByteArray, index: Int) {
        delegate.bindBlob(index,value)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun close() {
        delegate.close()
    }

    final override fun bindDouble(index: Int, value: Double) {
       delegate.bindDouble(index,value)
    }

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }
}
