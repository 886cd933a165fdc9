/*
 * Binds settings rows to a RecyclerView. Position 0 becomes a switch row and every other position
 * a button row, and both row types have the shared SettingsViewModel bound as their viewModel.
 * Assigning data redraws the whole list. getItemViewType and onBindViewHolder use the same
 * position test, so the cast in onBindViewHolder matches the holder type created for that
 * position.
 */
package app.main.ui.settings

import android.content.Context
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.main.databinding.RowSettingsAutoTalkBinding
import app.main.databinding.RowSettingsBinding
import app.main.model.SettingItems
import app.main.utils.cache.Cache

import com.google.firebase.crashlytics.FirebaseCrashlytics

class SettingsRecyclerViewAdapter(
    private val settingsViewModel: SettingsViewModel,
    private val cache: Cache
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val typeButton = 0
    private val typeSwitch = 1

    /**
     * Each new list triggers notifyDataSetChanged, so every row is rebuilt, and an empty list
     * shows no rows.
     */
    var data: List<SettingItems.Setting> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == typeSwitch) {
            try {
                val binding = RowSettingsAutoTalkBinding.inflate(
                    layoutInflater, parent, false
                )
                binding.viewModel = settingsViewModel
                // This return leaves the function at once, so the value of the if-expression is
                // only used when the catch branch supplies it.
                return SettingSwitchViewHolder(binding)
            } catch (e: InflateException) {
                // Fall back to a holder with a plain view when the switch row can't be inflated
                FirebaseCrashlytics.getInstance().recordException(e)
                SettingSwitchViewHolder(null, parent.context)
            }
        } else {
            val binding = RowSettingsBinding.inflate(
                layoutInflater, parent, false
            )
            binding.viewModel = settingsViewModel
            return SettingButtonViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is a switch row. For example, position 2 gets typeButton.
        return if (position in arrayOf(0)) {
            typeSwitch
        } else {
            typeButton
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // This test must match getItemViewType, or the cast below throws ClassCastException.
        if (position in arrayOf(0)) {
            (holder as SettingSwitchViewHolder).bind(item, cache)
        } else {
            (holder as SettingButtonViewHolder).bind(item)
        }
    }

    class SettingButtonViewHolder(val binding: RowSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SettingItems.Setting) {
            binding.settingsItem = item
        }
    }

    /**
     * When binding is null, the row's view is a bare View built from context.
     */
    class SettingSwitchViewHolder(val binding: RowSettingsAutoTalkBinding? = null, val context: Context? = null) :
        RecyclerView.ViewHolder(binding?.root ?: View(context)) {

        fun bind(item: SettingItems.Setting, cache: Cache) {
            binding?.settingsItem = item
            // Only the item whose index is 0 shows the cached auto-talk state, and any other item
            // shows unchecked. With the fallback holder, binding is null, so these safe calls
            // leave the plain view untouched.
            binding?.switchSettings?.isChecked = if (item.index == 0) {
                cache.isAutoTalkActive
            } else false
        }
    }
}
