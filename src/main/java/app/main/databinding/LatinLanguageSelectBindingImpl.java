/*
 * Keeps the search field's query hint in step with the Localization's search-language text for
 * latin_language_select. The constructor maps the inflated tree into a three-slot array, stores
 * the views and calls invalidateAll, which sets a dirty bit and requests a rebind. setLocalization
 * and setVariable set a different bit. executeBindings later takes and clears every bit under the
 * object's lock, then copies the text into the hint. mDirtyFlags is the state these methods share,
 * and they read and write it inside synchronized (this).
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.BR;
import app.main.R;
import app.main.model.response.Localization;

public class LatinLanguageSelectBindingImpl extends LatinLanguageSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list is found by its id and placed in slot 2 of the bindings array. Slot 0 is the
        // root ConstraintLayout and slot 1 is the SearchView.
        sViewsWithIds.put(R.id.rvLanguage, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public LatinLanguageSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LatinLanguageSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SearchView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        // Clears the tag that mapBindings used to find this view, which leaves the view's tag free
        // for other use.
        this.etSearch.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough to make executeBindings refresh the hint, because that
            // method tests the mask 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Localization is the only variable. Any other id returns false and changes nothing.
        if (BR.localization == variableId) {
            setLocalization((Localization) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLocalization(@Nullable Localization Localization) {
        this.mLocalization = Localization;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is set before the rebind is requested, so the scheduled pass sees it.
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidxDatabindingViewDataBindingSafeUnboxLocalizationTxtSearchLanguage = null;
        Localization localization = mLocalization;

        // Example: after only invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero. The hint
        // is therefore set even if no Localization was given, and with a null Localization it
        // becomes null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (localization != null) {
                // read localization.txtSearchLanguage
                androidxDatabindingViewDataBindingSafeUnboxLocalizationTxtSearchLanguage = localization.getTxtSearchLanguage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.etSearch.setQueryHint(androidxDatabindingViewDataBindingSafeUnboxLocalizationTxtSearchLanguage);
        }
    }


    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): localization
        flag 1 (0x2L): null
    flag mapping end*/
}
