/*
 * Binds the text detail views to three inputs. A RecognitionResultViewModel supplies the
 * translated text, the sound icon and the copy and share actions. A MainViewModel supplies the
 * button descriptions and the auto-play toggle, and a standalone Localization LiveData supplies
 * the PDF button label. Setters, LiveData callbacks and invalidateAll set bits in mDirtyFlags and
 * ask for a rebind, and executeBindings snapshots those bits and recomputes only the view groups
 * whose masks they hit. Clicks come back through _internalCallbackOnClick, which reads the current
 * view models at the moment of the click.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.BR;
import app.main.R;

public class FragmentTextDetailBindingImpl extends FragmentTextDetailBinding implements app.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id and get no binding expressions; their
        // bindings-array slots 6 to 8 follow the tagged slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTargetFlagShadow, 6);
        sViewsWithIds.put(R.id.ivTargetLanguageFlag, 7);
        sViewsWithIds.put(R.id.tvTargetLanguage, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public FragmentTextDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 9-entry array (slots 0 to 8) by walking the view tree once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentTextDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observable local fields, ids 0 to 3, matching onFieldChange. Slot order
        // differs from argument order: for example, btnPdfShare comes from slot 2 and btnCopy from
        // slot 4.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate the bound views; setRootTag then ties the
        // root to this binding.
        this.btnCopy.setTag(null);
        this.btnPdfShare.setTag(null);
        this.btnShare.setTag(null);
        this.btnSound.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTranslationTarget.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new app.main.generated.callback.OnClickListener(this, 2);
        mCallback38 = new app.main.generated.callback.OnClickListener(this, 3);
        mCallback36 = new app.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings and is the only bit that attaches
                // click listeners, so this bit alone forces a full first pass.
                mDirtyFlags = 0x40L;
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
        // Tries mainViewModel, then viewModel, then localization; any other id returns false, and
        // a value of the wrong type fails at the cast.
        if (BR.mainViewModel == variableId) {
            setMainViewModel((app.main.ui.main.MainViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.main.ui.main.recognitionResult.RecognitionResultViewModel) variable);
        }
        else if (BR.localization == variableId) {
            setLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x10 lies only in mask 0x51. A new MainViewModel therefore refreshes the three content
     * descriptions and its localization registration, but not the texts or the icon.
     */
    public void setMainViewModel(@Nullable app.main.ui.main.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable app.main.ui.main.recognitionResult.RecognitionResultViewModel ViewModel) {
        // 0x20 lies in both 0x62 and 0x64, so a new RecognitionResultViewModel refreshes both the
        // sound icon and the translation text.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setLocalization(@Nullable androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization) {
        // Registers at once, before the field is stored, unlike the other LiveData sources, which
        // are registered inside executeBindings; passing null stops observing the previous
        // LiveData.
        updateLiveDataRegistration(3, Localization);
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 come from updateLiveDataRegistration in executeBindings and id 3 from
        // setLocalization; each handler sets the bit named in the flag map.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnSoundIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDetail((androidx.lifecycle.MutableLiveData<app.main.ui.main.recognitionResult.RecognitionResultViewModel.DetailData>) object, fieldId);
            case 3 :
                return onChangeLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelLocalization(androidx.lifecycle.LiveData<app.main.model.response.Localization> MainViewModelLocalization, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnSoundIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnSoundIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetail(androidx.lifecycle.MutableLiveData<app.main.ui.main.recognitionResult.RecognitionResultViewModel.DetailData> ViewModelDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalization(androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization, int fieldId) {
        // Shares bit 0x8 with setLocalization, so both an emission and a replacement rerun the
        // 0x48 PDF label block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so changes that arrive mid-pass set bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works with a single LiveData even if
        // setLocalization is called meanwhile.
        androidx.lifecycle.LiveData<app.main.model.response.Localization> localizationLiveData = mLocalization;
        java.lang.Integer viewModelBtnSoundIcon = null;
        java.lang.String textAutoPlayingVoice = null;
        java.lang.String localizationGetTxtPdfDownload = null;
        java.lang.String viewModelDetailValueText = null;
        java.lang.String localizationGetCopiedToClipboard = null;
        androidx.lifecycle.LiveData<app.main.model.response.Localization> localization = null;
        java.lang.String upperCaseLocalizationGetTxtPdfDownload = null;
        app.main.ui.main.MainViewModel mainViewModel = mMainViewModel;
        app.main.model.response.Localization localization1 = null;
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<app.main.ui.main.recognitionResult.RecognitionResultViewModel.DetailData> viewModelDetail = null;
        // Defaults to 0, which is the value handed to iconResource when the 0x62 block finds the
        // view model, its LiveData or the value null.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBtnSoundIcon = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnSoundIcon1 = null;
        app.main.ui.main.recognitionResult.RecognitionResultViewModel.DetailData viewModelDetailValue = null;
        java.lang.String txtShareApplication = null;
        app.main.model.response.Localization localizationValue = null;

        // 0x51 covers 0x1, 0x10 and 0x40: an emission of mainViewModel's localization, a new
        // mainViewModel, or invalidateAll.
        if ((dirtyFlags & 0x51L) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    // read mainViewModel.localization
                    localization = null;
                    if (mainViewModel != null) {
                        // read mainViewModel.getLocalization()
                        localization = mainViewModel.getLocalization();
                    }
                    // Registers id 0 again, so swapping the MainViewModel moves the observer to
                    // the new LiveData, or drops it when the model is null.
                    updateLiveDataRegistration(0, localization);


                    if (localization != null) {
                        // read mainViewModel.localization.getValue()
                        localization1 = localization.getValue();
                    }


                    if (localization1 != null) {
                        // read mainViewModel.localization.getValue().getTextAutoPlayingVoice()
                        textAutoPlayingVoice = localization1.getTextAutoPlayingVoice();
                        // read mainViewModel.localization.getValue().getTxtShareApplication()
                        txtShareApplication = localization1.getTxtShareApplication();
                        // read mainViewModel.localization.getValue().getCopiedToClipboard()
                        localizationGetCopiedToClipboard = localization1.getCopiedToClipboard();
                    }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {


            if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel.btnSoundIcon
                    viewModelBtnSoundIcon1 = null;
                    if (viewModel != null) {
                        // read viewModel.getBtnSoundIcon()
                        viewModelBtnSoundIcon1 = viewModel.getBtnSoundIcon();
                    }
                    updateLiveDataRegistration(1, viewModelBtnSoundIcon1);


                    // The safeUnbox call after this block turns a null Integer into 0, so the int
                    // argument of iconResource never receives null.
                    if (viewModelBtnSoundIcon1 != null) {
                        // read viewModel.btnSoundIcon.getValue()
                        viewModelBtnSoundIcon = viewModelBtnSoundIcon1.getValue();
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btnSoundIcon.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelBtnSoundIcon = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnSoundIcon);
            }
        }
        // 0x64 covers 0x4, 0x20 and 0x40; a detail emission (0x4) does not run the sound icon
        // block (0x62).
        if ((dirtyFlags & 0x64L) != 0) {


            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel.detail
                    viewModelDetail = null;
                    if (viewModel != null) {
                        // read viewModel.getDetail()
                        viewModelDetail = viewModel.getDetail();
                    }
                    updateLiveDataRegistration(2, viewModelDetail);


                    if (viewModelDetail != null) {
                        // read viewModel.detail.getValue()
                        viewModelDetailValue = viewModelDetail.getValue();
                    }


                    // A null detail or value leaves the text null, and that null is passed on to
                    // tvTranslationTarget.
                    if (viewModelDetailValue != null) {
                        // read viewModel.detail.getValue().getText()
                        viewModelDetailValueText = viewModelDetailValue.getText();
                    }
            }
        }

        // Runs for a localization emission or replacement (0x8) or for a full pass (0x40); this
        // LiveData was registered in setLocalization, not here.
        if ((dirtyFlags & 0x48L) != 0) {

                if (localizationLiveData != null) {
                    // read localization.getValue()
                    localizationValue = localizationLiveData.getValue();
                }
                if (localizationValue != null) {
                    // read localization.getValue().getTxtPdfDownload()
                    localizationGetTxtPdfDownload = localizationValue.getTxtPdfDownload();
                }


                // Uppercases with the device's default locale, so "pdf" becomes "PDF" while letter
                // mapping follows that locale; a null label skips this step and leaves the button
                // text null.
                if (localizationGetTxtPdfDownload != null) {
                    // read localization.getValue().getTxtPdfDownload().toUpperCase()
                    upperCaseLocalizationGetTxtPdfDownload = localizationGetTxtPdfDownload.toUpperCase(java.util.Locale.getDefault());
                }
        }

        // getBuildSdkInt() >= 4 guards setContentDescription; below that level the descriptions
        // are not set.
        if ((dirtyFlags & 0x51L) != 0 && getBuildSdkInt() >= 4) {
            this.btnCopy.setContentDescription(localizationGetCopiedToClipboard);
            this.btnShare.setContentDescription(txtShareApplication);
            this.btnSound.setContentDescription(textAutoPlayingVoice);
        }
        // Listeners are attached only on a full pass; they need no refresh because the click
        // handler reads the current view model fields on each click.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnCopy.setOnClickListener(mCallback37);
            this.btnShare.setOnClickListener(mCallback36);
            this.btnSound.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPdfShare, upperCaseLocalizationGetTxtPdfDownload);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Receives the unboxed icon value, which is 0 when none was available.
            app.main.utils.BindingAdaptersKt.iconResource(this.btnSound, androidxDatabindingViewDataBindingSafeUnboxViewModelBtnSoundIcon);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTranslationTarget, viewModelDetailValueText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId ,android.view.View callbackArg_0) {
        // Source ids come from the wrappers built in the constructor: 1 for share, 2 for copy and
        // 3 for the auto-play toggle.
        switch(sourceId) {
            case 2: {
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A click while no view model is set does nothing instead of throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.copyToClipBoard();
                }
                break;
            }
            case 3: {
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel
                app.main.ui.main.MainViewModel mainViewModel = mMainViewModel;

                // The toggle is skipped while no MainViewModel is set.
                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {

                    mainViewModel.toggleAutoPlay();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.shareTranslation();
                }
                break;
            }
        }
    }
    /**
     * All bits start set, and then invalidateAll in the constructor replaces them with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainViewModel.localization
        flag 1 (0x2L): viewModel.btnSoundIcon
        flag 2 (0x4L): viewModel.detail
        flag 3 (0x8L): localization
        flag 4 (0x10L): mainViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
