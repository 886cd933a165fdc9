/*
 * Turns this module's layout resource ids and root-view tag strings into concrete ViewDataBinding
 * objects, and turns binding-variable ids into their names. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to become a small local index from 1 to 33. getDataBinder switches on
 * that index and then checks the root view's tag string to pick the binding class, throwing when
 * the tag does not fit. getLayoutId runs the other way, from tag string back to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. Ids and
 * tags this class does not know give null or 0, and collectDependencies lists the mappers of nine
 * other packages.
 */
package app.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.databinding.ActivityBaseBindingImpl;
import app.main.databinding.ActivityMainBindingImpl;
import app.main.databinding.ActivityPlantDetailBindingImpl;
import app.main.databinding.ActivityRateusBindingImpl;
import app.main.databinding.ActivitySettingsBindingImpl;
import app.main.databinding.ActivitySplashBindingImpl;
import app.main.databinding.ActivitySplashBindingV23Impl;
import app.main.databinding.AdapterPlantItemBindingImpl;
import app.main.databinding.DialogBarcodeDetectedBindingImpl;
import app.main.databinding.DialogHelpBindingImpl;
import app.main.databinding.DialogWarningBindingImpl;
import app.main.databinding.FragmentCameraPermissionBindingImpl;
import app.main.databinding.FragmentHomeBindingImpl;
import app.main.databinding.FragmentIntroBindingImpl;
import app.main.databinding.FragmentLanguageSelectBindingImpl;
import app.main.databinding.FragmentPagerItemIntroBindingImpl;
import app.main.databinding.FragmentPlantBindingImpl;
import app.main.databinding.FragmentRecognitionObjectResultBindingImpl;
import app.main.databinding.FragmentRecognitionTextResultBindingImpl;
import app.main.databinding.FragmentStoragePermissionBindingImpl;
import app.main.databinding.FragmentSubscriptionInfoBindingImpl;
import app.main.databinding.FragmentTextDetailBindingImpl;
import app.main.databinding.HomeCarouselviewItemBindingImpl;
import app.main.databinding.LatinLanguageSelectBindingImpl;
import app.main.databinding.LayoutPlantDetailBindingImpl;
import app.main.databinding.ListFavouritesBindingImpl;
import app.main.databinding.ObjectStoryFragmentBindingImpl;
import app.main.databinding.PdfDialogFragmentBindingImpl;
import app.main.databinding.PdfPageBindingImpl;
import app.main.databinding.RowLanguageBindingImpl;
import app.main.databinding.RowSettingsAutoTalkBindingImpl;
import app.main.databinding.RowSettingsBindingImpl;
import app.main.databinding.RowTranslationBindingImpl;
import app.main.databinding.TextStoryFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and filled by static initializers, so every instance behaves the same
 * and holds no fields of its own. The two lookup tables must stay in step: each tag tested in
 * getDataBinder needs a matching key in InnerLayoutIdLookup, and each case needs an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local indices run from 1 to 33 with no gaps, in alphabetical order of the layout names.
     * Zero is kept free on purpose, because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYBASE = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_ACTIVITYPLANTDETAIL = 3;

    private static final int LAYOUT_ACTIVITYRATEUS = 4;

    private static final int LAYOUT_ACTIVITYSETTINGS = 5;

    /**
     * This is the only index that has two binding classes. getDataBinder picks between them by the
     * tag on the root view.
     */
    private static final int LAYOUT_ACTIVITYSPLASH = 6;

    private static final int LAYOUT_ADAPTERPLANTITEM = 7;

    private static final int LAYOUT_DIALOGBARCODEDETECTED = 8;

    private static final int LAYOUT_DIALOGHELP = 9;

    private static final int LAYOUT_DIALOGWARNING = 10;

    private static final int LAYOUT_FRAGMENTCAMERAPERMISSION = 11;

    private static final int LAYOUT_FRAGMENTHOME = 12;

    private static final int LAYOUT_FRAGMENTINTRO = 13;

    private static final int LAYOUT_FRAGMENTLANGUAGESELECT = 14;

    private static final int LAYOUT_FRAGMENTPAGERITEMINTRO = 15;

    private static final int LAYOUT_FRAGMENTPLANT = 16;

    private static final int LAYOUT_FRAGMENTRECOGNITIONOBJECTRESULT = 17;

    private static final int LAYOUT_FRAGMENTRECOGNITIONTEXTRESULT = 18;

    private static final int LAYOUT_FRAGMENTSTORAGEPERMISSION = 19;

    private static final int LAYOUT_FRAGMENTSUBSCRIPTIONINFO = 20;

    private static final int LAYOUT_FRAGMENTTEXTDETAIL = 21;

    private static final int LAYOUT_HOMECAROUSELVIEWITEM = 22;

    private static final int LAYOUT_LATINLANGUAGESELECT = 23;

    private static final int LAYOUT_LAYOUTPLANTDETAIL = 24;

    private static final int LAYOUT_LISTFAVOURITES = 25;

    private static final int LAYOUT_OBJECTSTORYFRAGMENT = 26;

    private static final int LAYOUT_PDFDIALOGFRAGMENT = 27;

    private static final int LAYOUT_PDFPAGE = 28;

    private static final int LAYOUT_ROWLANGUAGE = 29;

    private static final int LAYOUT_ROWSETTINGS = 30;

    private static final int LAYOUT_ROWSETTINGSAUTOTALK = 31;

    private static final int LAYOUT_ROWTRANSLATION = 32;

    private static final int LAYOUT_TEXTSTORYFRAGMENT = 33;

    /**
     * Maps R.layout resource ids, which are large and sparse, to the dense local indices above so
     * that getDataBinder can switch on small constants. The capacity of 33 equals the number of
     * entries put below. It is only a sizing hint, and the array grows if more are added.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

    static {
        // The static block runs once, when the class is initialised, so the table is full before
        // any method can read it. A layout added to the switch but not here would never be
        // reached, because its lookup would give 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.activity_plant_detail, LAYOUT_ACTIVITYPLANTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.activity_rateus, LAYOUT_ACTIVITYRATEUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.adapter_plant_item, LAYOUT_ADAPTERPLANTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.dialog_barcode_detected, LAYOUT_DIALOGBARCODEDETECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.dialog_help, LAYOUT_DIALOGHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.dialog_warning, LAYOUT_DIALOGWARNING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_camera_permission, LAYOUT_FRAGMENTCAMERAPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_language_select, LAYOUT_FRAGMENTLANGUAGESELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_pager_item_intro, LAYOUT_FRAGMENTPAGERITEMINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_plant, LAYOUT_FRAGMENTPLANT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_recognition_object_result, LAYOUT_FRAGMENTRECOGNITIONOBJECTRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_recognition_text_result, LAYOUT_FRAGMENTRECOGNITIONTEXTRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_storage_permission, LAYOUT_FRAGMENTSTORAGEPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_subscription_info, LAYOUT_FRAGMENTSUBSCRIPTIONINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.fragment_text_detail, LAYOUT_FRAGMENTTEXTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.home_carouselview_item, LAYOUT_HOMECAROUSELVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.latin_language_select, LAYOUT_LATINLANGUAGESELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.layout_plant_detail, LAYOUT_LAYOUTPLANTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.list_favourites, LAYOUT_LISTFAVOURITES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.object_story_fragment, LAYOUT_OBJECTSTORYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.pdf_dialog_fragment, LAYOUT_PDFDIALOGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.pdf_page, LAYOUT_PDFPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.row_language, LAYOUT_ROWLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.row_settings, LAYOUT_ROWSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.row_settings_auto_talk, LAYOUT_ROWSETTINGSAUTOTALK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.row_translation, LAYOUT_ROWTRANSLATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(app.main.R.layout.text_story_fragment, LAYOUT_TEXTSTORYFRAGMENT);
    }

    /**
     * Gets its result in two steps. The layout id selects a case, and the tag must then equal the
     * expected string exactly. For example, R.layout.dialog_help looks up to 9, so the tag must be
     * "layout/dialog_help_0", and a DialogHelpBindingImpl is built from component and view. A
     * layout not in the table returns null without reading the view. A known layout with no tag
     * throws RuntimeException, and one with any other tag throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key gives 0 rather than an exception, so any int layoutId, including 0 or a
        // negative value, is accepted here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong here. Views of unrelated
            // layouts are never checked and may lack a tag.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares against a string literal with equals called on the literal. A
            // non-String tag therefore fails the match and ends in that case's throw, with its
            // toString in the message, rather than in a ClassCastException.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBASE: {
                    if ("layout/activity_base_0".equals(tag)) {
                        return new ActivityBaseBindingImpl(component, view);
                    }
                    // Reaching this throw means the layout id is known but the tag does not match
                    // it. That can happen when a view from one layout is passed with another
                    // layout's id.
                    throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPLANTDETAIL: {
                    if ("layout/activity_plant_detail_0".equals(tag)) {
                        return new ActivityPlantDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plant_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRATEUS: {
                    if ("layout/activity_rateus_0".equals(tag)) {
                        return new ActivityRateusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rateus is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                // The tags differ in their folder prefix, "layout" versus "layout-v23", so only
                // one check can match and their order does not matter. A tag of
                // "layout-v23/activity_splash_0" builds ActivitySplashBindingV23Impl, and
                // "layout/activity_splash_0" builds ActivitySplashBindingImpl.
                case  LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    if ("layout-v23/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingV23Impl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERPLANTITEM: {
                    if ("layout/adapter_plant_item_0".equals(tag)) {
                        return new AdapterPlantItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_plant_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGBARCODEDETECTED: {
                    if ("layout/dialog_barcode_detected_0".equals(tag)) {
                        return new DialogBarcodeDetectedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_barcode_detected is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGHELP: {
                    if ("layout/dialog_help_0".equals(tag)) {
                        return new DialogHelpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_help is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGWARNING: {
                    if ("layout/dialog_warning_0".equals(tag)) {
                        return new DialogWarningBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
                }
                // Like every single-variant case, this accepts only the "_0" tag under the plain
                // "layout/" prefix. A qualified folder prefix such as "layout-land/" would fall
                // through to the throw unless a check for it is added here.
                case  LAYOUT_FRAGMENTCAMERAPERMISSION: {
                    if ("layout/fragment_camera_permission_0".equals(tag)) {
                        return new FragmentCameraPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_camera_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINTRO: {
                    if ("layout/fragment_intro_0".equals(tag)) {
                        return new FragmentIntroBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLANGUAGESELECT: {
                    if ("layout/fragment_language_select_0".equals(tag)) {
                        return new FragmentLanguageSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_language_select is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAGERITEMINTRO: {
                    if ("layout/fragment_pager_item_intro_0".equals(tag)) {
                        return new FragmentPagerItemIntroBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pager_item_intro is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLANT: {
                    if ("layout/fragment_plant_0".equals(tag)) {
                        return new FragmentPlantBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_plant is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECOGNITIONOBJECTRESULT: {
                    if ("layout/fragment_recognition_object_result_0".equals(tag)) {
                        return new FragmentRecognitionObjectResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recognition_object_result is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECOGNITIONTEXTRESULT: {
                    if ("layout/fragment_recognition_text_result_0".equals(tag)) {
                        return new FragmentRecognitionTextResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recognition_text_result is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTORAGEPERMISSION: {
                    if ("layout/fragment_storage_permission_0".equals(tag)) {
                        return new FragmentStoragePermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_storage_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBSCRIPTIONINFO: {
                    if ("layout/fragment_subscription_info_0".equals(tag)) {
                        return new FragmentSubscriptionInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscription_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTEXTDETAIL: {
                    if ("layout/fragment_text_detail_0".equals(tag)) {
                        return new FragmentTextDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_text_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMECAROUSELVIEWITEM: {
                    if ("layout/home_carouselview_item_0".equals(tag)) {
                        return new HomeCarouselviewItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_carouselview_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LATINLANGUAGESELECT: {
                    if ("layout/latin_language_select_0".equals(tag)) {
                        return new LatinLanguageSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for latin_language_select is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPLANTDETAIL: {
                    if ("layout/layout_plant_detail_0".equals(tag)) {
                        return new LayoutPlantDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_plant_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTFAVOURITES: {
                    if ("layout/list_favourites_0".equals(tag)) {
                        return new ListFavouritesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_favourites is invalid. Received: " + tag);
                }
                case  LAYOUT_OBJECTSTORYFRAGMENT: {
                    if ("layout/object_story_fragment_0".equals(tag)) {
                        return new ObjectStoryFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for object_story_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PDFDIALOGFRAGMENT: {
                    if ("layout/pdf_dialog_fragment_0".equals(tag)) {
                        return new PdfDialogFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pdf_dialog_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PDFPAGE: {
                    if ("layout/pdf_page_0".equals(tag)) {
                        return new PdfPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pdf_page is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWLANGUAGE: {
                    if ("layout/row_language_0".equals(tag)) {
                        return new RowLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_language is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWSETTINGS: {
                    if ("layout/row_settings_0".equals(tag)) {
                        return new RowSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWSETTINGSAUTOTALK: {
                    if ("layout/row_settings_auto_talk_0".equals(tag)) {
                        return new RowSettingsAutoTalkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_settings_auto_talk is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWTRANSLATION: {
                    if ("layout/row_translation_0".equals(tag)) {
                        return new RowTranslationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_translation is invalid. Received: " + tag);
                }
                // Last case, index 33. A new layout needs a new index constant, a table entry, a
                // case here and a tag key in InnerLayoutIdLookup.
                case  LAYOUT_TEXTSTORYFRAGMENT: {
                    if ("layout/text_story_fragment_0".equals(tag)) {
                        return new TextStoryFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_story_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0, because every case inside the switch either returns
        // or throws, and each index put in the table has a case.
        return null;
    }

    /**
     * This is the multi-root form, which is given several root views for one layout. No layout
     * here has a case for it, so every path that does not throw ends by returning null. A known
     * layout whose first view has no tag still throws, the same as the single-view form.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This guard comes first so that views[0] below cannot fail on a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. Later entries in the array are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a tag string back to its R.layout id, the reverse of the switch in getDataBinder. For
     * example, "layout-v23/activity_splash_0" gives R.layout.activity_splash, and an unknown tag
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once instead of being used as a HashMap key.
        if (tag == null) {
            return 0;
        }
        // Touching sKeys here is what first initialises InnerLayoutIdLookup, so the map is built
        // on the first call rather than when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check avoids unboxing a null Integer for tags that are not in the map, which
        // would throw a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up the name of a binding-variable id. For example, 18 gives "viewModel" and 0 gives
     * "_all". Any id outside 0 to 19 gives null, because SparseArray.get returns null for a
     * missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list of new mapper instances on every call, so callers may change the result
     * freely. The capacity of 9 matches the nine adds below, and the list keeps the order in which
     * they are added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        // The first entry is the mapper of the androidx data binding base adapters library. The
        // other eight come from other packages, each with its own DataBinderMapperImpl.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.teldetro.ares.DataBinderMapperImpl());
        result.add(new com.teldetro.ares.landing.DataBinderMapperImpl());
        result.add(new com.teldetro.ares.network.DataBinderMapperImpl());
        result.add(new com.teldetro.debug.DataBinderMapperImpl());
        result.add(new com.teldetro.desk360.DataBinderMapperImpl());
        result.add(new com.teldetro.framework.DataBinderMapperImpl());
        result.add(new com.teldetro.logger.DataBinderMapperImpl());
        result.add(new com.teldetro.momus.DataBinderMapperImpl());
        return result;
    }

    /**
     * A nested holder class: Java initialises it only on its first active use, so the id-to-name
     * table is not built until convertBrIdToString first runs. The capacity of 20 matches the
     * twenty ids put below.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(20);

        static {
            // The ids are consecutive from 0 to 19 and sorted by name, with "_all" at 0. Changing
            // an id here without changing the matching id used elsewhere would make
            // convertBrIdToString return the wrong name.
            sKeys.put(0, "_all");
            sKeys.put(1, "adapter");
            sKeys.put(2, "behavior");
            sKeys.put(3, "buttonText");
            sKeys.put(4, "buttonTitle");
            sKeys.put(5, "closeButtonListener");
            sKeys.put(6, "data");
            sKeys.put(7, "description");
            sKeys.put(8, "dialogButtonListener");
            sKeys.put(9, "helpText");
            sKeys.put(10, "localization");
            sKeys.put(11, "mainViewModel");
            sKeys.put(12, "pdfViewModel");
            sKeys.put(13, "settingsItem");
            sKeys.put(14, "suggestion");
            sKeys.put(15, "tipText");
            sKeys.put(16, "title");
            sKeys.put(17, "view");
            sKeys.put(18, "viewModel");
            sKeys.put(19, "vm");
        }
    }

    /**
     * Holds 34 tag keys for the 33 layouts, because activity_splash has two tags. Like
     * InnerBrLookup, it is built lazily on first access from getLayoutId. The capacity is only a
     * hint, and the map resizes as entries are added.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

        static {
            // Each key must match exactly a string tested in getDataBinder. If one is renamed and
            // the other is not, getLayoutId would return an id whose tag getDataBinder rejects, or
            // the reverse.
            sKeys.put("layout/activity_base_0", app.main.R.layout.activity_base);
            sKeys.put("layout/activity_main_0", app.main.R.layout.activity_main);
            sKeys.put("layout/activity_plant_detail_0", app.main.R.layout.activity_plant_detail);
            sKeys.put("layout/activity_rateus_0", app.main.R.layout.activity_rateus);
            sKeys.put("layout/activity_settings_0", app.main.R.layout.activity_settings);
            sKeys.put("layout/activity_splash_0", app.main.R.layout.activity_splash);
            // Both splash tags map to the same resource id, so getLayoutId cannot tell the two
            // variants apart. The variant is chosen only in getDataBinder, from the tag on the
            // view.
            sKeys.put("layout-v23/activity_splash_0", app.main.R.layout.activity_splash);
            sKeys.put("layout/adapter_plant_item_0", app.main.R.layout.adapter_plant_item);
            sKeys.put("layout/dialog_barcode_detected_0", app.main.R.layout.dialog_barcode_detected);
            sKeys.put("layout/dialog_help_0", app.main.R.layout.dialog_help);
            sKeys.put("layout/dialog_warning_0", app.main.R.layout.dialog_warning);
            sKeys.put("layout/fragment_camera_permission_0", app.main.R.layout.fragment_camera_permission);
            sKeys.put("layout/fragment_home_0", app.main.R.layout.fragment_home);
            sKeys.put("layout/fragment_intro_0", app.main.R.layout.fragment_intro);
            sKeys.put("layout/fragment_language_select_0", app.main.R.layout.fragment_language_select);
            sKeys.put("layout/fragment_pager_item_intro_0", app.main.R.layout.fragment_pager_item_intro);
            sKeys.put("layout/fragment_plant_0", app.main.R.layout.fragment_plant);
            sKeys.put("layout/fragment_recognition_object_result_0", app.main.R.layout.fragment_recognition_object_result);
            sKeys.put("layout/fragment_recognition_text_result_0", app.main.R.layout.fragment_recognition_text_result);
            sKeys.put("layout/fragment_storage_permission_0", app.main.R.layout.fragment_storage_permission);
            sKeys.put("layout/fragment_subscription_info_0", app.main.R.layout.fragment_subscription_info);
            sKeys.put("layout/fragment_text_detail_0", app.main.R.layout.fragment_text_detail);
            sKeys.put("layout/home_carouselview_item_0", app.main.R.layout.home_carouselview_item);
            sKeys.put("layout/latin_language_select_0", app.main.R.layout.latin_language_select);
            sKeys.put("layout/layout_plant_detail_0", app.main.R.layout.layout_plant_detail);
            sKeys.put("layout/list_favourites_0", app.main.R.layout.list_favourites);
            sKeys.put("layout/object_story_fragment_0", app.main.R.layout.object_story_fragment);
            sKeys.put("layout/pdf_dialog_fragment_0", app.main.R.layout.pdf_dialog_fragment);
            sKeys.put("layout/pdf_page_0", app.main.R.layout.pdf_page);
            sKeys.put("layout/row_language_0", app.main.R.layout.row_language);
            sKeys.put("layout/row_settings_0", app.main.R.layout.row_settings);
            sKeys.put("layout/row_settings_auto_talk_0", app.main.R.layout.row_settings_auto_talk);
            sKeys.put("layout/row_translation_0", app.main.R.layout.row_translation);
            // Last key. The number of entries, 34, is the number of layouts plus the one extra
            // splash tag.
            sKeys.put("layout/text_story_fragment_0", app.main.R.layout.text_story_fragment);
        }
    }
}
