/*
 * Declares the binding type for the language selection layout. It exposes a search field and a
 * language list as final view fields, plus a bindable Localization. Its static inflate and bind
 * methods create or attach an instance for fragment_language_select through ViewDataBinding. They
 * use the default binding component unless one is passed in.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.R;
import app.main.model.response.Localization;

/**
 * The two view fields are set once in the constructor and never reassigned.
 */
public abstract class FragmentLanguageSelectBinding extends ViewDataBinding {
  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * Holds the last value given to the subclass's setLocalization.
   */
  @Bindable
  protected Localization mLocalization;

  protected FragmentLanguageSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchView etSearch, RecyclerView rvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvLanguage = rvLanguage;
  }

  @Nullable
  public Localization getLocalization() {
    return mLocalization;
  }

  /**
   * Implementations store the value and schedule a rebind of any views that depend on it.
   */
  public abstract void setLocalization(@Nullable Localization localization);

  @NonNull
  public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent and attaches only when attachToRoot is true.
    return ViewDataBinding.<FragmentLanguageSelectBinding>inflateInternal(inflater, R.layout.fragment_language_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller places the returned root view.
    return ViewDataBinding.<FragmentLanguageSelectBinding>inflateInternal(inflater, R.layout.fragment_language_select, null, false, component);
  }

  public static FragmentLanguageSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguageSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_language_select and casts the result to this
    // type.
    return (FragmentLanguageSelectBinding)bind(component, view, R.layout.fragment_language_select);
  }
}
