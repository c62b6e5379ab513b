package cache

import streams.BufferedDataSink
import streams.BufferedDataSource
import streams.DataBuffer
import streams.DataSource
import streams.IoTimeout
import util.IoUtils
import java.io.IOException

class CacheWritingSource(
    val source: BufferedDataSource,
    val exchange: CacheWriteRequest,
    val editor: BufferedDataSink,
) : DataSource {

    /**
     * This flag makes sure the entry is either aborted or committed, exactly once.
     */
    var closed = false

    override fun close() {
        // Drain the rest of the body so the cache entry can complete; abort the write otherwise.
        if (!closed && !IoUtils.discard(this)) {
            closed = true
            exchange.abort()
        }
        source.close()
    }

    override fun read(sink: DataBuffer, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = source.read(sink, byteCount)
        } catch (e: IOException) {
            // A failed read means the cache entry can never be completed.
            if (!closed) {
                closed = true
                exchange.abort()
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                // Closing the editor at end of stream completes the cache entry.
                editor.close()
            }
            return -1
        }

        // The new bytes sit at the end of sink. For example, if sink now holds 100 bytes and 40
        // were just read, offsets 60 to 99 are copied.
        sink.copyTo(editor.buffer, sink.size - bytesRead, bytesRead)
        editor.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): IoTimeout = source.timeout()
}
