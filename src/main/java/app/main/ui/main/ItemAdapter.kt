/*
 * Feeds a list of Item values into carousel rows and reports taps to itemClick with the row
 * position and its item.
 */
package app.main.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.databinding.HomeCarouselviewItemBinding

class ItemAdapter(
  val itemClick: (position: Int, item: Item) -> Unit
) : RecyclerView.Adapter<ItemViewHolder>() {

  private var items = emptyList<Item>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    return ItemViewHolder(
      HomeCarouselviewItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    holder.bind(items[position])
    holder.itemView.setOnClickListener {
      // The position is captured at bind time, and items is read again when the row is tapped, so
      // the item comes from the list held at that moment.
      itemClick(position, items[position])
    }
  }

  override fun getItemCount(): Int = items.size

  fun setItems(newItems: List<Item>) {
    items = newItems
    // Replaces the whole list without diffing, so every row is rebound.
    notifyDataSetChanged()
  }
}
