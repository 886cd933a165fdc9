/*
 * Declares the views of the pdf_dialog_fragment layout as public final fields, along with three
 * bindable variables: a PdfDialogViewModel, a MainViewModel and a LiveData of Localization. Static
 * factories inflate or attach the layout through ViewDataBinding, which builds the concrete
 * subclass and passes each located view into the protected constructor. The subclass supplies the
 * abstract setters, while the getters here just return the stored fields. Callers read views
 * straight from the fields and push data in only through the setters.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Instances are obtained through inflate or bind; the constructor is protected and the setters are
 * abstract, so the runtime type is always a concrete subclass.
 */
public abstract class PdfDialogFragmentBinding extends ViewDataBinding {

    /**
     * Each view field is assigned exactly once, in the constructor, and keeps that view for the
     * binding's lifetime.
     */
    public final android.widget.Button btnTranslatePdf;
    public final android.widget.ImageView imageViewNextPage;
    public final android.widget.ImageView imageViewPreviousPage;
    public final android.widget.ImageView ivMainArrow;
    public final android.widget.ImageView ivMainCountryLeft;
    public final android.widget.ImageView ivMainCountryRight;
    public final android.widget.ImageView ivMainLanguage;
    public final android.widget.ImageView ivPdfCloseDialog;
    public final android.widget.ImageView ivPdfInfoDialog;
    public final android.widget.ImageView ivPreviewPdf;
    public final android.widget.ImageView ivProgressTextArea;
    public final android.widget.ImageView ivProgressTextAreaResult;
    public final androidx.constraintlayout.widget.ConstraintLayout pdfMainCountryLeft;
    public final androidx.constraintlayout.widget.ConstraintLayout pdfMainCountryRight;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView rcPdfList;
    public final android.widget.EditText spSelectSheet;
    public final android.widget.TextView tvMainCountryLeft;
    public final android.widget.TextView tvMainCountryRight;
    public final android.widget.TextView tvProgressText;
    public final android.widget.TextView tvProgressTextResult;
    /**
     * The three bindable fields are written by the subclass setters; they are protected so the
     * subclass can read them while binding.
     */
    @Bindable
    protected app.main.ui.main.recognitionResult.PdfDialogViewModel mPdfViewModel;
    @Bindable
    protected app.main.ui.main.MainViewModel mMainViewModel;
    @Bindable
    protected androidx.lifecycle.LiveData<app.main.model.response.Localization> mLocalization;

    /**
     * _localFieldCount is passed up to ViewDataBinding and sets how many observable slots the
     * subclass may register; the view arguments are matched by position, so callers must pass them
     * in exactly this order.
     */
    protected PdfDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnTranslatePdf
        , android.widget.ImageView imageViewNextPage
        , android.widget.ImageView imageViewPreviousPage
        , android.widget.ImageView ivMainArrow
        , android.widget.ImageView ivMainCountryLeft
        , android.widget.ImageView ivMainCountryRight
        , android.widget.ImageView ivMainLanguage
        , android.widget.ImageView ivPdfCloseDialog
        , android.widget.ImageView ivPdfInfoDialog
        , android.widget.ImageView ivPreviewPdf
        , android.widget.ImageView ivProgressTextArea
        , android.widget.ImageView ivProgressTextAreaResult
        , androidx.constraintlayout.widget.ConstraintLayout pdfMainCountryLeft
        , androidx.constraintlayout.widget.ConstraintLayout pdfMainCountryRight
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView rcPdfList
        , android.widget.EditText spSelectSheet
        , android.widget.TextView tvMainCountryLeft
        , android.widget.TextView tvMainCountryRight
        , android.widget.TextView tvProgressText
        , android.widget.TextView tvProgressTextResult
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTranslatePdf = btnTranslatePdf;
        this.imageViewNextPage = imageViewNextPage;
        this.imageViewPreviousPage = imageViewPreviousPage;
        this.ivMainArrow = ivMainArrow;
        this.ivMainCountryLeft = ivMainCountryLeft;
        this.ivMainCountryRight = ivMainCountryRight;
        this.ivMainLanguage = ivMainLanguage;
        this.ivPdfCloseDialog = ivPdfCloseDialog;
        this.ivPdfInfoDialog = ivPdfInfoDialog;
        this.ivPreviewPdf = ivPreviewPdf;
        this.ivProgressTextArea = ivProgressTextArea;
        this.ivProgressTextAreaResult = ivProgressTextAreaResult;
        this.pdfMainCountryLeft = pdfMainCountryLeft;
        this.pdfMainCountryRight = pdfMainCountryRight;
        this.progressBar = progressBar;
        this.rcPdfList = rcPdfList;
        this.spSelectSheet = spSelectSheet;
        this.tvMainCountryLeft = tvMainCountryLeft;
        this.tvMainCountryRight = tvMainCountryRight;
        this.tvProgressText = tvProgressText;
        this.tvProgressTextResult = tvProgressTextResult;
    }
    /**
     * Abstract: the subclass decides whether setting this value also marks bindings dirty and
     * requests a rebind.
     */
    public abstract void setPdfViewModel(@Nullable app.main.ui.main.recognitionResult.PdfDialogViewModel PdfViewModel);
    /**
     * Returns whatever the setter last stored, or null before any value was set.
     */
    @Nullable
    public app.main.ui.main.recognitionResult.PdfDialogViewModel getPdfViewModel() {
        return mPdfViewModel;
    }
    public abstract void setMainViewModel(@Nullable app.main.ui.main.MainViewModel MainViewModel);
    @Nullable
    public app.main.ui.main.MainViewModel getMainViewModel() {
        return mMainViewModel;
    }
    public abstract void setLocalization(@Nullable androidx.lifecycle.LiveData<app.main.model.response.Localization> Localization);
    @Nullable
    public androidx.lifecycle.LiveData<app.main.model.response.Localization> getLocalization() {
        return mLocalization;
    }
    @NonNull
    public static PdfDialogFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the process-wide default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated()
    public static PdfDialogFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.pdf_dialog_fragment into root, attaching only when
        // attachToRoot is true, and returns the binding for that layout cast to this type.
        return ViewDataBinding.<PdfDialogFragmentBinding>inflateInternal(inflater, app.main.R.layout.pdf_dialog_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static PdfDialogFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Without a parent view the layout is inflated detached, as in the overload below with
        // root null and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated()
    public static PdfDialogFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PdfDialogFragmentBinding>inflateInternal(inflater, app.main.R.layout.pdf_dialog_fragment, null, false, component);
    }
    @NonNull
    public static PdfDialogFragmentBinding bind(@NonNull View view) {
        // For a view already inflated elsewhere; uses the default component like the inflate
        // overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated()
    public static PdfDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to pdf_dialog_fragment, since that layout id is what
        // is passed to bind.
        return (PdfDialogFragmentBinding)bind(component, view, app.main.R.layout.pdf_dialog_fragment);
    }
}
