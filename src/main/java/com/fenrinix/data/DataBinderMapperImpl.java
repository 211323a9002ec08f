/*
 * Maps layout resource ids to their data-binding classes for 24 layouts. getDataBinder turns a
 * resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's
 * tag names that same layout, and builds the matching binding; ids missing from the table give
 * null. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns a binding variable index into its name. collectDependencies lists the
 * base adapters mapper as a further mapper.
 */
package com.fenrinix.data;

import abcde.known.unknown.who.AdSampleAdBinding;
import abcde.known.unknown.who.BottomSheetMonetizationWebviewBinding;
import abcde.known.unknown.who.BottomsheetAdloaderDebuggerBinding;
import abcde.known.unknown.who.DialogAppInstallRewardInfoBinding;
import abcde.known.unknown.who.FragmentDownloadFeatureStepBinding;
import abcde.known.unknown.who.LibBottomsheetAppTransferFeatureBinding;
import abcde.known.unknown.who.LibBottomsheetDownloadFeatureBinding;
import abcde.known.unknown.who.LibBottomsheetDownloadFeatureWaitTimerBinding;
import abcde.known.unknown.who.LibBottomsheetFacebookLoginRewardBinding;
import abcde.known.unknown.who.LibBottomsheetFacebookRewardBinding;
import abcde.known.unknown.who.LibBottomsheetFeatureSkipMessageBinding;
import abcde.known.unknown.who.LibBottomsheetInfoBinding;
import abcde.known.unknown.who.LibBottomsheetInstallAdNotFoundBinding;
import abcde.known.unknown.who.LibBottomsheetInstallAppRemovedMessageBinding;
import abcde.known.unknown.who.LibBottomsheetPendingRewardBinding;
import abcde.known.unknown.who.LibBottomsheetSessionStartMessageBinding;
import abcde.known.unknown.who.LibBottomsheetSessionStartStepCompleteBinding;
import abcde.known.unknown.who.LibBottomsheetYoutubeFeatureRewardedBinding;
import abcde.known.unknown.who.LibBottomsheetYoutubeRewardBinding;
import abcde.known.unknown.who.MonetizationItemBannerAdBinding;
import abcde.known.unknown.who.RowDownloadFeatureStepProgressBinding;
import abcde.known.unknown.who.RowStepConditionBinding;
import abcde.known.unknown.who.RowStepViewBinding;
import abcde.known.unknown.who.RowStepViewDownloadMonetizationBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ADSAMPLEAD = 1;

  private static final int LAYOUT_BOTTOMSHEETMONETIZATIONWEBVIEW = 2;

  private static final int LAYOUT_BOTTOMSHEETADLOADERDEBUGGER = 3;

  private static final int LAYOUT_DIALOGAPPINSTALLREWARDINFO = 4;

  private static final int LAYOUT_FRAGMENTDOWNLOADFEATURESTEP = 5;

  private static final int LAYOUT_LIBBOTTOMSHEETAPPTRANSFERFEATURE = 6;

  private static final int LAYOUT_LIBBOTTOMSHEETDOWNLOADFEATURE = 7;

  private static final int LAYOUT_LIBBOTTOMSHEETDOWNLOADFEATUREWAITTIMER = 8;

  private static final int LAYOUT_LIBBOTTOMSHEETFACEBOOKLOGINREWARD = 9;

  private static final int LAYOUT_LIBBOTTOMSHEETFACEBOOKREWARD = 10;

  private static final int LAYOUT_LIBBOTTOMSHEETFEATURESKIPMESSAGE = 11;

  private static final int LAYOUT_LIBBOTTOMSHEETINFO = 12;

  private static final int LAYOUT_LIBBOTTOMSHEETINSTALLADNOTFOUND = 13;

  private static final int LAYOUT_LIBBOTTOMSHEETINSTALLAPPREMOVEDMESSAGE = 14;

  private static final int LAYOUT_LIBBOTTOMSHEETPENDINGREWARD = 15;

  private static final int LAYOUT_LIBBOTTOMSHEETSESSIONSTARTMESSAGE = 16;

  private static final int LAYOUT_LIBBOTTOMSHEETSESSIONSTARTSTEPCOMPLETE = 17;

  private static final int LAYOUT_LIBBOTTOMSHEETYOUTUBEFEATUREREWARDED = 18;

  private static final int LAYOUT_LIBBOTTOMSHEETYOUTUBEREWARD = 19;

  private static final int LAYOUT_MONETIZATIONITEMBANNERAD = 20;

  private static final int LAYOUT_ROWDOWNLOADFEATURESTEPPROGRESS = 21;

  private static final int LAYOUT_ROWSTEPCONDITION = 22;

  private static final int LAYOUT_ROWSTEPVIEW = 23;

  /**
   * 24 is the highest index, matching the table capacity below and the number of put calls that
   * fill it.
   */
  private static final int LAYOUT_ROWSTEPVIEWDOWNLOADMONETIZATION = 24;

  /**
   * Keys are R.layout ids and values the local indices above; for example R.layout.row_step_view
   * maps to 23.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Filled once when the class loads, before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_sample_ad, LAYOUT_ADSAMPLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_monetization_webview, LAYOUT_BOTTOMSHEETMONETIZATIONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_adloader_debugger, LAYOUT_BOTTOMSHEETADLOADERDEBUGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_install_reward_info, LAYOUT_DIALOGAPPINSTALLREWARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_feature_step, LAYOUT_FRAGMENTDOWNLOADFEATURESTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_app_transfer_feature, LAYOUT_LIBBOTTOMSHEETAPPTRANSFERFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_download_feature, LAYOUT_LIBBOTTOMSHEETDOWNLOADFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_download_feature_wait_timer, LAYOUT_LIBBOTTOMSHEETDOWNLOADFEATUREWAITTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_facebook_login_reward, LAYOUT_LIBBOTTOMSHEETFACEBOOKLOGINREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_facebook_reward, LAYOUT_LIBBOTTOMSHEETFACEBOOKREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_feature_skip_message, LAYOUT_LIBBOTTOMSHEETFEATURESKIPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_info, LAYOUT_LIBBOTTOMSHEETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_install_ad_not_found, LAYOUT_LIBBOTTOMSHEETINSTALLADNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_install_app_removed_message, LAYOUT_LIBBOTTOMSHEETINSTALLAPPREMOVEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_pending_reward, LAYOUT_LIBBOTTOMSHEETPENDINGREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_session_start_message, LAYOUT_LIBBOTTOMSHEETSESSIONSTARTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_session_start_step_complete, LAYOUT_LIBBOTTOMSHEETSESSIONSTARTSTEPCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_youtube_feature_rewarded, LAYOUT_LIBBOTTOMSHEETYOUTUBEFEATUREREWARDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_bottomsheet_youtube_reward, LAYOUT_LIBBOTTOMSHEETYOUTUBEREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monetization_item_banner_ad, LAYOUT_MONETIZATIONITEMBANNERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_download_feature_step_progress, LAYOUT_ROWDOWNLOADFEATURESTEPPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_step_condition, LAYOUT_ROWSTEPCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_step_view, LAYOUT_ROWSTEPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_step_view_download_monetization, LAYOUT_ROWSTEPVIEWDOWNLOADMONETIZATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id returns 0 here, which skips the tag check and the switch and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts never have to carry
      // one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails with RuntimeException for any known layout, before any case is
        // tried; a tag that is present but wrong is reported separately in each case.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string that ends in _0; any other tag throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ADSAMPLEAD: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // match instead of throwing.
          if ("layout/ad_sample_ad_0".equals(tag)) {
            return new AdSampleAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_sample_ad is invalid. Received: " + tag);
        }
        // Index 2; its tag differs from index 3's by "bottom_sheet" versus "bottomsheet", so a
        // view tagged for one fails in the other's case.
        case  LAYOUT_BOTTOMSHEETMONETIZATIONWEBVIEW: {
          if ("layout/bottom_sheet_monetization_webview_0".equals(tag)) {
            return new BottomSheetMonetizationWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_monetization_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETADLOADERDEBUGGER: {
          if ("layout/bottomsheet_adloader_debugger_0".equals(tag)) {
            return new BottomsheetAdloaderDebuggerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_adloader_debugger is invalid. Received: " + tag);
        }
        // Index 4 is the only layout here whose name starts with "dialog_", yet it follows the
        // same tag rule.
        case  LAYOUT_DIALOGAPPINSTALLREWARDINFO: {
          if ("layout/dialog_app_install_reward_info_0".equals(tag)) {
            return new DialogAppInstallRewardInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_install_reward_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADFEATURESTEP: {
          if ("layout/fragment_download_feature_step_0".equals(tag)) {
            return new FragmentDownloadFeatureStepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_feature_step is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBBOTTOMSHEETAPPTRANSFERFEATURE: {
          if ("layout/lib_bottomsheet_app_transfer_feature_0".equals(tag)) {
            return new LibBottomsheetAppTransferFeatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_app_transfer_feature is invalid. Received: " + tag);
        }
        // Index 7 and index 8 below share the "lib_bottomsheet_download_feature" prefix; the match
        // is on the full string, so a view tagged
        // "layout/lib_bottomsheet_download_feature_wait_timer_0" lands in case 8 and never in this
        // one.
        case  LAYOUT_LIBBOTTOMSHEETDOWNLOADFEATURE: {
          if ("layout/lib_bottomsheet_download_feature_0".equals(tag)) {
            return new LibBottomsheetDownloadFeatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_download_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBBOTTOMSHEETDOWNLOADFEATUREWAITTIMER: {
          if ("layout/lib_bottomsheet_download_feature_wait_timer_0".equals(tag)) {
            return new LibBottomsheetDownloadFeatureWaitTimerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_download_feature_wait_timer is invalid. Received: " + tag);
        }
        // Indices 9 and 10 are separate layouts whose names differ only by "_login", each with its
        // own binding class.
        case  LAYOUT_LIBBOTTOMSHEETFACEBOOKLOGINREWARD: {
          if ("layout/lib_bottomsheet_facebook_login_reward_0".equals(tag)) {
            return new LibBottomsheetFacebookLoginRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_facebook_login_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBBOTTOMSHEETFACEBOOKREWARD: {
          if ("layout/lib_bottomsheet_facebook_reward_0".equals(tag)) {
            return new LibBottomsheetFacebookRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_facebook_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBBOTTOMSHEETFEATURESKIPMESSAGE: {
          if ("layout/lib_bottomsheet_feature_skip_message_0".equals(tag)) {
            return new LibBottomsheetFeatureSkipMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_feature_skip_message is invalid. Received: " + tag);
        }
        // Index 12; the shortest name in the lib_bottomsheet group, matched exactly, so longer
        // names beginning the same way are not accepted here.
        case  LAYOUT_LIBBOTTOMSHEETINFO: {
          if ("layout/lib_bottomsheet_info_0".equals(tag)) {
            return new LibBottomsheetInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBBOTTOMSHEETINSTALLADNOTFOUND: {
          if ("layout/lib_bottomsheet_install_ad_not_found_0".equals(tag)) {
            return new LibBottomsheetInstallAdNotFoundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_install_ad_not_found is invalid. Received: " + tag);
        }
        // Index 14; its tag string is the same key InnerLayoutIdLookup maps back to this layout's
        // resource id.
        case  LAYOUT_LIBBOTTOMSHEETINSTALLAPPREMOVEDMESSAGE: {
          if ("layout/lib_bottomsheet_install_app_removed_message_0".equals(tag)) {
            return new LibBottomsheetInstallAppRemovedMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_install_app_removed_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBBOTTOMSHEETPENDINGREWARD: {
          if ("layout/lib_bottomsheet_pending_reward_0".equals(tag)) {
            return new LibBottomsheetPendingRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_pending_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBBOTTOMSHEETSESSIONSTARTMESSAGE: {
          if ("layout/lib_bottomsheet_session_start_message_0".equals(tag)) {
            return new LibBottomsheetSessionStartMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_session_start_message is invalid. Received: " + tag);
        }
        // Indices 16 and 17 share the "lib_bottomsheet_session_start" prefix; as with every case,
        // only the complete tag is accepted.
        case  LAYOUT_LIBBOTTOMSHEETSESSIONSTARTSTEPCOMPLETE: {
          if ("layout/lib_bottomsheet_session_start_step_complete_0".equals(tag)) {
            return new LibBottomsheetSessionStartStepCompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_session_start_step_complete is invalid. Received: " + tag);
        }
        // Indices 18 and 19 both cover youtube layouts; one name ends "feature_rewarded", the
        // other "reward".
        case  LAYOUT_LIBBOTTOMSHEETYOUTUBEFEATUREREWARDED: {
          if ("layout/lib_bottomsheet_youtube_feature_rewarded_0".equals(tag)) {
            return new LibBottomsheetYoutubeFeatureRewardedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_youtube_feature_rewarded is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBBOTTOMSHEETYOUTUBEREWARD: {
          if ("layout/lib_bottomsheet_youtube_reward_0".equals(tag)) {
            return new LibBottomsheetYoutubeRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_bottomsheet_youtube_reward is invalid. Received: " + tag);
        }
        // Index 20 is the only layout named "monetization_item_..."; the tag check still requires
        // the full "layout/monetization_item_banner_ad_0" string.
        case  LAYOUT_MONETIZATIONITEMBANNERAD: {
          if ("layout/monetization_item_banner_ad_0".equals(tag)) {
            return new MonetizationItemBannerAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for monetization_item_banner_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDOWNLOADFEATURESTEPPROGRESS: {
          if ("layout/row_download_feature_step_progress_0".equals(tag)) {
            return new RowDownloadFeatureStepProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_download_feature_step_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSTEPCONDITION: {
          if ("layout/row_step_condition_0".equals(tag)) {
            return new RowStepConditionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_step_condition is invalid. Received: " + tag);
        }
        // Indices 23 and 24 share the "row_step_view" prefix, so a view tagged
        // "layout/row_step_view_download_monetization_0" only matches in case 24.
        case  LAYOUT_ROWSTEPVIEW: {
          if ("layout/row_step_view_0".equals(tag)) {
            return new RowStepViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_step_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSTEPVIEWDOWNLOADMONETIZATION: {
          if ("layout/row_step_view_download_monetization_0".equals(tag)) {
            return new RowStepViewDownloadMonetizationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_step_view_download_monetization is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller this mapper has no binding for the id; it is also the result for every
    // known id whose case returned or threw above, never for a matched one.
    return null;
  }

  /**
   * Multi-root form: for a known id it checks that the first view has a tag, but none of the 24
   * layouts has a multi-view binding, so after that check it always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] is only read when at least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form; an unknown id again yields 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/row_step_view_0" gives R.layout.row_step_view, while
    // "layout/row_step_view_1" is absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, so the null test must come before unboxing to an
    // int.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an index not in the table, so callers get null rather than
    // an exception for unknown ids; 0 gives "_all" and 7 gives "data".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency it holds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Dense table of binding variable names with indices 0 through 34, one entry per index.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Index 0 is "_all", the entry data binding uses for a change to every property at once.
      sKeys.put(0, "_all");
      // Indices must stay in step with the variable ids used by the binding classes, or
      // convertBrIdToString reports the wrong name for an id.
      sKeys.put(1, "adLoaderDebugger");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "clickListeners");
      sKeys.put(4, "conditionInfo");
      sKeys.put(5, "config");
      sKeys.put(6, "consentRequired");
      sKeys.put(7, "data");
      sKeys.put(8, "dialogConfig");
      sKeys.put(9, "downloadConfig");
      sKeys.put(10, "facebookRewardData");
      // Indices 11 through 22 all hold names that begin with "has".
      sKeys.put(11, "hasAllAdLoadedCompletedInitialized");
      sKeys.put(12, "hasFairBidInterAds");
      sKeys.put(13, "hasFairBidRewardAds");
      sKeys.put(14, "hasIronSourceInterAds");
      sKeys.put(15, "hasIronSourceRewardAds");
      sKeys.put(16, "hasMaxAdInterAds");
      sKeys.put(17, "hasMaxAdRewardAds");
      sKeys.put(18, "hasMaxAdWaterfallInterAds");
      sKeys.put(19, "hasMaxAdWaterfallRewardAds");
      sKeys.put(20, "hasMaxAdWaterfallTopAds");
      sKeys.put(21, "hasTopOnInterAds");
      sKeys.put(22, "hasTopOnRewardAds");
      // Indices 23 through 25 hold data and config names again after the "has" group.
      sKeys.put(23, "infoDialogData");
      sKeys.put(24, "pendingRewardData");
      sKeys.put(25, "themeConfig");
      // Indices 26 through 32 all hold names that begin with "was".
      sKeys.put(26, "wasAppLovinMediatorInitialized");
      sKeys.put(27, "wasAppoDealMediatorInitialized");
      sKeys.put(28, "wasBannerInitialized");
      sKeys.put(29, "wasConsentShown");
      sKeys.put(30, "wasFairBidMediatorInitialized");
      sKeys.put(31, "wasIronSourceMediatorInitialized");
      sKeys.put(32, "wasFenriNixInitialized");
      // Indices 33 and 34 are the last entries; 34 is the highest key, so any larger index gives
      // null.
      sKeys.put(33, "youtubeFeature");
      sKeys.put(34, "youtubeRewards");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is exactly the string one of the cases
   * accepts, so a tag resolved here maps to an id whose case will accept that same tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 24 matches the number of layouts, one key per layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Every key has the form "layout/<layout name>_0", the only suffix the cases above accept.
      sKeys.put("layout/ad_sample_ad_0", R.layout.ad_sample_ad);
      sKeys.put("layout/bottom_sheet_monetization_webview_0", R.layout.bottom_sheet_monetization_webview);
      sKeys.put("layout/bottomsheet_adloader_debugger_0", R.layout.bottomsheet_adloader_debugger);
      sKeys.put("layout/dialog_app_install_reward_info_0", R.layout.dialog_app_install_reward_info);
      sKeys.put("layout/fragment_download_feature_step_0", R.layout.fragment_download_feature_step);
      sKeys.put("layout/lib_bottomsheet_app_transfer_feature_0", R.layout.lib_bottomsheet_app_transfer_feature);
      sKeys.put("layout/lib_bottomsheet_download_feature_0", R.layout.lib_bottomsheet_download_feature);
      sKeys.put("layout/lib_bottomsheet_download_feature_wait_timer_0", R.layout.lib_bottomsheet_download_feature_wait_timer);
      sKeys.put("layout/lib_bottomsheet_facebook_login_reward_0", R.layout.lib_bottomsheet_facebook_login_reward);
      sKeys.put("layout/lib_bottomsheet_facebook_reward_0", R.layout.lib_bottomsheet_facebook_reward);
      sKeys.put("layout/lib_bottomsheet_feature_skip_message_0", R.layout.lib_bottomsheet_feature_skip_message);
      sKeys.put("layout/lib_bottomsheet_info_0", R.layout.lib_bottomsheet_info);
      sKeys.put("layout/lib_bottomsheet_install_ad_not_found_0", R.layout.lib_bottomsheet_install_ad_not_found);
      sKeys.put("layout/lib_bottomsheet_install_app_removed_message_0", R.layout.lib_bottomsheet_install_app_removed_message);
      sKeys.put("layout/lib_bottomsheet_pending_reward_0", R.layout.lib_bottomsheet_pending_reward);
      sKeys.put("layout/lib_bottomsheet_session_start_message_0", R.layout.lib_bottomsheet_session_start_message);
      sKeys.put("layout/lib_bottomsheet_session_start_step_complete_0", R.layout.lib_bottomsheet_session_start_step_complete);
      sKeys.put("layout/lib_bottomsheet_youtube_feature_rewarded_0", R.layout.lib_bottomsheet_youtube_feature_rewarded);
      sKeys.put("layout/lib_bottomsheet_youtube_reward_0", R.layout.lib_bottomsheet_youtube_reward);
      sKeys.put("layout/monetization_item_banner_ad_0", R.layout.monetization_item_banner_ad);
      sKeys.put("layout/row_download_feature_step_progress_0", R.layout.row_download_feature_step_progress);
      sKeys.put("layout/row_step_condition_0", R.layout.row_step_condition);
      sKeys.put("layout/row_step_view_0", R.layout.row_step_view);
      sKeys.put("layout/row_step_view_download_monetization_0", R.layout.row_step_view_download_monetization);
    }
  }
}
