/*
 * Holds the views of the text-recognition result layout and three bindable variables: a result
 * view model, a main view model and a LiveData of Localization. The setters for these are left
 * abstract. Its static factories either inflate R.layout.fragment_recognition_text_result or
 * attach to an existing view of that layout. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.main.R;
import app.main.model.response.Localization;
import app.main.ui.main.MainViewModel;
import app.main.ui.main.recognitionResult.RecognitionResultViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Every view reference is final and set once in the constructor, so the views are available as
 * soon as an instance exists.
 */
public abstract class FragmentRecognitionTextResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnCopy;

  @NonNull
  public final MaterialButton btnPdfShare;

  @NonNull
  public final AppCompatImageButton btnShare;

  @NonNull
  public final AppCompatImageButton btnSound;

  @NonNull
  public final AppCompatImageButton btnStory;

  @NonNull
  public final ConstraintLayout clTranslationSource;

  @NonNull
  public final ConstraintLayout clTranslationTarget;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivSourceFlagShadow;

  @NonNull
  public final AppCompatImageView ivSourceLanguageFlag;

  @NonNull
  public final AppCompatImageView ivTargetFlagShadow;

  @NonNull
  public final AppCompatImageView ivTargetLanguageFlag;

  @NonNull
  public final LinearLayoutCompat llCompatContainer;

  @NonNull
  public final AppCompatTextView tvSourceLanguage;

  @NonNull
  public final AppCompatTextView tvTargetLanguage;

  @NonNull
  public final AppCompatTextView tvTranslationSource;

  @NonNull
  public final AppCompatTextView tvTranslationTarget;

  /**
   * These fields are written only by the abstract setters; the getters just return whatever was
   * last stored, which may be null.
   */
  @Bindable
  protected RecognitionResultViewModel mViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Keeps the LiveData itself rather than its current value, so a subclass can observe later
   * localization changes.
   */
  @Bindable
  protected LiveData<Localization> mLocalization;

  /**
   * _localFieldCount tells the superclass how many observable fields a subclass will track.
   */
  protected FragmentRecognitionTextResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnCopy, MaterialButton btnPdfShare,
      AppCompatImageButton btnShare, AppCompatImageButton btnSound, AppCompatImageButton btnStory,
      ConstraintLayout clTranslationSource, ConstraintLayout clTranslationTarget,
      AppCompatImageView ivPlay, AppCompatImageView ivSourceFlagShadow,
      AppCompatImageView ivSourceLanguageFlag, AppCompatImageView ivTargetFlagShadow,
      AppCompatImageView ivTargetLanguageFlag, LinearLayoutCompat llCompatContainer,
      AppCompatTextView tvSourceLanguage, AppCompatTextView tvTargetLanguage,
      AppCompatTextView tvTranslationSource, AppCompatTextView tvTranslationTarget) {
    // The superclass must be set up before the view fields are assigned, as Java requires super to
    // come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnPdfShare = btnPdfShare;
    this.btnShare = btnShare;
    this.btnSound = btnSound;
    this.btnStory = btnStory;
    this.clTranslationSource = clTranslationSource;
    this.clTranslationTarget = clTranslationTarget;
    this.ivPlay = ivPlay;
    this.ivSourceFlagShadow = ivSourceFlagShadow;
    this.ivSourceLanguageFlag = ivSourceLanguageFlag;
    this.ivTargetFlagShadow = ivTargetFlagShadow;
    this.ivTargetLanguageFlag = ivTargetLanguageFlag;
    this.llCompatContainer = llCompatContainer;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
    this.tvTranslationSource = tvTranslationSource;
    this.tvTranslationTarget = tvTranslationTarget;
  }

  public abstract void setViewModel(@Nullable RecognitionResultViewModel viewModel);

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
  public static FragmentRecognitionTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads build the binding the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRecognitionTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding cast to this type.
    return ViewDataBinding.<FragmentRecognitionTextResultBinding>inflateInternal(inflater, R.layout.fragment_recognition_text_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecognitionTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, this overload passes a null root and false to the component-taking
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRecognitionTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout's own root layout parameters are not resolved against any
    // parent, and the view is left unattached.
    return ViewDataBinding.<FragmentRecognitionTextResultBinding>inflateInternal(inflater, R.layout.fragment_recognition_text_result, null, false, component);
  }

  @NonNull
  public static FragmentRecognitionTextResultBinding bind(@NonNull View view) {
    // Uses the default component, so it matches the component-less inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRecognitionTextResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; a view from another layout would
    // give a binding of a different type.
    return (FragmentRecognitionTextResultBinding)bind(component, view, R.layout.fragment_recognition_text_result);
  }
}
