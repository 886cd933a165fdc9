/*
 * Holds one inflated carousel row and fills it from an Item.
 */
package app.main.ui.main

import androidx.recyclerview.widget.RecyclerView
import app.main.databinding.HomeCarouselviewItemBinding

class ItemViewHolder(private val binding: HomeCarouselviewItemBinding) :
  RecyclerView.ViewHolder(binding.root) {
  /**
   * The label and all three images are set on every bind, so a recycled row keeps nothing from its
   * earlier item.
   */
  fun bind(item: Item) {
    binding.listItemText.setText(item.title)
    binding.listItemIcon.setImageResource(item.icon)
    binding.listItemIconSelected.setImageResource(item.selectedIcon)
    binding.listItemBackground.setImageResource(item.menuIcon)
  }
}
