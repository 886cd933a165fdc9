/*
 * Defines the binding for a settings row that holds a switch and a label, with two bindable
 * variables: the setting to show and the settings view model. The setters are abstract, so the
 * concrete subclass can mark what changed and schedule a rebind, while the getters here just
 * return the protected fields. The static factories inflate row_settings_auto_talk or bind an
 * existing view. Each overload without a component forwards to its deprecated counterpart with the
 * default component, and that counterpart supplies the layout id.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.model.SettingItems;
import app.main.ui.settings.SettingsViewModel;

public abstract class RowSettingsAutoTalkBinding extends ViewDataBinding {

    @NonNull
    public final SwitchCompat switchSettings;
    @NonNull
    public final AppCompatTextView tvSettings;
    /**
     * Protected so the subclass setter can write it before asking for a rebind; the click handler
     * reads it again later, so a click always uses the item current at that moment.
     */
    @Bindable
    protected SettingItems.Setting mSettingsItem;
    /**
     * Read only when the switch is clicked, not during text binding, so changing it alone leaves
     * the label untouched.
     */
    @Bindable
    protected SettingsViewModel mViewModel;
    @SuppressWarnings("NullableProblems")
    protected RowSettingsAutoTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         SwitchCompat switchSettings, AppCompatTextView tvSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchSettings = switchSettings;
        this.tvSettings = tvSettings;
    }

    /**
     * A null item leaves the label text and the switch description null on the next binding pass.
     */
    public abstract void setSettingsItem(@Nullable SettingItems.Setting SettingsItem);

    public SettingItems.Setting getSettingsItem() {
        return mSettingsItem;
    }

    /**
     * A null view model is allowed; clicks are then ignored until a non-null one is set.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel ViewModel);

    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RowSettingsAutoTalkBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which callers normally want, so the deprecated overload
        // stays internal in practice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSettingsAutoTalkBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result of inflateInternal is cast to this type, so the layout id passed here decides
        // which concrete binding is built.
        return ViewDataBinding.<RowSettingsAutoTalkBinding>inflateInternal(inflater, R.layout.row_settings_auto_talk, root, attachToRoot, component);
    }

    @NonNull
    public static RowSettingsAutoTalkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSettingsAutoTalkBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the row is detached and has no parent
        // layout parameters.
        return ViewDataBinding.<RowSettingsAutoTalkBinding>inflateInternal(inflater, R.layout.row_settings_auto_talk,
                    null, false, component);
    }

    public static RowSettingsAutoTalkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowSettingsAutoTalkBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from row_settings_auto_talk.
        return (RowSettingsAutoTalkBinding)bind(component, view, R.layout.row_settings_auto_talk);
    }
}
