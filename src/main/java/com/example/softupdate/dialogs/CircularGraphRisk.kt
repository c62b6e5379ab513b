/*
 * Draws a ring of three arcs in red, green and blue. Each arc's sweep is its share of firstValue +
 * secondValue + thirdValue. The arcs start at the top and run one after another. Callers set the
 * three public values, and the ring reflects them on the next onDraw.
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

class CircularGraphRisk(context: Context?, attrs: AttributeSet) : View(context, attrs) {

    private val firstColor = Color.RED
    private val secondColor = Color.GREEN
    private val thirdColor = Color.BLUE

    var firstValue = 0f

    var secondValue = 0f


    var thirdValue = 0f



    private val rectF = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        val centerX = width / 2f
        val centerY = height / 2f

        // The 20-pixel inset is half of the 40-pixel stroke. Because the stroke straddles the arc,
        // the ring's outer edge just reaches the shorter side of the view. For example, a 200×300
        // view gives a centre of (100,150) and a radius of 80.
        val radius = 20.let { offset -> min(centerX, centerY) - offset }

        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        val totalValue = firstValue + secondValue + thirdValue

        // Each sweep is the value's fraction of the total times 360. For example, values 1, 1 and
        // 2 give sweeps of 90, 90 and 180 degrees.
        val firstAngle = (firstValue / totalValue) * 360f
        val secondAngle = (secondValue / totalValue) * 360f
        val thirdAngle = (thirdValue / totalValue) * 360f

        val paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 40f
            isAntiAlias = true
        }

        // Starting at -90 puts the first arc at 12 o'clock. Each later arc begins where the
        // previous one ended, so with values 1, 1 and 2 the start angles are -90, 0 and 90.
        var startAngle = -90f

        paint.color = firstColor
        canvas.drawArc(rectF, startAngle, firstAngle, false, paint)

        startAngle += firstAngle
        paint.color = secondColor
        canvas.drawArc(rectF, startAngle, secondAngle, false, paint)

        startAngle += secondAngle
        paint.color = thirdColor
        canvas.drawArc(rectF, startAngle, thirdAngle, false, paint)
    }
}
