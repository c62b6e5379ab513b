package com.example.softupdate.ui.fragments.usages

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.example.softupdate.R
import com.example.softupdate.utils.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app usage screen's colour sheet: one row per theme colour (names from R.array.colors_title,
 * swatch from AppUtils.getThemeColor). Choosing a row stores its index under "SET_COLOR" in the
 * app's preferences, the key every screen reads its tint from, and closes the sheet.
 */
class ColorBSheet(private val given: SharedPreferences? = null) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A sheet that the system re-creates gets none handed in, and reads the app's file again.
        val pref = given ?: context.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val selected = pref.getInt("SET_COLOR", 0)
        resources.getStringArray(R.array.colors_title).forEachIndexed { index, title ->
            val row = TextView(context).apply {
                text = if (index == selected) "\u2713 $title" else title
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding / 2, padding, padding / 2)
                setTextColor(context.getColor(AppUtils.getThemeColor(context, index)))
                setOnClickListener {
                    pref.edit().putInt("SET_COLOR", index).apply()
                    dismiss()
                }
            }
            column.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return column
    }
}
