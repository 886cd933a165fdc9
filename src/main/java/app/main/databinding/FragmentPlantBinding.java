package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.main.R;
import app.main.model.response.Localization;
import app.main.model.response.Suggestion;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds fragment_plant: the kingdom, class, order, family, genus and common-name rows, a title, a
 * pager and a close button. These are bound to a suggestion, a localization, a bottom sheet
 * behavior and a view.
 */
public abstract class FragmentPlantBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnInfo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final LinearLayout llCommonName;

  @NonNull
  public final LinearLayout llFamily;

  @NonNull
  public final LinearLayout llGenus;

  @NonNull
  public final LinearLayout llKingdom;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvClassTitle;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvFamilyTitle;

  @NonNull
  public final TextView tvGenus;

  @NonNull
  public final TextView tvGenusTitle;

  @NonNull
  public final TextView tvKingdom;

  @NonNull
  public final TextView tvKingdomTitle;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPlantTitle;

  @NonNull
  public final TextView tvPlantTitleDescription;

  @NonNull
  public final TextView tvSimilar;

  @NonNull
  public final TextView tvSynonym;

  @NonNull
  public final View viewSeperator;

  @NonNull
  public final ViewPager vpPlant;

  @Bindable
  protected BottomSheetBehavior mBehavior;

  @Bindable
  protected Suggestion mSuggestion;

  @Bindable
  protected View mView;

  @Bindable
  protected Localization mLocalization;

  /**
   * Parameters follow the fields in alphabetical order. Many share the type TextView or
   * LinearLayout, so a swapped argument still compiles but wires the wrong view to the field.
   */
  protected FragmentPlantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnInfo, ImageView ivClose, LinearLayout llClass, LinearLayout llCommonName,
      LinearLayout llFamily, LinearLayout llGenus, LinearLayout llKingdom, LinearLayout llOrder,
      NestedScrollView nestedScroll, TextView tvClass, TextView tvClassTitle, TextView tvCommon,
      TextView tvCommonTitle, TextView tvFamily, TextView tvFamilyTitle, TextView tvGenus,
      TextView tvGenusTitle, TextView tvKingdom, TextView tvKingdomTitle, TextView tvOrder,
      TextView tvOrderTitle, TextView tvPlantTitle, TextView tvPlantTitleDescription,
      TextView tvSimilar, TextView tvSynonym, View viewSeperator, ViewPager vpPlant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInfo = btnInfo;
    this.ivClose = ivClose;
    this.llClass = llClass;
    this.llCommonName = llCommonName;
    this.llFamily = llFamily;
    this.llGenus = llGenus;
    this.llKingdom = llKingdom;
    this.llOrder = llOrder;
    this.nestedScroll = nestedScroll;
    this.tvClass = tvClass;
    this.tvClassTitle = tvClassTitle;
    this.tvCommon = tvCommon;
    this.tvCommonTitle = tvCommonTitle;
    this.tvFamily = tvFamily;
    this.tvFamilyTitle = tvFamilyTitle;
    this.tvGenus = tvGenus;
    this.tvGenusTitle = tvGenusTitle;
    this.tvKingdom = tvKingdom;
    this.tvKingdomTitle = tvKingdomTitle;
    this.tvOrder = tvOrder;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPlantTitle = tvPlantTitle;
    this.tvPlantTitleDescription = tvPlantTitleDescription;
    this.tvSimilar = tvSimilar;
    this.tvSynonym = tvSynonym;
    this.viewSeperator = viewSeperator;
    this.vpPlant = vpPlant;
  }

  /**
   * Each of the four bindable values is null until its setter runs. Each getter returns the field
   * directly.
   */
  public abstract void setBehavior(@Nullable BottomSheetBehavior behavior);

  @Nullable
  public BottomSheetBehavior getBehavior() {
    return mBehavior;
  }

  public abstract void setSuggestion(@Nullable Suggestion suggestion);

  @Nullable
  public Suggestion getSuggestion() {
    return mSuggestion;
  }

  public abstract void setView(@Nullable View view);

  /**
   * Returns the bound View variable, not the binding's root, which comes from getRoot.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setLocalization(@Nullable Localization localization);

  @Nullable
  public Localization getLocalization() {
    return mLocalization;
  }

  @NonNull
  public static FragmentPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component in place of the default.
    return ViewDataBinding.<FragmentPlantBinding>inflateInternal(inflater, R.layout.fragment_plant, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied and the view is not
    // attached.
    return ViewDataBinding.<FragmentPlantBinding>inflateInternal(inflater, R.layout.fragment_plant, null, false, component);
  }

  public static FragmentPlantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_plant.
    return (FragmentPlantBinding)bind(component, view, R.layout.fragment_plant);
  }
}
