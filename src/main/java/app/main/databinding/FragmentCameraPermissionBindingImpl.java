/*
 * Concrete binding for the camera-permission layout. setLocalization and setViewModel store their
 * value, set a dirty bit and request a rebind, and executeBindings then writes the localized
 * message and button text. The submit button gets one click listener, mCallback8, which calls back
 * into _internalCallbackOnClick, which in turn asks the current view model to request camera
 * permission. Neither variable is observable, so onFieldChange never reports a change, and only
 * the setters or invalidateAll start a pass.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.BR;
import app.main.R;

public class FragmentCameraPermissionBindingImpl extends FragmentCameraPermissionBinding implements app.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 3 is found by this id, because the image view has no binding expression.
        sViewsWithIds.put(R.id.ivCameraPermission, 3);
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * Created once in the constructor with source id 1 and reused on every bind, so the button
     * never receives a fresh listener object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public FragmentCameraPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCameraPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: neither variable is LiveData or observable, so there is nothing to
        // register.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCameraPermission.setTag(null);
        this.tvCameraPermissionSubmit.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first binding pass has a listener to attach.
        mCallback8 = new app.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener, and it is also part of
                // mask 0x5, so a full invalidation sets both texts and the listener.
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
        if (BR.localization == variableId) {
            setLocalization((app.main.model.response.Localization) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.main.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocalization(@Nullable app.main.model.response.Localization Localization) {
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.main.ui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings includes 0x2. The click handler reads mViewModel at click
            // time, so a later setViewModel takes effect without any view update.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.main.model.response.Localization localization = mLocalization;
        app.main.ui.main.MainViewModel viewModel = mViewModel;
        java.lang.String localizationTextOk = null;
        java.lang.String localizationTxtCameraPermission = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null localization, both strings stay null and both text views are
                // cleared.
                if (localization != null) {
                    // read localization.textOk
                    localizationTextOk = localization.getTextOk();
                    // read localization.txtCameraPermission
                    localizationTxtCameraPermission = localization.getTxtCameraPermission();
                }
        }
        // Example: after setLocalization alone the flags are 0x1, so this block is skipped and the
        // listener attached on the first pass stays in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvCameraPermissionSubmit.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraPermission, localizationTxtCameraPermission);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraPermissionSubmit, localizationTextOk);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.main.ui.main.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Read once into a local so the check and the call use the same object. A click before any
        // view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.requestCameraPermission();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): localization
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
