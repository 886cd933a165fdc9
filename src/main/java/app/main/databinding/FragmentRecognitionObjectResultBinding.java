/*
 * Declares the binding for the recognition object result layout: one final field per view that
 * carries an id, plus three bindable variables for a result view model, the main view model and a
 * translation list adapter. The abstract setters leave storing those variables and scheduling a
 * rebind to the concrete binding, and the getters return whatever was last stored. The static
 * inflate methods inflate the layout and produce the binding in one step, while bind attaches a
 * binding to a view that is already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.R;
import app.main.ui.main.MainViewModel;
import app.main.ui.main.recognitionResult.RecognitionResultViewModel;
import app.main.ui.main.recognitionResult.objectResult.TranslationRecyclerViewAdapter;

public abstract class FragmentRecognitionObjectResultBinding extends ViewDataBinding {
  @NonNull
  public final View containerView;

  @NonNull
  public final ImageView ivRecognitionResultClose;

  @NonNull
  public final ImageView ivRecognitionResultCopy;

  @NonNull
  public final ImageView ivRecognitionResultShare;

  @NonNull
  public final ImageView ivRecognitionResultSpeak;

  @NonNull
  public final ImageView ivRecognitionResultStory;

  @NonNull
  public final RecyclerView rvRecognitionResult;

  @NonNull
  public final TextView tvRecognitionResultBody;

  @NonNull
  public final TextView tvRecognitionResultTitle;

  /**
   * Set through setViewModel and read back by getViewModel; null until a view model is assigned.
   */
  @Bindable
  protected RecognitionResultViewModel mViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected TranslationRecyclerViewAdapter mAdapter;

  /**
   * Concrete subclasses must pass the views in this parameter order; the constructor only stores
   * them and hands the component, root and local field count to ViewDataBinding.
   */
  protected FragmentRecognitionObjectResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View containerView, ImageView ivRecognitionResultClose,
      ImageView ivRecognitionResultCopy, ImageView ivRecognitionResultShare,
      ImageView ivRecognitionResultSpeak, ImageView ivRecognitionResultStory,
      RecyclerView rvRecognitionResult, TextView tvRecognitionResultBody,
      TextView tvRecognitionResultTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
    this.ivRecognitionResultClose = ivRecognitionResultClose;
    this.ivRecognitionResultCopy = ivRecognitionResultCopy;
    this.ivRecognitionResultShare = ivRecognitionResultShare;
    this.ivRecognitionResultSpeak = ivRecognitionResultSpeak;
    this.ivRecognitionResultStory = ivRecognitionResultStory;
    this.rvRecognitionResult = rvRecognitionResult;
    this.tvRecognitionResultBody = tvRecognitionResultBody;
    this.tvRecognitionResultTitle = tvRecognitionResultTitle;
  }

  /**
   * The concrete binding stores the value and schedules a rebind; passing null is allowed.
   */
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

  public abstract void setAdapter(@Nullable TranslationRecyclerViewAdapter adapter);

  @Nullable
  public TranslationRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentRecognitionObjectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; attachToRoot follows
    // LayoutInflater semantics for the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecognitionObjectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecognitionObjectResultBinding>inflateInternal(inflater, R.layout.fragment_recognition_object_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecognitionObjectResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecognitionObjectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<FragmentRecognitionObjectResultBinding>inflateInternal(inflater, R.layout.fragment_recognition_object_result, null, false, component);
  }

  public static FragmentRecognitionObjectResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecognitionObjectResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view; the cast assumes
    // the view was inflated from this layout.
    return (FragmentRecognitionObjectResultBinding)bind(component, view, R.layout.fragment_recognition_object_result);
  }
}
