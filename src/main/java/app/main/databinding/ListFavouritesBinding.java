/*
 * Exposes the last-used label of the list_favourites layout and a Localization held inside
 * LiveData. Because the value is wrapped in LiveData, the concrete subclass observes it and
 * refreshes the label when it changes, as long as a lifecycle owner is set on the binding.
 * setLocalization replaces the observed LiveData. getLocalization returns the holder itself, whose
 * value may still be null.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.main.R;
import app.main.model.response.Localization;

public abstract class ListFavouritesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLastUsedLabel;

  /**
   * Stores the LiveData holder, not its value, so readers must call getValue and handle a null
   * result.
   */
  @Bindable
  protected LiveData<Localization> mLocalization;

  protected ListFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLastUsedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLastUsedLabel = tvLastUsedLabel;
  }

  /**
   * Null is accepted and stops observing the previous source.
   */
  public abstract void setLocalization(@Nullable LiveData<Localization> localization);

  @Nullable
  public LiveData<Localization> getLocalization() {
    return mLocalization;
  }

  @NonNull
  public static ListFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ListFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even when attachToRoot is true and the tree is added to root, the binding is what gets
    // returned.
    return ViewDataBinding.<ListFavouritesBinding>inflateInternal(inflater, R.layout.list_favourites, root, attachToRoot, component);
  }

  @NonNull
  public static ListFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ListFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListFavouritesBinding>inflateInternal(inflater, R.layout.list_favourites, null, false, component);
  }

  public static ListFavouritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_favourites, and the result is cast to this type.
    return (ListFavouritesBinding)bind(component, view, R.layout.list_favourites);
  }
}
