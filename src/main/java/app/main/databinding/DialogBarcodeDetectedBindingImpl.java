/*
 * Writes buttonText onto btnBarcodeAction through a two-bit dirty mask: 0x1 for a new buttonText,
 * 0x2 for a full rebind. setVariable and setButtonText raise 0x1 and call requestRebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the mask under synchronized(this), then
 * writes the text. The result TextView is only mapped here, never written.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.BR;
import app.main.R;

/**
 * Binds the barcode / QR result dialog: buttonText is the word on btnBarcodeAction.
 */
public class DialogBarcodeDetectedBindingImpl extends DialogBarcodeDetectedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tvBarcodeResult is looked up by id, as slot 2; the button in slot 1 is not in this
        // map and is found by its tag instead.
        sViewsWithIds.put(R.id.tvBarcodeResult, 2);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogBarcodeDetectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogBarcodeDetectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the button's lookup tag once it has been found.
        this.btnBarcodeAction.setTag(null);
        setRootTag(root);
        // listeners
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.buttonText == variableId) {
            // A non-String value throws ClassCastException here; null is accepted.
            setButtonText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonText(@Nullable java.lang.String ButtonText) {
        // The field is written before the flag, so a pass that sees the flag also sees the new
        // text.
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buttonText);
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the mask under one lock means a set that lands after this point
            // raises a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String buttonText = mButtonText;

        // For example, after invalidateAll the mask is 0x2, and 0x2 & 0x3 is 2, so the text is
        // written. After setButtonText("Open") the mask is 0x1, so the text is also written. A
        // null buttonText leaves the button empty.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnBarcodeAction, buttonText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonText
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
