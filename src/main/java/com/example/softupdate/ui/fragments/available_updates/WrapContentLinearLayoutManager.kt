/*
 * Vertical LinearLayoutManager for a RecyclerView whose only change is a guard around each layout
 * pass.
 */
package com.example.softupdate.ui.fragments.available_updates

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Layout errors are logged and swallowed instead of crashing the list
        try {
            // Only Exception subclasses are caught, so an Error thrown during layout still
            // propagates.
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            Log.e("TAG", "blake of Bound")
        }
    }
}
