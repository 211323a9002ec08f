/*
 * Resolves Android layout resource ids and root-view tags to the binding classes imported above,
 * and answers the reverse and name lookups a DataBinderMapper must provide. A resource id is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number
 * picks a binding class, and the root view's tag must then match the expected "layout/<name>_0"
 * string before the binding is built. getLayoutId runs the other way, from tag string to resource
 * id, through InnerLayoutIdLookup, and convertBrIdToString reads property names from
 * InnerBrLookup. All three tables are filled in static initializers when their classes load, and
 * collectDependencies returns one further mapper alongside this one.
 */
package com.velvera.withdrawfunds;

import abcde.known.unknown.who.LibLayoutToastBinding;
import abcde.known.unknown.who.WalletLibBottomSheetAddWalletProviderBinding;
import abcde.known.unknown.who.WalletLibBottomSheetProofDetailBinding;
import abcde.known.unknown.who.WalletLibBottomSheetWithdrawConfirmationBinding;
import abcde.known.unknown.who.WalletLibBottomsheetClaimRewardBinding;
import abcde.known.unknown.who.WalletLibBottomsheetCountryListingBinding;
import abcde.known.unknown.who.WalletLibBottomsheetPaymentProofBinding;
import abcde.known.unknown.who.WalletLibBottomsheetRewardClaimedBinding;
import abcde.known.unknown.who.WalletLibBottomsheetShareAndEarnRewardBinding;
import abcde.known.unknown.who.WalletLibBottomsheetSharePlatformTemplateBinding;
import abcde.known.unknown.who.WalletLibBottomsheetSpecialRewardBinding;
import abcde.known.unknown.who.WalletLibBottomsheetTransactionHistoryBinding;
import abcde.known.unknown.who.WalletLibBottomsheetVerifyCodeBinding;
import abcde.known.unknown.who.WalletLibBottomsheetVerifyFacetecBinding;
import abcde.known.unknown.who.WalletLibBottomsheetWithdrawClaimedSuccessfulBinding;
import abcde.known.unknown.who.WalletLibBottomsheetWithdrawFormBinding;
import abcde.known.unknown.who.WalletLibBottomsheetWithdrawSharePendingBinding;
import abcde.known.unknown.who.WalletLibDialogLayoutBinding;
import abcde.known.unknown.who.WalletLibFragmentHomeBinding;
import abcde.known.unknown.who.WalletLibItemTemplateBinding;
import abcde.known.unknown.who.WalletLibLayoutToolbarBinding;
import abcde.known.unknown.who.WalletLibLoadingLayoutHomeTopContainerBinding;
import abcde.known.unknown.who.WalletLibLoadingLayoutHomeWalletProvidersBinding;
import abcde.known.unknown.who.WalletLibLoadingLayoutPaymentProofBinding;
import abcde.known.unknown.who.WalletLibLoadingLayoutRowPaymentProofBinding;
import abcde.known.unknown.who.WalletLibLoadingLayoutSpecialCodeBinding;
import abcde.known.unknown.who.WalletLibLoadingLayoutTransactionsBinding;
import abcde.known.unknown.who.WalletLibRowCountryBinding;
import abcde.known.unknown.who.WalletLibRowInputFieldBinding;
import abcde.known.unknown.who.WalletLibRowPaginStateBinding;
import abcde.known.unknown.who.WalletLibRowPaymentOptionBinding;
import abcde.known.unknown.who.WalletLibRowPaymentProofBinding;
import abcde.known.unknown.who.WalletLibRowPaymentProofHomeBinding;
import abcde.known.unknown.who.WalletLibRowTransactionsBinding;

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
 * Every override answers from static tables only, so instances hold no state of their own and any
 * two instances behave the same. An unknown layout id, tag or binding id yields null or 0 rather
 * than an exception. Exceptions arise only for known layouts whose root view carries a missing or
 * mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 34, with none at 0, because SparseIntArray.get returns 0 for an absent
   * key. getDataBinder treats 0 as a layout this mapper does not handle, so a constant of 0 would
   * make its layout unreachable. Each value must stay unique and have a matching case in the
   * switch.
   */
  private static final int LAYOUT_LIBLAYOUTTOAST = 1;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETADDWALLETPROVIDER = 2;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETPROOFDETAIL = 3;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWCONFIRMATION = 4;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETCLAIMREWARD = 5;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETCOUNTRYLISTING = 6;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETPAYMENTPROOF = 7;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETREWARDCLAIMED = 8;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETSHAREANDEARNREWARD = 9;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETSHAREPLATFORMTEMPLATE = 10;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETSPECIALREWARD = 11;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETTRANSACTIONHISTORY = 12;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETVERIFYCODE = 13;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETVERIFYFACETEC = 14;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWCLAIMEDSUCCESSFUL = 15;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWFORM = 16;

  private static final int LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWSHAREPENDING = 17;

  private static final int LAYOUT_WALLETLIBDIALOGLAYOUT = 18;

  private static final int LAYOUT_WALLETLIBFRAGMENTHOME = 19;

  private static final int LAYOUT_WALLETLIBITEMTEMPLATE = 20;

  private static final int LAYOUT_WALLETLIBLAYOUTTOOLBAR = 21;

  private static final int LAYOUT_WALLETLIBLOADINGLAYOUTHOMETOPCONTAINER = 22;

  private static final int LAYOUT_WALLETLIBLOADINGLAYOUTHOMEWALLETPROVIDERS = 23;

  private static final int LAYOUT_WALLETLIBLOADINGLAYOUTPAYMENTPROOF = 24;

  private static final int LAYOUT_WALLETLIBLOADINGLAYOUTROWPAYMENTPROOF = 25;

  private static final int LAYOUT_WALLETLIBLOADINGLAYOUTSPECIALCODE = 26;

  private static final int LAYOUT_WALLETLIBLOADINGLAYOUTTRANSACTIONS = 27;

  private static final int LAYOUT_WALLETLIBROWCOUNTRY = 28;

  private static final int LAYOUT_WALLETLIBROWINPUTFIELD = 29;

  private static final int LAYOUT_WALLETLIBROWPAGINSTATE = 30;

  private static final int LAYOUT_WALLETLIBROWPAYMENTOPTION = 31;

  private static final int LAYOUT_WALLETLIBROWPAYMENTPROOF = 32;

  private static final int LAYOUT_WALLETLIBROWPAYMENTPROOFHOME = 33;

  private static final int LAYOUT_WALLETLIBROWTRANSACTIONS = 34;

  /**
   * Keyed by R.layout resource id and valued by the local constants above, with 34 entries
   * matching its initial capacity. It is public, static and mutable, so a put from elsewhere would
   * change what both getDataBinder overloads accept.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Translating resource ids into the fixed local constants lets the switch in getDataBinder use
    // constant case labels, whatever numeric values R.layout assigns. Example:
    // R.layout.wallet_lib_row_country is stored against 28, so a later get with that id returns 28
    // and selects the WalletLibRowCountryBinding case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_layout_toast, LAYOUT_LIBLAYOUTTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottom_sheet_add_wallet_provider, LAYOUT_WALLETLIBBOTTOMSHEETADDWALLETPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottom_sheet_proof_detail, LAYOUT_WALLETLIBBOTTOMSHEETPROOFDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottom_sheet_withdraw_confirmation, LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_claim_reward, LAYOUT_WALLETLIBBOTTOMSHEETCLAIMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_country_listing, LAYOUT_WALLETLIBBOTTOMSHEETCOUNTRYLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_payment_proof, LAYOUT_WALLETLIBBOTTOMSHEETPAYMENTPROOF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_reward_claimed, LAYOUT_WALLETLIBBOTTOMSHEETREWARDCLAIMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_share_and_earn_reward, LAYOUT_WALLETLIBBOTTOMSHEETSHAREANDEARNREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_share_platform_template, LAYOUT_WALLETLIBBOTTOMSHEETSHAREPLATFORMTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_special_reward, LAYOUT_WALLETLIBBOTTOMSHEETSPECIALREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_transaction_history, LAYOUT_WALLETLIBBOTTOMSHEETTRANSACTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_verify_code, LAYOUT_WALLETLIBBOTTOMSHEETVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_verify_facetec, LAYOUT_WALLETLIBBOTTOMSHEETVERIFYFACETEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_withdraw_claimed_successful, LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWCLAIMEDSUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_withdraw_form, LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_bottomsheet_withdraw_share_pending, LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWSHAREPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_dialog_layout, LAYOUT_WALLETLIBDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_fragment_home, LAYOUT_WALLETLIBFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_item_template, LAYOUT_WALLETLIBITEMTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_layout_toolbar, LAYOUT_WALLETLIBLAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_loading_layout_home_top_container, LAYOUT_WALLETLIBLOADINGLAYOUTHOMETOPCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_loading_layout_home_wallet_providers, LAYOUT_WALLETLIBLOADINGLAYOUTHOMEWALLETPROVIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_loading_layout_payment_proof, LAYOUT_WALLETLIBLOADINGLAYOUTPAYMENTPROOF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_loading_layout_row_payment_proof, LAYOUT_WALLETLIBLOADINGLAYOUTROWPAYMENTPROOF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_loading_layout_special_code, LAYOUT_WALLETLIBLOADINGLAYOUTSPECIALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_loading_layout_transactions, LAYOUT_WALLETLIBLOADINGLAYOUTTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_row_country, LAYOUT_WALLETLIBROWCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_row_input_field, LAYOUT_WALLETLIBROWINPUTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_row_pagin_state, LAYOUT_WALLETLIBROWPAGINSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_row_payment_option, LAYOUT_WALLETLIBROWPAYMENTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_row_payment_proof, LAYOUT_WALLETLIBROWPAYMENTPROOF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_row_payment_proof_home, LAYOUT_WALLETLIBROWPAYMENTPROOFHOME);
    // The last put completes the table. A layout added to the tag lookup and the switch but not
    // here would never be bound, because getDataBinder would read 0 for its id and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_lib_row_transactions, LAYOUT_WALLETLIBROWTRANSACTIONS);
  }

  /**
   * Builds the binding for a single inflated root view, and the result depends on two inputs
   * agreeing. layoutId picks the case, and the view's tag must then equal that layout's
   * "layout/<name>_0" string. An id this mapper does not know returns null, and a known id with no
   * tag throws RuntimeException. A known id with any other tag throws IllegalArgumentException
   * naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids read back as 0 from the SparseIntArray, which is why the constants start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive only for the 34 ids registered in the static block; every other id skips straight
    // to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of other layouts are
      // never inspected and their tags may be anything.
      final Object tag = view.getTag();
      // A missing tag is reported with a RuntimeException rather than the IllegalArgumentException
      // used below for a wrong tag, so callers can tell the two failures apart by exception type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next.
      // Reaching the final return null from inside this block would need a local id with no case,
      // and the lookup table holds no such id.
      switch(localizedLayoutId) {
        case  LAYOUT_LIBLAYOUTTOAST: {
          // The literal is the receiver of equals, so a tag of any type, including a non-String
          // object, is compared without a cast and simply fails the match. Only the suffix _0 is
          // accepted, so a tag ending in another number is rejected.
          if ("layout/lib_layout_toast_0".equals(tag)) {
            return new LibLayoutToastBinding(component, view);
          }
          // The message embeds the received tag through string concatenation, which calls its
          // toString, so the actual value appears in the exception.
          throw new IllegalArgumentException("The tag for lib_layout_toast is invalid. Received: " + tag);
        }
        // Some resource names here are spelled bottom_sheet and later ones bottomsheet. Each tag
        // literal must repeat the exact spelling of its own layout name, as must the matching key
        // in InnerLayoutIdLookup, or lookups by tag and checks by tag disagree.
        case  LAYOUT_WALLETLIBBOTTOMSHEETADDWALLETPROVIDER: {
          if ("layout/wallet_lib_bottom_sheet_add_wallet_provider_0".equals(tag)) {
            return new WalletLibBottomSheetAddWalletProviderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottom_sheet_add_wallet_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETPROOFDETAIL: {
          if ("layout/wallet_lib_bottom_sheet_proof_detail_0".equals(tag)) {
            return new WalletLibBottomSheetProofDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottom_sheet_proof_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWCONFIRMATION: {
          if ("layout/wallet_lib_bottom_sheet_withdraw_confirmation_0".equals(tag)) {
            return new WalletLibBottomSheetWithdrawConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottom_sheet_withdraw_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETCLAIMREWARD: {
          if ("layout/wallet_lib_bottomsheet_claim_reward_0".equals(tag)) {
            return new WalletLibBottomsheetClaimRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_claim_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETCOUNTRYLISTING: {
          if ("layout/wallet_lib_bottomsheet_country_listing_0".equals(tag)) {
            return new WalletLibBottomsheetCountryListingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_country_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETPAYMENTPROOF: {
          if ("layout/wallet_lib_bottomsheet_payment_proof_0".equals(tag)) {
            return new WalletLibBottomsheetPaymentProofBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_payment_proof is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETREWARDCLAIMED: {
          if ("layout/wallet_lib_bottomsheet_reward_claimed_0".equals(tag)) {
            return new WalletLibBottomsheetRewardClaimedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_reward_claimed is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETSHAREANDEARNREWARD: {
          if ("layout/wallet_lib_bottomsheet_share_and_earn_reward_0".equals(tag)) {
            return new WalletLibBottomsheetShareAndEarnRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_share_and_earn_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETSHAREPLATFORMTEMPLATE: {
          if ("layout/wallet_lib_bottomsheet_share_platform_template_0".equals(tag)) {
            return new WalletLibBottomsheetSharePlatformTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_share_platform_template is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETSPECIALREWARD: {
          if ("layout/wallet_lib_bottomsheet_special_reward_0".equals(tag)) {
            return new WalletLibBottomsheetSpecialRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_special_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETTRANSACTIONHISTORY: {
          if ("layout/wallet_lib_bottomsheet_transaction_history_0".equals(tag)) {
            return new WalletLibBottomsheetTransactionHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_transaction_history is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETVERIFYCODE: {
          if ("layout/wallet_lib_bottomsheet_verify_code_0".equals(tag)) {
            return new WalletLibBottomsheetVerifyCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETVERIFYFACETEC: {
          if ("layout/wallet_lib_bottomsheet_verify_facetec_0".equals(tag)) {
            return new WalletLibBottomsheetVerifyFacetecBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_verify_facetec is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWCLAIMEDSUCCESSFUL: {
          if ("layout/wallet_lib_bottomsheet_withdraw_claimed_successful_0".equals(tag)) {
            return new WalletLibBottomsheetWithdrawClaimedSuccessfulBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_withdraw_claimed_successful is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWFORM: {
          if ("layout/wallet_lib_bottomsheet_withdraw_form_0".equals(tag)) {
            return new WalletLibBottomsheetWithdrawFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_withdraw_form is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBBOTTOMSHEETWITHDRAWSHAREPENDING: {
          if ("layout/wallet_lib_bottomsheet_withdraw_share_pending_0".equals(tag)) {
            return new WalletLibBottomsheetWithdrawSharePendingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_bottomsheet_withdraw_share_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBDIALOGLAYOUT: {
          if ("layout/wallet_lib_dialog_layout_0".equals(tag)) {
            return new WalletLibDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_dialog_layout is invalid. Received: " + tag);
        }
        // Like every other case, the constructor receives the component and the root view
        // unchanged. Whatever DataBindingComponent the caller passes in reaches the binding as is;
        // this method neither checks nor replaces it.
        case  LAYOUT_WALLETLIBFRAGMENTHOME: {
          if ("layout/wallet_lib_fragment_home_0".equals(tag)) {
            return new WalletLibFragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBITEMTEMPLATE: {
          if ("layout/wallet_lib_item_template_0".equals(tag)) {
            return new WalletLibItemTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_item_template is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBLAYOUTTOOLBAR: {
          if ("layout/wallet_lib_layout_toolbar_0".equals(tag)) {
            return new WalletLibLayoutToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBLOADINGLAYOUTHOMETOPCONTAINER: {
          if ("layout/wallet_lib_loading_layout_home_top_container_0".equals(tag)) {
            return new WalletLibLoadingLayoutHomeTopContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_loading_layout_home_top_container is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBLOADINGLAYOUTHOMEWALLETPROVIDERS: {
          if ("layout/wallet_lib_loading_layout_home_wallet_providers_0".equals(tag)) {
            return new WalletLibLoadingLayoutHomeWalletProvidersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_loading_layout_home_wallet_providers is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBLOADINGLAYOUTPAYMENTPROOF: {
          if ("layout/wallet_lib_loading_layout_payment_proof_0".equals(tag)) {
            return new WalletLibLoadingLayoutPaymentProofBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_loading_layout_payment_proof is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBLOADINGLAYOUTROWPAYMENTPROOF: {
          if ("layout/wallet_lib_loading_layout_row_payment_proof_0".equals(tag)) {
            return new WalletLibLoadingLayoutRowPaymentProofBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_loading_layout_row_payment_proof is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBLOADINGLAYOUTSPECIALCODE: {
          if ("layout/wallet_lib_loading_layout_special_code_0".equals(tag)) {
            return new WalletLibLoadingLayoutSpecialCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_loading_layout_special_code is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBLOADINGLAYOUTTRANSACTIONS: {
          if ("layout/wallet_lib_loading_layout_transactions_0".equals(tag)) {
            return new WalletLibLoadingLayoutTransactionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_loading_layout_transactions is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBROWCOUNTRY: {
          if ("layout/wallet_lib_row_country_0".equals(tag)) {
            return new WalletLibRowCountryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_row_country is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBROWINPUTFIELD: {
          if ("layout/wallet_lib_row_input_field_0".equals(tag)) {
            return new WalletLibRowInputFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_row_input_field is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBROWPAGINSTATE: {
          if ("layout/wallet_lib_row_pagin_state_0".equals(tag)) {
            return new WalletLibRowPaginStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_row_pagin_state is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBROWPAYMENTOPTION: {
          if ("layout/wallet_lib_row_payment_option_0".equals(tag)) {
            return new WalletLibRowPaymentOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_row_payment_option is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBROWPAYMENTPROOF: {
          if ("layout/wallet_lib_row_payment_proof_0".equals(tag)) {
            return new WalletLibRowPaymentProofBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_row_payment_proof is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETLIBROWPAYMENTPROOFHOME: {
          if ("layout/wallet_lib_row_payment_proof_home_0".equals(tag)) {
            return new WalletLibRowPaymentProofHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_row_payment_proof_home is invalid. Received: " + tag);
        }
        // Last of 34 cases. A new layout needs a constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a
        // case here with its tag literal, and a key in InnerLayoutIdLookup, all using the same
        // layout name.
        case  LAYOUT_WALLETLIBROWTRANSACTIONS: {
          if ("layout/wallet_lib_row_transactions_0".equals(tag)) {
            return new WalletLibRowTransactionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_lib_row_transactions is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; null signals that this
    // mapper has no binding for that id.
    return null;
  }

  /**
   * Overload for a layout whose inflation produced several root views, and it never builds a
   * binding. For a null or empty array, and for an unknown id, it returns null at once. For a
   * known id the only effect is the tag check on the first view, which can throw before null is
   * returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, with 0 again meaning the id is not handled
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // No layout here binds several root views; only the first view's tag is checked.
      final Object tag = views[0].getTag();
      // Throws even though the method would return null anyway, so a caller passing untagged views
      // for a known layout still sees the failure.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned on every path that does not throw.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a tag string into the R.layout id it
   * belongs to. Example: "layout/wallet_lib_row_country_0" yields R.layout.wallet_lib_row_country,
   * while "layout/wallet_lib_row_country_1" or null yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Answers null with 0 directly instead of passing it to the HashMap, which accepts a null key
    // but would find nothing under it.
    if (tag == null) {
      return 0;
    }
    // The lookup uses exact string equality, so any difference in case, spelling or suffix misses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when present, because unboxing a null would throw
    // NullPointerException. 0 therefore stands for no such layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for a binding id, or null for any id outside 0 to 31,
   * since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 9 yields "amount", and 32 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the other mappers to be consulted as well: here a single mapper from the androidx
   * base adapters, which is why the list is sized for one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is created on every call, so the list and the mapper inside it are never
    // shared between callers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding ids to property names for convertBrIdToString. Ids are consecutive from 0 to 31,
   * 32 entries in all. After "_all", the names ascend alphabetically, so an id can be read off as
   * the name's position in that order.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Id 0 is taken by "_all", ahead of the alphabetical property names, so
      // convertBrIdToString(0) returns "_all".
      sKeys.put(0, "_all");
      sKeys.put(1, "accountName");
      sKeys.put(2, "adapter");
      sKeys.put(3, "adapterCountry");
      sKeys.put(4, "adapterHistory");
      sKeys.put(5, "adapterProof");
      sKeys.put(6, "adapterTemplate");
      sKeys.put(7, "adapterTop3options");
      sKeys.put(8, "adapterWithDrawOption");
      sKeys.put(9, "amount");
      sKeys.put(10, "clickListener");
      sKeys.put(11, "config");
      sKeys.put(12, "country");
      sKeys.put(13, "data");
      sKeys.put(14, "fieldInputValue");
      sKeys.put(15, "history");
      sKeys.put(16, "inputFiled");
      sKeys.put(17, "isSelected");
      sKeys.put(18, "needToShowCounter");
      sKeys.put(19, "proof");
      sKeys.put(20, "providerImage");
      sKeys.put(21, "rewardAmount");
      sKeys.put(22, "rewardTitle");
      sKeys.put(23, "selectedCountry");
      sKeys.put(24, "showBack");
      sKeys.put(25, "showClose");
      sKeys.put(26, "title");
      sKeys.put(27, "userWalletInfo");
      sKeys.put(28, "walletConfig");
      sKeys.put(29, "walletLibConfig");
      sKeys.put(30, "walletProvider");
      // Highest id, 31. The initial capacity of 32 equals the entry count, so the array is filled
      // without growing.
      sKeys.put(31, "wasExpanded");
    }
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId. Its keys are the same 34 strings the switch
   * in getDataBinder compares against, so the two must change together. A tag accepted by
   * getDataBinder but missing here would still bind, yet getLayoutId would report 0 for it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 34 rounds up inside HashMap to a 64-bucket table with a resize threshold of 48, so
     * all 34 entries fit without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key has the form "layout/" plus resource name plus "_0". Each value is the resource
      // id for that same name, the id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local constant.
      sKeys.put("layout/lib_layout_toast_0", R.layout.lib_layout_toast);
      sKeys.put("layout/wallet_lib_bottom_sheet_add_wallet_provider_0", R.layout.wallet_lib_bottom_sheet_add_wallet_provider);
      sKeys.put("layout/wallet_lib_bottom_sheet_proof_detail_0", R.layout.wallet_lib_bottom_sheet_proof_detail);
      sKeys.put("layout/wallet_lib_bottom_sheet_withdraw_confirmation_0", R.layout.wallet_lib_bottom_sheet_withdraw_confirmation);
      sKeys.put("layout/wallet_lib_bottomsheet_claim_reward_0", R.layout.wallet_lib_bottomsheet_claim_reward);
      sKeys.put("layout/wallet_lib_bottomsheet_country_listing_0", R.layout.wallet_lib_bottomsheet_country_listing);
      sKeys.put("layout/wallet_lib_bottomsheet_payment_proof_0", R.layout.wallet_lib_bottomsheet_payment_proof);
      sKeys.put("layout/wallet_lib_bottomsheet_reward_claimed_0", R.layout.wallet_lib_bottomsheet_reward_claimed);
      sKeys.put("layout/wallet_lib_bottomsheet_share_and_earn_reward_0", R.layout.wallet_lib_bottomsheet_share_and_earn_reward);
      sKeys.put("layout/wallet_lib_bottomsheet_share_platform_template_0", R.layout.wallet_lib_bottomsheet_share_platform_template);
      sKeys.put("layout/wallet_lib_bottomsheet_special_reward_0", R.layout.wallet_lib_bottomsheet_special_reward);
      sKeys.put("layout/wallet_lib_bottomsheet_transaction_history_0", R.layout.wallet_lib_bottomsheet_transaction_history);
      sKeys.put("layout/wallet_lib_bottomsheet_verify_code_0", R.layout.wallet_lib_bottomsheet_verify_code);
      sKeys.put("layout/wallet_lib_bottomsheet_verify_facetec_0", R.layout.wallet_lib_bottomsheet_verify_facetec);
      sKeys.put("layout/wallet_lib_bottomsheet_withdraw_claimed_successful_0", R.layout.wallet_lib_bottomsheet_withdraw_claimed_successful);
      sKeys.put("layout/wallet_lib_bottomsheet_withdraw_form_0", R.layout.wallet_lib_bottomsheet_withdraw_form);
      sKeys.put("layout/wallet_lib_bottomsheet_withdraw_share_pending_0", R.layout.wallet_lib_bottomsheet_withdraw_share_pending);
      sKeys.put("layout/wallet_lib_dialog_layout_0", R.layout.wallet_lib_dialog_layout);
      sKeys.put("layout/wallet_lib_fragment_home_0", R.layout.wallet_lib_fragment_home);
      sKeys.put("layout/wallet_lib_item_template_0", R.layout.wallet_lib_item_template);
      sKeys.put("layout/wallet_lib_layout_toolbar_0", R.layout.wallet_lib_layout_toolbar);
      sKeys.put("layout/wallet_lib_loading_layout_home_top_container_0", R.layout.wallet_lib_loading_layout_home_top_container);
      sKeys.put("layout/wallet_lib_loading_layout_home_wallet_providers_0", R.layout.wallet_lib_loading_layout_home_wallet_providers);
      sKeys.put("layout/wallet_lib_loading_layout_payment_proof_0", R.layout.wallet_lib_loading_layout_payment_proof);
      sKeys.put("layout/wallet_lib_loading_layout_row_payment_proof_0", R.layout.wallet_lib_loading_layout_row_payment_proof);
      sKeys.put("layout/wallet_lib_loading_layout_special_code_0", R.layout.wallet_lib_loading_layout_special_code);
      sKeys.put("layout/wallet_lib_loading_layout_transactions_0", R.layout.wallet_lib_loading_layout_transactions);
      sKeys.put("layout/wallet_lib_row_country_0", R.layout.wallet_lib_row_country);
      sKeys.put("layout/wallet_lib_row_input_field_0", R.layout.wallet_lib_row_input_field);
      sKeys.put("layout/wallet_lib_row_pagin_state_0", R.layout.wallet_lib_row_pagin_state);
      sKeys.put("layout/wallet_lib_row_payment_option_0", R.layout.wallet_lib_row_payment_option);
      sKeys.put("layout/wallet_lib_row_payment_proof_0", R.layout.wallet_lib_row_payment_proof);
      sKeys.put("layout/wallet_lib_row_payment_proof_home_0", R.layout.wallet_lib_row_payment_proof_home);
      // Final entry. Keys are listed in the same order as the switch cases and the local
      // constants, so the three lists can be compared line by line when one changes.
      sKeys.put("layout/wallet_lib_row_transactions_0", R.layout.wallet_lib_row_transactions);
    }
  }
}
