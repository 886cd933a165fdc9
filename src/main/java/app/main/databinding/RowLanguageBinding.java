/*
 * Gives typed access to a language row's flag image, its shadow image and the language name text,
 * and provides factories that either inflate the row_language layout or bind a view that is
 * already inflated. Each inflate or bind overload that takes no component forwards to its
 * deprecated counterpart with DataBindingUtil's default component. That counterpart is the one
 * place where R.layout.row_language is handed to the base class. The row has no bindable
 * variables, so callers set view content directly through the public fields.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public abstract class RowLanguageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivFlagShadow;
    @NonNull
    public final AppCompatImageView ivLanguageFlag;
    @NonNull
    public final AppCompatTextView tvLanguageName;
    /**
     * The subclass passes in the views it found in the inflated layout, and each field is assigned
     * once here, so callers never need findViewById.
     */
    @SuppressWarnings("NullableProblems")
    protected RowLanguageBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView ivFlagShadow,
      AppCompatImageView ivLanguageFlag,
      AppCompatTextView tvLanguageName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFlagShadow = ivFlagShadow;
        this.ivLanguageFlag = ivLanguageFlag;
        this.tvLanguageName = tvLanguageName;
    }

    @NonNull
    public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Following LayoutInflater's rule, root supplies layout parameters even when attachToRoot
        // is false, and the row is added to root only when it is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal casts its result to RowLanguageBinding, so the layout id must stay
        // row_language for the cast to hold.
        return ViewDataBinding.<RowLanguageBinding>inflateInternal(inflater, R.layout.row_language, root, attachToRoot, component);
    }

    @NonNull
    public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        // With no parent, the row gets no layout parameters from a container until it is added to
        // one.
        return ViewDataBinding.<RowLanguageBinding>inflateInternal(inflater, R.layout.row_language,
                    null, false, component);
    }

    public static RowLanguageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowLanguageBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so view must come from the row_language
        // layout.
        return (RowLanguageBinding)bind(component, view, R.layout.row_language);
    }
}
