/*
 * Gives the barcode dialog's code typed access to its result TextView and action Button, plus one
 * bindable String, buttonText. The value lives in mButtonText; setButtonText is left to the
 * concrete class, and getButtonText reads the field back. The static inflate and bind overloads
 * create or attach the binding for R.layout.dialog_barcode_detected; those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;

/**
 * Binding for the barcode / QR result dialog: what was read, and the button whose word is the
 * buttonText variable.
 */
public abstract class DialogBarcodeDetectedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBarcodeAction;

  @NonNull
  public final TextView tvBarcodeResult;

  @Bindable
  protected String mButtonText;

  protected DialogBarcodeDetectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBarcodeAction,
      TextView tvBarcodeResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBarcodeAction = btnBarcodeAction;
    this.tvBarcodeResult = tvBarcodeResult;
  }

  /**
   * DialogBarcodeDetectedBindingImpl in this package stores the value, marks it dirty and
   * schedules a rebind that writes it to the button.
   */
  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    // Null until a value has been set.
    return mButtonText;
  }

  @NonNull
  public static DialogBarcodeDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBarcodeDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_barcode_detected through ViewDataBinding, which builds the concrete binding
    // for that layout.
    return ViewDataBinding.<DialogBarcodeDetectedBinding>inflateInternal(inflater, R.layout.dialog_barcode_detected, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBarcodeDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBarcodeDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBarcodeDetectedBinding>inflateInternal(inflater, R.layout.dialog_barcode_detected, null, false, component);
  }

  public static DialogBarcodeDetectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBarcodeDetectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view's tree came from dialog_barcode_detected.
    return (DialogBarcodeDetectedBinding)bind(component, view, R.layout.dialog_barcode_detected);
  }
}
