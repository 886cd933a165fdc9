/*
 * Holds the single RelativeLayout that forms the root of the layout_plant_detail layout, exposed
 * as layoutBottomSheet. The class declares no variables, so it carries no data of its own and
 * mainly gives typed access to that root view. The inflate overloads create a new tree from the
 * layout, and bind wraps an existing one. All of them end in ViewDataBinding with the same layout
 * id.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;

public abstract class LayoutPlantDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutBottomSheet;

  /**
   * The concrete subclass passes its root view here as layoutBottomSheet.
   */
  protected LayoutPlantDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBottomSheet = layoutBottomSheet;
  }

  @NonNull
  public static LayoutPlantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutPlantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still shapes the layout parameters of the returned tree.
    return ViewDataBinding.<LayoutPlantDetailBinding>inflateInternal(inflater, R.layout.layout_plant_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutPlantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout parameters of the layout's root element are not applied
    // against a container.
    return ViewDataBinding.<LayoutPlantDetailBinding>inflateInternal(inflater, R.layout.layout_plant_detail, null, false, component);
  }

  public static LayoutPlantDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlantDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_plant_detail tree, and the result is cast to this
    // type.
    return (LayoutPlantDetailBinding)bind(component, view, R.layout.layout_plant_detail);
  }
}
