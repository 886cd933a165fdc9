/*
 * Keeps a warning dialog's views in step with its bound variables. Each setter stores its value,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later copies the flagged values
 * onto the close icon, the dialog button and the limit-info text. The button label and description
 * are LiveData registered under local field ids 1 and 2, so their value changes come back through
 * onFieldChange, set the same bits and cause another pass. The constructor calls invalidateAll
 * last so that the first pass applies every binding after all view fields are assigned.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.BR;
import app.main.R;

public class DialogWarningBindingImpl extends DialogWarningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 4 in the bindings array is filled by looking up this id rather than a binding tag,
        // because this view carries no binding expression.
        sViewsWithIds.put(R.id.tvDialogRemainingTranslationText, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DialogWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 5 views indexed 0 to 4. The
        // private constructor casts them to the field types, and a view of the wrong type throws
        // ClassCastException there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local field slots, 0 to 2, that can hold a LiveData
        // registration.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.ivClose.setTag(null);
        this.mbDialogButton.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDialogLimitInfo.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the scheduled pass finds them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask that executeBindings tests (0x22, 0x24, 0x28,
                // 0x30). A full invalidation therefore reapplies both listeners and both texts
                // without marking any single variable.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a setter or LiveData change and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored. A value of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (BR.closeButtonListener == variableId) {
            setCloseButtonListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.dialogButtonListener == variableId) {
            setDialogButtonListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.buttonTitle == variableId) {
            setButtonTitle((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (BR.description == variableId) {
            setDescription((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable androidx.lifecycle.LiveData<java.lang.String> Title) {
        this.mTitle = Title;
    }
    @Override
    public void setCloseButtonListener(@Nullable android.view.View.OnClickListener CloseButtonListener) {
        this.mCloseButtonListener = CloseButtonListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.closeButtonListener);
        super.requestRebind();
    }
    @Override
    public void setDialogButtonListener(@Nullable android.view.View.OnClickListener DialogButtonListener) {
        this.mDialogButtonListener = DialogButtonListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.dialogButtonListener);
        super.requestRebind();
    }

    @Override
    public void setButtonTitle(@Nullable androidx.lifecycle.LiveData<java.lang.String> ButtonTitle) {
        // Moves the observer from any previous LiveData to this one under local field id 1, so
        // later value changes arrive in onFieldChange case 1.
        updateLiveDataRegistration(1, ButtonTitle);
        this.mButtonTitle = ButtonTitle;
        synchronized(this) {
            // Example: with flags at 0 this makes them 0x2, which matches mask 0x22 in
            // executeBindings, so the next pass reads the new value and sets the button text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.buttonTitle);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable androidx.lifecycle.LiveData<java.lang.String> Description) {
        // Works like the button title, but under local field id 2, matching case 2 of
        // onFieldChange.
        updateLiveDataRegistration(2, Description);
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so 0, 1 and 2 map to
        // title, button title and description. Returning true tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeButtonTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        // LiveData changes are reported with BR._all. Any other field id leaves the flags
        // unchanged and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonTitle(androidx.lifecycle.LiveData<java.lang.String> ButtonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(androidx.lifecycle.LiveData<java.lang.String> Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals, so a setter on another thread cannot swap a value halfway
        // through the pass.
        android.view.View.OnClickListener closeButtonListener = mCloseButtonListener;
        android.view.View.OnClickListener dialogButtonListener = mDialogButtonListener;
        androidx.lifecycle.LiveData<java.lang.String> buttonTitle = mButtonTitle;
        androidx.lifecycle.LiveData<java.lang.String> description = mDescription;
        java.lang.String buttonTitleGetValue = null;
        java.lang.String descriptionGetValue = null;

        if ((dirtyFlags & 0x22L) != 0) {



                // A null LiveData leaves the value null, which clears the button text below;
                // getValue can also return null before the LiveData holds a value.
                if (buttonTitle != null) {
                    // read buttonTitle.getValue()
                    buttonTitleGetValue = buttonTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {



                if (description != null) {
                    // read description.getValue()
                    descriptionGetValue = description.getValue();
                }
        }
        // Each view gets its listener only when its own bit (0x8 or 0x10) or the full-invalidation
        // bit is set, and a null listener is passed through as is.
        if ((dirtyFlags & 0x28L) != 0) {

            this.ivClose.setOnClickListener(closeButtonListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mbDialogButton.setOnClickListener(dialogButtonListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mbDialogButton, buttonTitleGetValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogLimitInfo, descriptionGetValue);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): buttonTitle
        flag 2 (0x4L): description
        flag 3 (0x8L): closeButtonListener
        flag 4 (0x10L): dialogButtonListener
        flag 5 (0x20L): null
    flag mapping end*/
}
