/*
 * Keeps the subscription info views in step with a SubscriptionInfoViewModel. setViewModel,
 * LiveData change callbacks and invalidateAll set bits in mDirtyFlags and ask for a rebind, and
 * executeBindings later consumes those bits. One group of bits drives the three texts read from
 * the view model's localization LiveData, and another drives the two counters read from its
 * limitInfo LiveData. On each rebind those LiveData objects are read again and registered under
 * local ids 0 and 1, so onFieldChange can map a later emission back to its bit.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.main.BR;
import app.main.R;

public class FragmentSubscriptionInfoBindingImpl extends FragmentSubscriptionInfoBinding  {

    /**
     * No included sub-layouts, so hasPendingBindings has only this binding's own flags to check.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by a binding tag. The numbers are their
        // slots in the bindings array, after the tagged slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLimitDivider, 6);
        sViewsWithIds.put(R.id.pg_meter, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSubscriptionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to fill an 8-entry array (slots 0 to 7), which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: id 0 for localization and id 1 for
        // limitInfo, matching the cases in onFieldChange and the ids given to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate the bound views; setRootTag then ties the
        // root view to this binding so the binding can be looked up from it.
        this.materialButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvLeft.setTag(null);
        this.tvLimit.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x8 bit lies inside both the 0xd and 0xe masks, so
                // this one bit forces every text to be recomputed and makes any older bits
                // redundant.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel, telling the caller this layout has no
        // such variable; a value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((app.main.ui.info.SubscriptionInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.main.ui.info.SubscriptionInfoViewModel ViewModel) {
        // The field is written before the 0x4 bit, so the scheduled pass sees the new model.
        // Because 0x4 lies in both 0xd and 0xe, both LiveData sources are fetched again from it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration; an unknown id returns false
        // and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocalization((androidx.lifecycle.LiveData<app.main.model.response.Localization>) object, fieldId);
            case 1 :
                return onChangeViewModelLimitInfo((androidx.lifecycle.LiveData<app.main.model.response.LimitResponse.LimitInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocalization(androidx.lifecycle.LiveData<app.main.model.response.Localization> ViewModelLocalization, int fieldId) {
        // A LiveData emission arrives as BR._all; returning true after setting 0x1 makes the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLimitInfo(androidx.lifecycle.LiveData<app.main.model.response.LimitResponse.LimitInfo> ViewModelLimitInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that arrives while the views are
        // updating sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelLimitInfoGetLimitLeft = null;
        java.lang.Integer viewModelLimitInfoGetLimit = null;
        app.main.model.response.Localization viewModelLocalizationValue = null;
        app.main.ui.info.SubscriptionInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelLimitInfoGetLimitToString = null;
        java.lang.String viewModelLocalizationTxtSubscriptionInfoDescription = null;
        androidx.lifecycle.LiveData<app.main.model.response.Localization> viewModelLocalization = null;
        java.lang.String viewModelLocalizationBtnPremium = null;
        java.lang.String viewModelLocalizationTxtNonproMode = null;
        androidx.lifecycle.LiveData<app.main.model.response.LimitResponse.LimitInfo> viewModelLimitInfo = null;
        app.main.model.response.LimitResponse.LimitInfo viewModelLimitInfoValue = null;
        java.lang.String viewModelLimitInfoGetLimitLeftToString = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers 0x1, 0x4 and 0x8. For example, a localization emission (0x1) enters this
            // block but skips the limitInfo block, because that block's mask 0xe lacks the bit.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.localization
                    viewModelLocalization = null;
                    if (viewModel != null) {
                        // read viewModel.getLocalization()
                        viewModelLocalization = viewModel.getLocalization();
                    }
                    // Registers slot 0 again on every pass through this block, so a swapped or
                    // null view model moves the observer off the old LiveData or drops it.
                    updateLiveDataRegistration(0, viewModelLocalization);


                    if (viewModelLocalization != null) {
                        // read viewModel.localization.getValue()
                        viewModelLocalizationValue = viewModelLocalization.getValue();
                    }


                    // When the model, its LiveData or the current value is null, all three strings
                    // stay null and the setText calls below receive null.
                    if (viewModelLocalizationValue != null) {
                        // read viewModel.localization.getValue().getTxtNonproMode()
                        viewModelLocalizationTxtNonproMode = viewModelLocalizationValue.getTxtNonproMode();
                        // read viewModel.localization.getValue().getTxtSubscriptionInfoDescription()
                        viewModelLocalizationTxtSubscriptionInfoDescription = viewModelLocalizationValue.getTxtSubscriptionInfoDescription();
                        // read viewModel.localization.getValue().getBtnPremium()
                        viewModelLocalizationBtnPremium = viewModelLocalizationValue.getBtnPremium();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.limitInfo
                    viewModelLimitInfo = null;
                    if (viewModel != null) {
                        // read viewModel.getLimitInfo()
                        viewModelLimitInfo = viewModel.getLimitInfo();
                    }
                    updateLiveDataRegistration(1, viewModelLimitInfo);


                    if (viewModelLimitInfo != null) {
                        // read viewModel.limitInfo.getValue()
                        viewModelLimitInfoValue = viewModelLimitInfo.getValue();
                    }


                    // The limit and left counts are boxed Integers, and each becomes text only if
                    // present: 5 becomes "5", and a missing count passes null to setText.
                    if (viewModelLimitInfoValue != null) {
                        // read viewModel.limitInfo.getValue().getLimit()
                        viewModelLimitInfoGetLimit = viewModelLimitInfoValue.getLimit();
                        // read viewModel.limitInfo.getValue().getLeftLimit()
                        viewModelLimitInfoGetLimitLeft = viewModelLimitInfoValue.getLeftLimit();
                    }


                    if (viewModelLimitInfoGetLimitLeft != null) {
                        // read viewModel.limitInfo.getValue().getLeftLimit().toString()
                        viewModelLimitInfoGetLimitLeftToString = viewModelLimitInfoGetLimitLeft.toString();
                    }
                    if (viewModelLimitInfoGetLimit != null) {
                        // read viewModel.limitInfo.getValue().getLimit().toString()
                        viewModelLimitInfoGetLimitToString = viewModelLimitInfoGetLimit.toString();
                    }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.materialButton, viewModelLocalizationBtnPremium);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, viewModelLocalizationTxtSubscriptionInfoDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelLocalizationTxtNonproMode);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeft, viewModelLimitInfoGetLimitLeftToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimit, viewModelLimitInfoGetLimitToString);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.localization
        flag 1 (0x2L): viewModel.limitInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
