/*
 * Applies a Localization value and a MainViewModel to the storage-permission card. The permission
 * text and the OK label come from the Localization, and a tap on the OK button asks the view model
 * for storage permission. Setters mark bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears them under the lock and writes only the views their masks cover. No LiveData is
 * observed, so a changed Localization appears only after setLocalization runs again.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.BR;
import app.main.R;

public class FragmentStoragePermissionBindingImpl extends FragmentStoragePermissionBinding implements app.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image has an id without a binding expression. It takes slot 3, after the root
        // in 0, the text in 1 and the button in 2.
        sViewsWithIds.put(R.id.ivStoragePermission, 3);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    // listeners
    private app.main.generated.callback.OnClickListener mCallback24;

    public FragmentStoragePermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentStoragePermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots are used, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStoragePermission.setTag(null);
        this.tvStoragePermissionSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new app.main.generated.callback.OnClickListener(this, 1);
        // Marks a full refresh so the first pass sets both texts and attaches the button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 localization, 0x2 viewModel and 0x4 full refresh. Assigning 0x4
                // alone is enough, because it also appears in the text mask 0x5.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * With no observed fields, every id falls through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
        java.lang.String localizationTxtPdfPermission = null;
        java.lang.String localizationTextOk = null;

        // 0x5 is 0x1 and 0x4. A null localization leaves both strings null, and null is what
        // setText receives.
        if ((dirtyFlags & 0x5L) != 0) {



                if (localization != null) {
                    // read localization.txtPdfPermission
                    localizationTxtPdfPermission = localization.getTxtPdfPermission();
                    // read localization.textOk
                    localizationTextOk = localization.getTextOk();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoragePermission, localizationTxtPdfPermission);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoragePermissionSubmit, localizationTextOk);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvStoragePermissionSubmit.setOnClickListener(mCallback24);
        }
    }
    /**
     * sourceId is ignored because only one listener, id 1, exists. mViewModel is read at click
     * time, and nothing happens when it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.main.ui.main.MainViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.requestStoragePermission();
        }
    }
}
