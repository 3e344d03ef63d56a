/*
 * String keys that name dialogs, menus and prompts. Each value is its field name in lower snake
 * case, for example menuImmersive holds "menu_immersive". Some values end in "_dialog" and others
 * do not, so the suffix says nothing about what a key names. The fields are static and not final,
 * so a reassignment is visible to every reader.
 */
package unnamed;

/**
 * All values are distinct. A new key must not reuse an existing string, or the two keys would
 * compare equal.
 */
public class DialogKeys {
    public static String menu = "menu";
    public static String menuImmersive = "menu_immersive";
    public static String report = "report";
    public static String reportOnly = "report_only";
    public static String delete = "delete";
    /**
     * Keys for the level-up, lottery, reward, bet, spin and autoplay prompts, with no shared
     * prefix.
     */
    public static String levelUpFailed = "level_up_failed";
    public static String levelUpTips = "level_up_tips";
    public static String freeLottery = "free_lottery";
    public static String rewardSuccess = "reward_success";
    public static String betResult = "bet_result";
    public static String betConfirm = "bet_confirm";
    public static String spinError = "spin_error";
    public static String spinNoBet = "spin_no_bet";
    public static String autoplaySettings = "autoplay_settings";
    public static String notificationListenerPermissionSettings = "notification_listener_permission_settings";
    public static String loadingDialog = "loading_dialog";

    public static String clipboardDialog = "clipboard_dialog";

    public static String feedbackSuccessDialog = "feedback_success_dialog";
    public static String feedbackFailDialog = "feedback_fail_dialog";

    /**
     * The four share keys differ only in their middle part: none, "more", "img" and "gif".
     */
    public static String typeShareDialog = "type_share_dialog";
    public static String typeShareMoreDialog = "type_share_more_dialog";
    public static String typeShareImgDialog = "type_share_img_dialog";
    public static String typeShareGifDialog = "type_share_gif_dialog";
    public static String inviteUserLimitDialog = "invite_user_limit_dialog";
    public static String giveUpUserInfo = "give_up_user_info";

    public static String locationPermissionDialog = "location_permission_dialog";

    public static String commentEditTextDialog = "comment_edit_text_dialog";
    public static String commentListDialog = "comment_list_dialog";

    public static String meCoverPicChooseDialog = "me_cover_pic_choose_dialog";

    public static String videoUploadFailedDialog = "video_upload_failed_dialog";

    /**
     * The profile-editing keys begin with "me_edit_profile_". The veeuid key drops the word
     * "profile".
     */
    public static String meEditProfileBirthdayPickDialog = "me_edit_profile_birthday_pick_dialog";
    public static String meEditProfileUploadPortraitDialog = "me_edit_profile_upload_portrait_dialog";
    public static String meEditProfileGenderPickDialog = "me_edit_profile_gender_pick_dialog";
    public static String meEditProfileTextConfirmDialog = "me_edit_profile_text_confirm_dialog";
    public static String meEditVeeuidConfirmDialog = "me_edit_veeuid_confirm_dialog";

    public static String confirmDeleteDocDialog = "confirm_delete_doc_dialog";

    /**
     * A key named for a pick dialog sits next to one for a purchase result that has no "_dialog"
     * suffix.
     */
    public static String exchangePickDialog = "exchange_pick_dialog";
    public static String purchasePickSuccess = "purchase_pick_success";

    public static String uploadSelectCampaign = "upload_select_campaign";

    /**
     * The comment-deletion key is separate from the plain "delete" key near the top.
     */
    public static String deleteCommentDialog = "delete_comment_dialog";

}
