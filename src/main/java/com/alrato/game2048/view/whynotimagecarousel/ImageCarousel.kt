/*
 * A horizontal RecyclerView with a PagerSnapHelper fills this FrameLayout. The ItemBinder listener
 * builds and binds each page. dataPosition changes in two ways: show sets it before the smooth
 * scroll starts, and the scroll listener sets it again to the fully visible page once scrolling
 * stops. The adapter reports no items until setCarouselListener is called.
 */
package com.alrato.game2048.view.whynotimagecarousel

import abcde.known.unknown.who.ItemBinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alrato.game2048.shared.model.AvatarModel

/**
 * A one-item-at-a-time carousel of avatars. The listener makes and fills each item's view;
 * dataPosition is the item shown. previous() shows the previous item and next() the next, each
 * stopping at the ends; showItem(item) shows the given item.
 */
class ImageCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * setData copies the caller's list into this one, so later changes to that list are not seen.
     */
    private val items = ArrayList<AvatarModel>()
    private var listener: ItemBinder? = null
    /**
     * While this is null, show never refuses to scroll.
     */
    private var lifecycle: Lifecycle? = null
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val adapter = CarouselAdapter()
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = this@ImageCarousel.layoutManager
        adapter = this@ImageCarousel.adapter
        PagerSnapHelper().attachToRecyclerView(this)
    }

    var dataPosition: Int = 0
        private set

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // If no page is fully visible, this gives NO_POSITION and the old dataPosition
                    // is kept.
                    val shown = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (shown != RecyclerView.NO_POSITION) dataPosition = shown
                }
            }
        })
    }

    /** Ties the carousel to the screen's lifecycle: it stops scrolling when the screen is destroyed. */
    fun registerLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
    }

    fun setCarouselListener(listener: ItemBinder) {
        this.listener = listener
        adapter.notifyDataSetChanged()
    }

    fun setData(data: List<AvatarModel>) {
        items.clear()
        items.addAll(data)
        // Clamps the old position into the new range. For example, position 5 with 3 items becomes
        // 2. With no items the upper bound is raised to 0, because coerceIn(0, -1) would throw.
        dataPosition = dataPosition.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(dataPosition)
    }

    fun previous() = show(dataPosition - 1)

    fun next() = show(dataPosition + 1)

    fun showItem(item: AvatarModel?) {
        // Matching is by id only. A null item, or one with a null id, matches the first item whose
        // id is null. With no match the carousel stays where it is.
        val index = items.indexOfFirst { it.id == item?.id }
        if (index >= 0) show(index)
    }

    private fun show(position: Int) {
        if (position !in items.indices) return
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        dataPosition = position
        recyclerView.smoothScrollToPosition(position)
    }

    private class ItemHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class CarouselAdapter : RecyclerView.Adapter<ItemHolder>() {
        /**
         * Reporting zero items while listener is null means onCreateViewHolder and its listener!!
         * never run without a listener.
         */
        override fun getItemCount(): Int = if (listener == null) 0 else items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val binding = listener!!.createBinding(LayoutInflater.from(parent.context), parent)
            // Each page takes the RecyclerView's width, so one page fills the view. Before layout
            // that width is 0, and the page falls back to MATCH_PARENT.
            binding.root.layoutParams = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return ItemHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            listener?.bind(holder.binding, item, position)
            // The position comes from bindingAdapterPosition when the click happens, but item is
            // the one captured at bind time.
            holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition, item) }
            holder.itemView.setOnLongClickListener {
                listener?.onItemLongClick(holder.bindingAdapterPosition, item)
                // Returning true consumes the long press.
                true
            }
        }
    }
}
