/*
 * Defines the binding for a translation row whose only view is its root, so it exposes no view
 * fields. It holds two bindable variables: the recognition result view model and the row's
 * RecognizedResponseData. The subclass implements the setters to flag changes and schedule
 * rebinding. The static factories inflate row_translation or bind an existing view, and each
 * overload without a component passes the default component on to its deprecated counterpart.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.model.response.RecognizedResponseData;
import app.main.ui.main.recognitionResult.RecognitionResultViewModel;

public abstract class RowTranslationBinding extends ViewDataBinding {

    /**
     * Read when the row binds and again when it is clicked, so replacing it changes both the
     * checked state and where clicks go.
     */
    @Bindable
    protected RecognitionResultViewModel mViewModel;
    /**
     * The entry this row stands for; the row counts as checked only when the view model's
     * selection is this same object.
     */
    @Bindable
    protected RecognizedResponseData mData;
    @SuppressWarnings("NullableProblems")
    protected RowTranslationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The subclass passes 1, which reserves the single observation slot it fills with the view
        // model's selected-translation LiveData.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With a null view model, clicks do nothing, and the checked state compares data with null.
     */
    public abstract void setViewModel(@Nullable RecognitionResultViewModel ViewModel);

    public RecognitionResultViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A null entry gives the toggle no text.
     */
    public abstract void setData(@Nullable RecognizedResponseData Data);

    public RecognizedResponseData getData() {
        return mData;
    }

    @NonNull
    public static RowTranslationBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowTranslationBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so this layout id decides which concrete binding is
        // built.
        return ViewDataBinding.<RowTranslationBinding>inflateInternal(inflater, R.layout.row_translation, root, attachToRoot, component);
    }

    @NonNull
    public static RowTranslationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowTranslationBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // Inflates with no parent, so the row has no parent layout parameters until it is added to
        // a container.
        return ViewDataBinding.<RowTranslationBinding>inflateInternal(inflater, R.layout.row_translation,
                    null, false, component);
    }

    public static RowTranslationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowTranslationBinding bind(@NonNull View view, @Nullable Object component) {
        // view must have been inflated from row_translation for the cast to hold.
        return (RowTranslationBinding)bind(component, view, R.layout.row_translation);
    }
}
