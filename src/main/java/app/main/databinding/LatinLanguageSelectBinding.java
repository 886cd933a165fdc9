/*
 * Exposes the search field and language list of the latin_language_select layout, together with
 * one bindable Localization value. Callers pass a Localization to setLocalization. The concrete
 * subclass stores it and schedules a rebind, and getLocalization returns whatever was last stored.
 * Instances are built through the inflate and bind factories, which look up the binding class for
 * this layout id.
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

public abstract class LatinLanguageSelectBinding extends ViewDataBinding {
  @NonNull
  public final SearchView etSearch;

  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * Plain value rather than LiveData. The concrete subclass registers no observer for it, so later
   * edits to the same object are not picked up, and only a new setLocalization call triggers a
   * refresh.
   */
  @Bindable
  protected Localization mLocalization;

  protected LatinLanguageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchView etSearch, RecyclerView rvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvLanguage = rvLanguage;
  }

  /**
   * The subclass stores the value in mLocalization, which the getter reads, and marks the query
   * hint for refresh. Null is accepted.
   */
  public abstract void setLocalization(@Nullable Localization localization);

  @Nullable
  public Localization getLocalization() {
    return mLocalization;
  }

  @NonNull
  public static LatinLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LatinLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only shapes the layout parameters and the returned tree is
    // left detached.
    return ViewDataBinding.<LatinLanguageSelectBinding>inflateInternal(inflater, R.layout.latin_language_select, root, attachToRoot, component);
  }

  @NonNull
  public static LatinLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LatinLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout parameters of the layout's root element are not
    // resolved against any container.
    return ViewDataBinding.<LatinLanguageSelectBinding>inflateInternal(inflater, R.layout.latin_language_select, null, false, component);
  }

  public static LatinLanguageSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LatinLanguageSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a latin_language_select tree, and the result is cast to this
    // type.
    return (LatinLanguageSelectBinding)bind(component, view, R.layout.latin_language_select);
  }
}
