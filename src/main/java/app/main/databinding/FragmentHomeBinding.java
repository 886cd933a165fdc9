/*
 * Declares the typed handle for the home screen layout, exposing each view as a final field, from
 * the camera preview and crop overlay to the capture, flash, gallery and country-selection
 * controls. It also holds three bindable variables, the view model, a LiveData tip text and the
 * localization strings, and leaves their setters abstract. The static inflate and bind methods
 * hand R.layout.fragment_home to the data-binding runtime and cast the binding it creates to this
 * type, so callers reach views through these fields rather than through findViewById.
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
import androidx.lifecycle.LiveData;

import app.main.R;
import app.main.model.response.Localization;
import app.main.ui.main.HorizontalCarouselRecyclerView;
import app.main.ui.main.MainViewModel;
import app.main.view.CameraCropView;

import com.otaliastudios.cameraview.CameraView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * Camera preview widget from the otaliastudios CameraView library.
     */
    @NonNull
    public final CameraView cvMain;
    @NonNull
    public final HorizontalCarouselRecyclerView itemList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMainArrow;
    @NonNull
    public final android.widget.ImageView ivMainBackground;
    @NonNull
    public final android.widget.ImageView ivMainCapturePhoto;
    @NonNull
    public final android.widget.ImageView ivMainChangeCamera;
    @NonNull
    public final android.widget.ImageView ivMainCountryLeft;
    @NonNull
    public final android.widget.ImageView ivMainCountryRight;
    @NonNull
    public final android.widget.ImageView ivMainFlash;
    @NonNull
    public final android.widget.ImageView ivMainLanguage;
    /**
     * Typed as the app's CameraCropView rather than a plain ImageView, so its own methods are
     * reachable without a cast.
     */
    @NonNull
    public final CameraCropView ivMainRectangle;
    @NonNull
    public final android.widget.ImageView ivMainSelectFromGallery;
    @NonNull
    public final android.widget.ImageView ivPhoto;
    @NonNull
    public final android.widget.ImageView ivSettings;
    /**
     * A Lottie animation view; nothing in this class starts or stops its playback.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView ltScanning;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainCountryLeft;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainCountryRight;
    @NonNull
    public final android.widget.RelativeLayout rlScanning;
    @NonNull
    public final android.widget.TextView tip;
    @NonNull
    public final android.widget.TextView tvMainCountryLeft;
    @NonNull
    public final android.widget.TextView tvMainCountryRight;
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * Held as LiveData, so the tip can change after binding without setTipText being called again.
     */
    @Bindable
    protected LiveData<String> mTipText;

    @Bindable
    protected Localization mLocalization;

    /**
     * Every view argument arrives already located by mapBindings. The fields are final, so each
     * view is stored once here and never reassigned.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CameraView cvMain, HorizontalCarouselRecyclerView itemList, androidx.appcompat.widget.AppCompatImageView ivMainArrow
        , android.widget.ImageView ivMainBackground, android.widget.ImageView ivMainCapturePhoto
        , android.widget.ImageView ivMainChangeCamera, android.widget.ImageView ivMainCountryLeft
        , android.widget.ImageView ivMainCountryRight, android.widget.ImageView ivMainFlash
        , android.widget.ImageView ivMainLanguage, CameraCropView ivMainRectangle
        , android.widget.ImageView ivMainSelectFromGallery, android.widget.ImageView ivPhoto
        , android.widget.ImageView ivSettings, com.airbnb.lottie.LottieAnimationView ltScanning
        , androidx.constraintlayout.widget.ConstraintLayout mainCountryLeft
        , androidx.constraintlayout.widget.ConstraintLayout mainCountryRight
        , android.widget.RelativeLayout rlScanning, android.widget.TextView tip
        , android.widget.TextView tvMainCountryLeft, android.widget.TextView tvMainCountryRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvMain = cvMain;
        this.itemList = itemList;
        this.ivMainArrow = ivMainArrow;
        this.ivMainBackground = ivMainBackground;
        this.ivMainCapturePhoto = ivMainCapturePhoto;
        this.ivMainChangeCamera = ivMainChangeCamera;
        this.ivMainCountryLeft = ivMainCountryLeft;
        this.ivMainCountryRight = ivMainCountryRight;
        this.ivMainFlash = ivMainFlash;
        this.ivMainLanguage = ivMainLanguage;
        this.ivMainRectangle = ivMainRectangle;
        this.ivMainSelectFromGallery = ivMainSelectFromGallery;
        this.ivPhoto = ivPhoto;
        this.ivSettings = ivSettings;
        this.ltScanning = ltScanning;
        this.mainCountryLeft = mainCountryLeft;
        this.mainCountryRight = mainCountryRight;
        this.rlScanning = rlScanning;
        this.tip = tip;
        this.tvMainCountryLeft = tvMainCountryLeft;
        this.tvMainCountryRight = tvMainCountryRight;
    }
    /**
     * Left abstract. Each getter below returns the field as last stored, which is null until a
     * value is set.
     */
    public abstract void setViewModel(@Nullable MainViewModel ViewModel);
    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setTipText(@Nullable LiveData<String> TipText);
    @Nullable
    public LiveData<String> getTipText() {
        return mTipText;
    }

    public abstract void setLocalization(@Nullable Localization Localization);
    @Nullable
    public Localization getLocalization() {
        return mLocalization;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the deprecated overload takes the component
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, for callers that add the root view
        // themselves.
        return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
