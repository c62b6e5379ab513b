/*
 * Immutable row data for the risk lists; as a data class it compares by all six fields.
 */
package app.riskcheck

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

data class RiskModel(
    val appIcon: Drawable?,
    val appName: String,
    val packageName: String,
    val riskPercent: Int,
    val progressColorTintList: ColorStateList?,
    val riskState: Int,
)
