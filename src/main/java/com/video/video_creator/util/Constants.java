/*
 * Shared string constants: intent extra and preference keys, the share credit text and store link,
 * and five 32-character hexadecimal KEY strings. EXTRA_EFFECT and EXTRA_SAVED_FILE_PATH are the
 * extras AdBaseActivity puts on the screens it opens. The fields are public static but not final.
 */
package com.video.video_creator.util;

public final class Constants {


    public static String KEY_1 = "2A310B22C5B90DA4A215D2E6B3969B79";
    public static String KEY_2 = "CC290534DB2265383B8902667FE4DD0A";
    public static String KEY_3 = "B380E25DBB90BD90C92CE91AE8F5F10E";
    public static String KEY_4 = "5EDD9605E66F34C064C395F24388BA39";
    public static String KEY_5 = "772EA34926DB8059DFA38B0EF1D5C870";

    public static String EXTRA_EFFECT = "effect";
    public static String FULL_SCREEN_DISPLAY_TIME = "full_screen_dislay_time";

    public static String PLAY_STORE_URL ="https://play.google.com/store/apps/details?id=com.video.maker.editor.status.photo";
    public static String EXTRA_SAVED_FILE_PATH = "saved_file_path";
    public static String EXTRA_VIDEO_URL = "video_url";
    public static String PREF_USER_TOKEN = "user_token";

    public static String LATEST_RELEASE_CHECK_TIME = "latest_release_check_time";
    public static String ONE_SIGNAL_ID = "ONE_SIGNAL_ID";
    public static String SHARE_CREDIT_TEXT = "Made with.. >> Lumora Video Creator <<";
}
