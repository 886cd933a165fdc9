/*
 * Connects the home screen layout's views to a MainViewModel, a tip-text LiveData and a
 * Localization object, and routes eight click listeners back to view-model actions. Setters and
 * LiveData change events set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits and reads only the values whose bits are set. It writes those values into
 * the views. Observers are registered on the view model's translationSource, translationTarget and
 * toggleEnabled LiveData, and on tipText, so each of their changes also marks a bit.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.main.BR;
import app.main.R;
import app.main.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that every generated click listener reports back through
 * _internalCallbackOnClick with its own source id.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 15 through 22 of the bindings array, so those views are located by
     * id; slots 0 through 14 are the views cast and tag-cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvMain, 15);
        sViewsWithIds.put(R.id.ivMainBackground, 16);
        sViewsWithIds.put(R.id.ivMainRectangle, 17);
        sViewsWithIds.put(R.id.ivMainLanguage, 18);
        sViewsWithIds.put(R.id.item_list, 19);
        sViewsWithIds.put(R.id.rl_scanning, 20);
        sViewsWithIds.put(R.id.iv_photo, 21);
        sViewsWithIds.put(R.id.lt_scanning, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The TextView in slot 14 that shows localization.txtPlantScan; it is not exposed by the
     * superclass and is kept here for executeBindings.
     */
    @Nullable
    private final android.widget.TextView mboundView14;
    // listeners
    private final View.OnClickListener mCallback17;
    /**
     * Each listener carries a fixed source id from 1 to 8, and _internalCallbackOnClick switches
     * on that id; the number in a field's name is 10 above its id, so mCallback15 has id 5.
     */
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback18;

    /**
     * Collects 23 views from the root into an array indexed by slot, using the layout tags and the
     * id table above, then hands the array to the private constructor.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, slots 0 to 3, which match the cases in
        // onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 4
            , (com.otaliastudios.cameraview.CameraView) bindings[15]
            , (app.main.ui.main.HorizontalCarouselRecyclerView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (app.main.view.CameraCropView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that were used to find these views, once each has been stored in its
        // field.
        this.ivMainArrow.setTag(null);
        this.ivMainCapturePhoto.setTag(null);
        this.ivMainChangeCamera.setTag(null);
        this.ivMainCountryLeft.setTag(null);
        this.ivMainCountryRight.setTag(null);
        this.ivMainFlash.setTag(null);
        this.ivMainSelectFromGallery.setTag(null);
        this.ivSettings.setTag(null);
        this.mainCountryLeft.setTag(null);
        this.mainCountryRight.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.tip.setTag(null);
        this.tvMainCountryLeft.setTag(null);
        this.tvMainCountryRight.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 7);
        // Ids: 1 change camera, 2 source language, 3 arrow (switch languages), 4 target language,
        // 5 settings, 6 capture, 7 gallery, 8 flash; attaching them to views happens in
        // executeBindings.
        mCallback15 = new OnClickListener(this, 5);
        mCallback13 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 6);
        mCallback14 = new OnClickListener(this, 4);
        mCallback12 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 8);
        // Forces the first pass to bind every value and to attach every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x40 bit, because every mask tested in executeBindings includes
                // 0x40, so this one bit makes each value be re-read and each listener be attached.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, which means a setter or an observed change has not
            // yet been flushed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variables are the view model, the tip text and the localization. Any other id stores
        // nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((app.main.ui.main.MainViewModel) variable);
        }
        else if (BR.tipText == variableId) {
            setTipText((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (BR.localization == variableId) {
            setLocalization((app.main.model.response.Localization) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.main.ui.main.MainViewModel ViewModel) {
        // Sets bit 0x10; this setter does not register observers. The LiveData inside the new view
        // model are only looked up and observed at the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setTipText(@Nullable androidx.lifecycle.LiveData<java.lang.String> TipText) {
        // Moves the observer in local slot 3 to the new LiveData, so later value changes reach
        // onFieldChange case 3 and set bit 0x8 again.
        updateLiveDataRegistration(3, TipText);
        this.mTipText = TipText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.tipText);
        super.requestRebind();
    }
    public void setLocalization(@Nullable app.main.model.response.Localization Localization) {
        // Localization is stored as a plain object and is not observed, so a change to its fields
        // shows only after this setter is called again or the whole binding is invalidated.
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 map to bits 0x1 source, 0x2 target, 0x4 toggleEnabled and 0x8 tipText;
        // returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTranslationSource((androidx.lifecycle.LiveData<app.main.model.response.Language>) object, fieldId);
            case 1 :
                return onChangeViewModelTranslationTarget((androidx.lifecycle.LiveData<app.main.model.response.Language>) object, fieldId);
            case 2 :
                return onChangeViewModelToggleEnabled((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeTipText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTranslationSource(androidx.lifecycle.LiveData<app.main.model.response.Language> ViewModelTranslationSource, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id is ignored and reports no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelTranslationTarget(androidx.lifecycle.LiveData<app.main.model.response.Language> ViewModelTranslationTarget, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelToggleEnabled(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelToggleEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeTipText(androidx.lifecycle.LiveData<java.lang.String> TipText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset while holding the lock, so a change that arrives during
        // binding sets a fresh bit and triggers a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or 0, and a missing view model, LiveData or Language leaves
        // it that way, so the views are bound with empty values.
        int viewModelToggleEnabledInt1 = 0;
        java.lang.String viewModelTranslationSourceLiveDataValueLanguage = null;
        androidx.lifecycle.LiveData<app.main.model.response.Language> viewModelTranslationSource = null;
        java.lang.String viewModelTranslationSourceLiveDataValueName = null;
        app.main.ui.main.MainViewModel viewModel = mViewModel;
        java.lang.String viewModelTranslationTargetLiveDataValueName = null;
        androidx.lifecycle.LiveData<app.main.model.response.Language> viewModelTranslationTarget = null;
        java.lang.String viewModelTranslationTargetLiveDataValueLanguage = null;
        androidx.lifecycle.LiveData<java.lang.String> tipText = mTipText;
        java.lang.String tipTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelToggleEnabled = null;
        app.main.model.response.Localization localization = mLocalization;
        java.lang.String localizationTxtPlantScan = null;
        app.main.model.response.Language viewModelTranslationTargetLiveDataValue = null;
        app.main.model.response.Language viewModelTranslationSourceLiveDataValue = null;
        java.lang.Integer viewModelToggleEnabledLiveDataValue = null;

        // 0x51 is invalidate-all, view-model or source bits; for example, setViewModel leaves
        // flags at 0x10, which passes the 0x51, 0x52 and 0x54 tests but fails 0x48, 0x60 and 0x40,
        // so only the language and toggle values are refreshed.
        if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read viewModel.translationSource
                    viewModelTranslationSource = viewModel.getTranslationSource();
                }
            // Registration is updated even when the value is null, so slot 0 always follows the
            // current view model's source LiveData.
            updateLiveDataRegistration(0, viewModelTranslationSource);


            if (viewModelTranslationSource != null) {
                // read viewModel.translationSource.getValue()
                viewModelTranslationSourceLiveDataValue = viewModelTranslationSource.getValue();
            }

            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModelTranslationSourceLiveDataValue != null) {
                    // read viewModel.translationSource.getValue().language
                    viewModelTranslationSourceLiveDataValueLanguage = viewModelTranslationSourceLiveDataValue.getLanguage();
                    // read viewModel.translationSource.getValue().name
                    viewModelTranslationSourceLiveDataValueName = viewModelTranslationSourceLiveDataValue.getName();
                }
            }
        }
        // 0x52 is invalidate-all, view-model or target bits; a change in translationTarget alone
        // sets 0x2 and refreshes only this block and the right-side views.
        if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    // read viewModel.translationTarget
                    viewModelTranslationTarget = viewModel.getTranslationTarget();
                }
            updateLiveDataRegistration(1, viewModelTranslationTarget);


            if (viewModelTranslationTarget != null) {
                // read viewModel.translationTarget.getValue()
                viewModelTranslationTargetLiveDataValue = viewModelTranslationTarget.getValue();
            }

            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModelTranslationTargetLiveDataValue != null) {
                    // read viewModel.translationTarget.getValue().language
                    viewModelTranslationTargetLiveDataValueLanguage = viewModelTranslationTargetLiveDataValue.getLanguage();
                    // read viewModel.translationTarget.getValue().name
                    viewModelTranslationTargetLiveDataValueName = viewModelTranslationTargetLiveDataValue.getName();
                }
            }
        }
        // 0x54 is invalidate-all, view-model or toggleEnabled bits; the Integer value is later
        // passed straight to setVisibility.
        if ((dirtyFlags & 0x54L) != 0) {

                if (viewModel != null) {
                    // read viewModel.toggleEnabled
                    viewModelToggleEnabled = viewModel.getToggleEnabled();
                }
            updateLiveDataRegistration(2, viewModelToggleEnabled);


            if (viewModelToggleEnabled != null) {
                // read viewModel.toggleEnabled.getValue()
                viewModelToggleEnabledLiveDataValue = viewModelToggleEnabled.getValue();
            }

            if ((dirtyFlags & 0x54L) != 0) {

                    // read safeUnbox(viewModel.toggleEnabled.getValue())
                    viewModelToggleEnabledInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToggleEnabledLiveDataValue);
            }
        }
        // 0x48 is invalidate-all or the tipText bit, set both by setTipText and by a change to the
        // observed LiveData's value.
        if ((dirtyFlags & 0x48L) != 0) {



                if (tipText != null) {
                    // read tipText.getValue()
                    tipTextGetValue = tipText.getValue();
                }
        }
        // 0x60 is invalidate-all or the localization bit.
        if ((dirtyFlags & 0x60L) != 0) {



                if (localization != null) {
                    // read localization.txtPlantScan
                    localizationTxtPlantScan = localization.getTxtPlantScan();
                }
        }
        // Listeners are attached only on a full invalidation, because each click reads mViewModel
        // at that moment, so replacing the view model needs no re-attach.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivMainArrow.setOnClickListener(mCallback13);
            this.ivMainCapturePhoto.setOnClickListener(mCallback16);
            this.ivMainChangeCamera.setOnClickListener(mCallback11);
            this.ivMainFlash.setOnClickListener(mCallback18);
            this.ivMainSelectFromGallery.setOnClickListener(mCallback17);
            this.ivSettings.setOnClickListener(mCallback15);
            this.mainCountryLeft.setOnClickListener(mCallback12);
            this.mainCountryRight.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so the change-camera
            // button stays visible when there is no view model or value.
            this.ivMainChangeCamera.setVisibility(viewModelToggleEnabledInt1);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The content description is written only when getBuildSdkInt() is at least 4; the
            // flag image and the short label below are set in every case.
            if (getBuildSdkInt() >= 4) {
                this.ivMainCountryLeft.setContentDescription(viewModelTranslationSourceLiveDataValueName);
            }
            // Receives the Language's language field for the flag and its name for the label; both
            // are null when no source language is available.
            app.main.utils.BindingAdaptersKt.setFlag(this.ivMainCountryLeft, viewModelTranslationSourceLiveDataValueLanguage);
            app.main.utils.BindingAdaptersKt.setShortText(this.tvMainCountryLeft, viewModelTranslationSourceLiveDataValueName);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.ivMainCountryRight.setContentDescription(viewModelTranslationTargetLiveDataValueName);
            }
            app.main.utils.BindingAdaptersKt.setFlag(this.ivMainCountryRight, viewModelTranslationTargetLiveDataValueLanguage);
            app.main.utils.BindingAdaptersKt.setShortText(this.tvMainCountryRight, viewModelTranslationTargetLiveDataValueName);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Shows localization.txtPlantScan; null is passed when localization is null.
            TextViewBindingAdapter.setText(this.mboundView14, localizationTxtPlantScan);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // Shows the current tipText value, which is null when no LiveData is set or it holds
            // no value.
            TextViewBindingAdapter.setText(this.tip, tipTextGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read once per click; if it is null when the click happens, the click
        // does nothing.
        app.main.ui.main.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case calls the view-model action matching the listener id assigned in the
        // constructor.
        switch(sourceId) {
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSelectImageFromGalleryClicked();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSettingsClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    viewModel.switchTranslationLanguages();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCameraChangeClicked();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCaptureImageClicked();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickTargetLanguage();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickSourceLanguage();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFlashClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
