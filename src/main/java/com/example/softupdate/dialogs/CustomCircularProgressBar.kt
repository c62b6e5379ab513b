/*
 * Custom view drawing a circular progress indicator: a white full-circle track, a coloured arc
 * growing clockwise from the top by the current percent, and the percent as centred text. The
 * progress and text colour come from the integer SET_COLOR read once from the SoftUpdates
 * preferences at construction, so a later change to that setting only shows in a newly built view.
 * Callers push values through setProgress and reveal the view with setPercntgVisible, and both
 * call invalidate so onDraw runs again. When a context is present, the view starts invisible.
 */
package com.example.softupdate.dialogs

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.example.softupdate.R
import kotlin.math.min

class CustomCircularProgressBar(context: Context?, attrs: AttributeSet) : View(context, attrs) {


  private val prefs: SharedPreferences?


    private var percent: Int = 0
    private val progressPaint: Paint
    private val textPaint: Paint
    private val trackPaint: Paint

  /**
   * INVISIBLE rather than GONE keeps the view's layout space while it is hidden.
   */
  fun setPercntgVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
    invalidate()
  }

  /**
   * The value is not clamped: anything at 100 or above draws a full circle, and 0 draws no arc but
   * still shows "0%".
   */
  fun setProgress(percent: Int) {
    this.percent = percent
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val x = width / 2f
    val y = height / 2f
    // Half the progress stroke is subtracted so that the stroke, which is centred on the radius,
    // stays inside the view bounds.
    val radius = min(x, y) - progressPaint.strokeWidth / 2
    val startAngle = -90f
    // For example, 25 percent gives 25 * 360 / 100 = 90 degrees, a quarter circle from the top.
    val sweepAngle = percent * 360 / 100f

    // Draw track
    canvas.drawArc(x - radius, y - radius, x + radius, y + radius, 0f, 360f, false, trackPaint)

    // Draw progress
    canvas.drawArc(
      x - radius, y - radius, x + radius, y + radius, startAngle, sweepAngle, false, progressPaint
    )

    // Draw text
    val percntg = "$percent%"
    // Ascent is negative, so with an ascent of -30 and a descent of 8 this is -22, and shifting
    // the baseline down by 11 centres the text vertically on y.
    val textHeight = textPaint.descent() + textPaint.ascent()
    val textOffset = textHeight / 2
    canvas.drawText(percntg, x, y - textOffset, textPaint)
  }

  init {
      prefs = context?.getSharedPreferences("SoftUpdates", 0) // 0 = private mode

      trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    trackPaint.color = Color.WHITE
    trackPaint.style = Paint.Style.STROKE
    trackPaint.strokeWidth = 15f

      progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
      // SET_COLOR values 0 to 4 pick a theme colour, and any other value falls back to blue.
      // Without a context nothing is set, so the paint keeps its defaults, including a stroke
      // width of 0.
      val settheme = prefs?.getInt("SET_COLOR", 0)
      if (settheme == 0) {
          if (context != null) {
              progressPaint.color = ContextCompat.getColor(context, R.color.blue)
              progressPaint.style = Paint.Style.STROKE
              progressPaint.strokeWidth = 12f
          }
      } else if (settheme==1) {
          if (context != null) {
              progressPaint.color = ContextCompat.getColor(context, R.color.yellow)
              progressPaint.style = Paint.Style.STROKE
              progressPaint.strokeWidth = 12f
          }
      } else if (settheme==2) {
          if (context != null) {
              progressPaint.color = ContextCompat.getColor(context, R.color.purple_700)
              progressPaint.style = Paint.Style.STROKE
              progressPaint.strokeWidth = 12f
          }
      } else if (settheme==3) {
          if (context != null) {
              progressPaint.color = ContextCompat.getColor(context, R.color.off_red)
              progressPaint.style = Paint.Style.STROKE
              progressPaint.strokeWidth = 12f
          }
      } else if (settheme==4) {
          if (context != null) {
              progressPaint.color = ContextCompat.getColor(context, R.color.off_green)
              progressPaint.style = Paint.Style.STROKE
              progressPaint.strokeWidth = 12f
          }
      } else {
          if (context != null) {
              progressPaint.color = ContextCompat.getColor(context, R.color.blue)
              progressPaint.style = Paint.Style.STROKE
              progressPaint.strokeWidth = 12f
          }
      }

      // The text colour follows the same SET_COLOR to colour mapping as the progress arc, so the
      // text and the arc always match.
      textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
      val firstcolorsetting = prefs?.getInt("SET_COLOR", 0)
      // Text styling is only applied when a context is available
      if (context != null) {
          if (firstcolorsetting==0) {
              textPaint.color = ContextCompat.getColor(context, R.color.blue)
          } else if (firstcolorsetting==1) {
              textPaint.color = ContextCompat.getColor(context, R.color.yellow)
          } else if (firstcolorsetting==2) {
              textPaint.color = ContextCompat.getColor(context, R.color.purple_700)
          } else if (firstcolorsetting==3) {
              textPaint.color = ContextCompat.getColor(context, R.color.off_red)
          } else if (firstcolorsetting==4) {
              textPaint.color = ContextCompat.getColor(context, R.color.off_green)
          } else {
              textPaint.color = ContextCompat.getColor(context, R.color.blue)
          }

        textPaint.textSize = resources.getDimension(R.dimen.progress_text_size)
        textPaint.textAlign = Paint.Align.CENTER
        // The view stays hidden until setPercntgVisible(true) is called, but only when a context
        // exists, because this line sits inside the null check.
        visibility = INVISIBLE
      }
  }
}
