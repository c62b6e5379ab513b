/*
 * Holds a read-only snapshot of a platform BackEvent's touch coordinates, progress and swipe edge.
 * The constructor reads each one once through BackEventReader, and toString renders the snapshot
 * as BackEventCompat{...} text.
 */
package app.activity

import android.window.BackEvent

import app.back.BackEventFormatter
import app.back.BackEventReader

class BackEventInfo : Any {
    val touchX: Float
    val touchY: Float
    val progress: Float
    val swipeEdge: Int

    constructor(backEvent: BackEvent) : super() {
        val x: Float = BackEventReader.getTouchX(backEvent)
        val y: Float = BackEventReader.getTouchY(backEvent)
        val p: Float = BackEventReader.getProgress(backEvent)
        val e: Int = BackEventReader.getSwipeEdge(backEvent)
        this.touchX = x
        this.touchY = y
        this.progress = p
        this.swipeEdge = e
    }

    /**
     * The builder ends at "swipeEdge=", and the edge value and closing brace are handed to
     * BackEventFormatter.appendAndBuild instead of being appended here.
     */
    public override fun toString(): String = BackEventFormatter.appendAndBuild(
        StringBuilder()
            .append("BackEventCompat{")
            .append("touchX=").append(this.touchX)
            .append(", touchY=").append(this.touchY)
            .append(", progress=").append(this.progress)
            .append(", swipeEdge="),
        this.swipeEdge,
        '}'
    )
}
