/*
 * Data-binding mapper that turns a layout resource id plus the root view's tag into a concrete
 * binding object. A layout id is first mapped through idToIndex to a case number from 1 to 13. The
 * root view's tag string must then equal the one tag that case accepts before the matching binding
 * class is built. getLayoutId goes the other way, from tag string to layout id, and
 * convertBrIdToString maps binding property ids to their names. Unknown ids resolve to null or 0,
 * and collectDependencies lists two further mappers for the binding library to consult.
 */
package com.fenrevik.coloring;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BubbleCardBinding;
import app.databinding.BubbleTextBinding;
import app.databinding.CardLayoutBindingImpl;
import app.databinding.HeaderItemBindingImpl;
import app.databinding.PuzzleResultBinding;
import app.databinding.PuzzleScreenBindingImpl;
import app.databinding.RadioPanelBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.SaveCardBindingImpl;
import app.databinding.SquareButtonPanelBinding;
import app.databinding.SquareButtonRowBinding;
import app.databinding.ToolCardBindingImpl;
import app.databinding.VideoAdLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean not handled.
   */
  private static final int LAYOUT_LISTCONTENTITEM = 1;

  private static final int LAYOUT_LISTCONTENTITEMCAMPAIGN = 2;

  private static final int LAYOUT_PUZZLEACTIVITY = 3;

  private static final int LAYOUT_PUZZLEANSWERIMAGEDIALOGFRAGMENT = 4;

  private static final int LAYOUT_PUZZLEHELPFILLDIALOGFRAGMENT = 5;

  private static final int LAYOUT_PUZZLEHELPFOCUSDIALOGFRAGMENT = 6;

  private static final int LAYOUT_PUZZLEMENUVIEW = 7;

  private static final int LAYOUT_PUZZLEPLAYSETTINGDIALOGFRAGMENT = 8;

  private static final int LAYOUT_PUZZLEREMAINBUBBLE = 9;

  private static final int LAYOUT_PUZZLESHAREDIALOGFRAGMENT = 10;

  private static final int LAYOUT_PUZZLETOOLBAR = 11;

  private static final int LAYOUT_PUZZLETOOLBARCOMPLETED = 12;

  private static final int LAYOUT_PUZZLETOOLBARCOMPLETEDWITHAD = 13;

  /**
   * Initial capacity of 13, one slot for each put in the static block below.
   */
  private static final SparseIntArray idToIndex = new SparseIntArray(13);

  static {
    // Keys are layout resource ids and values are the case numbers above, and the case number
    // alone picks the binding. Example: R.layout.tool_card maps to 5, and case 5 builds
    // ToolCardBindingImpl.
    idToIndex.put(R.layout.list_content_item, LAYOUT_LISTCONTENTITEM);
    idToIndex.put(R.layout.list_content_item_campaign, LAYOUT_LISTCONTENTITEMCAMPAIGN);
    idToIndex.put(R.layout.puzzle_screen, LAYOUT_PUZZLEACTIVITY);
    // This entry and the one for case 9 use literal layout ids. The same literals appear in
    // InnerLayoutIdLookup, and both tables must hold equal values for the tag and id lookups to
    // agree.
    idToIndex.put(2131558669, LAYOUT_PUZZLEANSWERIMAGEDIALOGFRAGMENT);
    idToIndex.put(R.layout.tool_card, LAYOUT_PUZZLEHELPFILLDIALOGFRAGMENT);
    idToIndex.put(R.layout.save_card, LAYOUT_PUZZLEHELPFOCUSDIALOGFRAGMENT);
    idToIndex.put(R.layout.puzzle_menu_view, LAYOUT_PUZZLEMENUVIEW);
    idToIndex.put(R.layout.radio_panel_base, LAYOUT_PUZZLEPLAYSETTINGDIALOGFRAGMENT);
    idToIndex.put(2131558677, LAYOUT_PUZZLEREMAINBUBBLE);
    idToIndex.put(R.layout.square_button_panel_base, LAYOUT_PUZZLESHAREDIALOGFRAGMENT);
    idToIndex.put(R.layout.puzzle_toolbar, LAYOUT_PUZZLETOOLBAR);
    idToIndex.put(R.layout.puzzle_toolbar_completed, LAYOUT_PUZZLETOOLBARCOMPLETED);
    idToIndex.put(R.layout.toolbar_completed_with_ad, LAYOUT_PUZZLETOOLBARCOMPLETEDWITHAD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity of two for the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenrevik.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // Returns null for any id outside 0 to 80, since SparseArray.get gives null for a missing key.
    return BrNames.brIdToName.get(localizedId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, skips the switch and reaches the null return.
    int localizedLayoutId = idToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null, so every layout
      // listed in idToIndex must be inflated with its tag set.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, and any other tag throws
      // IllegalArgumentException naming the tag received. Example: layoutId R.layout.puzzle_screen
      // gives case 3, which needs the tag layout/puzzle_activity_0 and then builds
      // PuzzleScreenBindingImpl.
      switch(localizedLayoutId) {
        case LAYOUT_LISTCONTENTITEM: {
          if ("layout/list_content_item_0".equals(tag)) {
            return new CardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_content_item is invalid. Received: " + tag);
        }
        case LAYOUT_LISTCONTENTITEMCAMPAIGN: {
          if ("layout/list_content_item_campaign_0".equals(tag)) {
            return new PuzzleResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_content_item_campaign is invalid. Received: " + tag);
        }
        case LAYOUT_PUZZLEACTIVITY: {
          // Tags are compared with equals on the literal, so a tag that is not a String fails the
          // match and reaches the throw.
          if ("layout/puzzle_activity_0".equals(tag)) {
            return new PuzzleScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_activity is invalid. Received: " + tag);
        }
        case LAYOUT_PUZZLEANSWERIMAGEDIALOGFRAGMENT: {
          if ("layout/puzzle_answer_image_dialog_fragment_0".equals(tag)) {
            return new HeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_answer_image_dialog_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_PUZZLEHELPFILLDIALOGFRAGMENT: {
          if ("layout/puzzle_help_fill_dialog_fragment_0".equals(tag)) {
            return new ToolCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_help_fill_dialog_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_PUZZLEHELPFOCUSDIALOGFRAGMENT: {
          if ("layout/puzzle_help_focus_dialog_fragment_0".equals(tag)) {
            return new SaveCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_help_focus_dialog_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_PUZZLEMENUVIEW: {
          if ("layout/puzzle_menu_view_0".equals(tag)) {
            return new BubbleCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_menu_view is invalid. Received: " + tag);
        }
        case LAYOUT_PUZZLEPLAYSETTINGDIALOGFRAGMENT: {
          if ("layout/puzzle_play_setting_dialog_fragment_0".equals(tag)) {
            return new RadioPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_play_setting_dialog_fragment is invalid. Received: " + tag);
        }
        // Reached through the literal id registered for case 9 in the static block.
        case LAYOUT_PUZZLEREMAINBUBBLE: {
          if ("layout/puzzle_remain_bubble_0".equals(tag)) {
            return new BubbleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_remain_bubble is invalid. Received: " + tag);
        }
        case LAYOUT_PUZZLESHAREDIALOGFRAGMENT: {
          if ("layout/puzzle_share_dialog_fragment_0".equals(tag)) {
            return new SquareButtonPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_share_dialog_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_PUZZLETOOLBAR: {
          if ("layout/puzzle_toolbar_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_toolbar is invalid. Received: " + tag);
        }
        case LAYOUT_PUZZLETOOLBARCOMPLETED: {
          if ("layout/puzzle_toolbar_completed_0".equals(tag)) {
            return new SquareButtonRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_toolbar_completed is invalid. Received: " + tag);
        }
        // Case 13 is the last value idToIndex can produce. Every case returns a binding or throws,
        // so no known id leaves the switch.
        case LAYOUT_PUZZLETOOLBARCOMPLETEDWITHAD: {
          if ("layout/puzzle_toolbar_completed_with_ad_0".equals(tag)) {
            return new VideoAdLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_toolbar_completed_with_ad is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from idToIndex.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    // Example: the tag layout/puzzle_toolbar_0 returns R.layout.puzzle_toolbar. getDataBinder with
    // that id then picks case 11 and checks the same tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = idToIndex.get(layoutId);
    // Only the first view's tag is checked. A known layout whose first view carries a tag still
    // yields null, because no case builds a binding from several roots.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Nested holder, so this table is built the first time getLayoutId reads it rather than when the
   * mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are exactly the tag strings getDataBinder accepts, and values are the same layout ids
     * used in idToIndex, so a tag maps back to the case that checks it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/list_content_item_0", R.layout.list_content_item);
      sKeys.put("layout/list_content_item_campaign_0", R.layout.list_content_item_campaign);
      sKeys.put("layout/puzzle_activity_0", R.layout.puzzle_screen);
      sKeys.put("layout/puzzle_answer_image_dialog_fragment_0", 2131558669);
      sKeys.put("layout/puzzle_help_fill_dialog_fragment_0", R.layout.tool_card);
      sKeys.put("layout/puzzle_help_focus_dialog_fragment_0", R.layout.save_card);
      sKeys.put("layout/puzzle_menu_view_0", R.layout.puzzle_menu_view);
      sKeys.put("layout/puzzle_play_setting_dialog_fragment_0", R.layout.radio_panel_base);
      sKeys.put("layout/puzzle_remain_bubble_0", 2131558677);
      sKeys.put("layout/puzzle_share_dialog_fragment_0", R.layout.square_button_panel_base);
      sKeys.put("layout/puzzle_toolbar_0", R.layout.puzzle_toolbar);
      sKeys.put("layout/puzzle_toolbar_completed_0", R.layout.puzzle_toolbar_completed);
      sKeys.put("layout/puzzle_toolbar_completed_with_ad_0", R.layout.toolbar_completed_with_ad);
    }
  }

  /**
   * Also a nested holder, built on the first call to convertBrIdToString.
   */
  private static class BrNames {
    /**
     * Ids run without gaps from 0 to 80, giving 81 entries.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(81);

    static {
      // Id 0 is _all. Ids 1 to 80 follow the property names in ascending character order, so a new
      // name inserted in the middle shifts every later id.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "address");
      brIdToName.put(2, "age");
      brIdToName.put(3, "applied");
      brIdToName.put(4, "applyAllText");
      brIdToName.put(5, "applyButtonText");
      brIdToName.put(6, "applyDescriptionText");
      brIdToName.put(7, "buttonDrawable");
      brIdToName.put(8, "campaignDescription");
      brIdToName.put(9, "campaignImage");
      brIdToName.put(10, "checked");
      brIdToName.put(11, "checkedBgm");
      brIdToName.put(12, "comment");
      brIdToName.put(13, "confirm");
      brIdToName.put(14, "current");
      brIdToName.put(15, "deletedIndex");
      brIdToName.put(16, "email");
      brIdToName.put(17, "emailNew");
      brIdToName.put(18, "emailUpdate");
      brIdToName.put(19, "empty");
      brIdToName.put(20, "enableBgm");
      brIdToName.put(21, "enableBgmPuzzle");
      brIdToName.put(22, "enableSe");
      brIdToName.put(23, "errorAddress");
      brIdToName.put(24, "errorAge");
      brIdToName.put(25, "errorComment");
      brIdToName.put(26, "errorConfirm");
      brIdToName.put(27, "errorCurrent");
      brIdToName.put(28, "errorEmail");
      brIdToName.put(29, "errorEmailNew");
      brIdToName.put(30, "errorFirstName");
      brIdToName.put(31, "errorLastName");
      brIdToName.put(32, "errorName");
      brIdToName.put(33, "errorPassword");
      brIdToName.put(34, "errorPhone");
      brIdToName.put(35, "errorPostcode");
      brIdToName.put(36, "firstName");
      brIdToName.put(37, "fixedCarouselVisibility");
      brIdToName.put(38, "imageUrl");
      brIdToName.put(39, "inputInviteCode");
      brIdToName.put(40, "insertedIndex");
      brIdToName.put(41, "insertedItem");
      brIdToName.put(42, "insertedItemList");
      brIdToName.put(43, "inviteCode");
      brIdToName.put(44, "isOneUnit");
      brIdToName.put(45, "isVisibleSignUp");
      brIdToName.put(46, "items");
      brIdToName.put(47, "lastName");
      brIdToName.put(48, "level");
      brIdToName.put(49, "moveIndexFrom");
      brIdToName.put(50, "moveIndexTo");
      brIdToName.put(51, "moveItem");
      brIdToName.put(52, "name");
      brIdToName.put(53, "password");
      brIdToName.put(54, "phone");
      brIdToName.put(55, "pointText");
      brIdToName.put(56, "postcode");
      brIdToName.put(57, "prefecture");
      brIdToName.put(58, "prefecturePosition");
      brIdToName.put(59, "prefectures");
      brIdToName.put(60, "prizeListExtraPaddingBottom");
      brIdToName.put(61, "quizText");
      brIdToName.put(62, "radioText1");
      brIdToName.put(63, "radioText2");
      brIdToName.put(64, "radioText3");
      brIdToName.put(65, "radioText4");
      brIdToName.put(66, "recent");
      brIdToName.put(67, "scrollPosition");
      brIdToName.put(68, "sex");
      brIdToName.put(69, "sexText");
      brIdToName.put(70, "statusImage");
      brIdToName.put(71, "statusText");
      brIdToName.put(72, "statusTextColor");
      brIdToName.put(73, "text");
      brIdToName.put(74, "tintColor");
      brIdToName.put(75, "titleText");
      brIdToName.put(76, "updatedIndex");
      brIdToName.put(77, "updatedItem");
      brIdToName.put(78, "updatedItemList");
      brIdToName.put(79, "viewModel");
      brIdToName.put(80, "visibleTwitter");
    }
  }
}
