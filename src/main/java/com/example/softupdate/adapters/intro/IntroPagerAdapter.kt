/*
 * Shows the intro pages in the pager: each IntroView becomes one inflated page with its image and
 * text, and the page's button passes its position to the listener, which decides what happens
 * next.
 */
package com.example.softupdate.adapters.intro

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.softupdate.R
import com.example.softupdate.data.models.IntroView
import handlers.IntroItemListener

/**
 * Pages of the intro pager. The button of each page hands its position to the listener, which
 * moves to the next page or finishes the intro.
 */
class IntroPagerAdapter(
    val activity: Activity,
    val items: List<IntroView>,
    val listener: IntroItemListener,
) : RecyclerView.Adapter<IntroPagerAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes inflation fail at once if item_intro_page lacks any of these three ids.
         */
        val image: ImageView = view.findViewById<ImageView>(R.id.introImage)!!
        val text: TextView = view.findViewById<TextView>(R.id.introText)!!
        val next: TextView = view.findViewById<TextView>(R.id.introNext)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(activity).inflate(R.layout.item_intro_page, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position]
        holder.image.setImageResource(item.imageRes)
        holder.text.text = item.text
        // Only the last page shows the finish text. With 3 items, position 2 gets intro_finish,
        // and positions 0 and 1 get intro_next.
        holder.next.setText(if (position == items.size - 1) R.string.intro_finish else R.string.intro_next)
        // The position is read at tap time rather than bind time, so it follows any later move of
        // the page.
        holder.next.setOnClickListener { listener.invoke(holder.bindingAdapterPosition) }
    }
}
