/*
 * Vertical, non-reversed linear layout manager whose child layout pass catches any exception, logs
 * it and returns normally, so the error never reaches the caller.
 */
package com.example.softupdate.fragments.available_updates

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentLinearLayoutManager : LinearLayoutManager {

    // Constructor with default orientation (VERTICAL)
    constructor(context: Context?) : super(context, VERTICAL, false)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            Log.e("TAG", "Marlo of Bound")
        }
    }
}
