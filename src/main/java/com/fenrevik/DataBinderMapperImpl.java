/*
 * Turns a layout id plus an inflated root view into the matching ViewDataBinding object, and
 * answers the lookups that the androidx data binding runtime asks a DataBinderMapper for.
 * getDataBinder translates the layout id through layoutCodes into a dense code from 1 to 83 and
 * rejects a view that has no tag. It then routes by (code - 1) / 50 to one of two switch helpers,
 * which check the view's tag against the expected key string and either construct the binding or
 * throw. getLayoutId goes the other way, from a tag key to a layout id, and convertBrIdToString
 * turns a numeric id into a name; both use static tables held in nested classes. Every table is
 * filled in a static initializer and is only read afterwards.
 */
package com.fenrevik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.AppLovinMaxBannerLocationMainBinding;
import databinding.AppLovinMaxBannerLocationPuzzleBinding;
import databinding.CheckableLevelStarsBinding;
import databinding.CouponActivityBinding;
import databinding.CouponContentFragmentBinding;
import databinding.CouponContentItemGiftBinding;
import databinding.CouponContentItemHistoryBinding;
import databinding.CouponFragmentBinding;
import databinding.CustomDialogFragmentBinding;
import databinding.DialogFragmentCampaignApplyBinding;
import databinding.DialogFragmentCampaignKeywordBinding;
import databinding.DialogFragmentChangeLogBinding;
import databinding.DialogFragmentDailyBonusBinding;
import databinding.DialogFragmentDailyBonusEarnedBinding;
import databinding.DialogFragmentLoadingRewardBinding;
import databinding.DialogFragmentPrizeApplyBinding;
import databinding.DialogFragmentProgressBinding;
import databinding.DialogFragmentPuzzleAddBinding;
import databinding.DialogFragmentPuzzleClearBonusBinding;
import databinding.DialogFragmentPuzzleClearBonusLandBinding;
import databinding.DialogFragmentPuzzleClearBonusEarnedBinding;
import databinding.DialogFragmentPuzzleClearReplayBinding;
import databinding.DialogFragmentUserInitErrorBinding;
import app.databinding.ActivityHelpPagerBinding;
import app.databinding.FragmentHelpPageBinding;
import app.databinding.FragmentHelpWebBinding;
import databinding.HelpListFragmentBinding;
import databinding.HelpListItemEntryBinding;
import databinding.HelpListItemSectionBinding;
import databinding.ListContentFragmentBinding;
import databinding.ListFilterFragmentBinding;
import databinding.ListFilterItemEntryBinding;
import databinding.ListFilterItemSectionBinding;
import databinding.ListFragmentBinding;
import databinding.LotteryContentFragmentBinding;
import databinding.LotteryContentItemBinding;
import databinding.LotteryContentItemCampaignBinding;
import databinding.LotteryFragmentBinding;
import databinding.LotteryWinnerBinding;
import databinding.LotteryWinnerItemBinding;
import databinding.MainActivityBinding;
import databinding.PlayableTutorialSkipViewBinding;
import databinding.PrizeContentFragmentBinding;
import databinding.PrizeContentItemAffiliateBinding;
import databinding.PrizeContentItemCampaignBinding;
import databinding.PrizeContentItemPrizeBinding;
import databinding.PrizeFragmentBinding;
import databinding.PuzzleAnswerDialogFragmentBinding;
import databinding.PuzzleHelpActivityBinding;
import databinding.PuzzleHelpFragmentBinding;
import databinding.PuzzleMenuViewBinding;
import databinding.RegistrationActivityBinding;
import databinding.RegistrationFragmentConfirmBinding;
import databinding.RegistrationFragmentFormBinding;
import databinding.RegistrationFragmentUpdateBinding;
import databinding.ResultActivityBinding;
import databinding.ResultFragmentCouponBinding;
import databinding.ResultFragmentLoseBinding;
import databinding.ResultFragmentWinBinding;
import databinding.SeriesActivityBinding;
import databinding.SeriesContentFragmentBinding;
import databinding.SeriesContentItemPrizeBinding;
import databinding.SeriesFragmentBinding;
import databinding.SettingsAccountAppsBinding;
import databinding.SettingsAccountFragmentBinding;
import databinding.SettingsAccountLoginBinding;
import databinding.SettingsAccountRegistrationBinding;
import databinding.SettingsAccountRegistrationDoneBinding;
import databinding.SettingsAccountRegistrationProgressBinding;
import databinding.SettingsAccountSignUpBinding;
import databinding.SettingsContactActivityBinding;
import databinding.SettingsDetailActivityBinding;
import app.databinding.FragmentSettingsBinding;
import app.databinding.ItemSettingBinding;
import app.databinding.ItemSettingHeaderBinding;
import databinding.SettingsNotificationBinding;
import databinding.SettingsResetPasswordBinding;
import databinding.SettingsWebviewBinding;
import databinding.ShareFragmentBinding;
import databinding.SoundActivityBinding;
import databinding.SoundBgmItemBinding;
import databinding.TutorialActivityBinding;
import databinding.TutorialFragmentBinding;
import databinding.VolumeConfirmDialogCustomViewBinding;

/**
 * The public overrides return null or 0 for input they do not recognise instead of throwing. The
 * exception is a known layout that arrives with an untagged view, or with a tag naming some other
 * layout. collectDependencies names one further mapper to be used alongside this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal codes run from 1 to 83 without gaps, in the same order as the switch cases below.
     * Code 0 is never used: SparseIntArray.get returns 0 for a missing key, and getDataBinder
     * reads 0 as "unknown layout". Codes 1 to 50 give (code - 1) / 50 == 0 and go to
     * internalGetViewDataBinding0; codes 51 to 83 give 1 and go to internalGetViewDataBinding1. A
     * new layout needs the next code, an entry in layoutCodes, a case in the helper its code
     * selects, and a key in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_APPLOVINMAXBANNERLOCATIONMAIN = 1;
    private static final int LAYOUT_APPLOVINMAXBANNERLOCATIONPUZZLE = 2;
    private static final int LAYOUT_CHECKABLELEVELSTARS = 3;
    private static final int LAYOUT_COUPONACTIVITY = 4;
    private static final int LAYOUT_COUPONCONTENTFRAGMENT = 5;
    private static final int LAYOUT_COUPONCONTENTITEMGIFT = 6;
    private static final int LAYOUT_COUPONCONTENTITEMHISTORY = 7;
    private static final int LAYOUT_COUPONFRAGMENT = 8;
    private static final int LAYOUT_CUSTOMDIALOGFRAGMENT = 9;
    private static final int LAYOUT_DIALOGFRAGMENTCAMPAIGNAPPLY = 10;
    private static final int LAYOUT_DIALOGFRAGMENTCAMPAIGNKEYWORD = 11;
    private static final int LAYOUT_DIALOGFRAGMENTCHANGELOG = 12;
    private static final int LAYOUT_DIALOGFRAGMENTDAILYBONUS = 13;
    private static final int LAYOUT_DIALOGFRAGMENTDAILYBONUSEARNED = 14;
    private static final int LAYOUT_DIALOGFRAGMENTLOADINGREWARD = 15;
    private static final int LAYOUT_DIALOGFRAGMENTPRIZEAPPLY = 16;
    private static final int LAYOUT_DIALOGFRAGMENTPROGRESS = 17;
    private static final int LAYOUT_DIALOGFRAGMENTPUZZLEADD = 18;
    /**
     * This one code covers two tag variants of the same layout, a default one and a layout-land
     * one; the case in internalGetViewDataBinding0 tells them apart.
     */
    private static final int LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUS = 19;
    private static final int LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUSEARNED = 20;
    private static final int LAYOUT_DIALOGFRAGMENTPUZZLECLEARREPLAY = 21;
    private static final int LAYOUT_DIALOGFRAGMENTUSERINITERROR = 22;
    private static final int LAYOUT_HELPACTIVITY = 23;
    private static final int LAYOUT_HELPCONTENTFRAGMENT = 24;
    private static final int LAYOUT_HELPCONTENTWEBVIEWFRAGMENT = 25;
    private static final int LAYOUT_HELPLISTFRAGMENT = 26;
    private static final int LAYOUT_HELPLISTITEMENTRY = 27;
    private static final int LAYOUT_HELPLISTITEMSECTION = 28;
    private static final int LAYOUT_LISTCONTENTFRAGMENT = 29;
    private static final int LAYOUT_LISTFILTERFRAGMENT = 30;
    private static final int LAYOUT_LISTFILTERITEMENTRY = 31;
    private static final int LAYOUT_LISTFILTERITEMSECTION = 32;
    private static final int LAYOUT_LISTFRAGMENT = 33;
    private static final int LAYOUT_LOTTERYCONTENTFRAGMENT = 34;
    private static final int LAYOUT_LOTTERYCONTENTITEM = 35;
    private static final int LAYOUT_LOTTERYCONTENTITEMCAMPAIGN = 36;
    private static final int LAYOUT_LOTTERYFRAGMENT = 37;
    private static final int LAYOUT_LOTTERYWINNER = 38;
    private static final int LAYOUT_LOTTERYWINNERITEM = 39;
    private static final int LAYOUT_MAINACTIVITY = 40;
    private static final int LAYOUT_PLAYABLETUTORIALSKIPVIEW = 41;
    private static final int LAYOUT_PRIZECONTENTFRAGMENT = 42;
    private static final int LAYOUT_PRIZECONTENTITEMAFFILIATE = 43;
    private static final int LAYOUT_PRIZECONTENTITEMCAMPAIGN = 44;
    private static final int LAYOUT_PRIZECONTENTITEMPRIZE = 45;
    private static final int LAYOUT_PRIZEFRAGMENT = 46;
    private static final int LAYOUT_PUZZLEANSWERDIALOGFRAGMENT = 47;
    private static final int LAYOUT_PUZZLEHELPACTIVITY = 48;
    private static final int LAYOUT_PUZZLEHELPFRAGMENT = 49;
    /**
     * Highest code that internalGetViewDataBinding0 handles, since (50 - 1) / 50 = 0.
     */
    private static final int LAYOUT_PUZZLEMENUVIEW = 50;
    /**
     * Lowest code that internalGetViewDataBinding1 handles, since (51 - 1) / 50 = 1.
     */
    private static final int LAYOUT_REGISTRATIONACTIVITY = 51;
    private static final int LAYOUT_REGISTRATIONFRAGMENTCONFIRM = 52;
    private static final int LAYOUT_REGISTRATIONFRAGMENTFORM = 53;
    private static final int LAYOUT_REGISTRATIONFRAGMENTUPDATE = 54;
    private static final int LAYOUT_RESULTACTIVITY = 55;
    private static final int LAYOUT_RESULTFRAGMENTCOUPON = 56;
    private static final int LAYOUT_RESULTFRAGMENTLOSE = 57;
    private static final int LAYOUT_RESULTFRAGMENTWIN = 58;
    private static final int LAYOUT_SERIESACTIVITY = 59;
    private static final int LAYOUT_SERIESCONTENTFRAGMENT = 60;
    private static final int LAYOUT_SERIESCONTENTITEMPRIZE = 61;
    private static final int LAYOUT_SERIESFRAGMENT = 62;
    private static final int LAYOUT_SETTINGSACCOUNTAPPS = 63;
    private static final int LAYOUT_SETTINGSACCOUNTFRAGMENT = 64;
    private static final int LAYOUT_SETTINGSACCOUNTLOGIN = 65;
    private static final int LAYOUT_SETTINGSACCOUNTREGISTRATION = 66;
    private static final int LAYOUT_SETTINGSACCOUNTREGISTRATIONDONE = 67;
    private static final int LAYOUT_SETTINGSACCOUNTREGISTRATIONPROGRESS = 68;
    private static final int LAYOUT_SETTINGSACCOUNTSIGNUP = 69;
    private static final int LAYOUT_SETTINGSCONTACTACTIVITY = 70;
    private static final int LAYOUT_SETTINGSDETAILACTIVITY = 71;
    private static final int LAYOUT_SETTINGSFRAGMENT = 72;
    private static final int LAYOUT_SETTINGSITEMENTRY = 73;
    private static final int LAYOUT_SETTINGSITEMSECTION = 74;
    private static final int LAYOUT_SETTINGSNOTIFICATION = 75;
    private static final int LAYOUT_SETTINGSRESETPASSWORD = 76;
    private static final int LAYOUT_SETTINGSWEBVIEW = 77;
    private static final int LAYOUT_SHAREFRAGMENT = 78;
    private static final int LAYOUT_SOUNDACTIVITY = 79;
    private static final int LAYOUT_SOUNDBGMITEM = 80;
    private static final int LAYOUT_TUTORIALACTIVITY = 81;
    private static final int LAYOUT_TUTORIALFRAGMENT = 82;
    /**
     * Highest code in use: (83 - 1) / 50 = 1 routes it to internalGetViewDataBinding1. A code of
     * 101 or more would give 2, which has no case in getDataBinder's switch, so that call would
     * end in null.
     */
    private static final int LAYOUT_VOLUMECONFIRMDIALOGCUSTUMVIEW = 83;

    /**
     * Maps each layout id, an arbitrary int taken from R.layout, to its dense internal code. The
     * initial capacity of 83 equals the number of entries put below. A key that was never put
     * reads back as 0, and both getDataBinder overloads read that as "not one of these layouts".
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(83);

    static {
        // Each put ties one layout id to its code. A layout left out of this block makes
        // getDataBinder return null for it, even if a switch case exists. If two puts used the
        // same key, the later one would replace the earlier.
        layoutCodes.put(R.layout.applovin_max_banner_compose_location_main, LAYOUT_APPLOVINMAXBANNERLOCATIONMAIN);
        layoutCodes.put(R.layout.applovin_max_banner_compose_location_puzzle, LAYOUT_APPLOVINMAXBANNERLOCATIONPUZZLE);
        layoutCodes.put(R.layout.checkable_level_stars, LAYOUT_CHECKABLELEVELSTARS);
        layoutCodes.put(R.layout.coupon_activity, LAYOUT_COUPONACTIVITY);
        layoutCodes.put(R.layout.coupon_content_fragment, LAYOUT_COUPONCONTENTFRAGMENT);
        layoutCodes.put(R.layout.coupon_content_item_gift, LAYOUT_COUPONCONTENTITEMGIFT);
        layoutCodes.put(R.layout.coupon_content_item_history, LAYOUT_COUPONCONTENTITEMHISTORY);
        layoutCodes.put(R.layout.coupon_fragment, LAYOUT_COUPONFRAGMENT);
        layoutCodes.put(R.layout.custom_dialog_fragment, LAYOUT_CUSTOMDIALOGFRAGMENT);
        layoutCodes.put(R.layout.dialog_fragment_campaign_apply, LAYOUT_DIALOGFRAGMENTCAMPAIGNAPPLY);
        layoutCodes.put(R.layout.dialog_fragment_campaign_keyword, LAYOUT_DIALOGFRAGMENTCAMPAIGNKEYWORD);
        layoutCodes.put(R.layout.dialog_fragment_change_log, LAYOUT_DIALOGFRAGMENTCHANGELOG);
        layoutCodes.put(R.layout.dialog_fragment_daily_bonus, LAYOUT_DIALOGFRAGMENTDAILYBONUS);
        layoutCodes.put(R.layout.dialog_fragment_daily_bonus_earned, LAYOUT_DIALOGFRAGMENTDAILYBONUSEARNED);
        layoutCodes.put(R.layout.dialog_fragment_loading_reward, LAYOUT_DIALOGFRAGMENTLOADINGREWARD);
        layoutCodes.put(R.layout.dialog_fragment_prize_apply, LAYOUT_DIALOGFRAGMENTPRIZEAPPLY);
        layoutCodes.put(R.layout.dialog_fragment_progress, LAYOUT_DIALOGFRAGMENTPROGRESS);
        layoutCodes.put(R.layout.dialog_fragment_puzzle_add, LAYOUT_DIALOGFRAGMENTPUZZLEADD);
        // Only one layout id is registered for this code. The default and landscape variants share
        // it, and the view's tag decides later which binding class is built.
        layoutCodes.put(R.layout.dialog_fragment_puzzle_clear_bonus, LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUS);
        layoutCodes.put(R.layout.dialog_fragment_puzzle_clear_bonus_earned, LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUSEARNED);
        layoutCodes.put(R.layout.dialog_fragment_puzzle_clear_replay, LAYOUT_DIALOGFRAGMENTPUZZLECLEARREPLAY);
        layoutCodes.put(R.layout.dialog_fragment_user_init_error, LAYOUT_DIALOGFRAGMENTUSERINITERROR);
        layoutCodes.put(R.layout.help_activity, LAYOUT_HELPACTIVITY);
        layoutCodes.put(R.layout.help_content_fragment, LAYOUT_HELPCONTENTFRAGMENT);
        layoutCodes.put(R.layout.help_content_web_view_fragment, LAYOUT_HELPCONTENTWEBVIEWFRAGMENT);
        layoutCodes.put(R.layout.help_list_fragment, LAYOUT_HELPLISTFRAGMENT);
        layoutCodes.put(R.layout.help_list_item_entry, LAYOUT_HELPLISTITEMENTRY);
        layoutCodes.put(R.layout.help_list_item_section, LAYOUT_HELPLISTITEMSECTION);
        layoutCodes.put(R.layout.list_content_fragment, LAYOUT_LISTCONTENTFRAGMENT);
        layoutCodes.put(R.layout.list_filter_fragment, LAYOUT_LISTFILTERFRAGMENT);
        layoutCodes.put(R.layout.list_filter_item_entry, LAYOUT_LISTFILTERITEMENTRY);
        layoutCodes.put(R.layout.list_filter_item_section, LAYOUT_LISTFILTERITEMSECTION);
        layoutCodes.put(R.layout.list_fragment, LAYOUT_LISTFRAGMENT);
        layoutCodes.put(R.layout.lottery_content_fragment, LAYOUT_LOTTERYCONTENTFRAGMENT);
        layoutCodes.put(R.layout.lottery_content_item, LAYOUT_LOTTERYCONTENTITEM);
        layoutCodes.put(R.layout.lottery_content_item_campaign, LAYOUT_LOTTERYCONTENTITEMCAMPAIGN);
        layoutCodes.put(R.layout.lottery_fragment, LAYOUT_LOTTERYFRAGMENT);
        layoutCodes.put(R.layout.lottery_winner, LAYOUT_LOTTERYWINNER);
        layoutCodes.put(R.layout.lottery_winner_item, LAYOUT_LOTTERYWINNERITEM);
        layoutCodes.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        layoutCodes.put(R.layout.playable_tutorial_skip_view, LAYOUT_PLAYABLETUTORIALSKIPVIEW);
        layoutCodes.put(R.layout.prize_content_fragment, LAYOUT_PRIZECONTENTFRAGMENT);
        layoutCodes.put(R.layout.prize_content_item_affiliate, LAYOUT_PRIZECONTENTITEMAFFILIATE);
        layoutCodes.put(R.layout.prize_content_item_campaign, LAYOUT_PRIZECONTENTITEMCAMPAIGN);
        layoutCodes.put(R.layout.prize_content_item_prize, LAYOUT_PRIZECONTENTITEMPRIZE);
        layoutCodes.put(R.layout.prize_fragment, LAYOUT_PRIZEFRAGMENT);
        layoutCodes.put(R.layout.puzzle_answer_dialog_fragment, LAYOUT_PUZZLEANSWERDIALOGFRAGMENT);
        layoutCodes.put(R.layout.puzzle_help_activity, LAYOUT_PUZZLEHELPACTIVITY);
        layoutCodes.put(R.layout.puzzle_help_fragment, LAYOUT_PUZZLEHELPFRAGMENT);
        layoutCodes.put(R.layout.puzzle_menu_view, LAYOUT_PUZZLEMENUVIEW);
        layoutCodes.put(R.layout.registration_activity, LAYOUT_REGISTRATIONACTIVITY);
        layoutCodes.put(R.layout.registration_fragment_confirm, LAYOUT_REGISTRATIONFRAGMENTCONFIRM);
        layoutCodes.put(R.layout.registration_fragment_form, LAYOUT_REGISTRATIONFRAGMENTFORM);
        layoutCodes.put(R.layout.registration_fragment_update, LAYOUT_REGISTRATIONFRAGMENTUPDATE);
        layoutCodes.put(R.layout.result_activity, LAYOUT_RESULTACTIVITY);
        layoutCodes.put(R.layout.result_fragment_coupon, LAYOUT_RESULTFRAGMENTCOUPON);
        layoutCodes.put(R.layout.result_fragment_lose, LAYOUT_RESULTFRAGMENTLOSE);
        layoutCodes.put(R.layout.result_fragment_win, LAYOUT_RESULTFRAGMENTWIN);
        layoutCodes.put(R.layout.series_activity, LAYOUT_SERIESACTIVITY);
        layoutCodes.put(R.layout.series_content_fragment, LAYOUT_SERIESCONTENTFRAGMENT);
        layoutCodes.put(R.layout.series_content_item_prize, LAYOUT_SERIESCONTENTITEMPRIZE);
        layoutCodes.put(R.layout.series_fragment, LAYOUT_SERIESFRAGMENT);
        layoutCodes.put(R.layout.settings_account_apps, LAYOUT_SETTINGSACCOUNTAPPS);
        layoutCodes.put(R.layout.settings_account_fragment, LAYOUT_SETTINGSACCOUNTFRAGMENT);
        layoutCodes.put(R.layout.settings_account_login, LAYOUT_SETTINGSACCOUNTLOGIN);
        layoutCodes.put(R.layout.settings_account_registration, LAYOUT_SETTINGSACCOUNTREGISTRATION);
        layoutCodes.put(R.layout.settings_account_registration_done, LAYOUT_SETTINGSACCOUNTREGISTRATIONDONE);
        layoutCodes.put(R.layout.settings_account_registration_progress, LAYOUT_SETTINGSACCOUNTREGISTRATIONPROGRESS);
        layoutCodes.put(R.layout.settings_account_sign_up, LAYOUT_SETTINGSACCOUNTSIGNUP);
        layoutCodes.put(R.layout.settings_contact_activity, LAYOUT_SETTINGSCONTACTACTIVITY);
        layoutCodes.put(R.layout.settings_detail_activity, LAYOUT_SETTINGSDETAILACTIVITY);
        layoutCodes.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
        layoutCodes.put(R.layout.settings_item_entry, LAYOUT_SETTINGSITEMENTRY);
        layoutCodes.put(R.layout.settings_item_section, LAYOUT_SETTINGSITEMSECTION);
        layoutCodes.put(R.layout.settings_notification, LAYOUT_SETTINGSNOTIFICATION);
        layoutCodes.put(R.layout.settings_reset_password, LAYOUT_SETTINGSRESETPASSWORD);
        layoutCodes.put(R.layout.settings_webview, LAYOUT_SETTINGSWEBVIEW);
        layoutCodes.put(R.layout.share_fragment, LAYOUT_SHAREFRAGMENT);
        layoutCodes.put(R.layout.sound_activity, LAYOUT_SOUNDACTIVITY);
        layoutCodes.put(R.layout.sound_bgm_item, LAYOUT_SOUNDBGMITEM);
        layoutCodes.put(R.layout.tutorial_activity, LAYOUT_TUTORIALACTIVITY);
        layoutCodes.put(R.layout.tutorial_fragment, LAYOUT_TUTORIALFRAGMENT);
        // Last of the 83 entries. Its resource name is spelled the same way as
        // LAYOUT_VOLUMECONFIRMDIALOGCUSTUMVIEW, the tag literal in internalGetViewDataBinding1 and
        // the key in InnerLayoutIdLookup, and all four must stay in step.
        layoutCodes.put(R.layout.volume_confirm_dialog_custum_view, LAYOUT_VOLUMECONFIRMDIALOGCUSTUMVIEW);
    }

    /**
     * Builds the binding for codes 1 to 50. getDataBinder has already rejected a null tag, so tag
     * is non-null here. Each case accepts exactly one tag string, except code 19, which accepts
     * two, and throws for anything else. A view whose tag names another layout is therefore
     * reported rather than bound with the wrong class. The final return null is reached only for a
     * code outside these cases, and getDataBinder's routing never passes one in.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
            View view, int internalId, Object tag) {
        switch(internalId) {
            // Every case follows this pattern. The literal is the receiver of equals, so a tag
            // that is not a String simply fails the comparison instead of raising a
            // ClassCastException. The key string must equal this layout's key in
            // InnerLayoutIdLookup, because getLayoutId maps that same string back to the layout
            // id.
            case  LAYOUT_APPLOVINMAXBANNERLOCATIONMAIN: {
                if ("layout/applovin_max_banner_compose_location_main_0".equals(tag)) {
                    // Constructs the binding over the given view and component. A new object is
                    // returned on every call; nothing is cached here.
                    return new AppLovinMaxBannerLocationMainBinding(component, view);
                }
                // The message names the expected layout and includes the received tag. For
                // example, a view tagged "layout/coupon_activity_0" passed with this layout's id
                // shows both sides of the mismatch.
                throw new IllegalArgumentException("The tag for applovin_max_banner_compose_location_main is invalid. Received: " + tag);
            }
            case  LAYOUT_APPLOVINMAXBANNERLOCATIONPUZZLE: {
                if ("layout/applovin_max_banner_compose_location_puzzle_0".equals(tag)) {
                    return new AppLovinMaxBannerLocationPuzzleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for applovin_max_banner_compose_location_puzzle is invalid. Received: " + tag);
            }
            case  LAYOUT_CHECKABLELEVELSTARS: {
                if ("layout/checkable_level_stars_0".equals(tag)) {
                    return new CheckableLevelStarsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for checkable_level_stars is invalid. Received: " + tag);
            }
            case  LAYOUT_COUPONACTIVITY: {
                if ("layout/coupon_activity_0".equals(tag)) {
                    return new CouponActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for coupon_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_COUPONCONTENTFRAGMENT: {
                if ("layout/coupon_content_fragment_0".equals(tag)) {
                    return new CouponContentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for coupon_content_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_COUPONCONTENTITEMGIFT: {
                if ("layout/coupon_content_item_gift_0".equals(tag)) {
                    return new CouponContentItemGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for coupon_content_item_gift is invalid. Received: " + tag);
            }
            case  LAYOUT_COUPONCONTENTITEMHISTORY: {
                if ("layout/coupon_content_item_history_0".equals(tag)) {
                    return new CouponContentItemHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for coupon_content_item_history is invalid. Received: " + tag);
            }
            case  LAYOUT_COUPONFRAGMENT: {
                if ("layout/coupon_fragment_0".equals(tag)) {
                    return new CouponFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for coupon_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CUSTOMDIALOGFRAGMENT: {
                if ("layout/custom_dialog_fragment_0".equals(tag)) {
                    return new CustomDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTCAMPAIGNAPPLY: {
                if ("layout/dialog_fragment_campaign_apply_0".equals(tag)) {
                    return new DialogFragmentCampaignApplyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_campaign_apply is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTCAMPAIGNKEYWORD: {
                if ("layout/dialog_fragment_campaign_keyword_0".equals(tag)) {
                    return new DialogFragmentCampaignKeywordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_campaign_keyword is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTCHANGELOG: {
                if ("layout/dialog_fragment_change_log_0".equals(tag)) {
                    return new DialogFragmentChangeLogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_change_log is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTDAILYBONUS: {
                if ("layout/dialog_fragment_daily_bonus_0".equals(tag)) {
                    return new DialogFragmentDailyBonusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_daily_bonus is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTDAILYBONUSEARNED: {
                if ("layout/dialog_fragment_daily_bonus_earned_0".equals(tag)) {
                    return new DialogFragmentDailyBonusEarnedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_daily_bonus_earned is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTLOADINGREWARD: {
                if ("layout/dialog_fragment_loading_reward_0".equals(tag)) {
                    return new DialogFragmentLoadingRewardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_loading_reward is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTPRIZEAPPLY: {
                if ("layout/dialog_fragment_prize_apply_0".equals(tag)) {
                    return new DialogFragmentPrizeApplyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_prize_apply is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTPROGRESS: {
                if ("layout/dialog_fragment_progress_0".equals(tag)) {
                    return new DialogFragmentProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_progress is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTPUZZLEADD: {
                if ("layout/dialog_fragment_puzzle_add_0".equals(tag)) {
                    return new DialogFragmentPuzzleAddBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_puzzle_add is invalid. Received: " + tag);
            }
            // Two tags are accepted here. "layout/dialog_fragment_puzzle_clear_bonus_0" builds
            // DialogFragmentPuzzleClearBonusBinding, and
            // "layout-land/dialog_fragment_puzzle_clear_bonus_0" builds
            // DialogFragmentPuzzleClearBonusLandBinding. Callers receive a ViewDataBinding and
            // cannot assume which of the two classes it is. Any other tag throws, including one
            // with a different qualifier.
            case  LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUS: {
                if ("layout/dialog_fragment_puzzle_clear_bonus_0".equals(tag)) {
                    return new DialogFragmentPuzzleClearBonusBinding(component, view);
                }
                // Checked only after the default key has failed. The two strings differ, so the
                // order of the checks does not change the result.
                if ("layout-land/dialog_fragment_puzzle_clear_bonus_0".equals(tag)) {
                    return new DialogFragmentPuzzleClearBonusLandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_puzzle_clear_bonus is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUSEARNED: {
                if ("layout/dialog_fragment_puzzle_clear_bonus_earned_0".equals(tag)) {
                    return new DialogFragmentPuzzleClearBonusEarnedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_puzzle_clear_bonus_earned is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTPUZZLECLEARREPLAY: {
                if ("layout/dialog_fragment_puzzle_clear_replay_0".equals(tag)) {
                    return new DialogFragmentPuzzleClearReplayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_puzzle_clear_replay is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGFRAGMENTUSERINITERROR: {
                if ("layout/dialog_fragment_user_init_error_0".equals(tag)) {
                    return new DialogFragmentUserInitErrorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_user_init_error is invalid. Received: " + tag);
            }
            // help_activity is bound with ActivityHelpPagerBinding from the app.databinding
            // package. The next two help cases likewise use FragmentHelpPageBinding and
            // FragmentHelpWebBinding, whose names do not follow the layout names. Only this case
            // and its import fix the pairing.
            case  LAYOUT_HELPACTIVITY: {
                if ("layout/help_activity_0".equals(tag)) {
                    return new ActivityHelpPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for help_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_HELPCONTENTFRAGMENT: {
                if ("layout/help_content_fragment_0".equals(tag)) {
                    return new FragmentHelpPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for help_content_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HELPCONTENTWEBVIEWFRAGMENT: {
                if ("layout/help_content_web_view_fragment_0".equals(tag)) {
                    return new FragmentHelpWebBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for help_content_web_view_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HELPLISTFRAGMENT: {
                if ("layout/help_list_fragment_0".equals(tag)) {
                    return new HelpListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for help_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_HELPLISTITEMENTRY: {
                if ("layout/help_list_item_entry_0".equals(tag)) {
                    return new HelpListItemEntryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for help_list_item_entry is invalid. Received: " + tag);
            }
            case  LAYOUT_HELPLISTITEMSECTION: {
                if ("layout/help_list_item_section_0".equals(tag)) {
                    return new HelpListItemSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for help_list_item_section is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTCONTENTFRAGMENT: {
                if ("layout/list_content_fragment_0".equals(tag)) {
                    return new ListContentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_content_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTFILTERFRAGMENT: {
                if ("layout/list_filter_fragment_0".equals(tag)) {
                    return new ListFilterFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_filter_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTFILTERITEMENTRY: {
                if ("layout/list_filter_item_entry_0".equals(tag)) {
                    return new ListFilterItemEntryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_filter_item_entry is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTFILTERITEMSECTION: {
                if ("layout/list_filter_item_section_0".equals(tag)) {
                    return new ListFilterItemSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_filter_item_section is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTFRAGMENT: {
                if ("layout/list_fragment_0".equals(tag)) {
                    return new ListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LOTTERYCONTENTFRAGMENT: {
                if ("layout/lottery_content_fragment_0".equals(tag)) {
                    return new LotteryContentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lottery_content_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LOTTERYCONTENTITEM: {
                if ("layout/lottery_content_item_0".equals(tag)) {
                    return new LotteryContentItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lottery_content_item is invalid. Received: " + tag);
            }
            case  LAYOUT_LOTTERYCONTENTITEMCAMPAIGN: {
                if ("layout/lottery_content_item_campaign_0".equals(tag)) {
                    return new LotteryContentItemCampaignBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lottery_content_item_campaign is invalid. Received: " + tag);
            }
            case  LAYOUT_LOTTERYFRAGMENT: {
                if ("layout/lottery_fragment_0".equals(tag)) {
                    return new LotteryFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lottery_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LOTTERYWINNER: {
                if ("layout/lottery_winner_0".equals(tag)) {
                    return new LotteryWinnerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lottery_winner is invalid. Received: " + tag);
            }
            case  LAYOUT_LOTTERYWINNERITEM: {
                if ("layout/lottery_winner_item_0".equals(tag)) {
                    return new LotteryWinnerItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lottery_winner_item is invalid. Received: " + tag);
            }
            // Worked route: main_activity reads 40 from layoutCodes, and (40 - 1) / 50 = 0 sends
            // it to this helper. A view tagged "layout/main_activity_0" then yields a
            // MainActivityBinding.
            case  LAYOUT_MAINACTIVITY: {
                if ("layout/main_activity_0".equals(tag)) {
                    return new MainActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYABLETUTORIALSKIPVIEW: {
                if ("layout/playable_tutorial_skip_view_0".equals(tag)) {
                    return new PlayableTutorialSkipViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for playable_tutorial_skip_view is invalid. Received: " + tag);
            }
            case  LAYOUT_PRIZECONTENTFRAGMENT: {
                if ("layout/prize_content_fragment_0".equals(tag)) {
                    return new PrizeContentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for prize_content_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRIZECONTENTITEMAFFILIATE: {
                if ("layout/prize_content_item_affiliate_0".equals(tag)) {
                    return new PrizeContentItemAffiliateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for prize_content_item_affiliate is invalid. Received: " + tag);
            }
            case  LAYOUT_PRIZECONTENTITEMCAMPAIGN: {
                if ("layout/prize_content_item_campaign_0".equals(tag)) {
                    return new PrizeContentItemCampaignBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for prize_content_item_campaign is invalid. Received: " + tag);
            }
            case  LAYOUT_PRIZECONTENTITEMPRIZE: {
                if ("layout/prize_content_item_prize_0".equals(tag)) {
                    return new PrizeContentItemPrizeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for prize_content_item_prize is invalid. Received: " + tag);
            }
            case  LAYOUT_PRIZEFRAGMENT: {
                if ("layout/prize_fragment_0".equals(tag)) {
                    return new PrizeFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for prize_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PUZZLEANSWERDIALOGFRAGMENT: {
                if ("layout/puzzle_answer_dialog_fragment_0".equals(tag)) {
                    return new PuzzleAnswerDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for puzzle_answer_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PUZZLEHELPACTIVITY: {
                if ("layout/puzzle_help_activity_0".equals(tag)) {
                    return new PuzzleHelpActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for puzzle_help_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_PUZZLEHELPFRAGMENT: {
                if ("layout/puzzle_help_fragment_0".equals(tag)) {
                    return new PuzzleHelpFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for puzzle_help_fragment is invalid. Received: " + tag);
            }
            // Last case of this helper. A case added with a code above 50 must go in
            // internalGetViewDataBinding1, because getDataBinder would never route that code here.
            case  LAYOUT_PUZZLEMENUVIEW: {
                if ("layout/puzzle_menu_view_0".equals(tag)) {
                    return new PuzzleMenuViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for puzzle_menu_view is invalid. Received: " + tag);
            }
        }
        // Reached only for a code outside 1 to 50.
        return null;
    }

    /**
     * Same contract as internalGetViewDataBinding0, for codes 51 to 83, and each case here accepts
     * a single tag string. Worked route: tutorial_fragment reads 82 from layoutCodes, (82 - 1) /
     * 50 = 1 sends it here, and a view tagged "layout/tutorial_fragment_0" yields a
     * TutorialFragmentBinding. A wrong tag throws IllegalArgumentException, as in the other
     * helper.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
            View view, int internalId, Object tag) {
        switch(internalId) {
            case  LAYOUT_REGISTRATIONACTIVITY: {
                if ("layout/registration_activity_0".equals(tag)) {
                    return new RegistrationActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for registration_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_REGISTRATIONFRAGMENTCONFIRM: {
                if ("layout/registration_fragment_confirm_0".equals(tag)) {
                    return new RegistrationFragmentConfirmBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for registration_fragment_confirm is invalid. Received: " + tag);
            }
            case  LAYOUT_REGISTRATIONFRAGMENTFORM: {
                if ("layout/registration_fragment_form_0".equals(tag)) {
                    return new RegistrationFragmentFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for registration_fragment_form is invalid. Received: " + tag);
            }
            case  LAYOUT_REGISTRATIONFRAGMENTUPDATE: {
                if ("layout/registration_fragment_update_0".equals(tag)) {
                    return new RegistrationFragmentUpdateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for registration_fragment_update is invalid. Received: " + tag);
            }
            case  LAYOUT_RESULTACTIVITY: {
                if ("layout/result_activity_0".equals(tag)) {
                    return new ResultActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for result_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_RESULTFRAGMENTCOUPON: {
                if ("layout/result_fragment_coupon_0".equals(tag)) {
                    return new ResultFragmentCouponBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for result_fragment_coupon is invalid. Received: " + tag);
            }
            case  LAYOUT_RESULTFRAGMENTLOSE: {
                if ("layout/result_fragment_lose_0".equals(tag)) {
                    return new ResultFragmentLoseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for result_fragment_lose is invalid. Received: " + tag);
            }
            case  LAYOUT_RESULTFRAGMENTWIN: {
                if ("layout/result_fragment_win_0".equals(tag)) {
                    return new ResultFragmentWinBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for result_fragment_win is invalid. Received: " + tag);
            }
            case  LAYOUT_SERIESACTIVITY: {
                if ("layout/series_activity_0".equals(tag)) {
                    return new SeriesActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for series_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SERIESCONTENTFRAGMENT: {
                if ("layout/series_content_fragment_0".equals(tag)) {
                    return new SeriesContentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for series_content_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SERIESCONTENTITEMPRIZE: {
                if ("layout/series_content_item_prize_0".equals(tag)) {
                    return new SeriesContentItemPrizeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for series_content_item_prize is invalid. Received: " + tag);
            }
            case  LAYOUT_SERIESFRAGMENT: {
                if ("layout/series_fragment_0".equals(tag)) {
                    return new SeriesFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for series_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSACCOUNTAPPS: {
                if ("layout/settings_account_apps_0".equals(tag)) {
                    return new SettingsAccountAppsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_account_apps is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSACCOUNTFRAGMENT: {
                if ("layout/settings_account_fragment_0".equals(tag)) {
                    return new SettingsAccountFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_account_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSACCOUNTLOGIN: {
                if ("layout/settings_account_login_0".equals(tag)) {
                    return new SettingsAccountLoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_account_login is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSACCOUNTREGISTRATION: {
                if ("layout/settings_account_registration_0".equals(tag)) {
                    return new SettingsAccountRegistrationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_account_registration is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSACCOUNTREGISTRATIONDONE: {
                if ("layout/settings_account_registration_done_0".equals(tag)) {
                    return new SettingsAccountRegistrationDoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_account_registration_done is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSACCOUNTREGISTRATIONPROGRESS: {
                if ("layout/settings_account_registration_progress_0".equals(tag)) {
                    return new SettingsAccountRegistrationProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_account_registration_progress is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSACCOUNTSIGNUP: {
                if ("layout/settings_account_sign_up_0".equals(tag)) {
                    return new SettingsAccountSignUpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_account_sign_up is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSCONTACTACTIVITY: {
                if ("layout/settings_contact_activity_0".equals(tag)) {
                    return new SettingsContactActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_contact_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSDETAILACTIVITY: {
                if ("layout/settings_detail_activity_0".equals(tag)) {
                    return new SettingsDetailActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_detail_activity is invalid. Received: " + tag);
            }
            // This case and the two after it bind with classes from the app.databinding package:
            // FragmentSettingsBinding, ItemSettingBinding and ItemSettingHeaderBinding. Renaming
            // one of those classes means editing both its case here and its import.
            case  LAYOUT_SETTINGSFRAGMENT: {
                if ("layout/settings_fragment_0".equals(tag)) {
                    return new FragmentSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSITEMENTRY: {
                if ("layout/settings_item_entry_0".equals(tag)) {
                    return new ItemSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_item_entry is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSITEMSECTION: {
                if ("layout/settings_item_section_0".equals(tag)) {
                    return new ItemSettingHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_item_section is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSNOTIFICATION: {
                if ("layout/settings_notification_0".equals(tag)) {
                    return new SettingsNotificationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_notification is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSRESETPASSWORD: {
                if ("layout/settings_reset_password_0".equals(tag)) {
                    return new SettingsResetPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_reset_password is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSWEBVIEW: {
                if ("layout/settings_webview_0".equals(tag)) {
                    return new SettingsWebviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_webview is invalid. Received: " + tag);
            }
            case  LAYOUT_SHAREFRAGMENT: {
                if ("layout/share_fragment_0".equals(tag)) {
                    return new ShareFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for share_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SOUNDACTIVITY: {
                if ("layout/sound_activity_0".equals(tag)) {
                    return new SoundActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sound_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SOUNDBGMITEM: {
                if ("layout/sound_bgm_item_0".equals(tag)) {
                    return new SoundBgmItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sound_bgm_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TUTORIALACTIVITY: {
                if ("layout/tutorial_activity_0".equals(tag)) {
                    return new TutorialActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tutorial_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TUTORIALFRAGMENT: {
                if ("layout/tutorial_fragment_0".equals(tag)) {
                    return new TutorialFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tutorial_fragment is invalid. Received: " + tag);
            }
            // The tag literal and the message spell the resource name as custum, matching
            // R.layout.volume_confirm_dialog_custum_view and the InnerLayoutIdLookup key. The
            // binding class is spelled Custom. Changing only one of these spellings would stop the
            // tag from matching.
            case  LAYOUT_VOLUMECONFIRMDIALOGCUSTUMVIEW: {
                if ("layout/volume_confirm_dialog_custum_view_0".equals(tag)) {
                    return new VolumeConfirmDialogCustomViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for volume_confirm_dialog_custum_view is invalid. Received: " + tag);
            }
        }
        // Reached only for a code outside 51 to 83.
        return null;
    }

    /**
     * Entry point for a single root view. An unknown layout id gives null rather than an
     * exception. A known id with an untagged view raises RuntimeException. A tag naming another
     * layout raises IllegalArgumentException from the chosen helper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 when layoutId is absent, which is why the internal codes
        // start at 1.
        int internalId = layoutCodes.get(layoutId);
        // Only known layouts reach the tag checks; for unknown ones the view is never read.
        if(internalId > 0) {
            // The tag read from the root view is the key string that the helper cases compare
            // against.
            Object tag = view.getTag();
            if(tag == null) {
                // Without a tag no case could match. Failing here reports the missing tag before
                // any layout-specific comparison runs.
                throw new RuntimeException("view must have a tag");
            }
            // Integer division splits the codes into chunks of 50: codes 1 to 50 give 0 and codes
            // 51 to 83 give 1. Subtracting 1 first keeps code 50 in chunk 0. Without it, 50 / 50 =
            // 1 would send that code to internalGetViewDataBinding1, which has no case for it and
            // would return null.
            switch((internalId - 1) / 50) {
                case 0: {
                    // Chunk 0: codes 1 to 50.
                    return internalGetViewDataBinding0(component, view, internalId, tag);
                }
                case 1: {
                    // Chunk 1: codes 51 to 83.
                    return internalGetViewDataBinding1(component, view, internalId, tag);
                }
            }
        }
        // Reached for unknown layout ids, and for any code whose chunk has no case in the switch
        // above.
        return null;
    }

    /**
     * Overload for a layout given as several root views. It returns null for a null or empty
     * array. For a known layout it still requires the first view to carry a tag and throws
     * otherwise. No branch constructs a binding, so every call that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length check comes before views[0] is read, so an empty array returns null instead
        // of raising ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload; 0 means the layout is not one of these.
        int internalId = layoutCodes.get(layoutId);
        if(internalId > 0) {
            // Only views[0] is inspected; the other roots are not read.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check: turns a key such as "layout/main_activity_0" back into the layout
     * id of main_activity. The default and layout-land keys of dialog_fragment_puzzle_clear_bonus
     * both give that layout's single id. A null or unknown key yields 0.
     */
    @Override
    public int getLayoutId(String key) {
        // A null key returns 0 before the map is consulted.
        if (key == null) {
            return 0;
        }
        // HashMap.get matches the key by String equality and returns null when the key is absent.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(key);
        // The null check comes before unboxing, which avoids a NullPointerException for keys the
        // map lacks. For example, "layout/unknown_0" gives tmpVal null and the method returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up localId in InnerBrLookup.sKeys. SparseArray.get returns null for an id that was
     * never put, so ids outside 0 to 80 give null. For example, 79 gives "viewModel", 0 gives
     * "_all" and 81 gives null. The first call is what fills that table.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Returns a new list on every call, holding a new instance of
     * androidx.databinding.library.baseAdapters.DataBinderMapperImpl. Nothing is cached between
     * calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class. Java initialises a nested class only on first use, so this table is built on
     * the first convertBrIdToString call rather than when DataBinderMapperImpl loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 81 equals the number of ids put, 0 through 80.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(81);

        static {
            // Id 0 holds "_all". The remaining names follow from 1 in ascending character-code
            // order, so each name's id depends on its place in this sequence.
            sKeys.put(0, "_all");
            sKeys.put(1, "address");
            sKeys.put(2, "age");
            sKeys.put(3, "applied");
            sKeys.put(4, "applyAllText");
            sKeys.put(5, "applyButtonText");
            sKeys.put(6, "applyDescriptionText");
            sKeys.put(7, "buttonDrawable");
            sKeys.put(8, "campaignDescription");
            sKeys.put(9, "campaignImage");
            sKeys.put(10, "checked");
            sKeys.put(11, "checkedBgm");
            sKeys.put(12, "comment");
            sKeys.put(13, "confirm");
            sKeys.put(14, "current");
            sKeys.put(15, "deletedIndex");
            sKeys.put(16, "email");
            sKeys.put(17, "emailNew");
            sKeys.put(18, "emailUpdate");
            sKeys.put(19, "empty");
            sKeys.put(20, "enableBgm");
            sKeys.put(21, "enableBgmPuzzle");
            sKeys.put(22, "enableSe");
            sKeys.put(23, "errorAddress");
            sKeys.put(24, "errorAge");
            sKeys.put(25, "errorComment");
            sKeys.put(26, "errorConfirm");
            sKeys.put(27, "errorCurrent");
            sKeys.put(28, "errorEmail");
            sKeys.put(29, "errorEmailNew");
            sKeys.put(30, "errorFirstName");
            sKeys.put(31, "errorLastName");
            sKeys.put(32, "errorName");
            sKeys.put(33, "errorPassword");
            sKeys.put(34, "errorPhone");
            sKeys.put(35, "errorPostcode");
            sKeys.put(36, "firstName");
            sKeys.put(37, "fixedCarouselVisibility");
            sKeys.put(38, "imageUrl");
            sKeys.put(39, "inputInviteCode");
            sKeys.put(40, "insertedIndex");
            sKeys.put(41, "insertedItem");
            sKeys.put(42, "insertedItemList");
            sKeys.put(43, "inviteCode");
            sKeys.put(44, "isOneUnit");
            sKeys.put(45, "isVisibleSignUp");
            sKeys.put(46, "items");
            sKeys.put(47, "lastName");
            sKeys.put(48, "level");
            sKeys.put(49, "moveIndexFrom");
            sKeys.put(50, "moveIndexTo");
            sKeys.put(51, "moveItem");
            sKeys.put(52, "name");
            sKeys.put(53, "password");
            sKeys.put(54, "phone");
            sKeys.put(55, "pointText");
            sKeys.put(56, "postcode");
            sKeys.put(57, "prefecture");
            sKeys.put(58, "prefecturePosition");
            sKeys.put(59, "prefectures");
            sKeys.put(60, "prizeListExtraPaddingBottom");
            sKeys.put(61, "quizText");
            sKeys.put(62, "radioText1");
            sKeys.put(63, "radioText2");
            sKeys.put(64, "radioText3");
            sKeys.put(65, "radioText4");
            sKeys.put(66, "recent");
            sKeys.put(67, "scrollPosition");
            sKeys.put(68, "sex");
            sKeys.put(69, "sexText");
            sKeys.put(70, "statusImage");
            sKeys.put(71, "statusText");
            sKeys.put(72, "statusTextColor");
            sKeys.put(73, "text");
            sKeys.put(74, "tintColor");
            sKeys.put(75, "titleText");
            sKeys.put(76, "updatedIndex");
            sKeys.put(77, "updatedItem");
            sKeys.put(78, "updatedItemList");
            sKeys.put(79, "viewModel");
            // Highest id in use. convertBrIdToString(80) returns "visibleTwitter"; an id that is
            // put twice would keep only the later name.
            sKeys.put(80, "visibleTwitter");
        }
    }

    /**
     * Holder class for getLayoutId's table, built on the first lookup that gets past the null
     * check. Capacity 84 gives HashMap a 128-slot table with a resize threshold of 96, so the 84
     * keys fit without rehashing. The keys are the same tag strings the switch helpers accept.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(84);

        static {
            // Each key must match, character for character, the tag literal in the switch case for
            // the same layout. Otherwise getLayoutId and getDataBinder would disagree about which
            // tag belongs to which layout.
            sKeys.put("layout/applovin_max_banner_compose_location_main_0", R.layout.applovin_max_banner_compose_location_main);
            sKeys.put("layout/applovin_max_banner_compose_location_puzzle_0", R.layout.applovin_max_banner_compose_location_puzzle);
            sKeys.put("layout/checkable_level_stars_0", R.layout.checkable_level_stars);
            sKeys.put("layout/coupon_activity_0", R.layout.coupon_activity);
            sKeys.put("layout/coupon_content_fragment_0", R.layout.coupon_content_fragment);
            sKeys.put("layout/coupon_content_item_gift_0", R.layout.coupon_content_item_gift);
            sKeys.put("layout/coupon_content_item_history_0", R.layout.coupon_content_item_history);
            sKeys.put("layout/coupon_fragment_0", R.layout.coupon_fragment);
            sKeys.put("layout/custom_dialog_fragment_0", R.layout.custom_dialog_fragment);
            sKeys.put("layout/dialog_fragment_campaign_apply_0", R.layout.dialog_fragment_campaign_apply);
            sKeys.put("layout/dialog_fragment_campaign_keyword_0", R.layout.dialog_fragment_campaign_keyword);
            sKeys.put("layout/dialog_fragment_change_log_0", R.layout.dialog_fragment_change_log);
            sKeys.put("layout/dialog_fragment_daily_bonus_0", R.layout.dialog_fragment_daily_bonus);
            sKeys.put("layout/dialog_fragment_daily_bonus_earned_0", R.layout.dialog_fragment_daily_bonus_earned);
            sKeys.put("layout/dialog_fragment_loading_reward_0", R.layout.dialog_fragment_loading_reward);
            sKeys.put("layout/dialog_fragment_prize_apply_0", R.layout.dialog_fragment_prize_apply);
            sKeys.put("layout/dialog_fragment_progress_0", R.layout.dialog_fragment_progress);
            sKeys.put("layout/dialog_fragment_puzzle_add_0", R.layout.dialog_fragment_puzzle_add);
            sKeys.put("layout/dialog_fragment_puzzle_clear_bonus_0", R.layout.dialog_fragment_puzzle_clear_bonus);
            // Second key for the same layout id as the entry above, so both tag variants of that
            // layout resolve to one id. internalGetViewDataBinding0 still tells the two variants
            // apart. This extra key is why the table holds 84 keys for 83 layouts.
            sKeys.put("layout-land/dialog_fragment_puzzle_clear_bonus_0", R.layout.dialog_fragment_puzzle_clear_bonus);
            sKeys.put("layout/dialog_fragment_puzzle_clear_bonus_earned_0", R.layout.dialog_fragment_puzzle_clear_bonus_earned);
            sKeys.put("layout/dialog_fragment_puzzle_clear_replay_0", R.layout.dialog_fragment_puzzle_clear_replay);
            sKeys.put("layout/dialog_fragment_user_init_error_0", R.layout.dialog_fragment_user_init_error);
            sKeys.put("layout/help_activity_0", R.layout.help_activity);
            sKeys.put("layout/help_content_fragment_0", R.layout.help_content_fragment);
            sKeys.put("layout/help_content_web_view_fragment_0", R.layout.help_content_web_view_fragment);
            sKeys.put("layout/help_list_fragment_0", R.layout.help_list_fragment);
            sKeys.put("layout/help_list_item_entry_0", R.layout.help_list_item_entry);
            sKeys.put("layout/help_list_item_section_0", R.layout.help_list_item_section);
            sKeys.put("layout/list_content_fragment_0", R.layout.list_content_fragment);
            sKeys.put("layout/list_filter_fragment_0", R.layout.list_filter_fragment);
            sKeys.put("layout/list_filter_item_entry_0", R.layout.list_filter_item_entry);
            sKeys.put("layout/list_filter_item_section_0", R.layout.list_filter_item_section);
            sKeys.put("layout/list_fragment_0", R.layout.list_fragment);
            sKeys.put("layout/lottery_content_fragment_0", R.layout.lottery_content_fragment);
            sKeys.put("layout/lottery_content_item_0", R.layout.lottery_content_item);
            sKeys.put("layout/lottery_content_item_campaign_0", R.layout.lottery_content_item_campaign);
            sKeys.put("layout/lottery_fragment_0", R.layout.lottery_fragment);
            sKeys.put("layout/lottery_winner_0", R.layout.lottery_winner);
            sKeys.put("layout/lottery_winner_item_0", R.layout.lottery_winner_item);
            sKeys.put("layout/main_activity_0", R.layout.main_activity);
            sKeys.put("layout/playable_tutorial_skip_view_0", R.layout.playable_tutorial_skip_view);
            sKeys.put("layout/prize_content_fragment_0", R.layout.prize_content_fragment);
            sKeys.put("layout/prize_content_item_affiliate_0", R.layout.prize_content_item_affiliate);
            sKeys.put("layout/prize_content_item_campaign_0", R.layout.prize_content_item_campaign);
            sKeys.put("layout/prize_content_item_prize_0", R.layout.prize_content_item_prize);
            sKeys.put("layout/prize_fragment_0", R.layout.prize_fragment);
            sKeys.put("layout/puzzle_answer_dialog_fragment_0", R.layout.puzzle_answer_dialog_fragment);
            sKeys.put("layout/puzzle_help_activity_0", R.layout.puzzle_help_activity);
            sKeys.put("layout/puzzle_help_fragment_0", R.layout.puzzle_help_fragment);
            sKeys.put("layout/puzzle_menu_view_0", R.layout.puzzle_menu_view);
            sKeys.put("layout/registration_activity_0", R.layout.registration_activity);
            sKeys.put("layout/registration_fragment_confirm_0", R.layout.registration_fragment_confirm);
            sKeys.put("layout/registration_fragment_form_0", R.layout.registration_fragment_form);
            sKeys.put("layout/registration_fragment_update_0", R.layout.registration_fragment_update);
            sKeys.put("layout/result_activity_0", R.layout.result_activity);
            sKeys.put("layout/result_fragment_coupon_0", R.layout.result_fragment_coupon);
            sKeys.put("layout/result_fragment_lose_0", R.layout.result_fragment_lose);
            sKeys.put("layout/result_fragment_win_0", R.layout.result_fragment_win);
            sKeys.put("layout/series_activity_0", R.layout.series_activity);
            sKeys.put("layout/series_content_fragment_0", R.layout.series_content_fragment);
            sKeys.put("layout/series_content_item_prize_0", R.layout.series_content_item_prize);
            sKeys.put("layout/series_fragment_0", R.layout.series_fragment);
            sKeys.put("layout/settings_account_apps_0", R.layout.settings_account_apps);
            sKeys.put("layout/settings_account_fragment_0", R.layout.settings_account_fragment);
            sKeys.put("layout/settings_account_login_0", R.layout.settings_account_login);
            sKeys.put("layout/settings_account_registration_0", R.layout.settings_account_registration);
            sKeys.put("layout/settings_account_registration_done_0", R.layout.settings_account_registration_done);
            sKeys.put("layout/settings_account_registration_progress_0", R.layout.settings_account_registration_progress);
            sKeys.put("layout/settings_account_sign_up_0", R.layout.settings_account_sign_up);
            sKeys.put("layout/settings_contact_activity_0", R.layout.settings_contact_activity);
            sKeys.put("layout/settings_detail_activity_0", R.layout.settings_detail_activity);
            sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
            sKeys.put("layout/settings_item_entry_0", R.layout.settings_item_entry);
            sKeys.put("layout/settings_item_section_0", R.layout.settings_item_section);
            sKeys.put("layout/settings_notification_0", R.layout.settings_notification);
            sKeys.put("layout/settings_reset_password_0", R.layout.settings_reset_password);
            sKeys.put("layout/settings_webview_0", R.layout.settings_webview);
            sKeys.put("layout/share_fragment_0", R.layout.share_fragment);
            sKeys.put("layout/sound_activity_0", R.layout.sound_activity);
            sKeys.put("layout/sound_bgm_item_0", R.layout.sound_bgm_item);
            sKeys.put("layout/tutorial_activity_0", R.layout.tutorial_activity);
            sKeys.put("layout/tutorial_fragment_0", R.layout.tutorial_fragment);
            // Last key. A new layout needs its key here as well as its entry in layoutCodes and
            // its switch case.
            sKeys.put("layout/volume_confirm_dialog_custum_view_0", R.layout.volume_confirm_dialog_custum_view);
        }
    }
}
