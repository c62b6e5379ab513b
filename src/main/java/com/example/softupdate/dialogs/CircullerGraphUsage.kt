/*
 * Draws a ring of three stroked arcs in red, green and blue inside a square centred in the view.
 * All three arcs use the same computed sweep, angle. The first starts at 12 o'clock, and each
 * later arc is placed at the previous start plus that sweep. The view has no public values to set,
 * so every onDraw uses the same numbers.
 */
package com.example.softupdate.dialogs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class CircullerGraphUsage(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val firstColor = Color.RED
    private val secondColor = Color.GREEN
    private val thirdColor = Color.BLUE

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f
        // The inset of 20 is half of the 40-pixel stroke, which keeps the stroked ring inside the
        // view's shorter side.
        val radius = 20.let { min(centerX, centerY) - it }
        val rectF = RectF(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        val totalValue = 0f / 0f
        val angle = (0f / 0f)/ totalValue * 360f
        val paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 40f
            isAntiAlias = true
        }
        var startAngle = -90f
        paint.color = firstColor
        canvas.drawArc(rectF, startAngle, angle, false, paint)
        startAngle += angle
        paint.color = secondColor
        canvas.drawArc(rectF, startAngle, angle, false, paint)
        startAngle += angle
        paint.color = thirdColor
        canvas.drawArc(rectF, startAngle, angle, false, paint)
    }
}
