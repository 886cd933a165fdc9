/*
 * Declares a binding for the pdf_page layout with no view fields and no variables. It offers only
 * static factories that inflate or attach R.layout.pdf_page through ViewDataBinding, plus a
 * protected constructor for the concrete subclass.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public abstract class PdfPageBinding extends ViewDataBinding {
  @NonNull
  public static PdfPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, like the other overloads that take no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PdfPageBinding>inflateInternal(inflater, R.layout.pdf_page, root, attachToRoot, component);
  }

  @NonNull
  public static PdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<PdfPageBinding>inflateInternal(inflater, R.layout.pdf_page, null, false, component);
  }

  public static PdfPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdfPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pdf_page, since that layout id is what is passed
    // to bind.
    return (PdfPageBinding)bind(component, view, R.layout.pdf_page);
  }

  /**
   * Only forwards to ViewDataBinding; the local field count comes from the subclass.
   */
  protected PdfPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
