/*
 * Keeps a settings row's label and switch description in step with the setting's name, and sends
 * switch clicks to the view model's toggle with that setting's index. Each setter stores its
 * value, sets a dirty bit under the object lock and requests a rebind. executeBindings later takes
 * and clears all bits at once and updates only the views whose inputs changed. Bit 0x1 stands for
 * the item, 0x2 for the view model and 0x4 for a full invalidation, and only the full invalidation
 * installs the click listener.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.BR;

public class RowSettingsAutoTalkBindingImpl extends RowSettingsAutoTalkBinding implements app.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RowSettingsAutoTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout, the switch and the label, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowSettingsAutoTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags after mapping lets setRootTag mark only the root as belonging to this
        // binding.
        this.switchSettings.setTag(null);
        this.tvSettings.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new app.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which executeBindings counts for both the name
                // text (mask 0x5) and the listener (mask 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, so the caller learns that the variable does not
        // belong to this layout.
        if (BR.settingsItem == variableId) {
            setSettingsItem((app.main.model.SettingItems.Setting) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.main.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingsItem(@Nullable app.main.model.SettingItems.Setting SettingsItem) {
        this.mSettingsItem = SettingsItem;
        synchronized(this) {
            // OR-ing keeps bits from other pending changes, so several setters before one frame
            // lead to a single binding pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingsItem);
        super.requestRebind();
    }
    public void setViewModel(@Nullable app.main.ui.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setter that runs during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.main.model.SettingItems.Setting settingsItem = mSettingsItem;
        app.main.ui.settings.SettingsViewModel viewModel = mViewModel;
        java.lang.String settingsItemName = null;

        // Example: after only setViewModel the flags are 0x2, and 0x2 & 0x5 is 0, so the label
        // keeps its text; after setSettingsItem they are 0x1, so the name is read again.
        if ((dirtyFlags & 0x5L) != 0) {

            settingsItemName = settingsItem != null ? settingsItem.getName() : null;

            // The content description is set only when getBuildSdkInt reports API level 4 or
            // higher.
            if (getBuildSdkInt() >= 4) {
                this.switchSettings.setContentDescription(settingsItemName);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettings, settingsItemName);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.switchSettings.setOnClickListener(mCallback9);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // settingsItem
        app.main.model.SettingItems.Setting settingsItem = mSettingsItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.main.ui.settings.SettingsViewModel viewModel = mViewModel;

        // Both the view model and the item are read at click time; if either is null, the click
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && settingsItem != null) {

            viewModel.toggle(settingsItem.getIndex());
        }
    }
}
