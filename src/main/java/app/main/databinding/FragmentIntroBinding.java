/*
 * Declares the binding type for the intro layout, fragment_intro. It holds five views as final
 * fields and a bindable Localization. Its static inflate and bind methods create or attach an
 * instance through ViewDataBinding. All of them use DataBindingUtil's default component unless a
 * component is passed in. Subclasses implement setLocalization to push the new value into the
 * views.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.main.R;
import app.main.model.response.Localization;

import com.rd.PageIndicatorView;

/**
 * Each public view field is assigned once in the constructor from views the subclass has already
 * found.
 */
public abstract class FragmentIntroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSelectIntro;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivPagerItem;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager vpIntro;

  /**
   * Read by the subclass when binding; only the subclass setter changes it.
   */
  @Bindable
  protected Localization mLocalization;

  protected FragmentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSelectIntro, Guideline guideline2, ImageView ivPagerItem,
      PageIndicatorView pageIndicatorView, ViewPager vpIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectIntro = btnSelectIntro;
    this.guideline2 = guideline2;
    this.ivPagerItem = ivPagerItem;
    this.pageIndicatorView = pageIndicatorView;
    this.vpIntro = vpIntro;
  }

  @Nullable
  public Localization getLocalization() {
    return mLocalization;
  }

  /**
   * Implementations must store the value and schedule a rebind so that the dependent text updates.
   */
  public abstract void setLocalization(@Nullable Localization localization);

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_intro under the given parent, attaching to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentIntroBinding>inflateInternal(inflater, R.layout.fragment_intro, null, false, component);
  }

  public static FragmentIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was already inflated from fragment_intro, casting the result to
    // this type.
    return (FragmentIntroBinding)bind(component, view, R.layout.fragment_intro);
  }
}
