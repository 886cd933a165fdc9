/*
 * Connects the PDF dialog layout to a PdfDialogViewModel and a Localization LiveData. Setters
 * store a variable and OR a bit into mDirtyFlags, and three observed LiveData slots
 * (pdfTranslationTarget, latinTranslationSource, localization) OR their own bits through
 * onFieldChange. executeBindings takes and clears the bits under the lock, then refreshes only the
 * view groups whose mask overlaps them. Clicks on five views go through OnClickListener objects
 * tagged 1 to 5, which call back into _internalCallbackOnClick and reach whatever view model is
 * set at click time. The MainViewModel is stored but not read by any binding or click here.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.BR;
import app.main.R;

public class PdfDialogFragmentBindingImpl extends PdfDialogFragmentBinding implements app.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 12 to 21 are filled by id lookup from this table; slots 0 to 11 hold the root and
        // the views this class updates or listens on, and every index must match the cast applied
        // to it in the constructor.
        sViewsWithIds.put(R.id.ivPdfInfoDialog, 12);
        sViewsWithIds.put(R.id.ivMainLanguage, 13);
        sViewsWithIds.put(R.id.ivMainArrow, 14);
        sViewsWithIds.put(R.id.pdfMainCountryRight, 15);
        sViewsWithIds.put(R.id.rcPdfList, 16);
        sViewsWithIds.put(R.id.spSelectSheet, 17);
        sViewsWithIds.put(R.id.ivPreviewPdf, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
        sViewsWithIds.put(R.id.ivProgressTextArea, 20);
        sViewsWithIds.put(R.id.ivProgressTextAreaResult, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Each listener is created once in the constructor with a fixed callback id; the field names
     * do not follow the ids, for example mCallback19 carries id 1 and mCallback23 carries id 5.
     */
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;

    public PdfDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: root at 0, bound views 1 to 11, id-only views 12 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PdfDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for pdfTranslationTarget, 1 for latinTranslationSource and 2
        // for localization, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Each of these views has its tag reset to null once located, and setRootTag then links
        // the root to this binding.
        this.btnTranslatePdf.setTag(null);
        this.imageViewNextPage.setTag(null);
        this.imageViewPreviousPage.setTag(null);
        this.ivMainCountryLeft.setTag(null);
        this.ivMainCountryRight.setTag(null);
        this.ivPdfCloseDialog.setTag(null);
        // The root is held only in this class, not among the parent's view fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pdfMainCountryLeft.setTag(null);
        this.tvMainCountryLeft.setTag(null);
        this.tvMainCountryRight.setTag(null);
        this.tvProgressText.setTag(null);
        this.tvProgressTextResult.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new app.main.generated.callback.OnClickListener(this, 5);
        mCallback21 = new app.main.generated.callback.OnClickListener(this, 3);
        mCallback19 = new app.main.generated.callback.OnClickListener(this, 1);
        mCallback20 = new app.main.generated.callback.OnClickListener(this, 2);
        mCallback22 = new app.main.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; it overlaps every mask in executeBindings, so the
                // next pass reads all variables and attaches the click listeners.
                mDirtyFlags = 0x20L;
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
        // Each known id goes to its typed setter, so a value of the wrong class fails the cast; an
        // unknown id returns false so callers can tell the value was not accepted.
        boolean variableSet = true;
        if (BR.pdfViewModel == variableId) {
            setPdfViewModel((app.main.ui.main.recognitionResult.PdfDialogViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((app.main.ui.main.MainViewModel) variable);
        }
        else if (BR.localization == variableId) {
            setLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPdfViewModel(@Nullable app.main.ui.main.recognitionResult.PdfDialogViewModel PdfViewModel) {
        // Bit 0x8 reaches both language masks (0x29 and 0x2a), so after a new view model the next
        // pass re-reads and re-registers both of its LiveData; notifyPropertyChanged informs
        // outside observers of this binding.
        this.mPdfViewModel = PdfViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pdfViewModel);
        super.requestRebind();
    }
    public void setMainViewModel(@Nullable app.main.ui.main.MainViewModel MainViewModel) {
        // Unlike the other two setters, this one sets no bit and requests no rebind.
        this.mMainViewModel = MainViewModel;
    }
    public void setLocalization(@Nullable androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization) {
        // Registers an observer on the new LiveData in slot 2, replacing any earlier registration
        // in that slot, before the field is updated and bit 0x4 is set.
        updateLiveDataRegistration(2, Localization);
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true asks
        // ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePdfViewModelPdfTranslationTarget((androidx.lifecycle.LiveData<app.main.model.response.Language>) object, fieldId);
            case 1 :
                return onChangePdfViewModelLatinTranslationSource((androidx.lifecycle.LiveData<app.main.model.response.Language>) object, fieldId);
            case 2 :
                return onChangeLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePdfViewModelPdfTranslationTarget(androidx.lifecycle.LiveData<app.main.model.response.Language> PdfViewModelPdfTranslationTarget, int fieldId) {
        // A LiveData change arrives as BR._all; only then is bit 0x1 set, and it overlaps just
        // mask 0x29, so the next pass refreshes only the right-side language views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePdfViewModelLatinTranslationSource(androidx.lifecycle.LiveData<app.main.model.response.Language> PdfViewModelLatinTranslationSource, int fieldId) {
        // Same rule for slot 1: bit 0x2 overlaps only mask 0x2a, the left-side language views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalization(androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization, int fieldId) {
        // Bit 0x4 is the same bit setLocalization sets, so a new localization value and a new
        // LiveData both refresh only the three localized texts.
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
            // Bits are copied and cleared in one locked step, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once; every derived string starts null and stays null
        // when any link in its chain is null, and that null is what reaches the view.
        app.main.ui.main.recognitionResult.PdfDialogViewModel pdfViewModel = mPdfViewModel;
        androidx.lifecycle.LiveData<app.main.model.response.Localization> localization = mLocalization;
        java.lang.String pdfViewModelPdfTranslationTargetLanguage = null;
        java.lang.String txtTranslateButtonTitle = null;
        java.lang.String txtTranslateReady = null;
        java.lang.String pdfViewModelPdfTranslationTargetName = null;
        androidx.lifecycle.LiveData<app.main.model.response.Language> pdfViewModelPdfTranslationTarget = null;
        java.lang.String txtPreparingTranslate = null;
        app.main.model.response.Language pdfViewModelPdfTranslationTargetGetValue = null;
        java.lang.String pdfViewModelLatinTranslationSourceLanguage = null;
        androidx.lifecycle.LiveData<app.main.model.response.Language> pdfViewModelLatinTranslationSource = null;
        app.main.model.response.Localization localizationGetValue = null;
        java.lang.String pdfViewModelLatinTranslationSourceName = null;
        app.main.model.response.Language pdfViewModelLatinTranslationSourceGetValue = null;

        // 0x29 combines full refresh (0x20), a new view model (0x8) and a pdfTranslationTarget
        // change (0x1). Example: after setPdfViewModel alone the bits are 0x8; 0x8 & 0x29 and 0x8
        // & 0x2a are non-zero but 0x8 & 0x24 is zero, so both language blocks run and the
        // localized texts are skipped.
        if ((dirtyFlags & 0x29L) != 0) {

                if (pdfViewModel != null) {
                    // read pdfViewModel.pdfTranslationTarget
                    pdfViewModelPdfTranslationTarget = pdfViewModel.getPdfTranslationTarget();
                }
                if (pdfViewModelPdfTranslationTarget != null) {
                    // read pdfViewModel.pdfTranslationTarget.getValue()
                    pdfViewModelPdfTranslationTargetGetValue = pdfViewModelPdfTranslationTarget.getValue();
                }

                // Runs even when the LiveData is null, so slot 0 follows the current view model's
                // target and a replaced view model's old LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, pdfViewModelPdfTranslationTarget);

                if (pdfViewModelPdfTranslationTargetGetValue != null) {
                    // read pdfViewModel.pdfTranslationTarget.getValue().language
                    pdfViewModelPdfTranslationTargetLanguage = pdfViewModelPdfTranslationTargetGetValue.getLanguage();
                    // read pdfViewModel.pdfTranslationTarget.getValue().name
                    pdfViewModelPdfTranslationTargetName = pdfViewModelPdfTranslationTargetGetValue.getName();
                }
        }
        // 0x2a combines full refresh (0x20), a new view model (0x8) and a latinTranslationSource
        // change (0x2).
        if ((dirtyFlags & 0x2aL) != 0) {

                if (pdfViewModel != null) {
                    // read pdfViewModel.latinTranslationSource
                    pdfViewModelLatinTranslationSource = pdfViewModel.getLatinTranslationSource();
                }
                if (pdfViewModelLatinTranslationSource != null) {
                    // read pdfViewModel.latinTranslationSource.getValue()
                    pdfViewModelLatinTranslationSourceGetValue = pdfViewModelLatinTranslationSource.getValue();
                }

                // Same re-registration as for slot 0, here for slot 1.
                updateLiveDataRegistration(1, pdfViewModelLatinTranslationSource);

                if (pdfViewModelLatinTranslationSourceGetValue != null) {
                    // read pdfViewModel.latinTranslationSource.getValue().language
                    pdfViewModelLatinTranslationSourceLanguage = pdfViewModelLatinTranslationSourceGetValue.getLanguage();
                    // read pdfViewModel.latinTranslationSource.getValue().name
                    pdfViewModelLatinTranslationSourceName = pdfViewModelLatinTranslationSourceGetValue.getName();
                }
        }
        // 0x24 combines full refresh (0x20) and a localization change (0x4); the view model bits
        // do not affect these texts.
        if ((dirtyFlags & 0x24L) != 0) {

                if (localization != null) {
                    localizationGetValue = localization.getValue();
                }

                if (localizationGetValue != null) {
                    // read localization.value.txtTranslateButtonTitle
                    txtTranslateButtonTitle = localizationGetValue.getTxtTranslateButtonTitle();
                    // read localization.value.txtTranslateReady
                    txtTranslateReady = localizationGetValue.getTxtTranslateReady();
                    // read localization.value.txtPreparingTranslate
                    txtPreparingTranslate = localizationGetValue.getTxtPreparingTranslate();
                }
        }
        // Only the full-refresh bit attaches listeners, so they are set on the first pass and
        // after each invalidateAll, not on ordinary variable changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btnTranslatePdf.setOnClickListener(mCallback21);
            this.imageViewNextPage.setOnClickListener(mCallback23);
            this.imageViewPreviousPage.setOnClickListener(mCallback22);
            this.ivPdfCloseDialog.setOnClickListener(mCallback20);
            this.pdfMainCountryLeft.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnTranslatePdf, txtTranslateButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgressText, txtPreparingTranslate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgressTextResult, txtTranslateReady);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // View.setContentDescription exists from API level 4, so the description is skipped
            // only on older platforms.
            if(getBuildSdkInt() >= 4) {
                this.ivMainCountryLeft.setContentDescription(pdfViewModelLatinTranslationSourceName);
            }
            // The source language string goes to the left flag, and its name goes to both the
            // short label and the accessibility description.
            app.main.utils.BindingAdaptersKt.setFlag(this.ivMainCountryLeft, pdfViewModelLatinTranslationSourceLanguage);
            app.main.utils.BindingAdaptersKt.setShortText(this.tvMainCountryLeft, pdfViewModelLatinTranslationSourceName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.ivMainCountryRight.setContentDescription(pdfViewModelPdfTranslationTargetName);
            }
            // The right side mirrors the left, using the translation target instead of the source.
            app.main.utils.BindingAdaptersKt.setFlag(this.ivMainCountryRight, pdfViewModelPdfTranslationTargetLanguage);
            app.main.utils.BindingAdaptersKt.setShortText(this.tvMainCountryRight, pdfViewModelPdfTranslationTargetName);
        }
    }
    // Dispatches a click by callback id to the matching view model action
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids map to views as attached in executeBindings: 1 pdfMainCountryLeft, 2
        // ivPdfCloseDialog, 3 btnTranslatePdf, 4 imageViewPreviousPage, 5 imageViewNextPage. Each
        // case reads mPdfViewModel at click time, so a click before a view model is set, or after
        // it is set to null, does nothing, and an unknown id matches no case.
        switch(sourceId) {
            case 1: {
                // pdfViewModel != null
                boolean pdfViewModelJavaLangObjectNull = false;
                // pdfViewModel
                app.main.ui.main.recognitionResult.PdfDialogViewModel pdfViewModel = mPdfViewModel;

                pdfViewModelJavaLangObjectNull = (pdfViewModel) != (null);
                if (pdfViewModelJavaLangObjectNull) {

                    pdfViewModel.onClickPdfSourceLanguage();
                }
                break;
            }
            case 2: {
                // pdfViewModel != null
                boolean pdfViewModelJavaLangObjectNull = false;
                // pdfViewModel
                app.main.ui.main.recognitionResult.PdfDialogViewModel pdfViewModel = mPdfViewModel;

                pdfViewModelJavaLangObjectNull = (pdfViewModel) != (null);
                if (pdfViewModelJavaLangObjectNull) {

                    pdfViewModel.onDismissPdfDialog();
                }
                break;
            }
            case 3: {
                // pdfViewModel != null
                boolean pdfViewModelJavaLangObjectNull = false;
                // pdfViewModel
                app.main.ui.main.recognitionResult.PdfDialogViewModel pdfViewModel = mPdfViewModel;

                pdfViewModelJavaLangObjectNull = (pdfViewModel) != (null);
                if (pdfViewModelJavaLangObjectNull) {

                    pdfViewModel.convertPdfToImage();
                }
                break;
            }
            case 4: {
                // pdfViewModel != null
                boolean pdfViewModelJavaLangObjectNull = false;
                // pdfViewModel
                app.main.ui.main.recognitionResult.PdfDialogViewModel pdfViewModel = mPdfViewModel;

                pdfViewModelJavaLangObjectNull = (pdfViewModel) != (null);
                if (pdfViewModelJavaLangObjectNull) {

                    pdfViewModel.previousPage();
                }
                break;
            }
            case 5: {
                // pdfViewModel != null
                boolean pdfViewModelJavaLangObjectNull = false;
                // pdfViewModel
                app.main.ui.main.recognitionResult.PdfDialogViewModel pdfViewModel = mPdfViewModel;

                pdfViewModelJavaLangObjectNull = (pdfViewModel) != (null);
                if (pdfViewModelJavaLangObjectNull) {

                    pdfViewModel.nextPage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pdfViewModel.pdfTranslationTarget
        flag 1 (0x2L): pdfViewModel.latinTranslationSource
        flag 2 (0x4L): localization
        flag 3 (0x8L): pdfViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
