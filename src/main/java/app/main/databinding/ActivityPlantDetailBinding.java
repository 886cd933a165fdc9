/*
 * Offers typed factories for activity_plant_detail and a public ivPlant field through which
 * callers reach the photo view. Each inflate or bind call reaches ViewDataBinding, which
 * constructs the concrete binding. The concrete constructor passes the ImageView it found into
 * this class's constructor, so ivPlant is set once and then stays fixed.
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
 * Binding for activity_plant_detail: the photo of the identified plant.
 */
public abstract class ActivityPlantDetailBinding extends ViewDataBinding {
  /**
   * Final and non-null: it is the view with id ivPlant in the inflated tree.
   */
  @NonNull
  public final ImageView ivPlant;

  protected ActivityPlantDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlant = ivPlant;
  }

  @NonNull
  public static ActivityPlantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated overloads reach this one with DataBindingUtil.getDefaultComponent(),
    // which stays null unless the app sets a default.
    return ViewDataBinding.<ActivityPlantDetailBinding>inflateInternal(inflater, R.layout.activity_plant_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlantDetailBinding>inflateInternal(inflater, R.layout.activity_plant_detail, null, false, component);
  }

  /**
   * Wraps an already inflated activity_plant_detail view instead of inflating a new one.
   */
  public static ActivityPlantDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlantDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlantDetailBinding)bind(component, view, R.layout.activity_plant_detail);
  }
}
