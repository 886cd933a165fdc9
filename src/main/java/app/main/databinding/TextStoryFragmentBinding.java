/*
 * Gives the text-story screen typed access to fourteen views, among them three buttons, left and
 * right country layouts with their images and labels, and the story card. Its one bindable value
 * is a LiveData<Localization> kept in mLocalization; setLocalization is abstract and
 * getLocalization returns the stored holder. The static inflate and bind overloads tie the binding
 * to R.layout.text_story_fragment, using DataBindingUtil.getDefaultComponent() when no component
 * is given.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.main.R;
import app.main.model.response.Localization;

/**
 * Binding for text_story_fragment, the text twin of object_story_fragment. The card textStory is
 * what is rendered to the story image.
 */
public abstract class TextStoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatImageButton btnSaveImage;

  @NonNull
  public final AppCompatImageButton btnShareStory;

  @NonNull
  public final ConstraintLayout cnsContainer;

  @NonNull
  public final AppCompatImageView ivMainArrow;

  @NonNull
  public final ImageView ivMainCountryLeft;

  @NonNull
  public final ImageView ivMainCountryRight;

  /**
   * The left and right country groups are ConstraintLayouts, separate from their ImageView and
   * TextView fields, so each part can be reached directly.
   */
  @NonNull
  public final ConstraintLayout mainCountryLeft;

  @NonNull
  public final ConstraintLayout mainCountryRight;

  @NonNull
  public final CardView textStory;

  @NonNull
  public final TextView tvMainCountryLeft;

  @NonNull
  public final TextView tvMainCountryRight;

  @NonNull
  public final TextView tvShareInput;

  @NonNull
  public final TextView tvShareText;

  /**
   * Stays null until a holder is stored.
   */
  @Bindable
  protected LiveData<Localization> mLocalization;

  /**
   * Parameters arrive in alphabetical order of field name and are assigned one to one; swapping
   * two arguments of the same type would still compile but bind the wrong view.
   */
  protected TextStoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose,
      AppCompatImageButton btnSaveImage,
      AppCompatImageButton btnShareStory,
      ConstraintLayout cnsContainer,
      AppCompatImageView ivMainArrow,
      ImageView ivMainCountryLeft,
      ImageView ivMainCountryRight,
      ConstraintLayout mainCountryLeft,
      ConstraintLayout mainCountryRight,
      CardView textStory,
      TextView tvMainCountryLeft,
      TextView tvMainCountryRight,
      TextView tvShareInput,
      TextView tvShareText) {
    // The local field count is forwarded to ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSaveImage = btnSaveImage;
    this.btnShareStory = btnShareStory;
    this.cnsContainer = cnsContainer;
    this.ivMainArrow = ivMainArrow;
    this.ivMainCountryLeft = ivMainCountryLeft;
    this.ivMainCountryRight = ivMainCountryRight;
    this.mainCountryLeft = mainCountryLeft;
    this.mainCountryRight = mainCountryRight;
    this.textStory = textStory;
    this.tvMainCountryLeft = tvMainCountryLeft;
    this.tvMainCountryRight = tvMainCountryRight;
    this.tvShareInput = tvShareInput;
    this.tvShareText = tvShareText;
  }

  /**
   * Left abstract; the annotation permits a null holder.
   */
  public abstract void setLocalization(@Nullable LiveData<Localization> localization);

  @Nullable
  public LiveData<Localization> getLocalization() {
    return mLocalization;
  }

  @NonNull
  public static TextStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root;
    // otherwise root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextStoryFragmentBinding>inflateInternal(inflater, R.layout.text_story_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TextStoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the tree is returned detached.
    return ViewDataBinding.<TextStoryFragmentBinding>inflateInternal(inflater, R.layout.text_story_fragment, null, false, component);
  }

  public static TextStoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextStoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a text_story_fragment tree.
    return (TextStoryFragmentBinding)bind(component, view, R.layout.text_story_fragment);
  }
}
