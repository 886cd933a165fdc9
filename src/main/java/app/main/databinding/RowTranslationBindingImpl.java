/*
 * Turns a root toggle button into one selectable entry of a list of translations. Its text is the
 * entry's input, and it is checked when the view model's selectedTranslation LiveData holds this
 * very entry. Clicking it makes the entry the selection, and that LiveData change comes back
 * through onFieldChange and rebinds the checked state. Bit 0x1 stands for a LiveData change, 0x2
 * for the view model, 0x4 for the data and 0x8 for a full invalidation.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.BR;

public class RowTranslationBindingImpl extends RowTranslationBinding implements app.main.generated.callback.OnClickListener.Listener {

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
    private final androidx.appcompat.widget.AppCompatToggleButton mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RowTranslationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root toggle button, which is also the only view the binding updates.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RowTranslationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single LiveData registration made at index 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.appcompat.widget.AppCompatToggleButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new app.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x8 bit falls inside both masks, 0xf and 0xc, so a full rebind recomputes
                // the checked state and the text.
                mDirtyFlags = 0x8L;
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
        // Ids not used by this layout return false so callers can detect a variable that does not
        // belong here.
        if (BR.viewModel == variableId) {
            setViewModel((app.main.ui.main.recognitionResult.RecognitionResultViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((app.main.model.response.RecognizedResponseData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.main.ui.main.recognitionResult.RecognitionResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the checked state depends on the view model, so this bit is covered by the 0xf
            // mask alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setData(@Nullable app.main.model.response.RecognizedResponseData Data) {
        this.mData = Data;
        synchronized(this) {
            // The data feeds both the text (mask 0xc) and the checked comparison (mask 0xf).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, the selectedTranslation LiveData registered
                // in executeBindings.
                return onChangeViewModelSelectedTranslation((androidx.lifecycle.MutableLiveData<app.main.model.response.RecognizedResponseData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTranslation(androidx.lifecycle.MutableLiveData<app.main.model.response.RecognizedResponseData> ViewModelSelectedTranslation, int fieldId) {
        // LiveData changes arrive as BR._all; returning true makes the base class schedule a
        // rebind, and other ids are ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        boolean viewModelSelectedTranslationDataBinderObjectOnViewModelAndDataNullableFalseFalse = false;
        androidx.lifecycle.MutableLiveData<app.main.model.response.RecognizedResponseData> viewModelSelectedTranslation = null;
        app.main.model.response.RecognizedResponseData viewModelSelectedTranslationDataBinderObjectOnViewModelAndData = null;
        java.lang.String dataInput = null;
        app.main.model.response.RecognizedResponseData data = mData;

        // Any of the four bits recomputes the checked state, because it depends on the view model,
        // the LiveData value and data together.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedTranslation
                    viewModelSelectedTranslation = viewModel.getSelectedTranslation();
                }
            // Registering on each pass moves observation to the current view model's LiveData and
            // drops the earlier one when the view model changes; per the data binding library,
            // LiveData updates arrive only after a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewModelSelectedTranslation);

                    if (viewModelSelectedTranslation != null) {
                        // read viewModel.selectedTranslation.getValue()
                        viewModelSelectedTranslationDataBinderObjectOnViewModelAndData = viewModelSelectedTranslation.getValue();
                    }

                    // read viewModel.selectedTranslation.getValue() == data
                    viewModelSelectedTranslationDataBinderObjectOnViewModelAndDataNullableFalseFalse = (viewModelSelectedTranslationDataBinderObjectOnViewModelAndData) == (data);
        }
        // Only data or a full rebind changes the text; a LiveData change alone (0x1 & 0xc == 0)
        // leaves dataInput null and the text untouched.
        if ((dirtyFlags & 0xcL) != 0) {

                if (data != null) {
                    // read data.getInput()
                    dataInput = data.getInput();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView0, viewModelSelectedTranslationDataBinderObjectOnViewModelAndDataNullableFalseFalse);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on the full-rebind bit, because the listener object stays the same.
            this.mboundView0.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, dataInput);
            // Giving the on and off states the same text keeps the label equal to the entry's
            // input whichever way the toggle is checked.
            this.mboundView0.setTextOff(dataInput);
            this.mboundView0.setTextOn(dataInput);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        // data
        app.main.model.response.RecognizedResponseData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // data is passed on even when null, so a click can set the selection to null; only a null
        // view model makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.setSelectedTranslation(data);
        }
    }
}
