/*
 * Shows the Localization's last-used-languages title in the label and hosts three included
 * row_language bindings. setLocalization registers the LiveData in local slot 0. A value change
 * then arrives through onFieldChange, sets dirty bit 0x1 and leads to executeBindings, which reads
 * the LiveData value, sets the label text and then runs each included row. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also forward to the three rows, so the parent and its
 * rows are refreshed, queried and observed together.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.main.BR;
import app.main.R;
import app.main.model.response.Localization;

public class ListFavouritesBindingImpl extends ListFavouritesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root, 1 is the label, and 2 to 4 are the three row_language
        // includes placed under the root, which is index 0 in setIncludes.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"row_language", "row_language", "row_language"}
            , new int[] {2, 3, 4}
            , new int[] {R.layout.row_language, R.layout.row_language, R.layout.row_language});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final RowLanguageBinding mboundView01;
    @NonNull
    private final RowLanguageBinding mboundView02;
    @NonNull
    private final RowLanguageBinding mboundView03;

    public ListFavouritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListFavouritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for the localization
        // LiveData.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (RowLanguageBinding) bindings[2];
        // Registers the row as a child, so its rebinds are run through this binding rather than on
        // their own.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (RowLanguageBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (RowLanguageBinding) bindings[4];
        setContainedBinding(this.mboundView03);
        this.tvLastUsedLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The rows are invalidated too, so a full refresh redraws them even though this binding
        // passes them no variables.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any row counts as pending for the whole binding.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.localization == variableId) {
            setLocalization((LiveData<Localization>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLocalization(@Nullable LiveData<Localization> Localization) {
        // Registering before the field is stored unhooks any previous LiveData in slot 0 and
        // observes the new one. A null argument only unhooks.
        updateLiveDataRegistration(0, Localization);
        this.mLocalization = Localization;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData values are observed only with a lifecycle owner, so each row gets the same
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocalization((LiveData<Localization>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocalization(LiveData<Localization> Localization, int fieldId) {
        // Only BR._all counts, which is what a LiveData value change reports. Any other id returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Localization> localization = mLocalization;
        String androidxDatabindingViewDataBindingSafeUnboxLocalizationGetValueLblLastUsedLanguagesTitle = null;
        Localization localizationGetValue = null;

        // Example: if the LiveData holds a null value, the title stays null and the label is
        // cleared. A null LiveData gives the same result.
        if ((dirtyFlags & 0x3L) != 0) {


            if (localization != null) {
                // read localization.getValue()
                localizationGetValue = localization.getValue();
            }


            if (localizationGetValue != null) {
                // read localization.getValue().lblLastUsedLanguagesTitle
                androidxDatabindingViewDataBindingSafeUnboxLocalizationGetValueLblLastUsedLanguagesTitle = localizationGetValue.getLblLastUsedLanguagesTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvLastUsedLabel, androidxDatabindingViewDataBindingSafeUnboxLocalizationGetValueLblLastUsedLanguagesTitle);
        }
        // The rows are run on every pass, and each one decides from its own flags whether anything
        // changes.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): localization
        flag 1 (0x2L): null
    flag mapping end*/
}
