/*
 * Declares the typed view holder for the fragment_subscription_info layout. It holds seven
 * non-null view references passed in through the constructor and a bindable
 * SubscriptionInfoViewModel slot whose setter is left to a subclass. The inflate overloads inflate
 * R.layout.fragment_subscription_info through ViewDataBinding.inflateInternal, and the bind
 * overloads attach to a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.ui.info.SubscriptionInfoViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentSubscriptionInfoBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a binding instance never
   * points at a different view.
   */
  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final ProgressBar pgMeter;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final TextView tvLimitDivider;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds whatever the subclass setter last stored; getViewModel returns it unchanged, so it is
   * null until setViewModel stores a value.
   */
  @Bindable
  protected SubscriptionInfoViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its per-field
   * observer slots.
   */
  protected FragmentSubscriptionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton materialButton, ProgressBar pgMeter, TextView tvDesc,
      AppCompatTextView tvLeft, AppCompatTextView tvLimit, TextView tvLimitDivider,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.materialButton = materialButton;
    this.pgMeter = pgMeter;
    this.tvDesc = tvDesc;
    this.tvLeft = tvLeft;
    this.tvLimit = tvLimit;
    this.tvLimitDivider = tvLimitDivider;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SubscriptionInfoViewModel viewModel);

  @Nullable
  public SubscriptionInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionInfoBinding>inflateInternal(inflater, R.layout.fragment_subscription_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is returned without a parent, and
    // the caller must add it to one.
    return ViewDataBinding.<FragmentSubscriptionInfoBinding>inflateInternal(inflater, R.layout.fragment_subscription_info, null, false, component);
  }

  @NonNull
  public static FragmentSubscriptionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentSubscriptionInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result to this type; the view must be the root of a
    // fragment_subscription_info layout.
    return (FragmentSubscriptionInfoBinding)bind(component, view, R.layout.fragment_subscription_info);
  }
}
