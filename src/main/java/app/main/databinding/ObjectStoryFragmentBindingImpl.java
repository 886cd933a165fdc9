/*
 * Binds the object story layout to the views it contains. A static table gives each of fourteen
 * id-bearing views a slot from 1 to 14, and the constructor collects them into a fifteen-entry
 * array, with slot 0 as the root, and hands them to the parent class. Only one variable, a
 * localization LiveData, is accepted. Pending work is kept as bits in mDirtyFlags under this
 * object's lock: invalidateAll and field-change callbacks set bits, hasPendingBindings reads them,
 * and executeBindings clears them without writing to any view.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.BR;
import app.main.R;

public class ObjectStoryFragmentBindingImpl extends ObjectStoryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers are indexes into the array from mapBindings, and the constructor casts each
        // index to a fixed view type, so renumbering an entry here means changing the matching
        // cast.
        sViewsWithIds.put(R.id.objectStory, 1);
        sViewsWithIds.put(R.id.ivShareImage, 2);
        sViewsWithIds.put(R.id.mainCountryLeft, 3);
        sViewsWithIds.put(R.id.ivMainCountryLeft, 4);
        sViewsWithIds.put(R.id.tvMainCountryLeft, 5);
        sViewsWithIds.put(R.id.ivMainArrow, 6);
        sViewsWithIds.put(R.id.mainCountryRight, 7);
        sViewsWithIds.put(R.id.ivMainCountryRight, 8);
        sViewsWithIds.put(R.id.tvMainCountryRight, 9);
        sViewsWithIds.put(R.id.tvShareInput, 10);
        sViewsWithIds.put(R.id.tvShareText, 11);
        sViewsWithIds.put(R.id.btn_share_story, 12);
        sViewsWithIds.put(R.id.btn_save_image, 13);
        sViewsWithIds.put(R.id.btnClose, 14);
    }

    public ObjectStoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the array length: slots 1 to 14 from the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ObjectStoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable-field slot, which onFieldChange receives as id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Resets the container's tag to null, then setRootTag associates the root with this
        // binding; invalidateAll runs last, after every view field is assigned.
        this.cnsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag from the mapping below; assigning rather than
                // OR-ing drops any other pending bits, which executeBindings would clear anyway.
                mDirtyFlags = 0x2L;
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
        // Localization is the only variable. Any other id returns false, so callers can tell it
        // was not accepted.
        if (BR.localization == variableId) {
            setLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set, no LiveData observer is registered and no
     * rebind is requested here.
     */
    public void setLocalization(@Nullable androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization) {
        this.mLocalization = Localization;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable slot declared in the constructor, so any other id
                // falls through to false.
                return onChangeLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocalization(androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true to ask for a rebind;
        // a change reported for a single property returns false.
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
            // This layout binds no expressions, so a pass only clears every pending bit.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): localization
        flag 1 (0x2L): null
    flag mapping end*/
}
