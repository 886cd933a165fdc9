/*
 * Shows one similar-image result in a RecyclerView row by having Glide load the image's url into
 * the row's image view.
 */
package app.main.ui.plant.presentation.view

import androidx.recyclerview.widget.RecyclerView

import app.main.databinding.AdapterPlantItemBinding
import app.main.model.response.SimilarImage

import com.bumptech.glide.Glide

class PlantViewHolder(private val binding: AdapterPlantItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setItem(similarImage: SimilarImage) {
        Glide.with(binding.ivPlant)
            .load(similarImage.url)
            .into(binding.ivPlant)
    }
}
