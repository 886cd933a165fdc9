/*
 * Gives typed factories for activity_rateus and holds the RateUsViewModel that the layout uses.
 * The view model lives in the @Bindable field mViewModel, which setViewModel in the concrete
 * subclass writes and getViewModel reads back. ivRateUsClose is exposed so callers can reach the
 * close icon directly.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.ui.rateUs.RateUsViewModel;

/**
 * Binding for the rate-us popup. Its close button calls the view model.
 */
public abstract class ActivityRateusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRateUsClose;

  @Bindable
  protected RateUsViewModel mViewModel;

  protected ActivityRateusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRateUsClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRateUsClose = ivRateUsClose;
  }

  /**
   * In the subclass, setVariable(BR.viewModel, x) forwards here, so both routes set the same
   * field.
   */
  public abstract void setViewModel(@Nullable RateUsViewModel viewModel);

  @Nullable
  public RateUsViewModel getViewModel() {
    // This is null until a view model is set; while it is null, the close click does nothing.
    return mViewModel;
  }

  @NonNull
  public static ActivityRateusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRateusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is only a parent for layout params unless attachToRoot is true.
    return ViewDataBinding.<ActivityRateusBinding>inflateInternal(inflater, R.layout.activity_rateus, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRateusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRateusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRateusBinding>inflateInternal(inflater, R.layout.activity_rateus, null, false, component);
  }

  public static ActivityRateusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRateusBinding bind(@NonNull View view, @Nullable Object component) {
    // Adopts an existing view tree built from activity_rateus.
    return (ActivityRateusBinding)bind(component, view, R.layout.activity_rateus);
  }
}
