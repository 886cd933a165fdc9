/*
 * Binds a plant suggestion, a bottom-sheet behavior and a localization object onto the plant
 * details layout. Each setter stores its value, ORs its own bit into mDirtyFlags and requests a
 * rebind. The later executeBindings pass takes and clears those bits, then recomputes only the
 * view groups whose inputs changed. Bit 0x1 (suggestion) drives the plant texts and the synonym
 * visibility. Bit 0x4 (behavior) joins 0x1 for the info button, 0x8 (localization) drives the
 * localized titles, and 0x10 from invalidateAll forces every group. Each method here reads or
 * writes mDirtyFlags only inside a synchronized block on this instance.
 */
package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.BR;
import app.main.R;

public class FragmentPlantBindingImpl extends FragmentPlantBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 17–27 of the bindings array; these views carry no binding
     * expressions, so mapBindings locates them by id instead of by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 17);
        sViewsWithIds.put(R.id.nested_scroll, 18);
        sViewsWithIds.put(R.id.vp_plant, 19);
        sViewsWithIds.put(R.id.view_seperator, 20);
        sViewsWithIds.put(R.id.ll_kingdom, 21);
        sViewsWithIds.put(R.id.ll_class, 22);
        sViewsWithIds.put(R.id.tv_class, 23);
        sViewsWithIds.put(R.id.ll_order, 24);
        sViewsWithIds.put(R.id.ll_family, 25);
        sViewsWithIds.put(R.id.ll_genus, 26);
        sViewsWithIds.put(R.id.ll_common_name, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the inflated tree and fills a 28-slot array (indexes 0–27); the private
     * constructor relies on each slot holding the view type it casts to.
     */
    public FragmentPlantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentPlantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the FragmentPlantBinding constructor's parameters exactly,
        // since a swapped index would either fail the cast or put the wrong view in a field; the
        // local field count is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[19]
            );
        // Slots 0–16 were found through their binding tags, so those tags are cleared once the
        // views are captured.
        this.btnInfo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClassTitle.setTag(null);
        this.tvCommon.setTag(null);
        this.tvCommonTitle.setTag(null);
        this.tvFamily.setTag(null);
        this.tvFamilyTitle.setTag(null);
        this.tvGenus.setTag(null);
        this.tvGenusTitle.setTag(null);
        this.tvKingdom.setTag(null);
        this.tvKingdomTitle.setTag(null);
        this.tvOrder.setTag(null);
        this.tvOrderTitle.setTag(null);
        this.tvPlantTitle.setTag(null);
        this.tvPlantTitleDescription.setTag(null);
        this.tvSimilar.setTag(null);
        this.tvSynonym.setTag(null);
        // Associates the root with this binding so a later bind call on the same root can find it.
        setRootTag(root);
        // Forces the first full bind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing any pending bits with 0x10 alone; 0x10 is
                // part of every mask used in executeBindings (0x11, 0x15, 0x18), so every view
                // group is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits set by a setter whose rebind has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for the four variables this layout declares; any other id returns false
        // and nothing is stored.
        boolean variableSet = true;
        if (BR.suggestion == variableId) {
            setSuggestion((app.main.model.response.Suggestion) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.behavior == variableId) {
            setBehavior((com.google.android.material.bottomsheet.BottomSheetBehavior) variable);
        }
        else if (BR.localization == variableId) {
            setLocalization((app.main.model.response.Localization) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 makes the next pass rebuild the plant texts, synonym visibility and info button.
     */
    public void setSuggestion(@Nullable app.main.model.response.Suggestion Suggestion) {
        this.mSuggestion = Suggestion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.suggestion);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    /**
     * Bit 0x4 falls inside mask 0x15, so a new behavior recomputes only the info button
     * visibility.
     */
    public void setBehavior(@Nullable com.google.android.material.bottomsheet.BottomSheetBehavior Behavior) {
        this.mBehavior = Behavior;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.behavior);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls inside mask 0x18, so only the localized titles are rewritten.
     */
    public void setLocalization(@Nullable app.main.model.response.Localization Localization) {
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a setter that runs during this pass
        // leaves its bit in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass working on one set of values even if a setter replaces
        // a field meanwhile.
        app.main.model.response.Suggestion suggestion = mSuggestion;
        com.google.android.material.bottomsheet.BottomSheetBehavior behavior = mBehavior;
        app.main.model.response.Localization localization = mLocalization;
        boolean hideInfoButton = true;
        app.main.model.response.PlantDetails plantDetails;
        java.lang.String plantName;
        java.lang.String kingdom;
        java.lang.String order;
        java.lang.String genus;
        java.lang.String family;
        boolean commonNamesNull;
        boolean synonymsEmpty;
        boolean hasKingdom;
        boolean hasOrder;
        boolean hasGenus;
        boolean hasFamily;
        java.lang.String synonymsText;
        java.lang.String description;
        java.util.ArrayList<java.lang.String> commonNames;
        java.util.List<java.lang.String> synonyms;

        // A null suggestion cascades through every null check below, so each plant-derived string
        // ends up null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (suggestion != null) {
                plantDetails = suggestion.getPlant_details();
                plantName = suggestion.getPlant_name();
            } else {
                plantDetails = null;
                plantName = null;
            }
            app.main.model.response.WikiDescription wikiDescription;
            app.main.model.response.Taxonomy taxonomy;
            if (plantDetails != null) {
                wikiDescription = plantDetails.getWiki_description();
                taxonomy = plantDetails.getTaxonomy();
                commonNames = plantDetails.getCommon_names();
                synonyms = plantDetails.getSynonyms();
            } else {
                wikiDescription = null;
                taxonomy = null;
                commonNames = null;
                synonyms = null;
            }
            if (wikiDescription != null) {
                description = wikiDescription.getValue();
            } else {
                description = null;
            }
            if (taxonomy != null) {
                kingdom = taxonomy.getKingdom();
                order = taxonomy.getOrder();
                genus = taxonomy.getGenus();
                family = taxonomy.getFamily();
            } else {
                family = null;
                kingdom = null;
                order = null;
                genus = null;
            }
            // 0x100 and 0x80 record whether common names are absent (null or empty), for the
            // commonName step below.
            commonNamesNull = commonNames == null || commonNames.isEmpty();
            // Bits 0x20 and above are set only on this local copy; they pick which later steps run
            // and never reach mDirtyFlags.
            if ((dirtyFlags & 0x11L) != 0) {
                if (commonNamesNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            java.lang.String synonymsString;
            // A null list yields synonymsEmpty false and so takes the 0x800 branch, where
            // synonymsNull later hides the synonym views.
            if (synonyms != null) {
                synonymsString = synonyms.toString();
                synonymsEmpty = synonyms.isEmpty();
            } else {
                synonymsString = null;
                synonymsEmpty = false;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (synonymsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            hasKingdom = kingdom != null;
            hasOrder = order != null;
            hasGenus = genus != null;
            hasFamily = family != null;
            if ((dirtyFlags & 0x11L) != 0) {
                // Each rank records present or absent in a pair of bits, mirroring the hasKingdom,
                // hasOrder, hasGenus and hasFamily booleans.
                dirtyFlags |= hasKingdom ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= hasOrder ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= hasGenus ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= hasFamily ? 0x10000L : 0x8000L;
            }
            // list brackets are stripped and a full stop appended
            java.lang.String withoutOpenBracket = synonymsString != null ? synonymsString.replace("[", "") : null;
            java.lang.String withoutBrackets = withoutOpenBracket != null ? withoutOpenBracket.replace("]", "") : null;
            // Example: a list of "a" and "b" prints as "[a, b]", becomes "a, b" and then "a, b.";
            // a null list leaves synonymsText null.
            synonymsText = withoutBrackets != null ? withoutBrackets.concat(".") : null;
        } else {
            // When the suggestion is not dirty, plantDetails stays null here, which is why later
            // blocks fetch it from the suggestion again.
            plantDetails = null;
            plantName = null;
            synonymsText = null;
            description = null;
            commonNames = null;
            family = null;
            synonyms = null;
            kingdom = null;
            order = null;
            genus = null;
            commonNamesNull = false;
            synonymsEmpty = false;
            hasKingdom = false;
            hasOrder = false;
            hasGenus = false;
            hasFamily = false;
        }
        boolean stateHidden;
        // A null behavior counts as state 0, so the sheet is treated as not hidden.
        if ((dirtyFlags & 0x15L) != 0) {
            // 5 is BottomSheetBehavior.STATE_HIDDEN
            stateHidden = (behavior != null ? behavior.getState() : 0) == 5;
            if ((dirtyFlags & 0x15L) != 0) {
                if (stateHidden) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        } else {
            stateHidden = false;
        }
        java.lang.String localizationTxtPlantOrder;
        java.lang.String localizationTxtPlantCommon;
        java.lang.String localizationTxtPlantClass;
        java.lang.String localizationTxtPlantFamily;
        java.lang.String localizationTxtPlantGenus;
        java.lang.String localizationTxtPlantKingdom;
        java.lang.String localizationTxtInformationButtonTitle;
        java.lang.String localizationTxtPlantSimilarName;
        // When bit 0x8 or 0x10 is set but localization is null, every title becomes null and
        // setText clears those views.
        if ((dirtyFlags & 0x18L) != 0 && localization != null) {
            localizationTxtPlantOrder = localization.getTxtPlantOrder();
            localizationTxtPlantClass = localization.getTxtPlantClass();
            localizationTxtPlantFamily = localization.getTxtPlantFamily();
            localizationTxtPlantGenus = localization.getTxtPlantGenus();
            localizationTxtPlantKingdom = localization.getTxtPlantKingdom();
            localizationTxtInformationButtonTitle = localization.getTxtInformationButtonTitle();
            localizationTxtPlantSimilarName = localization.getTxtPlantSimilarName();
            localizationTxtPlantCommon = localization.getTxtPlantCommon();
        } else {
            localizationTxtPlantCommon = null;
            localizationTxtPlantOrder = null;
            localizationTxtPlantClass = null;
            localizationTxtPlantFamily = null;
            localizationTxtPlantGenus = null;
            localizationTxtPlantKingdom = null;
            localizationTxtInformationButtonTitle = null;
            localizationTxtPlantSimilarName = null;
        }
        java.lang.String familyText;
        java.lang.String kingdomText;
        java.lang.String orderText;
        java.lang.String genusText;
        if ((dirtyFlags & 0x11L) != 0) {
            // Missing ranks show "-"; for example, a taxonomy that has only a genus shows "-" for
            // kingdom, order and family and the genus text itself.
            familyText = !hasFamily ? "-" : family;
            kingdomText = !hasKingdom ? "-" : kingdom;
            orderText = !hasOrder ? "-" : order;
            genusText = !hasGenus ? "-" : genus;
        } else {
            familyText = null;
            kingdomText = null;
            orderText = null;
            genusText = null;
        }
        java.lang.String url;
        boolean noUrl;
        boolean synonymsNull;
        // Runs when the sheet is not hidden (0x2000) or synonyms are not empty (0x800); after a
        // behavior-only change plantDetails is still null, so it is read from the suggestion
        // again.
        if ((dirtyFlags & 0x2800L) != 0) {
            if (suggestion != null) {
                plantDetails = suggestion.getPlant_details();
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (plantDetails != null) {
                    url = plantDetails.getUrl();
                } else {
                    url = null;
                }
                // A null plantDetails also gives a null url, so noUrl is true.
                noUrl = url == null;
            } else {
                url = null;
                noUrl = false;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (plantDetails != null) {
                    synonyms = plantDetails.getSynonyms();
                }
                synonymsNull = synonyms == null;
                if ((dirtyFlags & 0x800L) != 0) {
                    if (synonymsNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                synonymsNull = false;
            }
        } else {
            url = null;
            noUrl = false;
            synonymsNull = false;
        }
        // get(0) is reached only when bit 0x80 was set, meaning the list is non-null and not empty.
        java.lang.String commonName = (dirtyFlags & 0x80L) != 0 && commonNames != null ? commonNames.get(0) : null;
        // Null or empty common names show "-"; otherwise the first entry is shown, so a list of
        // "x" and "y" gives "x".
        if ((dirtyFlags & 0x11L) != 0) {
            if (commonNamesNull) {
                commonName = "-";
            }
        } else {
            commonName = null;
        }
        // A hidden sheet forces noUrl true, so bit 0x80000 is not set and the url checks below are
        // skipped.
        if ((dirtyFlags & 0x15L) != 0) {
            if (stateHidden) {
                noUrl = true;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (noUrl) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        } else {
            noUrl = false;
        }
        boolean urlEmpty;
        // Bit 0x80000 means the sheet is visible and the url is not null; the url is read again
        // for the isEmpty test.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (suggestion != null) {
                plantDetails = suggestion.getPlant_details();
            }
            if (plantDetails != null) {
                url = plantDetails.getUrl();
            }
            if (url != null) {
                urlEmpty = url.isEmpty();
            } else {
                urlEmpty = false;
            }
        } else {
            urlEmpty = false;
        }
        int synonymsVisibility;
        if ((dirtyFlags & 0x800000L) != 0) {
            boolean synonymsEqualsNull;
            if (synonyms != null) {
                synonymsEqualsNull = synonyms.equals("null");
            } else {
                synonymsEqualsNull = false;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                dirtyFlags |= synonymsEqualsNull ? 0x400L : 0x200L;
            }
            synonymsVisibility = synonymsEqualsNull ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            synonymsVisibility = android.view.View.VISIBLE;
        }
        // Hidden sheet, null url or empty url all end with urlEmpty true and bit 0x400000; only a
        // non-empty url reaches 0x200000.
        if ((dirtyFlags & 0x15L) != 0) {
            if (noUrl) {
                urlEmpty = true;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (urlEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        } else {
            urlEmpty = false;
        }
        // Null synonyms are hidden here, and empty ones in the next step. For example, a null list
        // gives 0x800, synonymsNull is true, and the visibility is GONE.
        if ((dirtyFlags & 0x800L) != 0) {
            if (synonymsNull) {
                synonymsVisibility = android.view.View.GONE;
            }
        } else {
            synonymsVisibility = android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            if (synonymsEmpty) {
                synonymsVisibility = android.view.View.GONE;
            }
        } else {
            synonymsVisibility = android.view.View.VISIBLE;
        }
        boolean urlIsNullString;
        // Reached only for a visible sheet with a non-empty url; the url is compared with the
        // literal text "null".
        if ((dirtyFlags & 0x200000L) != 0) {
            if (suggestion != null) {
                plantDetails = suggestion.getPlant_details();
            }
            java.lang.String currentUrl = plantDetails != null ? plantDetails.getUrl() : url;
            if (currentUrl != null) {
                urlIsNullString = currentUrl.equals("null");
            } else {
                urlIsNullString = false;
            }
        } else {
            urlIsNullString = false;
        }
        int infoButtonVisibility;
        if ((dirtyFlags & 0x15L) != 0) {
            // the info button is hidden while the sheet is hidden or the plant has no usable url
            if (!urlEmpty) {
                // hideInfoButton starts true, so it stays true whenever urlEmpty is set. For
                // example, a visible sheet with url "x" gives false and VISIBLE, while url ""
                // keeps it true and GONE.
                hideInfoButton = urlIsNullString;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                dirtyFlags |= hideInfoButton ? 0x4000000L : 0x2000000L;
            }
            infoButtonVisibility = hideInfoButton ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            infoButtonVisibility = android.view.View.VISIBLE;
        }
        // Text writes happen only under 0x11, so a pass after a behavior-only change leaves the
        // plant texts as they were.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommon, commonName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFamily, familyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGenus, genusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKingdom, kingdomText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrder, orderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlantTitle, plantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlantTitleDescription, description);
            // tvSimilar and tvSynonym share one visibility, so the synonym heading is hidden
            // together with its text.
            this.tvSimilar.setVisibility(synonymsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSynonym, synonymsText);
            this.tvSynonym.setVisibility(synonymsVisibility);
        }
        // Titles are rewritten only when the localization changed or everything was invalidated.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnInfo, localizationTxtInformationButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassTitle, localizationTxtPlantClass);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommonTitle, localizationTxtPlantCommon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFamilyTitle, localizationTxtPlantFamily);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGenusTitle, localizationTxtPlantGenus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKingdomTitle, localizationTxtPlantKingdom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderTitle, localizationTxtPlantOrder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSimilar, localizationTxtPlantSimilarName);
        }
        // Mask 0x15 includes the behavior bit, so a sheet state change alone updates the button.
        if ((dirtyFlags & 0x15L) != 0) {
            this.btnInfo.setVisibility(infoButtonVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
