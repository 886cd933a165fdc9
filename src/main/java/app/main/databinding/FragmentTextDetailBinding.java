/*
 * Declares the typed view holder for the fragment_text_detail layout, with eight non-null views
 * and three bindable inputs: a RecognitionResultViewModel, a MainViewModel and a LiveData of
 * Localization. Each input has a getter here and an abstract setter left to a subclass. The
 * inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_text_detail.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.main.R;
import app.main.model.response.Localization;
import app.main.ui.main.MainViewModel;
import app.main.ui.main.recognitionResult.RecognitionResultViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentTextDetailBinding extends ViewDataBinding {
  /**
   * Four action buttons and four language views, each final and set once by the constructor from
   * its arguments.
   */
  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialButton btnPdfShare;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnSound;

  @NonNull
  public final AppCompatImageView ivTargetFlagShadow;

  @NonNull
  public final AppCompatImageView ivTargetLanguageFlag;

  @NonNull
  public final AppCompatTextView tvTargetLanguage;

  @NonNull
  public final AppCompatTextView tvTranslationTarget;

  /**
   * Each bindable getter returns the value its setter last stored, and returns null until a value
   * has been stored.
   */
  @Bindable
  protected RecognitionResultViewModel mViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Holds the LiveData object itself rather than its current value, so later emissions can be
   * observed; it is separate from the localization that MainViewModel exposes.
   */
  @Bindable
  protected LiveData<Localization> mLocalization;

  /**
   * The view arguments arrive in a fixed order and are stored unchanged; _localFieldCount is
   * forwarded to ViewDataBinding.
   */
  protected FragmentTextDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCopy, MaterialButton btnPdfShare, MaterialButton btnShare,
      MaterialButton btnSound, AppCompatImageView ivTargetFlagShadow,
      AppCompatImageView ivTargetLanguageFlag, AppCompatTextView tvTargetLanguage,
      AppCompatTextView tvTranslationTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnPdfShare = btnPdfShare;
    this.btnShare = btnShare;
    this.btnSound = btnSound;
    this.ivTargetFlagShadow = ivTargetFlagShadow;
    this.ivTargetLanguageFlag = ivTargetLanguageFlag;
    this.tvTargetLanguage = tvTargetLanguage;
    this.tvTranslationTarget = tvTranslationTarget;
  }

  public abstract void setViewModel(
      @Nullable RecognitionResultViewModel viewModel);

  @Nullable
  public RecognitionResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setLocalization(@Nullable LiveData<Localization> localization);

  @Nullable
  public LiveData<Localization> getLocalization() {
    return mLocalization;
  }

  @NonNull
  public static FragmentTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass the deprecated Object
    // parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTextDetailBinding>inflateInternal(inflater, R.layout.fragment_text_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned view has no parent yet.
    return ViewDataBinding.<FragmentTextDetailBinding>inflateInternal(inflater, R.layout.fragment_text_detail, null, false, component);
  }

  @NonNull
  public static FragmentTextDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentTextDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type; the view must be the root of a fragment_text_detail
    // layout.
    return (FragmentTextDetailBinding)bind(component, view, R.layout.fragment_text_detail);
  }
}
