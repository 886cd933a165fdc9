/*
 * Binds the recognition-result fragment's layout to a RecognitionResultViewModel, a MainViewModel
 * and a localization LiveData, so the translation texts, button labels, sound icon and play-icon
 * visibility follow them. Each setter or observed LiveData change sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object's lock and
 * rewrites only the views whose masks they meet. Nine click listeners are made once in the
 * constructor and attached on the first full pass; all of them route through
 * _internalCallbackOnClick, which calls a view model method chosen by source id. The LiveData
 * objects read during a pass are registered in observer slots 0 to 4, so their later changes come
 * back through onFieldChange.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.BR;
import app.main.R;

/**
 * Serves as its own click-callback listener, so one switch handles every clickable view, and the
 * view models are read when a click happens rather than when the listeners are made.
 */
public class FragmentRecognitionTextResultBindingImpl extends FragmentRecognitionTextResultBinding implements app.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no binding expression, and they are put in slots 11 to 17 of
        // the bindings array. Slot 0 is the root and slots 1 to 10 are the views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llCompatContainer, 11);
        sViewsWithIds.put(R.id.ivSourceFlagShadow, 12);
        sViewsWithIds.put(R.id.ivSourceLanguageFlag, 13);
        sViewsWithIds.put(R.id.tvSourceLanguage, 14);
        sViewsWithIds.put(R.id.ivTargetFlagShadow, 15);
        sViewsWithIds.put(R.id.ivTargetLanguageFlag, 16);
        sViewsWithIds.put(R.id.tvTargetLanguage, 17);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private app.main.generated.callback.OnClickListener mCallback30;
    private app.main.generated.callback.OnClickListener mCallback28;
    private app.main.generated.callback.OnClickListener mCallback26;
    private app.main.generated.callback.OnClickListener mCallback29;
    private app.main.generated.callback.OnClickListener mCallback27;
    private app.main.generated.callback.OnClickListener mCallback34;
    private app.main.generated.callback.OnClickListener mCallback32;
    private app.main.generated.callback.OnClickListener mCallback33;
    private app.main.generated.callback.OnClickListener mCallback31;

    /**
     * Collects the 18 view slots of the inflated layout into one array, then hands it to the
     * private constructor.
     */
    public FragmentRecognitionTextResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRecognitionTextResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots used by updateLiveDataRegistration, 0 to
        // 4. The casts follow the slot indices, so the layout and this argument list must change
        // together.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The binding tags were only needed so mapBindings could find these views; they are
        // cleared once each view is held in a field.
        this.btnCopy.setTag(null);
        this.btnPdfShare.setTag(null);
        this.btnShare.setTag(null);
        this.btnSound.setTag(null);
        this.btnStory.setTag(null);
        this.clTranslationSource.setTag(null);
        this.clTranslationTarget.setTag(null);
        this.ivPlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTranslationSource.setTag(null);
        this.tvTranslationTarget.setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds this instance.
        setRootTag(root);
        // listeners
        mCallback30 = new app.main.generated.callback.OnClickListener(this, 5);
        // Each listener carries a source id from 1 to 9. That id, not the field's number, picks
        // the action in _internalCallbackOnClick; for example mCallback28 has id 3, which calls
        // openResultDetail.
        mCallback28 = new app.main.generated.callback.OnClickListener(this, 3);
        mCallback26 = new app.main.generated.callback.OnClickListener(this, 1);
        mCallback29 = new app.main.generated.callback.OnClickListener(this, 4);
        mCallback27 = new app.main.generated.callback.OnClickListener(this, 2);
        mCallback34 = new app.main.generated.callback.OnClickListener(this, 9);
        mCallback32 = new app.main.generated.callback.OnClickListener(this, 7);
        mCallback33 = new app.main.generated.callback.OnClickListener(this, 8);
        mCallback31 = new app.main.generated.callback.OnClickListener(this, 6);
        // Marks everything dirty, so the first executeBindings pass fills every view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x80 is part of every mask in
                // executeBindings; it alone forces every view to be rewritten, and other pending
                // bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. With no included layouts there are no child bindings to
     * ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id and returns false for an id this layout does not declare. A
     * value of the wrong type fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
     * Sets bit 0x20, which is in masks 0xa1 and 0xa4, so the next pass re-reads both the
     * localization strings and the play-icon visibility from the new model.
     */
    @Override
    public void setMainViewModel(@Nullable app.main.ui.main.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 0x40, which is in masks 0xc2 and 0xc8, so the sound icon and both translation texts
     * are re-read from the new model.
     */
    @Override
    public void setViewModel(@Nullable app.main.ui.main.recognitionResult.RecognitionResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLocalization(@Nullable androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization) {
        // Registering before storing moves observer slot 4 from the old LiveData to the new one.
        // Later value changes then arrive through onFieldChange case 4.
        updateLiveDataRegistration(4, Localization);
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }

    /**
     * Maps an observer slot to its dirty bit, where slot n sets bit 1 << n; for example, slot 3
     * (selectedTranslation) sets 0x8. A true result tells the base binding to schedule a rebind,
     * and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnSoundIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMainViewModelPlayIconVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedTranslation((androidx.lifecycle.MutableLiveData<app.main.model.response.RecognizedResponseData>) object, fieldId);
            case 4 :
                return onChangeLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all, which is the only case that marks bit 0x1. Any
     * other id leaves the flags alone and returns false.
     */
    private boolean onChangeMainViewModelLocalization(androidx.lifecycle.LiveData<app.main.model.response.Localization> MainViewModelLocalization, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, for bit 0x2 (the sound icon LiveData).
     */
    private boolean onChangeViewModelBtnSoundIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBtnSoundIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, for bit 0x4 (the play-icon visibility LiveData).
     */
    private boolean onChangeMainViewModelPlayIconVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> MainViewModelPlayIconVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, for bit 0x8 (the selected translation LiveData).
     */
    private boolean onChangeViewModelSelectedTranslation(androidx.lifecycle.MutableLiveData<app.main.model.response.RecognizedResponseData> ViewModelSelectedTranslation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit 0x10 as setLocalization. A new LiveData and a new value inside it
     * therefore both cause the same rewrite of the PDF button text.
     */
    private boolean onChangeLocalization(androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first reads every needed value from the models into locals, then
     * writes only the views whose mask meets the taken flags. A null link anywhere in a chain
     * leaves the local at null or 0 instead of throwing.
     */
    @Override
    protected void executeBindings() {
        // The bits are: 0x1 mainViewModel.localization value, 0x2 viewModel.btnSoundIcon, 0x4
        // mainViewModel.playIconVisibility, 0x8 viewModel.selectedTranslation, 0x10 localization,
        // 0x20 mainViewModel, 0x40 viewModel and 0x80 full refresh.
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer mainViewModelPlayIconVisibilityGetValue = null;
        androidx.lifecycle.LiveData<app.main.model.response.Localization> mainViewModelLocalization = null;
        app.main.ui.main.MainViewModel mainViewModel = mMainViewModel;
        app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<app.main.model.response.Localization> localization = mLocalization;
        java.lang.String toUpperCaseResult = null;
        java.lang.String localizationTxtPdfDownload = null;
        java.lang.String mainViewModelLocalizationGetValueCopiedToClipboard = null;
        int viewModelBtnSoundIconIcon = 0;
        java.lang.String mainViewModelLocalizationGetValueTextAutoPlayingVoice = null;
        int mainViewModelPlayIconVisibilityGetValueIvPlay = 0;
        java.lang.String mainViewModelLocalizationGetValueTxtShareApplication = null;
        java.lang.String viewModelSelectedTranslationGetValueText = null;
        java.lang.String viewModelSelectedTranslationGetValueInput = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> mainViewModelPlayIconVisibility = null;
        java.lang.Integer viewModelBtnSoundIconGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBtnSoundIcon = null;
        app.main.model.response.Localization localizationGetValue = null;
        androidx.lifecycle.MutableLiveData<app.main.model.response.RecognizedResponseData> viewModelSelectedTranslation = null;
        app.main.model.response.RecognizedResponseData viewModelSelectedTranslationGetValue = null;

        // 0xa5 joins every bit that depends on mainViewModel: 0x80, 0x20, 0x4 and 0x1.
        if ((dirtyFlags & 0xa5L) != 0) {


            // For example, after setMainViewModel the flags are 0x20, and 0x20 & 0xa1 is non-zero,
            // so the three localization strings are read again.
            if ((dirtyFlags & 0xa1L) != 0) {

                    // read mainViewModel.localization
                    mainViewModelLocalization = null;
                if (mainViewModel != null) {
                    mainViewModelLocalization = mainViewModel.getLocalization();
                }
                // Re-registering slot 0 on each pass moves the observer to whatever LiveData the
                // current mainViewModel returns, or drops it when that is null.
                updateLiveDataRegistration(0, mainViewModelLocalization);


                if (mainViewModelLocalization != null) {
                    // read mainViewModel.localization.getValue()
                    localizationGetValue = mainViewModelLocalization.getValue();
                }


                if (localizationGetValue != null) {
                    // read mainViewModel.localization.getValue().textAutoPlayingVoice
                    mainViewModelLocalizationGetValueTextAutoPlayingVoice = localizationGetValue.getTextAutoPlayingVoice();
                    // read mainViewModel.localization.getValue().copiedToClipboard
                    mainViewModelLocalizationGetValueCopiedToClipboard = localizationGetValue.getCopiedToClipboard();
                    // read mainViewModel.localization.getValue().txtShareApplication
                    mainViewModelLocalizationGetValueTxtShareApplication = localizationGetValue.getTxtShareApplication();
                }
            }
            // 0xa4 is 0x80, 0x20 and 0x4, and it is tested apart from 0xa1. A change to
            // playIconVisibility alone (0x4) therefore skips the localization reads.
            if ((dirtyFlags & 0xa4L) != 0) {

                    // read mainViewModel.playIconVisibility
                    mainViewModelPlayIconVisibility = null;
                if (mainViewModel != null) {
                    mainViewModelPlayIconVisibility = mainViewModel.getPlayIconVisibility();
                }
                updateLiveDataRegistration(2, mainViewModelPlayIconVisibility);


                // A missing LiveData or a null value is unboxed by safeUnbox to 0, which
                // setVisibility treats as View.VISIBLE.
                if (mainViewModelPlayIconVisibility != null) {
                    // read mainViewModel.playIconVisibility.getValue()
                    mainViewModelPlayIconVisibilityGetValue = mainViewModelPlayIconVisibility.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.playIconVisibility.getValue())
                mainViewModelPlayIconVisibilityGetValueIvPlay = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelPlayIconVisibilityGetValue);
            }
        }
        // 0xca joins the bits that depend on viewModel: 0x80, 0x40, 0x8 and 0x2.
        if ((dirtyFlags & 0xcaL) != 0) {


            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel.btnSoundIcon
                    viewModelBtnSoundIcon = null;
                if (viewModel != null) {
                    viewModelBtnSoundIcon = viewModel.getBtnSoundIcon();
                }
                // Slot 1 follows whichever btnSoundIcon LiveData the current viewModel returns.
                updateLiveDataRegistration(1, viewModelBtnSoundIcon);


                // A null icon value becomes 0 after safeUnbox, and iconResource receives that 0 as
                // it is.
                if (viewModelBtnSoundIcon != null) {
                    // read viewModel.btnSoundIcon.getValue()
                    viewModelBtnSoundIconGetValue = viewModelBtnSoundIcon.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.btnSoundIcon.getValue())
                viewModelBtnSoundIconIcon = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBtnSoundIconGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel.selectedTranslation
                    viewModelSelectedTranslation = null;
                if (viewModel != null) {
                    viewModelSelectedTranslation = viewModel.getSelectedTranslation();
                }
                // Slot 3 follows the current selectedTranslation LiveData, so picking another
                // translation sets bit 0x8.
                updateLiveDataRegistration(3, viewModelSelectedTranslation);


                if (viewModelSelectedTranslation != null) {
                    // read viewModel.selectedTranslation.getValue()
                    viewModelSelectedTranslationGetValue = viewModelSelectedTranslation.getValue();
                }


                // input goes to the source view and text to the target view. Both stay null when
                // no translation is selected, and null is what setText then receives.
                if (viewModelSelectedTranslationGetValue != null) {
                    // read viewModel.selectedTranslation.getValue().text
                    viewModelSelectedTranslationGetValueText = viewModelSelectedTranslationGetValue.getText();
                    // read viewModel.selectedTranslation.getValue().input
                    viewModelSelectedTranslationGetValueInput = viewModelSelectedTranslationGetValue.getInput();
                }
            }
        }
        // 0x90 is 0x10 and 0x80. localizationGetValue is reused here, but the mainViewModel
        // strings were already copied into their own locals, so overwriting it does not change
        // them.
        if ((dirtyFlags & 0x90L) != 0) {

                // read localization.getValue()
                localizationGetValue = null;
            if (localization != null) {
                localizationGetValue = localization.getValue();
            }


            if (localizationGetValue != null) {
                // read localization.getValue().txtPdfDownload
                localizationTxtPdfDownload = localizationGetValue.getTxtPdfDownload();
            }


            // Upper-cases with the device's default locale, so the label follows that locale's
            // case rules. A null string stays null.
            if (localizationTxtPdfDownload != null) {
                // read localization.getValue().txtPdfDownload.toUpperCase()
                toUpperCaseResult = localizationTxtPdfDownload.toUpperCase(java.util.Locale.getDefault());
            }
        }
        // Every content description comes from mainViewModel's localization, not from the
        // localization variable. btnShare and btnStory share one string, btnSound and ivPlay share
        // another, and the strings are written only when the build SDK is 4 or higher.
        if ((0xa1L & dirtyFlags) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.btnCopy.setContentDescription(mainViewModelLocalizationGetValueCopiedToClipboard);
                this.btnShare.setContentDescription(mainViewModelLocalizationGetValueTxtShareApplication);
                this.btnSound.setContentDescription(mainViewModelLocalizationGetValueTextAutoPlayingVoice);
                this.btnStory.setContentDescription(mainViewModelLocalizationGetValueTxtShareApplication);
                this.ivPlay.setContentDescription(mainViewModelLocalizationGetValueTextAutoPlayingVoice);
            }
        }
        // Listeners are attached only on a full refresh, because they never change after the
        // constructor.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnCopy.setOnClickListener(mCallback31);
            this.btnShare.setOnClickListener(mCallback33);
            this.btnSound.setOnClickListener(mCallback32);
            this.btnStory.setOnClickListener(mCallback34);
            this.clTranslationSource.setOnClickListener(mCallback26);
            this.clTranslationTarget.setOnClickListener(mCallback28);
            this.ivPlay.setOnClickListener(mCallback30);
            this.tvTranslationSource.setOnClickListener(mCallback27);
            this.tvTranslationTarget.setOnClickListener(mCallback29);
        }
        // The btnPdfShare label is the only text taken from the localization variable (bit 0x10).
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPdfShare, toUpperCaseResult);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            app.main.utils.BindingAdaptersKt.iconResource(this.btnSound, viewModelBtnSoundIconIcon);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.ivPlay.setVisibility(mainViewModelPlayIconVisibilityGetValueIvPlay);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTranslationSource, viewModelSelectedTranslationGetValueInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTranslationTarget, viewModelSelectedTranslationGetValueText);
        }
    }
    /**
     * sourceId is the id each listener got in the constructor: 1 and 2 are the source container
     * and text, 3 and 4 the target container and text, 5 ivPlay, 6 btnCopy, 7 btnSound, 8 btnShare
     * and 9 btnStory. Each case reads the view model field at click time and does nothing when it
     * is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openSourceDetail();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.playPronunciation();
                }
                break;
            }
            // The source text and its container both call openSourceDetail, so a tap anywhere on
            // the source panel acts the same way.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openSourceDetail();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.copyToClipBoard();
                }
                break;
            }
            // btnSound is the only click that goes to mainViewModel instead of the recognition
            // result view model.
            case 7: {
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel
                app.main.ui.main.MainViewModel mainViewModel = mMainViewModel;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {



                    mainViewModel.toggleAutoPlay();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openResultDetail();
                }
                break;
            }
            case 8: {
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
            // The target text, like its container in case 3, calls openResultDetail.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openResultDetail();
                }
                break;
            }
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.main.ui.main.recognitionResult.RecognitionResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.shareStory();
                }
                break;
            }
        }
    }
}
