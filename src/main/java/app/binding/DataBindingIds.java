/*
 * Numbers the bindable properties so that bindings can compare them as plain ints: setVariable
 * matches viewModel, and onFieldChange matches _all and items. The values are compile-time
 * constants, so a binding reacts to the same numbers only while they stay unchanged and unique.
 * The class holds only constants and cannot be instantiated.
 */
package app.binding;

/**
 * The ids of the bindable properties (the BR class of a real build). Ids 0 to 80 are the ones the
 * binder mappers name in convertBrIdToString; the other properties that the view models notify
 * follow from 81.
 */
public final class DataBindingIds {

    /**
     * 0 is the catch-all id: a notification carrying it means any property may have changed, so
     * FragmentSettingsBinding treats it like a change to items.
     */
    public static final int _all = 0;
    public static final int address = 1;
    public static final int age = 2;
    public static final int applied = 3;
    public static final int applyAllText = 4;
    public static final int applyButtonText = 5;
    public static final int applyDescriptionText = 6;
    public static final int buttonDrawable = 7;
    public static final int campaignDescription = 8;
    public static final int campaignImage = 9;
    public static final int checked = 10;
    public static final int checkedBgm = 11;
    public static final int comment = 12;
    public static final int confirm = 13;
    public static final int current = 14;
    public static final int deletedIndex = 15;
    public static final int email = 16;
    public static final int emailNew = 17;
    public static final int emailUpdate = 18;
    public static final int empty = 19;
    public static final int enableBgm = 20;
    public static final int enableBgmPuzzle = 21;
    public static final int enableSe = 22;
    public static final int errorAddress = 23;
    public static final int errorAge = 24;
    public static final int errorComment = 25;
    public static final int errorConfirm = 26;
    public static final int errorCurrent = 27;
    public static final int errorEmail = 28;
    public static final int errorEmailNew = 29;
    public static final int errorFirstName = 30;
    public static final int errorLastName = 31;
    public static final int errorName = 32;
    public static final int errorPassword = 33;
    public static final int errorPhone = 34;
    public static final int errorPostcode = 35;
    public static final int firstName = 36;
    public static final int fixedCarouselVisibility = 37;
    public static final int imageUrl = 38;
    public static final int inputInviteCode = 39;
    public static final int insertedIndex = 40;
    public static final int insertedItem = 41;
    public static final int insertedItemList = 42;
    public static final int inviteCode = 43;
    public static final int isOneUnit = 44;
    public static final int isVisibleSignUp = 45;
    /**
     * FragmentSettingsBinding rebinds its list when its view model notifies this id.
     */
    public static final int items = 46;
    public static final int lastName = 47;
    public static final int level = 48;
    public static final int moveIndexFrom = 49;
    public static final int moveIndexTo = 50;
    public static final int moveItem = 51;
    public static final int name = 52;
    public static final int password = 53;
    public static final int phone = 54;
    public static final int pointText = 55;
    public static final int postcode = 56;
    public static final int prefecture = 57;
    public static final int prefecturePosition = 58;
    public static final int prefectures = 59;
    public static final int prizeListExtraPaddingBottom = 60;
    public static final int quizText = 61;
    public static final int radioText1 = 62;
    public static final int radioText2 = 63;
    public static final int radioText3 = 64;
    public static final int radioText4 = 65;
    public static final int recent = 66;
    public static final int scrollPosition = 67;
    public static final int sex = 68;
    public static final int sexText = 69;
    public static final int statusImage = 70;
    public static final int statusText = 71;
    public static final int statusTextColor = 72;
    public static final int text = 73;
    public static final int tintColor = 74;
    public static final int titleText = 75;
    public static final int updatedIndex = 76;
    public static final int updatedItem = 77;
    public static final int updatedItemList = 78;
    /**
     * setVariable in FragmentSettingsBinding and ItemSettingBinding accepts a value only under
     * this id; for any other id it returns false.
     */
    public static final int viewModel = 79;
    public static final int visibleTwitter = 80;
    /**
     * Adding after 89 keeps every existing number where it is. Inserting a new name in
     * alphabetical order would shift the ids after it, and every binding that compares against
     * them would then match the wrong property.
     */
    public static final int addedIndex = 81;
    public static final int color = 82;
    public static final int emptyList = 83;
    public static final int fromIndex = 84;
    public static final int icon = 85;
    public static final int pendingIndex = 86;
    public static final int removedIndex = 87;
    public static final int selectedItem = 88;
    public static final int toIndex = 89;

    /**
     * Private, so the class only holds constants.
     */
    private DataBindingIds() {
    }
}
