/*
 * Declares typed references to the fifteen views of the object_story_fragment layout and one
 * bindable Localization held in LiveData. The views are a CardView and a container
 * ConstraintLayout, a close ImageView, save and share image buttons, and left and right panels
 * that each pair a ConstraintLayout with an ImageView and a TextView. The rest are an arrow image,
 * a share image and two share text views. The inflate and bind factories create or wrap the tree
 * by layout id. setLocalization, implemented by the concrete subclass, replaces the LiveData that
 * getLocalization returns.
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

public abstract class ObjectStoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  /**
   * The save and share controls are both AppCompatImageButton, while the close control is a plain
   * ImageView.
   */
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

  @NonNull
  public final ImageView ivShareImage;

  /**
   * The left and right panels mirror each other, each with its own ConstraintLayout, ImageView and
   * TextView field.
   */
  @NonNull
  public final ConstraintLayout mainCountryLeft;

  @NonNull
  public final ConstraintLayout mainCountryRight;

  @NonNull
  public final CardView objectStory;

  @NonNull
  public final TextView tvMainCountryLeft;

  @NonNull
  public final TextView tvMainCountryRight;

  @NonNull
  public final TextView tvShareInput;

  @NonNull
  public final TextView tvShareText;

  /**
   * Holds the LiveData holder, whose value can be null until the source emits, so readers of
   * getLocalization must check both the holder and its value.
   */
  @Bindable
  protected LiveData<Localization> mLocalization;

  /**
   * Views arrive in alphabetical field order and are stored unchecked. A wrong order would swap
   * same-typed views, such as the two country TextViews, without any error.
   */
  protected ObjectStoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, AppCompatImageButton btnSaveImage, AppCompatImageButton btnShareStory,
      ConstraintLayout cnsContainer, AppCompatImageView ivMainArrow, ImageView ivMainCountryLeft,
      ImageView ivMainCountryRight, ImageView ivShareImage, ConstraintLayout mainCountryLeft,
      ConstraintLayout mainCountryRight, CardView objectStory, TextView tvMainCountryLeft,
      TextView tvMainCountryRight, TextView tvShareInput, TextView tvShareText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSaveImage = btnSaveImage;
    this.btnShareStory = btnShareStory;
    this.cnsContainer = cnsContainer;
    this.ivMainArrow = ivMainArrow;
    this.ivMainCountryLeft = ivMainCountryLeft;
    this.ivMainCountryRight = ivMainCountryRight;
    this.ivShareImage = ivShareImage;
    this.mainCountryLeft = mainCountryLeft;
    this.mainCountryRight = mainCountryRight;
    this.objectStory = objectStory;
    this.tvMainCountryLeft = tvMainCountryLeft;
    this.tvMainCountryRight = tvMainCountryRight;
    this.tvShareInput = tvShareInput;
    this.tvShareText = tvShareText;
  }

  public abstract void setLocalization(@Nullable LiveData<Localization> localization);

  @Nullable
  public LiveData<Localization> getLocalization() {
    return mLocalization;
  }

  @NonNull
  public static ObjectStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ObjectStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // detached.
    return ViewDataBinding.<ObjectStoryFragmentBinding>inflateInternal(inflater, R.layout.object_story_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ObjectStoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ObjectStoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the layout parameters of the layout's root element are not resolved.
    return ViewDataBinding.<ObjectStoryFragmentBinding>inflateInternal(inflater, R.layout.object_story_fragment, null, false, component);
  }

  public static ObjectStoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObjectStoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an object_story_fragment tree, and the result is cast to this
    // type.
    return (ObjectStoryFragmentBinding)bind(component, view, R.layout.object_story_fragment);
  }
}
