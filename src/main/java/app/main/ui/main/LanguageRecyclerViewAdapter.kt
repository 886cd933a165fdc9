/*
 * Shows a list of languages in a RecyclerView, optionally headed by a row of recently used
 * languages, and narrows the list by search text. Assigning data drops the excluded language, puts
 * a placeholder first when recentLanguages is non-empty, and passes the result to dataFiltered.
 * The adapter reads dataFiltered for counts, view types and binding. The filter works from data
 * and writes its result back to dataFiltered. Taps on a row or on a recent entry report the
 * language through onLanguageSelect.
 */
package app.main.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.main.R
import app.main.databinding.ListFavouritesBinding
import app.main.databinding.RowLanguageBinding
import app.main.model.response.Language
import app.main.model.response.Localization
import app.main.utils.setFlag
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale

/**
 * excluded is matched by its language code: rows with that code are left out of the list and shown
 * greyed and unclickable in the header.
 */
class LanguageRecyclerViewAdapter(
    private val onLanguageSelect: (language: Language) -> Unit,
    private val excluded: Language?,
    private val localization: LiveData<Localization>
) : RecyclerView.Adapter<LanguageRecyclerViewAdapter.ViewHolder>(), Filterable {

    companion object {
        /**
         * Language code of the placeholder item; getItemViewType maps it to the header row, and
         * search never matches it.
         */
        const val FAVOURITES_KEY = "__favourites__"

        /**
         * Limits annotated ints to the two view type constants below, checked only at compile
         * time.
         */
        @IntDef(FAVORITES, LANGUAGE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ItemType
        const val FAVORITES = 0
        const val LANGUAGE = 1
    }

    abstract class ViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView)

    /**
     * Fills the header once, in init, from recentLanguages as it is when the holder is created.
     */
    inner class FavouritesViewHolder(binding: ListFavouritesBinding) : ViewHolder(binding.root) {
        init {
            val header = binding.root as LinearLayoutCompat
            if (recentLanguages.isNullOrEmpty()) header.visibility = View.GONE
            else {
                header.visibility = View.VISIBLE
                binding.tvLastUsedLabel.text = localization.value?.lblLastUsedLanguagesTitle
                // The binding sets the label too; without its localization it would clear it.
                binding.localization = localization
                val childCount = header.childCount
                if (childCount > 0) {
                    var index = -1
                    do {
                        val idx = index + 1
                        val item = header.getChildAt(idx)
                        // The first child is the label and the last is left alone; child idx shows
                        // recentLanguages[idx - 1]. With five children and two recent languages,
                        // children 1 and 2 show them, child 3 is hidden because 2 < 3, and child 4
                        // is skipped.
                        if (idx != 0 && idx != header.childCount - 1) {
                            if (recentLanguages!!.size < idx) item.visibility = View.GONE
                            else {
                                item.visibility = View.VISIBLE
                                try {
                                    val language = recentLanguages?.get(idx - 1)
                                    language?.let { recent ->
                                        item.findViewById<ImageView>(R.id.ivLanguageFlag)
                                            .setFlag(recent.language)
                                        val nameView = item.findViewById<AppCompatTextView>(R.id.tvLanguageName)
                                        nameView.text = recent.name
                                        // The excluded language stays visible but greyed and gets
                                        // no click listener.
                                        if (recent.language == excluded?.language) {
                                            nameView.setTextColor(
                                                ContextCompat.getColor(nameView.context, R.color.text_color_3)
                                            )
                                        } else item.setOnClickListener { onLanguageSelect(recent) }
                                    }
                                } catch (e: Exception) {
                                    // Any failure while filling a row adds the index and list size
                                    // to the crash report, then shows the row blank and greyed.
                                    FirebaseCrashlytics.getInstance().setCustomKey(
                                        "item_index",
                                        idx
                                    )
                                    FirebaseCrashlytics.getInstance().setCustomKey(
                                        "favourites_size",
                                        recentLanguages!!.size
                                    )
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    item.findViewById<AppCompatTextView>(R.id.tvLanguageName).apply {
                                        text = ""
                                        setTextColor(ContextCompat.getColor(context, R.color.text_color_3))
                                    }
                                }
                            }
                        }
                        index = idx
                    } while (idx + 1 < childCount)
                }
            }
        }
    }

    inner class LanguageViewHolder(private val binding: RowLanguageBinding) :
        ViewHolder(binding.root) {
        fun bind(item: Language) {
            binding.root.setOnClickListener { onLanguageSelect(item) }
            binding.ivLanguageFlag.setFlag(item.language)
            binding.tvLanguageName.text = item.name
        }
    }

    /**
     * Set this before data: the data setter reads it to decide on the header placeholder, and the
     * header holder reads it when created.
     */
    var recentLanguages: List<Language>? = null

    // Placeholder item standing for the recent-languages header row
    private val empty: Array<Language> = arrayOf(Language(null, FAVOURITES_KEY, null))

    var data: Array<Language> = empty
        set(value) {
            var newArray = arrayOf<Language>()
            // Keeps each entry whose code differs from excluded's; when excluded is null, entries
            // with a null code are dropped.
            value.filter { it.language != excluded?.language }.forEach { newArray += it }
            if (!recentLanguages.isNullOrEmpty()) {
                // The placeholder goes first, so the header is at position 0.
                newArray = empty + newArray
            }
            field = newArray
            dataFiltered = newArray
        }

    private var dataFiltered: Array<Language> = empty
        set(value) {
            field = value
            // Each assignment, whether from data or from a filter result, refreshes the whole
            // list.
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        return if (dataFiltered[position].language == FAVOURITES_KEY) {
            FAVORITES
        } else LANGUAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            FAVORITES -> ListFavouritesBinding.inflate(inflater, parent, false)
                .let { FavouritesViewHolder(it) }

            LANGUAGE -> RowLanguageBinding.inflate(inflater, parent, false)
                .let { LanguageViewHolder(it) }

            else -> throw Exception()
        }
    }

    override fun getItemCount(): Int = dataFiltered.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only language rows are bound here; the header was filled when its holder was made.
        when (holder) {
            is LanguageViewHolder -> holder.bind(dataFiltered[position])
        }
    }

    private fun filteredList(searchQuery: CharSequence?): Array<Language> {
        // A null or blank query returns the full list, header included.
        if (searchQuery.isNullOrBlank()) return data
        val searchText = searchQuery.trim().toString().lowercase(Locale.getDefault())
        var filteredArray: Array<Language> = arrayOf()
        data.forEach { language ->
            val lowercasedName = (language.name ?: "").lowercase(Locale.getDefault())
            // The test is a case-insensitive substring match in the default locale on the trimmed
            // query, so "  fr " matches "French". The header is skipped, so any non-blank search
            // hides it.
            if (language.language != FAVOURITES_KEY && lowercasedName.contains(searchText))
                filteredArray += language
        }
        return filteredArray
    }

    override fun getFilter(): Filter {
        return languageFilter
    }

    private val languageFilter: LanguageFilter by lazy {
        LanguageFilter()
    }

    private inner class LanguageFilter : Filter() {
        /**
         * Filter runs this on a worker thread, so it only computes; the list changes in
         * publishResults.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val filtered: Array<Language> = filteredList(constraint)
            results.values = filtered
            results.count = filtered.size
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Falls back to the unfiltered data when the results hold no array.
            dataFiltered = if (results?.values is Array<*>)
                results.values as Array<Language>
            else data
        }
    }
}
