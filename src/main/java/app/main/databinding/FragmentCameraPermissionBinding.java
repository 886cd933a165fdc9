/*
 * Declares the typed handle for the camera-permission layout: the image, text and submit button
 * views plus the localization and view-model variables. FragmentCameraPermissionBindingImpl
 * supplies the setters and the code that pushes values into the views. Each static inflate and
 * bind method passes R.layout.fragment_camera_permission to the data-binding runtime, which builds
 * the concrete binding and returns it cast to this type.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.R;
import app.main.model.response.Localization;
import app.main.ui.main.MainViewModel;

public abstract class FragmentCameraPermissionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCameraPermission;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCameraPermission;
    @NonNull
    public final com.google.android.material.button.MaterialButton tvCameraPermissionSubmit;
    /**
     * Set only through setLocalization; the getter returns the last stored value, which may be
     * null.
     */
    @Bindable
    protected Localization mLocalization;

    @Bindable
    protected MainViewModel mViewModel;

    /**
     * Receives the views already found by mapBindings, in this argument order. _localFieldCount is
     * the number of observable fields the binding can register.
     */
    protected FragmentCameraPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivCameraPermission
        , androidx.appcompat.widget.AppCompatTextView tvCameraPermission
        , com.google.android.material.button.MaterialButton tvCameraPermissionSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCameraPermission = ivCameraPermission;
        this.tvCameraPermission = tvCameraPermission;
        this.tvCameraPermissionSubmit = tvCameraPermissionSubmit;
    }
    public abstract void setLocalization(@Nullable Localization Localization);
    @Nullable
    public Localization getLocalization() {
        return mLocalization;
    }

    public abstract void setViewModel(@Nullable MainViewModel ViewModel);
    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCameraPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads fill in the default DataBindingComponent from
        // DataBindingUtil and delegate to the deprecated ones that take it explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCameraPermissionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_permission, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no container layout params are applied and the view is not
        // attached.
        return (FragmentCameraPermissionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_camera_permission, null, false, component);
    }
    @NonNull
    public static FragmentCameraPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCameraPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from this layout instead of inflating a new one.
        return (FragmentCameraPermissionBinding)bind(component, view, R.layout.fragment_camera_permission);
    }
}
