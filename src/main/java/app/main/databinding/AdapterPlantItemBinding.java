/*
 * Exposes the plant-item layout's ImageView to whoever shows the item, with two entry points:
 * inflate a new tree from R.layout.adapter_plant_item, or bind a view that already holds that
 * layout. Every overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, which hands the work to ViewDataBinding.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;

/**
 * Binding for adapter_plant_item: one similar image of the plant pager.
 */
public abstract class AdapterPlantItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlant;

  protected AdapterPlantItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlant) {
    // _localFieldCount is how many observable fields the concrete binding tracks; the view
    // reference is kept as passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlant = ivPlant;
  }

  @NonNull
  public static AdapterPlantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the new tree to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterPlantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterPlantItemBinding>inflateInternal(inflater, R.layout.adapter_plant_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPlantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterPlantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new tree stays detached until the caller adds it somewhere.
    return ViewDataBinding.<AdapterPlantItemBinding>inflateInternal(inflater, R.layout.adapter_plant_item, null, false, component);
  }

  public static AdapterPlantItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPlantItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from adapter_plant_item.
    return (AdapterPlantItemBinding)bind(component, view, R.layout.adapter_plant_item);
  }
}
