package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;

/**
 * Holds fragment_pager_item_intro, with title and description strings bound into its two text
 * views.
 */
public abstract class FragmentPagerItemIntroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvPagerItemBody;

  @NonNull
  public final AppCompatTextView tvPagerItemTitle;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  /**
   * Views are taken in body-then-title order, and subclasses must pass them that way.
   */
  protected FragmentPagerItemIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvPagerItemBody, AppCompatTextView tvPagerItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPagerItemBody = tvPagerItemBody;
    this.tvPagerItemTitle = tvPagerItemTitle;
  }

  /**
   * Setters are abstract so an implementation can mark the value dirty and schedule a rebind.
   * Getters return the last value set, or null before any set.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static FragmentPagerItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPagerItemIntroBinding>inflateInternal(inflater, R.layout.fragment_pager_item_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPagerItemIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return ViewDataBinding.<FragmentPagerItemIntroBinding>inflateInternal(inflater, R.layout.fragment_pager_item_intro, null, false, component);
  }

  public static FragmentPagerItemIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPagerItemIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_pager_item_intro.
    return (FragmentPagerItemIntroBinding)bind(component, view, R.layout.fragment_pager_item_intro);
  }
}
