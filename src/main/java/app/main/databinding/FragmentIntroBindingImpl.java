/*
 * Binds the intro layout's continue button text to Localization.infoContinue. It uses a two-bit
 * dirty flag in which 0x1 means localization changed and 0x2 means everything must be rebound.
 * setLocalization sets its bit and requests a rebind, and executeBindings then takes and clears
 * the flags. If any bit is set, it copies infoContinue into the button.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.main.BR;
import app.main.R;

public class FragmentIntroBindingImpl extends FragmentIntroBinding  {

    /**
     * No layouts are included; views in slots 2 to 5 are found through the id table, while slots 0
     * and 1 are cast from tagged views in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPagerItem, 2);
        sViewsWithIds.put(R.id.vpIntro, 3);
        sViewsWithIds.put(R.id.pageIndicatorView, 4);
        sViewsWithIds.put(R.id.guideline2, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 6 views from the root into an array indexed by slot before the private
        // constructor assigns them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.rd.PageIndicatorView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Clears the tags used to locate the button and root after they are stored.
        this.btnSelectIntro.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set, so the first pass passes the 0x3 test and writes the button
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed every set bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the localization id is accepted; any other id stores nothing and returns false.
        if (BR.localization == variableId) {
            setLocalization((app.main.model.response.Localization) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLocalization(@Nullable app.main.model.response.Localization Localization) {
        this.mLocalization = Localization;
        synchronized(this) {
            // Localization is not observed, so only this setter, or a full invalidation, changes
            // the button text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock, so a setter called during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.main.model.response.Localization localization = mLocalization;
        java.lang.String localizationInfoContinue = null;

        // Either bit satisfies 0x3, so both a new localization and a full invalidation re-read the
        // text; a null localization leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (localization != null) {
                    // read localization.infoContinue
                    localizationInfoContinue = localization.getInfoContinue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button text is written on every pass that passes the mask, even when the value
            // is null.
            TextViewBindingAdapter.setText(this.btnSelectIntro, localizationInfoContinue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
