/*
 * Declares the binding type for the storage-permission layout: it holds the three views and the
 * two bindable variables, while a subclass applies them to the views. Each static inflate and bind
 * method ends in the data binding library's inflateInternal or bind with the
 * fragment_storage_permission layout id, using DataBindingUtil's default component when none is
 * given.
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

import app.main.model.response.Localization;
import app.main.ui.main.MainViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * The setters are abstract, so a subclass decides how a new variable reaches the views.
 */
public abstract class FragmentStoragePermissionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivStoragePermission;
    @NonNull
    public final TextView tvStoragePermission;
    @NonNull
    public final MaterialButton tvStoragePermissionSubmit;
    /**
     * This is a plain Localization value, not LiveData, so a changed translation shows only after
     * setLocalization is called again.
     */
    @Bindable
    protected Localization mLocalization;
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
     * already resolved from the inflated layout.
     */
    protected FragmentStoragePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivStoragePermission, TextView tvStoragePermission,
        MaterialButton tvStoragePermissionSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStoragePermission = ivStoragePermission;
        this.tvStoragePermission = tvStoragePermission;
        this.tvStoragePermissionSubmit = tvStoragePermissionSubmit;
    }

    public abstract void setLocalization(@Nullable Localization localization);
    @Nullable
    public Localization getLocalization() {
        return mLocalization;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true, the inflated view is added to root.
     */
    @NonNull
    public static FragmentStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentStoragePermissionBinding>inflateInternal(inflater, app.main.R.layout.fragment_storage_permission, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<FragmentStoragePermissionBinding>inflateInternal(inflater, app.main.R.layout.fragment_storage_permission, null, false, component);
    }
    @NonNull
    public static FragmentStoragePermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentStoragePermissionBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentStoragePermissionBinding)bind(component, view, app.main.R.layout.fragment_storage_permission);
    }
}
