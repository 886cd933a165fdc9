/*
 * Provides typed inflate and bind factories for activity_settings, exposes four of its views as
 * final fields, and keeps the SettingsViewModel in the @Bindable field mViewModel. The concrete
 * binding locates the four views and hands them to the constructor in its parameter order, so each
 * field stays fixed for the binding's life. getViewModel returns whatever setViewModel stored, or
 * null if nothing was stored.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.R;
import app.main.ui.settings.SettingsViewModel;

/**
 * Binding for the settings screen: the rows, the premium banner and the version footer. The
 * activity fills them itself; the view model is only held.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * The list of settings rows; this binding does not set its adapter.
   */
  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final FrameLayout settingsBanner;

  /**
   * A TextView separate from the banner frame; any click handling on it is set outside this
   * binding.
   */
  @NonNull
  public final TextView settingsBannerOnClick;

  /**
   * Holds the version footer text, which this binding never writes.
   */
  @NonNull
  public final TextView tvVersionInfo;

  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * The parameters follow field order, not the slot order of the id table; the concrete binding
   * reorders them.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSettings,
      FrameLayout settingsBanner,
      TextView settingsBannerOnClick,
      TextView tvVersionInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSettings = rvSettings;
    this.settingsBanner = settingsBanner;
    this.settingsBannerOnClick = settingsBannerOnClick;
    this.tvVersionInfo = tvVersionInfo;
  }

  /**
   * This setter and setVariable with BR.viewModel end in the same store.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies the layout params for the new tree.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
