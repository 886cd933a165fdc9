/*
 * Data binding for the text story layout. mapBindings finds the root and 13 views by id and puts
 * them in a 14-slot array, and the constructor passes each slot to the base binding, cast to its
 * view type. The dirty flags are one long guarded by synchronized(this). Bit 0x1 marks a change of
 * the whole localization value, bit 0x2 a full invalidation, and any set bit counts as a pending
 * binding. executeBindings writes nothing to the views; it only clears those bits.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.BR;
import app.main.R;

/**
 * Binds the text story. Like the object story, localization is only held and every view is found
 * by its id; TextStoryDialogFragment fills them.
 */
public class TextStoryFragmentBindingImpl extends TextStoryFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The constructor casts by slot, so a
        // slot number here must match the type cast at that index in the super call, or the cast
        // fails at inflation.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textStory, 1);
        sViewsWithIds.put(R.id.mainCountryLeft, 2);
        sViewsWithIds.put(R.id.ivMainCountryLeft, 3);
        sViewsWithIds.put(R.id.tvMainCountryLeft, 4);
        sViewsWithIds.put(R.id.ivMainArrow, 5);
        sViewsWithIds.put(R.id.mainCountryRight, 6);
        sViewsWithIds.put(R.id.ivMainCountryRight, 7);
        sViewsWithIds.put(R.id.tvMainCountryRight, 8);
        sViewsWithIds.put(R.id.tvShareInput, 9);
        sViewsWithIds.put(R.id.tvShareText, 10);
        sViewsWithIds.put(R.id.btn_share_story, 11);
        sViewsWithIds.put(R.id.btn_save_image, 12);
        sViewsWithIds.put(R.id.btnClose, 13);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public TextStoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the array size: slot 0 for the root, which has no entry in sViewsWithIds, plus
        // the 13 slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TextStoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; onFieldChange treats field 0 as the
        // localization LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The root's layout tag is only needed while mapBindings runs, so it is cleared here.
        // setRootTag then attaches this binding to the root view.
        this.cnsContainer.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2) and replaces whatever was there, including the all-ones
                // start value, before a rebind is requested.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether 0x1, 0x2 or the all-ones start value; only
            // executeBindings clears them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that this layout has no such
        // variable.
        if (BR.localization == variableId) {
            setLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLocalization(@Nullable androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization) {
        this.mLocalization = Localization;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocalization(androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization, int fieldId) {
        // Only a change of the whole value (BR._all) marks flag 0. Any other field id returns
        // false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): localization
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
