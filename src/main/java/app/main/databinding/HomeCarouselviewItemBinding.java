/*
 * Gives typed access to four views of the home_carouselview_item layout: a background image, an
 * icon, a selected-state icon and a text label. The inflate methods build a new view tree from
 * that layout, while bind wraps a tree that already exists. Every overload ends in ViewDataBinding
 * with the same layout id and casts the result to this type. No variables are exposed, so callers
 * update the views through these fields directly.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public abstract class HomeCarouselviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView listItemBackground;

  @NonNull
  public final ImageView listItemIcon;

  @NonNull
  public final ImageView listItemIconSelected;

  @NonNull
  public final TextView listItemText;

  /**
   * Called by the concrete subclass once the view tree is mapped. The view arguments arrive in the
   * same order as the fields and are stored without checks.
   */
  protected HomeCarouselviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView listItemBackground, ImageView listItemIcon, ImageView listItemIconSelected,
      TextView listItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemBackground = listItemBackground;
    this.listItemIcon = listItemIcon;
    this.listItemIconSelected = listItemIconSelected;
    this.listItemText = listItemText;
  }

  @NonNull
  public static HomeCarouselviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static HomeCarouselviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the tree stays detached.
    return ViewDataBinding.<HomeCarouselviewItemBinding>inflateInternal(inflater, R.layout.home_carouselview_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeCarouselviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static HomeCarouselviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout parameters of the layout's root element are not resolved
    // against any container.
    return ViewDataBinding.<HomeCarouselviewItemBinding>inflateInternal(inflater, R.layout.home_carouselview_item, null, false, component);
  }

  public static HomeCarouselviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeCarouselviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a home_carouselview_item tree, and the result is cast to this
    // type.
    return (HomeCarouselviewItemBinding)bind(component, view, R.layout.home_carouselview_item);
  }
}
