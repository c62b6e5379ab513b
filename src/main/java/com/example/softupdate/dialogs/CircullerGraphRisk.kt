/*
 * Draws a ring split into three consecutive arcs, red, green and blue, whose lengths are the
 * shares of firstValue, secondValue and thirdValue in their sum. Callers set the three public
 * values, and since setting them does not invalidate the view, the new split appears only on the
 * next redraw.
 */
package com.example.softupdate.dialogs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircullerGraphRisk(context: Context?, attrs: AttributeSet) : View(context, attrs) {
    var firstValue = 0f
    var secondValue = 0f
    var thirdValue = 0f
    private val firstColor = Color.RED
    private val secondColor = Color.GREEN
    private val thirdColor = Color.BLUE

    private val arcBounds = RectF()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val padding = 20
        val centerX = width / 2f
        val centerY = height / 2f
        // The radius is half the smaller side minus 20 px of padding, so a 400 by 300 view gets
        // 150 - 20 = 130.
        val radius =
            if (centerX > centerY) centerY - padding else centerX - padding
        arcBounds.left = centerX - radius
        arcBounds.top = centerY - radius
        arcBounds.right = centerX + radius
        arcBounds.bottom = centerY + radius


        // Calculate proportions
        val total = firstValue + secondValue + thirdValue
        // Each sweep is that value's share of 360 degrees: values 1, 1 and 2 give a total of 4 and
        // sweeps of 90, 90 and 180.
        val firstSweep = firstValue / total * 360
        val secondSweep = secondValue / total * 360


        // Draw paint section 1
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 40f
        paint.isAntiAlias = true
        paint.color = firstColor
        canvas.drawArc(arcBounds, -90f, firstSweep, false, paint)


        // Draw paint section 2
        paint.color = secondColor
        // Each arc starts where the previous one ended, and the first starts at -90, the top of
        // the circle, so the three arcs run on clockwise from there.
        canvas.drawArc(arcBounds, -90f + firstSweep, secondSweep, false, paint)


        // Draw paint section 3
        paint.color = thirdColor
        canvas.drawArc(arcBounds, -90f + firstSweep + secondSweep, thirdValue / total * 360, false, paint)


    }
}
