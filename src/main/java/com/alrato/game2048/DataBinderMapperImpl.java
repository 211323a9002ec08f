/*
 * Maps this app's layout resources to the data binding classes that wrap their inflated views, for
 * the androidx data binding library. A static SparseIntArray turns each layout resource id into a
 * private ordinal from 1 to 36. getDataBinder switches on that ordinal, checks the root view's tag
 * against the expected "layout/<name>_0" string, and constructs the matching binding.
 * InnerLayoutIdLookup goes the other way, from that tag string back to the resource id, and
 * InnerBrLookup turns a numeric binding-variable id into its name. collectDependencies supplies
 * further mappers for layouts this one does not own, and every table is filled once in a static
 * initializer and only read afterwards.
 */
package com.alrato.game2048;

import abcde.known.unknown.who.DialogLayoutGameExitConfirmationBindingImpl;
import abcde.known.unknown.who.ActivityHomeBinding;
import abcde.known.unknown.who.ActivityLandingBinding;
import abcde.known.unknown.who.ActivitySocialLoginBinding;
import abcde.known.unknown.who.ActivityWelcomeBinding;
import abcde.known.unknown.who.BottomSheetAccountTransferBinding;
import abcde.known.unknown.who.BottomSheetCountryBinding;
import abcde.known.unknown.who.BottomSheetFeedbackBinding;
import abcde.known.unknown.who.BottomSheetLanguageBinding;
import abcde.known.unknown.who.BottomSheetRateBinding;
import abcde.known.unknown.who.DialogLayoutAdLimitReachBinding;
import abcde.known.unknown.who.DialogLayoutUndoMoveBinding;
import abcde.known.unknown.who.FragmentHomeBinding;
import abcde.known.unknown.who.FragmentInviteFriendBinding;
import abcde.known.unknown.who.FragmentLeaderBoardBinding;
import abcde.known.unknown.who.FragmentNotificationsBinding;
import abcde.known.unknown.who.FragmentOffersBinding;
import abcde.known.unknown.who.FragmentSettingsBinding;
import abcde.known.unknown.who.FragmentWithdrawBinding;
import abcde.known.unknown.who.LayoutGameOverlayBindingImpl;
import abcde.known.unknown.who.ItemBannerAdBinding;
import abcde.known.unknown.who.DialogLayoutGameEarningInfoBindingImpl;
import abcde.known.unknown.who.LayoutAnimateToastBindingImpl;
import abcde.known.unknown.who.LayoutToolbarBinding;
import abcde.known.unknown.who.LoadingItemNotificationBinding;
import abcde.known.unknown.who.PagingStateAdapterNotificationBinding;
import abcde.known.unknown.who.RowAvatarBinding;
import abcde.known.unknown.who.RowCountryBinding;
import abcde.known.unknown.who.RowLanguageBinding;
import abcde.known.unknown.who.RowMilestoneBinding;
import abcde.known.unknown.who.RowNotificationBinding;
import abcde.known.unknown.who.RowSettingBinding;
import abcde.known.unknown.who.RowStepViewDownloadBinding;
import abcde.known.unknown.who.FragmentContactUsBindingImpl;
import abcde.known.unknown.who.LayoutAppstatsOverlayBindingImpl;
import abcde.known.unknown.who.FragmentProfileBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the data binding library's lookups for the 36 layouts listed below and returns null or 0
 * for anything else, so a caller can fall back to another mapper. Adding a layout means keeping
 * four places in step: a new ordinal constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in
 * getDataBinder with the exact tag string, and a put into InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Ordinals start at 1, not 0, because SparseIntArray.get returns 0 for a missing key; 0 must
   * stay free to mean "layout not handled here", which is what the > 0 test in getDataBinder
   * relies on.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYLANDING = 2;

  private static final int LAYOUT_ACTIVITYSOCIALLOGIN = 3;

  private static final int LAYOUT_ACTIVITYWELCOME = 4;

  private static final int LAYOUT_BOTTOMSHEETACCOUNTTRANSFER = 5;

  private static final int LAYOUT_BOTTOMSHEETCOUNTRY = 6;

  private static final int LAYOUT_BOTTOMSHEETFEEDBACK = 7;

  private static final int LAYOUT_BOTTOMSHEETLANGUAGE = 8;

  private static final int LAYOUT_BOTTOMSHEETRATE = 9;

  private static final int LAYOUT_DIALOGLAYOUTADLIMITREACH = 10;

  private static final int LAYOUT_DIALOGLAYOUTGAMEEARNINGINFO = 11;

  private static final int LAYOUT_DIALOGLAYOUTGAMEEXITCONFIRMATION = 12;

  private static final int LAYOUT_DIALOGLAYOUTUNDOMOVE = 13;

  private static final int LAYOUT_FRAGMENTCONTACTUS = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTINVITEFRIEND = 16;

  private static final int LAYOUT_FRAGMENTLEADERBOARD = 17;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 18;

  private static final int LAYOUT_FRAGMENTOFFERS = 19;

  private static final int LAYOUT_FRAGMENTPROFILE = 20;

  private static final int LAYOUT_FRAGMENTSETTINGS = 21;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 22;

  private static final int LAYOUT_ITEMBANNERAD = 23;

  private static final int LAYOUT_LAYOUTANIMATETOAST = 24;

  private static final int LAYOUT_LAYOUTAPPSTATSOVERLAY = 25;

  private static final int LAYOUT_LAYOUTGAMEOVERLAY = 26;

  private static final int LAYOUT_LAYOUTTOOLBAR = 27;

  private static final int LAYOUT_LOADINGITEMNOTIFICATION = 28;

  private static final int LAYOUT_PAGINGSTATEADAPTERNOTIFICATION = 29;

  private static final int LAYOUT_ROWAVATAR = 30;

  private static final int LAYOUT_ROWCOUNTRY = 31;

  private static final int LAYOUT_ROWLANGUAGE = 32;

  private static final int LAYOUT_ROWMILESTONE = 33;

  private static final int LAYOUT_ROWNOTIFICATION = 34;

  private static final int LAYOUT_ROWSETTING = 35;

  private static final int LAYOUT_ROWSTEPVIEWDOWNLOAD = 36;

  /**
   * Keys are R.layout resource ids and values are the ordinals above; the initial capacity of 36
   * matches the number of entries. It is public and mutable but only written by the static block
   * that follows.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each put links one resource id to one ordinal, so a lookup of R.layout.activity_home yields
    // 1 and selects the LAYOUT_ACTIVITYHOME case; two puts with the same resource id would leave
    // only the later ordinal.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.activity_landing, LAYOUT_ACTIVITYLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.activity_social_login, LAYOUT_ACTIVITYSOCIALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.bottom_sheet_account_transfer, LAYOUT_BOTTOMSHEETACCOUNTTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.bottom_sheet_country, LAYOUT_BOTTOMSHEETCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.bottom_sheet_feedback, LAYOUT_BOTTOMSHEETFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.bottom_sheet_language, LAYOUT_BOTTOMSHEETLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.bottom_sheet_rate, LAYOUT_BOTTOMSHEETRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.dialog_layout_ad_limit_reach, LAYOUT_DIALOGLAYOUTADLIMITREACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.dialog_layout_game_earning_info, LAYOUT_DIALOGLAYOUTGAMEEARNINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.dialog_layout_game_exit_confirmation, LAYOUT_DIALOGLAYOUTGAMEEXITCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.dialog_layout_undo_move, LAYOUT_DIALOGLAYOUTUNDOMOVE);
    // Ordinals follow the constant declarations, not the order of the binding imports, so
    // fragment_contact_us maps to 14 here even though its binding class is imported near the end.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.fragment_invite_friend, LAYOUT_FRAGMENTINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.fragment_leader_board, LAYOUT_FRAGMENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.fragment_offers, LAYOUT_FRAGMENTOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.item_banner_ad, LAYOUT_ITEMBANNERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.layout_animate_toast, LAYOUT_LAYOUTANIMATETOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.layout_appstats_overlay, LAYOUT_LAYOUTAPPSTATSOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.layout_game_overlay, LAYOUT_LAYOUTGAMEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.loading_item_notification, LAYOUT_LOADINGITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.paging_state_adapter_notification, LAYOUT_PAGINGSTATEADAPTERNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.row_avatar, LAYOUT_ROWAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.row_country, LAYOUT_ROWCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.row_language, LAYOUT_ROWLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.row_milestone, LAYOUT_ROWMILESTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.row_notification, LAYOUT_ROWNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.row_setting, LAYOUT_ROWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrato.game2048.R.layout.row_step_view_download, LAYOUT_ROWSTEPVIEWDOWNLOAD);
  }

  /**
   * Builds the binding for a single-root layout. Unknown layouts return null; known layouts with a
   * missing or wrong tag throw instead of returning null, so a mismatch between the inflated view
   * and the requested layout surfaces immediately.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into this mapper's ordinal; for example R.layout.fragment_home
    // becomes 15, while any id not put in the static block comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored ordinal is between 1 and 36, so this test is false only for layouts outside
    // this mapper, which then skip straight to the final return null.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout file and variant it was inflated from; it is read
      // once here and compared in every case below.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding, so this is
      // treated as an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is one case per ordinal, so every value that passes the > 0 test reaches a case that
      // either returns a binding or throws; none falls out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          // equals is called on the string literal, so a tag of another type or a different string
          // simply fails the test without a NullPointerException or ClassCastException; only the
          // exact "_0" variant is accepted.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBinding(component, view);
          }
          // A wrong tag means the view was inflated from a different layout or variant; the
          // message carries the received tag to show which one.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANDING: {
          if ("layout/activity_landing_0".equals(tag)) {
            return new ActivityLandingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOCIALLOGIN: {
          if ("layout/activity_social_login_0".equals(tag)) {
            return new ActivitySocialLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_social_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETACCOUNTTRANSFER: {
          if ("layout/bottom_sheet_account_transfer_0".equals(tag)) {
            return new BottomSheetAccountTransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_account_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCOUNTRY: {
          if ("layout/bottom_sheet_country_0".equals(tag)) {
            return new BottomSheetCountryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_country is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFEEDBACK: {
          if ("layout/bottom_sheet_feedback_0".equals(tag)) {
            return new BottomSheetFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETLANGUAGE: {
          if ("layout/bottom_sheet_language_0".equals(tag)) {
            return new BottomSheetLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_language is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETRATE: {
          if ("layout/bottom_sheet_rate_0".equals(tag)) {
            return new BottomSheetRateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUTADLIMITREACH: {
          if ("layout/dialog_layout_ad_limit_reach_0".equals(tag)) {
            return new DialogLayoutAdLimitReachBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_ad_limit_reach is invalid. Received: " + tag);
        }
        // This case and a few others construct a class whose name ends in Impl, while most cases
        // construct the plain binding class; the choice per layout is fixed here and must match
        // the class that exists for that layout.
        case  LAYOUT_DIALOGLAYOUTGAMEEARNINGINFO: {
          if ("layout/dialog_layout_game_earning_info_0".equals(tag)) {
            // The binding receives the same component and root view that were passed in; no view
            // lookup or copying happens in this mapper.
            return new DialogLayoutGameEarningInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_game_earning_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUTGAMEEXITCONFIRMATION: {
          if ("layout/dialog_layout_game_exit_confirmation_0".equals(tag)) {
            return new DialogLayoutGameExitConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_game_exit_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUTUNDOMOVE: {
          if ("layout/dialog_layout_undo_move_0".equals(tag)) {
            return new DialogLayoutUndoMoveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_undo_move is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTUS: {
          if ("layout/fragment_contact_us_0".equals(tag)) {
            return new FragmentContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITEFRIEND: {
          if ("layout/fragment_invite_friend_0".equals(tag)) {
            return new FragmentInviteFriendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADERBOARD: {
          if ("layout/fragment_leader_board_0".equals(tag)) {
            return new FragmentLeaderBoardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFERS: {
          if ("layout/fragment_offers_0".equals(tag)) {
            return new FragmentOffersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
        }
        // Example trace: layoutId R.layout.fragment_profile gives ordinal 20, a tag of
        // "layout/fragment_profile_0" returns a FragmentProfileBindingImpl, and a tag such as
        // "layout/fragment_home_0" throws with that tag in the message.
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERAD: {
          if ("layout/item_banner_ad_0".equals(tag)) {
            return new ItemBannerAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANIMATETOAST: {
          if ("layout/layout_animate_toast_0".equals(tag)) {
            return new LayoutAnimateToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_animate_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPSTATSOVERLAY: {
          if ("layout/layout_appstats_overlay_0".equals(tag)) {
            return new LayoutAppstatsOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_appstats_overlay is invalid. Received: " + tag);
        }
        // The tag string, the Impl class and the name in the error message must all refer to the
        // same layout; changing only one of them makes valid views throw.
        case  LAYOUT_LAYOUTGAMEOVERLAY: {
          if ("layout/layout_game_overlay_0".equals(tag)) {
            return new LayoutGameOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGITEMNOTIFICATION: {
          if ("layout/loading_item_notification_0".equals(tag)) {
            return new LoadingItemNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGINGSTATEADAPTERNOTIFICATION: {
          if ("layout/paging_state_adapter_notification_0".equals(tag)) {
            return new PagingStateAdapterNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for paging_state_adapter_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWAVATAR: {
          if ("layout/row_avatar_0".equals(tag)) {
            return new RowAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCOUNTRY: {
          if ("layout/row_country_0".equals(tag)) {
            return new RowCountryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLANGUAGE: {
          if ("layout/row_language_0".equals(tag)) {
            return new RowLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMILESTONE: {
          if ("layout/row_milestone_0".equals(tag)) {
            return new RowMilestoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_milestone is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNOTIFICATION: {
          if ("layout/row_notification_0".equals(tag)) {
            return new RowNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSETTING: {
          if ("layout/row_setting_0".equals(tag)) {
            return new RowSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_setting is invalid. Received: " + tag);
        }
        // Last case: ordinal 36, the highest value stored in INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_ROWSTEPVIEWDOWNLOAD: {
          if ("layout/row_step_view_download_0".equals(tag)) {
            return new RowStepViewDownloadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_step_view_download is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; every handled layout
    // either returns from its case or throws.
    return null;
  }

  /**
   * Array form of getDataBinder, used when a layout has several root views. A null or empty array
   * returns null before any lookup, which also keeps views[0] from throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view form: 0 means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view form, a known layout with an untagged first view throws rather
        // than returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this mapper has a case for the array form, so after the tag check a known
    // layout also ends here and gets null.
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id using InnerLayoutIdLookup. Both a null tag
   * and an unknown tag give 0, matching the "not found" convention of the SparseIntArray above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Exact string match: "layout/row_setting_0" returns R.layout.row_setting, while
    // "layout/row_setting_1" or "row_setting" returns null here and so 0 below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding-variable id, for example 23 gives "coinBalance" and
   * 0 gives "_all". Any id outside 0..146 gives null, since SparseArray.get returns null for a
   * missing key; callers must handle that.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers whose layouts and variables this one does not cover. Each call creates a
   * new list with new mapper instances; the capacity of 5 matches the five entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // First dependency: the androidx data binding base-adapters mapper from the library itself;
    // the remaining four come from other packages in the app and are added in a fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvera.invitefriends.DataBinderMapperImpl());
    result.add(new com.velvera.offerwall.app.DataBinderMapperImpl());
    result.add(new com.velvera.withdrawfunds.DataBinderMapperImpl());
    result.add(new com.fenrinix.data.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding-variable id to variable name. Ids run without gaps from 0 to 146, which is
   * 147 entries and matches the initial capacity; each id must be unique, as a second put with the
   * same key would replace the first name.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(147);

    static {
      // Id 0 is "_all", the data binding library's id for a change that affects every bound
      // property, so it keeps the lowest slot.
      sKeys.put(0, "_all");
      // From here each id names one bindable variable; ids 1 to 146 are assigned in list order and
      // are not sorted by meaning.
      sKeys.put(1, "accountName");
      sKeys.put(2, "adLoaderDebugger");
      sKeys.put(3, "adapter");
      sKeys.put(4, "adapterCountry");
      sKeys.put(5, "adapterDoubleRevenueFeature");
      sKeys.put(6, "adapterHistory");
      sKeys.put(7, "adapterOffers");
      sKeys.put(8, "adapterProof");
      sKeys.put(9, "adapterSetting");
      sKeys.put(10, "adapterSteps");
      sKeys.put(11, "adapterTemplate");
      sKeys.put(12, "adapterTop3options");
      sKeys.put(13, "adapterWithDrawOption");
      sKeys.put(14, "amount");
      sKeys.put(15, "appConfig");
      sKeys.put(16, "appStatsDetails");
      sKeys.put(17, "appTitle");
      sKeys.put(18, "availableGiveawayTicket");
      sKeys.put(19, "baseConfig");
      sKeys.put(20, "bonusRewardProgress");
      sKeys.put(21, "clickListener");
      sKeys.put(22, "clickListeners");
      sKeys.put(23, "coinBalance");
      sKeys.put(24, "condition");
      sKeys.put(25, "conditionInfo");
      sKeys.put(26, "config");
      sKeys.put(27, "consentRequired");
      sKeys.put(28, "contentCreatorFeature");
      sKeys.put(29, "contentCreatorProgramInfo");
      sKeys.put(30, "contentState");
      sKeys.put(31, "country");
      sKeys.put(32, "currentGiveaway");
      sKeys.put(33, "data");
      sKeys.put(34, "dialogConfig");
      sKeys.put(35, "dialogDismissCounter");
      sKeys.put(36, "downloadConfig");
      sKeys.put(37, "earnUpToInterstitial");
      sKeys.put(38, "earnUpToRewardVideo");
      sKeys.put(39, "earnedCoins");
      sKeys.put(40, "earningData");
      sKeys.put(41, "earningInfo");
      sKeys.put(42, "email");
      sKeys.put(43, "exclusiveContentInfo");
      sKeys.put(44, "facebookRewardData");
      sKeys.put(45, "fieldInputValue");
      sKeys.put(46, "generalConfig");
      sKeys.put(47, "giveaway");
      sKeys.put(48, "giveawayBonusCount");
      sKeys.put(49, "giveawayInfo");
      sKeys.put(50, "giveawayPageDetails");
      sKeys.put(51, "hasAllAdLoadedCompletedInitialized");
      sKeys.put(52, "hasFairBidInterAds");
      sKeys.put(53, "hasFairBidRewardAds");
      sKeys.put(54, "hasIronSourceInterAds");
      sKeys.put(55, "hasIronSourceRewardAds");
      sKeys.put(56, "hasMaxAdInterAds");
      sKeys.put(57, "hasMaxAdRewardAds");
      sKeys.put(58, "hasMaxAdWaterfallInterAds");
      sKeys.put(59, "hasMaxAdWaterfallRewardAds");
      sKeys.put(60, "hasMaxAdWaterfallTopAds");
      sKeys.put(61, "hasTopOnInterAds");
      sKeys.put(62, "hasTopOnRewardAds");
      sKeys.put(63, "history");
      sKeys.put(64, "homeConfig");
      sKeys.put(65, "infoDialogData");
      sKeys.put(66, "inputFiled");
      sKeys.put(67, "isContentLoading");
      // Several names here differ only slightly, such as "isSelected" at 68 and "selected" at 105,
      // or "milestone" at 76 and "mileStone" at 74; they are separate entries with separate ids,
      // compared exactly.
      sKeys.put(68, "isSelected");
      sKeys.put(69, "isUserWinner");
      sKeys.put(70, "language");
      sKeys.put(71, "leaderboardProgramInfo");
      sKeys.put(72, "listener");
      sKeys.put(73, "loginType");
      sKeys.put(74, "mileStone");
      sKeys.put(75, "mileStoneAdapter");
      sKeys.put(76, "milestone");
      sKeys.put(77, "milestoneLevel");
      sKeys.put(78, "milestoneProgramInfo");
      sKeys.put(79, "moduleConfig");
      sKeys.put(80, "myReferralsProgramInfo");
      sKeys.put(81, "name");
      sKeys.put(82, "needToShowCounter");
      sKeys.put(83, "notification");
      sKeys.put(84, "offerwallConfig");
      sKeys.put(85, "offerwallProviders");
      sKeys.put(86, "onClick");
      sKeys.put(87, "pageDetails");
      sKeys.put(88, "pendingReward");
      sKeys.put(89, "pendingRewardData");
      sKeys.put(90, "photo");
      sKeys.put(91, "position");
      sKeys.put(92, "previousGiveawayAdapter");
      sKeys.put(93, "processing");
      sKeys.put(94, "proof");
      sKeys.put(95, "providerImage");
      sKeys.put(96, "providerInfo");
      sKeys.put(97, "providerState");
      sKeys.put(98, "rankOne");
      sKeys.put(99, "rankThree");
      sKeys.put(100, "rankTwo");
      sKeys.put(101, "referralFeature");
      sKeys.put(102, "rewardAmount");
      sKeys.put(103, "rewardTitle");
      sKeys.put(104, "sectionInfo");
      sKeys.put(105, "selected");
      sKeys.put(106, "selectedCountry");
      sKeys.put(107, "setting");
      sKeys.put(108, "shouldShowToolbar");
      sKeys.put(109, "showAdDebuggerOption");
      sKeys.put(110, "showAmount");
      sKeys.put(111, "showBack");
      sKeys.put(112, "showClose");
      sKeys.put(113, "showDownloadFeature");
      sKeys.put(114, "showFacebookInstallFeature");
      sKeys.put(115, "showInfo");
      sKeys.put(116, "showNotification");
      sKeys.put(117, "showProfile");
      sKeys.put(118, "showSetting");
      sKeys.put(119, "showSwitch");
      sKeys.put(120, "showYoutubeRewardsFeature");
      sKeys.put(121, "socialPlatform");
      sKeys.put(122, "socialPlatformAdapter");
      sKeys.put(123, "staticData");
      sKeys.put(124, "stepInfo");
      sKeys.put(125, "themeConfig");
      sKeys.put(126, "title");
      sKeys.put(127, "user");
      sKeys.put(128, "userBalance");
      sKeys.put(129, "userBalanceDouble");
      sKeys.put(130, "userConfig");
      sKeys.put(131, "userWalletInfo");
      sKeys.put(132, "walletConfig");
      sKeys.put(133, "walletLibConfig");
      sKeys.put(134, "walletProvider");
      // Ids 135 to 143 are not in strict alphabetical order, because 144 follows 143; lookups go
      // by id, so that order has no effect on results.
      sKeys.put(135, "wasAppLovinMediatorInitialized");
      sKeys.put(136, "wasAppoDealMediatorInitialized");
      sKeys.put(137, "wasBannerInitialized");
      sKeys.put(138, "wasConsentShown");
      sKeys.put(139, "wasDailyGiveawayBonusCollected");
      sKeys.put(140, "wasExpanded");
      sKeys.put(141, "wasFairBidMediatorInitialized");
      sKeys.put(142, "wasGiveawayBonusCollected");
      sKeys.put(143, "wasIronSourceMediatorInitialized");
      sKeys.put(144, "wasFenriNixInitialized");
      sKeys.put(145, "youtubeFeature");
      // Highest id, 146; any larger id passed to convertBrIdToString returns null.
      sKeys.put(146, "youtubeRewards");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: root-view tag string to layout resource id. It
   * holds the same 36 layouts as INTERNAL_LAYOUT_ID_LOOKUP, and each key must equal character for
   * character the string tested in the matching switch case.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A HashMap with initial capacity 36 holds the 36 entries; keys are unique strings, so a
     * duplicate put would replace the earlier resource id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Example: "layout/activity_home_0" maps to R.layout.activity_home; feeding that id back
      // into getDataBinder with a view carrying this tag returns an ActivityHomeBinding.
      sKeys.put("layout/activity_home_0", com.alrato.game2048.R.layout.activity_home);
      sKeys.put("layout/activity_landing_0", com.alrato.game2048.R.layout.activity_landing);
      sKeys.put("layout/activity_social_login_0", com.alrato.game2048.R.layout.activity_social_login);
      sKeys.put("layout/activity_welcome_0", com.alrato.game2048.R.layout.activity_welcome);
      sKeys.put("layout/bottom_sheet_account_transfer_0", com.alrato.game2048.R.layout.bottom_sheet_account_transfer);
      sKeys.put("layout/bottom_sheet_country_0", com.alrato.game2048.R.layout.bottom_sheet_country);
      sKeys.put("layout/bottom_sheet_feedback_0", com.alrato.game2048.R.layout.bottom_sheet_feedback);
      sKeys.put("layout/bottom_sheet_language_0", com.alrato.game2048.R.layout.bottom_sheet_language);
      sKeys.put("layout/bottom_sheet_rate_0", com.alrato.game2048.R.layout.bottom_sheet_rate);
      sKeys.put("layout/dialog_layout_ad_limit_reach_0", com.alrato.game2048.R.layout.dialog_layout_ad_limit_reach);
      sKeys.put("layout/dialog_layout_game_earning_info_0", com.alrato.game2048.R.layout.dialog_layout_game_earning_info);
      sKeys.put("layout/dialog_layout_game_exit_confirmation_0", com.alrato.game2048.R.layout.dialog_layout_game_exit_confirmation);
      sKeys.put("layout/dialog_layout_undo_move_0", com.alrato.game2048.R.layout.dialog_layout_undo_move);
      sKeys.put("layout/fragment_contact_us_0", com.alrato.game2048.R.layout.fragment_contact_us);
      sKeys.put("layout/fragment_home_0", com.alrato.game2048.R.layout.fragment_home);
      sKeys.put("layout/fragment_invite_friend_0", com.alrato.game2048.R.layout.fragment_invite_friend);
      sKeys.put("layout/fragment_leader_board_0", com.alrato.game2048.R.layout.fragment_leader_board);
      sKeys.put("layout/fragment_notifications_0", com.alrato.game2048.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_offers_0", com.alrato.game2048.R.layout.fragment_offers);
      sKeys.put("layout/fragment_profile_0", com.alrato.game2048.R.layout.fragment_profile);
      sKeys.put("layout/fragment_settings_0", com.alrato.game2048.R.layout.fragment_settings);
      sKeys.put("layout/fragment_withdraw_0", com.alrato.game2048.R.layout.fragment_withdraw);
      sKeys.put("layout/item_banner_ad_0", com.alrato.game2048.R.layout.item_banner_ad);
      sKeys.put("layout/layout_animate_toast_0", com.alrato.game2048.R.layout.layout_animate_toast);
      sKeys.put("layout/layout_appstats_overlay_0", com.alrato.game2048.R.layout.layout_appstats_overlay);
      sKeys.put("layout/layout_game_overlay_0", com.alrato.game2048.R.layout.layout_game_overlay);
      sKeys.put("layout/layout_toolbar_0", com.alrato.game2048.R.layout.layout_toolbar);
      sKeys.put("layout/loading_item_notification_0", com.alrato.game2048.R.layout.loading_item_notification);
      sKeys.put("layout/paging_state_adapter_notification_0", com.alrato.game2048.R.layout.paging_state_adapter_notification);
      sKeys.put("layout/row_avatar_0", com.alrato.game2048.R.layout.row_avatar);
      sKeys.put("layout/row_country_0", com.alrato.game2048.R.layout.row_country);
      sKeys.put("layout/row_language_0", com.alrato.game2048.R.layout.row_language);
      sKeys.put("layout/row_milestone_0", com.alrato.game2048.R.layout.row_milestone);
      sKeys.put("layout/row_notification_0", com.alrato.game2048.R.layout.row_notification);
      sKeys.put("layout/row_setting_0", com.alrato.game2048.R.layout.row_setting);
      // Last entry, matching the LAYOUT_ROWSTEPVIEWDOWNLOAD case; a layout present here but absent
      // from INTERNAL_LAYOUT_ID_LOOKUP would resolve by tag yet get null from getDataBinder.
      sKeys.put("layout/row_step_view_download_0", com.alrato.game2048.R.layout.row_step_view_download);
    }
  }
}
