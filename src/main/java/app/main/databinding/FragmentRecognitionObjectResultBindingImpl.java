/*
 * Binds the object-recognition result layout to three variables: a main view model, a translation
 * list adapter and a result view model. It keeps the views current through a bitmask of dirty
 * flags. Setters and LiveData change callbacks set bits in mDirtyFlags under the object's lock and
 * ask for a rebind. executeBindings then takes and clears the mask in one locked step and updates
 * only the views whose bits were set. Five click listeners share this object as their target and
 * are told apart by ids 1 to 5, which _internalCallbackOnClick routes to one view model action
 * each.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.BR;
import app.main.R;

public class FragmentRecognitionObjectResultBindingImpl extends FragmentRecognitionObjectResultBinding implements app.main.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are resolved, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the one view without a binding expression to its slot in the bindings array, so
     * mapBindings can place it there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 9 is the value the constructor passes first to the superclass as the container
        // view.
        sViewsWithIds.put(R.id.containerView, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each callback wraps this binding with a fixed id: 1 copies, 2 plays pronunciation, 3 shares
     * the translation, 4 shares the story and 5 dismisses the sheet.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentRecognitionObjectResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, indices 0 to 9: slot 0 is the root ConstraintLayout and slot 9
        // is containerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRecognitionObjectResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed LiveData fields, matching the local ids 0 and 1 used in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Once the views are held in fields, their lookup tags are cleared.
        this.ivRecognitionResultClose.setTag(null);
        this.ivRecognitionResultCopy.setTag(null);
        this.ivRecognitionResultShare.setTag(null);
        this.ivRecognitionResultSpeak.setTag(null);
        this.ivRecognitionResultStory.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvRecognitionResult.setTag(null);
        this.tvRecognitionResultBody.setTag(null);
        this.tvRecognitionResultTitle.setTag(null);
        // Ties the root view to this binding, so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback4 = new app.main.generated.callback.OnClickListener(this, 4);
        mCallback2 = new app.main.generated.callback.OnClickListener(this, 2);
        mCallback5 = new app.main.generated.callback.OnClickListener(this, 5);
        mCallback3 = new app.main.generated.callback.OnClickListener(this, 3);
        mCallback1 = new app.main.generated.callback.OnClickListener(this, 1);
        // Called last, once the callbacks exist, because the first binding pass attaches them as
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but no pending bit is lost, because every block in
                // executeBindings tests a mask that includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones starting value, counts as pending work.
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
        // The ids must match those sent to notifyPropertyChanged. An unknown id returns false and
        // changes nothing.
        if (BR.mainViewModel == variableId) {
            // The casts throw ClassCastException when a value of the wrong type arrives under a
            // known id.
            setMainViewModel((app.main.ui.main.MainViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((app.main.ui.main.recognitionResult.objectResult.TranslationRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.main.ui.main.recognitionResult.RecognitionResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable app.main.ui.main.MainViewModel MainViewModel) {
        // Each setter stores the value, sets its own dirty bit (0x4, 0x8 or 0x10), notifies
        // observers of that id and then asks for a rebind.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable app.main.ui.main.recognitionResult.objectResult.TranslationRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.main.ui.main.recognitionResult.RecognitionResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the slots registered in executeBindings; any other id leaves the
        // flags alone and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedTranslation((androidx.lifecycle.MutableLiveData<app.main.model.response.RecognizedResponseData>) object, fieldId);
            case 1 :
                return onChangeMainViewModelPlayIconVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTranslation(androidx.lifecycle.MutableLiveData<app.main.model.response.RecognizedResponseData> ViewModelSelectedTranslation, int fieldId) {
        // Only a whole-object change marks the field dirty; a specific property id returns false
        // and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelPlayIconVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> MainViewModelPlayIconVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step means changes made during this pass set
        // new bits and cause another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedTranslationText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> mainViewModelPlayIconVisibility = null;
        androidx.lifecycle.MutableLiveData<app.main.model.response.RecognizedResponseData> viewModelSelectedTranslation = null;
        app.main.ui.main.MainViewModel mainViewModel = mMainViewModel;
        int mainViewModelPlayIconVisibilityGetValueViewVisibleViewGONE = 0;
        java.lang.String viewModelSelectedTranslationInput = null;
        app.main.ui.main.recognitionResult.objectResult.TranslationRecyclerViewAdapter adapter = mAdapter;
        app.main.model.response.RecognizedResponseData viewModelSelectedTranslationGetValue = null;
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;

        // 0x26 is 0x20 | 0x4 | 0x2, so this runs on full invalidation, a new main view model, or a
        // change in its play-icon LiveData.
        if ((dirtyFlags & 0x26L) != 0) {



                if (mainViewModel != null) {
                    // read MainViewModel.playIconVisibility
                    mainViewModelPlayIconVisibility = mainViewModel.getPlayIconVisibility();
                }
            // Runs even when the value is null, so replacing or clearing the main view model drops
            // the observer on the old LiveData.
            updateLiveDataRegistration(1, mainViewModelPlayIconVisibility);


            if (mainViewModelPlayIconVisibility != null) {
                // read MainViewModel.playIconVisibility.getValue()
                mainViewModelPlayIconVisibilityGetValueViewVisibleViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelPlayIconVisibility.getValue());
            }
        }
        // 0x31 is 0x20 | 0x10 | 0x1: full invalidation, a new result view model, or a change in
        // its selected translation.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedTranslation
                    viewModelSelectedTranslation = viewModel.getSelectedTranslation();
                }
            updateLiveDataRegistration(0, viewModelSelectedTranslation);


            if (viewModelSelectedTranslation != null) {
                // read viewModel.selectedTranslation.getValue()
                viewModelSelectedTranslationGetValue = viewModelSelectedTranslation.getValue();
            }


                // With no current value, both strings stay null, and the two text views below are
                // set to null.
                if (viewModelSelectedTranslationGetValue != null) {
                    // read viewModel.selectedTranslation.getValue().text
                    viewModelSelectedTranslationText = viewModelSelectedTranslationGetValue.getText();
                    // read viewModel.selectedTranslation.getValue().input
                    viewModelSelectedTranslationInput = viewModelSelectedTranslationGetValue.getInput();
                }
        }
        // Listeners are attached only on full invalidation; the callbacks read mViewModel at click
        // time, so later view model changes need no rebinding.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivRecognitionResultClose.setOnClickListener(mCallback5);
            this.ivRecognitionResultCopy.setOnClickListener(mCallback1);
            this.ivRecognitionResultShare.setOnClickListener(mCallback3);
            this.ivRecognitionResultSpeak.setOnClickListener(mCallback2);
            this.ivRecognitionResultStory.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            this.ivRecognitionResultSpeak.setVisibility(mainViewModelPlayIconVisibilityGetValueViewVisibleViewGONE);
        }
        // 0x28 is 0x20 | 0x8, so the list adapter is set again only when it is replaced or
        // everything is invalidated.
        if ((dirtyFlags & 0x28L) != 0) {

            app.main.utils.BindingAdaptersKt.setAdapter(this.rvRecognitionResult, adapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The response text fills the body view and its input fills the title view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecognitionResultBody, viewModelSelectedTranslationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecognitionResultTitle, viewModelSelectedTranslationInput);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 (copy) is handled inline and ids 2 to 5 each go to a helper. An unknown id does
        // nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The field is read once into a local; with no view model set, the click is
                // ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.copyToClipBoard();
                }
                break;
            }
            case 2:
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            case 3:
                _internalCallbackOnClick3(sourceId, callbackArg_0);
                break;
            case 4:
                _internalCallbackOnClick4(sourceId, callbackArg_0);
                break;
            case 5:
                _internalCallbackOnClick5(sourceId, callbackArg_0);
                break;
        }
    }
    /**
     * Speak icon: plays the pronunciation only when a result view model is set.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.playPronunciation();
        }
    }
    /**
     * Story icon: shares the story only when a result view model is set.
     */
    private void _internalCallbackOnClick4(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.shareStory();
        }
    }
    /**
     * Share icon: shares the translation only when a result view model is set.
     */
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.shareTranslation();
        }
    }
    /**
     * Close icon: dismisses the sheet only when a result view model is set.
     */
    private void _internalCallbackOnClick5(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.dismissSheet();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedTranslation
        flag 1 (0x2L): mainViewModel.playIconVisibility
        flag 2 (0x4L): mainViewModel
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
