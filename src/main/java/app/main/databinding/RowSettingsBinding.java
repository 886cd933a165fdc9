/*
 * Defines the binding for a settings row that shows one label, with bindable variables for the
 * setting and the settings view model. The concrete subclass implements the setters, which flag
 * changes and schedule rebinding, and the getters here expose the protected fields. Static
 * factories inflate row_settings or bind an existing view. Each overload without a component
 * forwards to its deprecated counterpart with the default component, and that counterpart passes
 * the layout id to the base class.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.model.SettingItems;
import app.main.ui.settings.SettingsViewModel;

public abstract class RowSettingsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvSettings;
    /**
     * Written by the subclass setter and read again on each click, so a click acts on whichever
     * item is set at that moment.
     */
    @Bindable
    protected SettingItems.Setting mSettingsItem;
    /**
     * Used only when the row is clicked; it has no effect on what the label shows.
     */
    @Bindable
    protected SettingsViewModel mViewModel;
    @SuppressWarnings("NullableProblems")
    protected RowSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatTextView tvSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSettings = tvSettings;
    }

    /**
     * A null item makes the label show no text after the next binding pass.
     */
    public abstract void setSettingsItem(@Nullable SettingItems.Setting SettingsItem);

    public SettingItems.Setting getSettingsItem() {
        return mSettingsItem;
    }

    /**
     * Clicks are ignored while this is null.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel ViewModel);

    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to RowSettingsBinding, so this layout id decides which concrete
        // binding is created.
        return ViewDataBinding.<RowSettingsBinding>inflateInternal(inflater, R.layout.row_settings, root, attachToRoot, component);
    }

    @NonNull
    public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        // Inflates without a parent, so the row has no layout parameters until it is added to a
        // container.
        return ViewDataBinding.<RowSettingsBinding>inflateInternal(inflater, R.layout.row_settings,
                    null, false, component);
    }

    public static RowSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // view must have been inflated from row_settings, or the cast will not hold.
        return (RowSettingsBinding)bind(component, view, R.layout.row_settings);
    }
}
