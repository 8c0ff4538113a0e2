/*
 * Supplies one int identifier for each view and id-type resource name the app uses, so Java code
 * can find a view by id, compare a view's id, or use the id as a switch case label. Nothing runs
 * here: callers read a field, pass its number to the framework, and the framework resolves it
 * against the app's packaged resource table. Every field is a compile-time constant, so javac
 * copies the number into each class that reads it. The numbers must therefore match the packaged
 * resources exactly, or lookups reach a different view or none. Source order follows names, not
 * values.
 */
package com.soldetra;

/**
 * Final, with only static constants, so no subclass or instance adds state. The 603 constants
 * range from 2131820544 (action_add_to_workspace) to 2131821146 (menu_delete), all positive, so
 * none equals View.NO_ID (-1). Because each is inlined where it is read, a class compiled against
 * an older copy keeps the old number until it is recompiled. After a value change here, every
 * caller must be rebuilt, or its lookups will resolve to whatever now owns that number.
 */
public final class R$id {
    /**
     * Field names are case-sensitive and must match the resource name exactly, so the capitalised
     * Date is its own id. It is not current_date, which is 2131821067, exactly one above this
     * value (2131821066). Code that calls findViewById with the wrong one of the pair gets another
     * view or null rather than an error.
     */
    public static final int Date = 2131821066;
    /**
     * Source position says nothing about value. This second field (2131820947) is lower than the
     * first field Date (2131821066) yet higher than the third, action_add_to_workspace
     * (2131820544). Code must never infer neighbouring ids by adding or subtracting from a field's
     * value.
     */
    public static final int action0 = 2131820947;
    /**
     * Lowest value in the class. It is still an ordinary id and carries no special meaning as a
     * base or offset for the others.
     */
    public static final int action_add_to_workspace = 2131820544;
    public static final int action_back = 2131821084;
    public static final int action_bar = 2131820646;
    public static final int action_bar_activity_content = 2131820545;
    public static final int action_bar_container = 2131820645;
    public static final int action_bar_root = 2131820641;
    public static final int action_bar_spinner = 2131820546;
    public static final int action_bar_subtitle = 2131820621;
    public static final int action_bar_title = 2131820620;
    public static final int action_context_bar = 2131820647;
    public static final int action_divider = 2131820951;
    public static final int action_info = 2131820547;
    public static final int action_menu_divider = 2131820548;
    public static final int action_menu_presenter = 2131820549;
    public static final int action_mode_bar = 2131820643;
    public static final int action_mode_bar_stub = 2131820642;
    public static final int action_mode_close_button = 2131820622;
    public static final int action_move = 2131820550;
    public static final int action_move_screen_backwards = 2131820551;
    public static final int action_move_screen_forwards = 2131820552;
    public static final int action_move_to_workspace = 2131820553;
    public static final int action_remove = 2131820554;
    public static final int action_resize = 2131820555;
    /**
     * action_settings (2131821086) and action_back (2131821084) are far from the other action_
     * fields near 2131820550. A shared name prefix does not imply nearby numbers, so range checks
     * such as "id between action0 and action_update" cannot stand in for listing the ids.
     */
    public static final int action_settings = 2131821086;
    public static final int action_uninstall = 2131820556;
    public static final int action_update = 2131821098;
    public static final int active = 2131820972;
    public static final int activity_chooser_view_content = 2131820623;
    public static final int add = 2131820571;
    public static final int adjust_height = 2131820603;
    public static final int adjust_width = 2131820604;
    public static final int afterRelease = 2131820615;
    public static final int alertTitle = 2131820633;
    public static final int all_apps = 2131820587;
    public static final int all_apps_container = 2131820667;
    public static final int all_apps_reveal = 2131820665;
    public static final int all_apps_search_bar = 2131820677;
    public static final int always = 2131820605;
    /**
     * app_0 through app_3 hold the consecutive values 2131820798, 2131820799, 2131820800 and
     * 2131820801. Code that turns an index into one of these ids should still name each field
     * rather than compute app_0 + index. A change of values in this class could break that
     * sequence without any compile error.
     */
    public static final int app_0 = 2131820798;
    public static final int app_1 = 2131820799;
    public static final int app_2 = 2131820800;
    public static final int app_3 = 2131820801;
    public static final int app_drawer_scrubber_container = 2131820988;
    public static final int appCategory = 2131820828;
    public static final int appCategoryNotification = 2131820946;
    public static final int appList = 2131820692;
    public static final int appName = 2131820827;
    public static final int appNameNotification = 2131820945;
    /**
     * Sits among the a-names in source but holds 2131821143, one of the highest values here, four
     * below the maximum 2131821146. The fields from here to search_result are also placed out of
     * name order, which again shows that position and value are unrelated.
     */
    public static final int ad_container = 2131821143;
    public static final int ad_guide = 2131820977;
    public static final int search_app_web = 2131821008;
    public static final int search_engine = 2131821006;
    public static final int search_result = 2131821007;
    public static final int apply_icon = 2131821035;
    public static final int application_icon = 2131820695;
    public static final int apps_customize_content = 2131820697;
    public static final int apps_customize_content_mode_change_backup = 2131820696;
    public static final int apps_customize_page_indicator = 2131820700;
    public static final int apps_customize_pane = 2131820666;
    public static final int apps_customize_pane_content = 2131820699;
    public static final int apps_horizontal_floatingmenu = 2131820703;
    public static final int apps_list = 2131820778;
    public static final int apps_list_view = 2131820670;
    public static final int apps_overflow_button = 2131820681;
    public static final int apps_search_list = 2131820712;
    public static final int apps_search_ruler = 2131820671;
    public static final int apps_vertical_floatingmenu = 2131820672;
    public static final int apps_view = 2131820662;
    /**
     * Being a compile-time constant, this id can label a switch case. Java rejects duplicate case
     * labels at compile time, so a switch over two fields with equal numbers would fail to build
     * rather than misroute at run time.
     */
    public static final int background = 2131820842;
    public static final int base_scrubber = 2131820993;
    public static final int beginning = 2131820601;
    public static final int bevel = 2131820596;
    public static final int bottom = 2131820973;
    public static final int bottom_container = 2131820701;
    public static final int bottom_content = 2131821069;
    public static final int bottom_search = 2131821071;
    public static final int btn_cancel = 2131820768;
    public static final int btn_done = 2131820821;
    public static final int btn_get = 2131820824;
    public static final int btn_ok = 2131820769;
    public static final int btn_play_store = 2131820770;
    public static final int butt = 2131820593;
    /**
     * buttonDefaultNegative is 2131820926, Neutral 2131820925 and Positive 2131820927. Numeric
     * order here is Neutral, Negative, Positive, unlike the order of the names. Comparisons
     * against these ids must therefore be equality tests, never ordering tests.
     */
    public static final int buttonDefaultNegative = 2131820926;
    public static final int buttonDefaultNeutral = 2131820925;
    public static final int buttonDefaultPositive = 2131820927;
    public static final int buttonLayout = 2131820899;
    public static final int button_layout = 2131820693;
    public static final int cancel = 2131820913;
    public static final int cancel_action = 2131820948;
    public static final int card_management = 2131821001;
    public static final int cb_open_notify = 2131821018;
    public static final int center = 2131820568;
    public static final int charging_ad_swipe = 2131820713;
    public static final int charging_battery_bg_view = 2131820803;
    /**
     * The app's own checkbox id, distinct in value from the framework's android.R.id.checkbox.
     * findViewById with the wrong one of the two returns null or another view, not an exception.
     */
    public static final int checkbox = 2131820638;
    public static final int chronometer = 2131820953;
    public static final int circular_preview_background = 2131820795;
    public static final int clean_circle_message = 2131820744;
    public static final int clear_circle_container = 2131820742;
    public static final int clear_circle_icon = 2131820743;
    public static final int clear_loading_ad = 2131820754;
    public static final int clear_view = 2131820756;
    public static final int cling_content = 2131820916;
    public static final int cling_dismiss_longpress_info = 2131820917;
    public static final int cling_dismiss_migration_copy_apps = 2131820931;
    public static final int cling_dismiss_migration_use_default = 2131820932;
    public static final int close = 2131820746;
    public static final int collapseActionView = 2131820606;
    public static final int color_picker = 2131820757;
    public static final int color_picker_checkmark = 2131820764;
    public static final int color_picker_recent = 2131820759;
    public static final int color_picker_recent_label = 2131820758;
    public static final int color_picker_swatch = 2131820763;
    public static final int color_picker_view = 2131820658;
    public static final int container = 2131820745;
    /**
     * Distinct from the framework's android.R.id.content, which lives in the platform's id range,
     * not the app's. Passing this value where the activity's root content frame is wanted looks up
     * a view declared with this app id instead. When no view in the searched tree has the id,
     * findViewById returns null, so callers need a null check before use.
     */
    public static final int content = 2131820664;
    public static final int contentListView = 2131820923;
    public static final int contentListViewFrame = 2131820922;
    public static final int contentScrollView = 2131820918;
    public static final int contentView = 2131820896;
    public static final int content_layout = 2131820710;
    public static final int content_scrollview_parent = 2131820709;
    public static final int control = 2131820924;
    public static final int cover_ad_sponsored = 2131820726;
    public static final int cover_image = 2131820724;
    public static final int cropView = 2131821055;
    public static final int current_date = 2131821067;
    public static final int custom = 2131820636;
    public static final int customPanel = 2131820635;
    public static final int customViewFrame = 2131820920;
    public static final int custom_columns = 2131820773;
    public static final int custom_rows = 2131820772;
    public static final int custom_title = 2131820766;
    public static final int dark_panel = 2131820970;
    /**
     * Like every field here, this is an application id resource. That makes it an acceptable key
     * for View.setTag(int, Object), which rejects keys that are not app-declared ids with an
     * IllegalArgumentException.
     */
    public static final int date_picker_year_item_is_selected = 2131820557;
    public static final int decor_content_parent = 2131820644;
    public static final int default_activity_button = 2131820626;
    public static final int default_home_screen_panel = 2131820960;
    public static final int default_screen_button = 2131820961;
    public static final int delete = 2131820715;
    public static final int delete_target_text = 2131821010;
    public static final int dialog_confirm_button = 2131820774;
    public static final int dialog_tabs = 2131820775;
    public static final int digital_clock = 2131820781;
    public static final int digital_clock_calendar = 2131820784;
    public static final int digital_clock_layout_weather = 2131820785;
    public static final int digital_clock_temperature = 2131820787;
    public static final int digital_clock_time = 2131820782;
    public static final int digital_clock_weather = 2131820786;
    public static final int dimming_view = 2131820685;
    public static final int disableHome = 2131820580;
    public static final int dismiss_search_button = 2131820679;
    public static final int divide_line = 2131820755;
    public static final int done = 2131820694;
    public static final int doubleRipple = 2131820617;
    /**
     * down (2131820590) and up (2131820567) lie 23 apart, while left (2131820591) and right
     * (2131820592) directly follow down. Paired names do not guarantee paired values, so none may
     * be derived from another.
     */
    public static final int down = 2131820590;
    public static final int downId = 2131820738;
    public static final int drag_event_parity = 2131820558;
    public static final int drag_layer = 2131820880;
    public static final int drag_target_bar = 2131821009;
    public static final int draw_menu_button = 2131820794;
    public static final int drawerCardTransparencySeekbar = 2131820789;
    public static final int drawerCardTransparencyTitle = 2131820788;
    public static final int drawer_background_color = 2131820882;
    public static final int dynamic_grid_list = 2131820793;
    public static final int dynamic_grid_size_image = 2131820792;
    public static final int dynamic_grid_title = 2131820790;
    public static final int edit_mode_button_bar = 2131820965;
    public static final int ef = 2131820734;
    public static final int empty_text = 2131820673;
    public static final int empty_view = 2131820900;
    public static final int end = 2131820569;
    public static final int end_padder = 2131820957;
    public static final int expand_activities_button = 2131820624;
    public static final int expanded_menu = 2131820637;
    public static final int fab_botton = 2131820687;
    public static final int fab_label = 2131820559;
    public static final int fab_menu = 2131820686;
    public static final int fast_scroll_focus_applicator_tag = 2131820560;
    public static final int fb_ad_action_call = 2131820733;
    public static final int fb_ad_action_call_small = 2131820731;
    public static final int fb_ad_summary_textview = 2131820732;
    public static final int fb_ad_title = 2131820730;
    public static final int fb_ad_viewpager = 2131820811;
    public static final int fb_cover_ig_container = 2131820723;
    public static final int fb_detail_container = 2131820727;
    public static final int fb_detail_icon = 2131820728;
    public static final int fb_recommend_container = 2131820722;
    public static final int fb_recommend_parent = 2131820721;
    public static final int fb_summary = 2131820729;
    public static final int first_loading = 2131820674;
    public static final int focus_indicator = 2131820881;
    public static final int folder_content = 2131821050;
    public static final int folder_content_wrapper = 2131821049;
    public static final int folder_footer = 2131821052;
    public static final int folder_icon_name = 2131820802;
    public static final int folder_lock = 2131821054;
    public static final int folder_lock_image = 2131820797;
    public static final int folder_name = 2131821053;
    public static final int folder_page_indicator = 2131821051;
    public static final int footerLeftButton = 2131820752;
    public static final int footerRightButton = 2131820753;
    public static final int footerText = 2131820750;
    public static final int fragment_container = 2131820650;
    public static final int fragment_content = 2131820892;
    public static final int frame_color = 2131820862;
    public static final int grid_number_pickers = 2131820771;
    public static final int grid_view = 2131821037;
    public static final int guide_drawerstyle_view = 2131820814;
    public static final int guide_search_view = 2131820822;
    /**
     * guide_step1 (2131821133) and guide_step2 (2131821134) come after their own sub-parts, which
     * run from guide_step1_view 2131821127 up to guide_step2_bottom_text 2131821132. A container
     * id is not guaranteed to be lower than the ids of its children.
     */
    public static final int guide_step1 = 2131821133;
    public static final int guide_step1_text = 2131821128;
    public static final int guide_step1_view = 2131821127;
    public static final int guide_step2 = 2131821134;
    public static final int guide_step2_bottom_text = 2131821132;
    public static final int guide_step2_bottom_view = 2131821131;
    public static final int guide_step2_text = 2131821130;
    public static final int guide_step2_view = 2131821129;
    public static final int header = 2131820711;
    public static final int headerText = 2131820748;
    public static final int helper_view = 2131821004;
    public static final int hex = 2131820661;
    public static final int hex_val = 2131820902;
    public static final int hide_app_edit_button = 2131820835;
    public static final int hide_app_notify_button = 2131820834;
    public static final int hide_app_viewgroup = 2131820832;
    public static final int hide_apps = 2131820688;
    public static final int hide_apps_linearlayout = 2131820829;
    public static final int hide_apps_show_buttons = 2131820833;
    public static final int hide_apps_show_title = 2131820830;
    /**
     * This app-level home differs in value from android.R.id.home, the framework id a menu item
     * carries when the action bar's home or up button is pressed. A handler comparing the selected
     * item's id against this field will not match that press.
     */
    public static final int home = 2131820561;
    public static final int homeAsUp = 2131820581;
    public static final int horizontal = 2131820820;
    public static final int horizontal_swipe_search = 2131820698;
    public static final int hot_icon = 2131821034;
    public static final int hotseat = 2131820887;
    public static final int hotword = 2131820839;
    public static final int hotword_layout = 2131820998;
    public static final int hotword_loading = 2131820838;
    public static final int hotword_refresh = 2131820837;
    public static final int hotword_refresh_content = 2131820836;
    public static final int ic_cling_migration = 2131820930;
    public static final int icon = 2131820628;
    public static final int iconId = 2131820737;
    public static final int iconNotification = 2131820943;
    public static final int icon_frame = 2131820976;
    public static final int icon_setting = 2131820845;
    public static final int icon_size_celllayout = 2131820844;
    public static final int iconlabelpreview = 2131820841;
    public static final int iconlabelset = 2131820846;
    public static final int iconsize = 2131820847;
    public static final int iconsize_seekbar = 2131820850;
    public static final int iconsize_title = 2131820848;
    public static final int ifRoom = 2131820607;
    public static final int image = 2131820625;
    public static final int image_line_chart = 2131821094;
    public static final int image_view = 2131821032;
    public static final int image_weather = 2131821089;
    public static final int image_zone = 2131821031;
    public static final int imageview = 2131821041;
    /**
     * inactive is 2131820971 and active (declared near the top) is 2131820972, one apart despite
     * their distance in source. The same holds for bottom 2131820973 and top 2131820974. These
     * pairs sit next to each other numerically only because of how the resources were numbered,
     * and nothing here keeps them so.
     */
    public static final int inactive = 2131820971;
    public static final int indicator_layout = 2131821038;
    public static final int info = 2131820956;
    public static final int info_target_text = 2131821011;
    public static final int item_name = 2131821022;
    public static final int item_state = 2131821024;
    public static final int item_touch_helper_previous_elevation = 2131820562;
    public static final int iv_picture = 2131820986;
    public static final int iv_weather = 2131821076;
    public static final int iv_weather_not_available = 2131821074;
    public static final int ivcompact = 2131820815;
    public static final int ivhorizontal = 2131820819;
    public static final int ivsections = 2131820818;
    public static final int label = 2131820857;
    public static final int label_color = 2131820863;
    public static final int label_color_image = 2131820865;
    public static final int label_color_light = 2131820866;
    public static final int label_color_light_image = 2131820867;
    public static final int label_color_title = 2131820864;
    public static final int label_location = 2131821085;
    public static final int label_lines = 2131820873;
    public static final int label_lines_check = 2131820875;
    public static final int label_lines_title = 2131820874;
    public static final int label_on = 2131820855;
    public static final int label_seekbar = 2131820860;
    public static final int label_shadow = 2131820869;
    public static final int label_shadow_check = 2131820871;
    public static final int label_shadow_title = 2131820870;
    public static final int label_show = 2131820854;
    public static final int label_show_layout = 2131820853;
    public static final int label_size_title = 2131820858;
    public static final int label_temperature_weather = 2131821090;
    public static final int label_title = 2131820852;
    public static final int label_updated_time = 2131821097;
    public static final int label_weather = 2131821091;
    public static final int launcher = 2131820877;
    public static final int launcher_overlay = 2131820891;
    public static final int launcher_overlay_stub = 2131820890;
    public static final int layout = 2131820840;
    public static final int layout_boss = 2131821078;
    public static final int layout_buttom = 2131821096;
    public static final int layout_middle = 2131821088;
    public static final int layout_middle_image_weather = 2131821093;
    public static final int layout_middle_label_data = 2131821095;
    public static final int layout_middle_label_date = 2131821092;
    public static final int layout_middle_scroll = 2131821087;
    public static final int layout_setting = 2131821099;
    public static final int layout_setting_search = 2131821100;
    public static final int layout_top = 2131821083;
    public static final int left = 2131820591;
    public static final int letter_railing = 2131820702;
    public static final int line1 = 2131820952;
    public static final int line3 = 2131820955;
    public static final int listMode = 2131820577;
    public static final int list_item = 2131820627;
    public static final int live_wallpaper_list = 2131821061;
    public static final int ll_content = 2131820995;
    public static final int lo_shortcuts_list = 2131820777;
    public static final int loading = 2131821056;
    public static final int loadingNum = 2131820691;
    /**
     * locale (2131820598), ltr (2131820599) and rtl (2131820600) are consecutive even though they
     * are spread across the file. As with every group here, consecutive values are incidental.
     */
    public static final int locale = 2131820598;
    public static final int lockPattern = 2131820749;
    public static final int lock_ad = 2131820810;
    public static final int lock_battery = 2131820807;
    public static final int lock_battery_lightning = 2131820808;
    public static final int lock_bubbles = 2131820812;
    public static final int lock_charging_model = 2131820906;
    public static final int lock_continuous = 2131820909;
    public static final int lock_continuous_bar = 2131820910;
    public static final int lock_hour = 2131820805;
    public static final int lock_level = 2131820809;
    public static final int lock_menu = 2131820804;
    public static final int lock_speed = 2131820907;
    public static final int lock_speed_bar = 2131820908;
    public static final int lock_trickle = 2131820911;
    public static final int lock_year = 2131820806;
    public static final int lockscreen = 2131820914;
    public static final int longpress_cling = 2131820915;
    public static final int ltr = 2131820599;
    public static final int mark = 2131820826;
    public static final int markNotification = 2131820944;
    public static final int master_wallpaper_list = 2131821059;
    public static final int match_view = 2131820610;
    public static final int material_background = 2131820895;
    public static final int media_actions = 2131820950;
    public static final int menu_delete = 2131821146;
    public static final int message = 2131820898;
    public static final int messageText = 2131821047;
    public static final int message_content_view = 2131820897;
    public static final int middle = 2131820602;
    public static final int migration_cling = 2131820929;
    public static final int minMax = 2131820921;
    public static final int miter = 2131820597;
    public static final int monthAndWeek = 2131821068;
    public static final int multiply = 2131820572;
    public static final int myProgressBar = 2131820656;
    public static final int name = 2131820985;
    public static final int native_privacy_information_icon_image = 2131820725;
    public static final int nav_prev = 2131820791;
    public static final int network_prompt = 2131821080;
    public static final int never = 2131820608;
    public static final int new_color_panel = 2131820904;
    public static final int new_icon = 2131821033;
    public static final int news = 2131821000;
    public static final int news_brief = 2131820938;
    public static final int news_brief_divider = 2131820940;
    public static final int news_content = 2131820934;
    public static final int news_loading = 2131820933;
    public static final int news_obtain_time = 2131820939;
    public static final int news_source = 2131820941;
    public static final int news_thumb = 2131820942;
    public static final int news_title = 2131820937;
    public static final int none = 2131820582;
    public static final int normal = 2131820578;
    /**
     * not_pressed is 2131821142 and pressed 2131821141. The value order is the reverse of what the
     * "not_" prefix might suggest, so code should test for equality with the exact field it means.
     */
    public static final int not_pressed = 2131821142;
    public static final int notify_content = 2131821017;
    public static final int numberpicker_input = 2131820958;
    public static final int old_color = 2131820660;
    public static final int old_color_panel = 2131820903;
    public static final int open = 2131820714;
    public static final int oval = 2131820611;
    public static final int overview_panel = 2131820884;
    public static final int padlock = 2131820780;
    public static final int page_indicator = 2131820883;
    public static final int page_indicator_hide = 2131820831;
    public static final int pager = 2131820776;
    public static final int panel_frame = 2131821139;
    public static final int panel_highlight = 2131821140;
    public static final int parentPanel = 2131820630;
    public static final int pb_loading = 2131821025;
    public static final int pick_item = 2131820735;
    public static final int pref_rate_image = 2131820975;
    public static final int pressed = 2131821141;
    public static final int preview = 2131820843;
    public static final int preview_background = 2131820796;
    public static final int progress_circular = 2131820563;
    public static final int progress_horizontal = 2131820564;
    /**
     * prompt (2131820767) precedes btn_cancel (2131820768), btn_ok (2131820769) and btn_play_store
     * (2131820770) by one each. Those four numbers can label cases of one switch because they are
     * distinct constants.
     */
    public static final int prompt = 2131820767;
    public static final int pull_down = 2131821020;
    public static final int qsb_widget = 2131820565;
    public static final int radio = 2131820640;
    /**
     * radiogroup is 2131821013 and its likely buttons rb_1 to rb_3 are 2131821014 to 2131821016.
     * RadioGroup.getCheckedRadioButtonId returns the id of the checked button, or -1 when none is
     * checked. Because every id here is positive, -1 never matches rb_1, rb_2 or rb_3, and a
     * switch on that result falls to its default when nothing is selected.
     */
    public static final int radiogroup = 2131821013;
    public static final int rb_1 = 2131821014;
    public static final int rb_2 = 2131821015;
    public static final int rb_3 = 2131821016;
    public static final int recent_app_icon = 2131820982;
    public static final int recent_app_title = 2131820983;
    public static final int recent_apps = 2131820996;
    public static final int recent_apps_content = 2131820981;
    public static final int recently_used_view = 2131820984;
    public static final int recommended_statement = 2131820997;
    public static final int rectangle = 2131820612;
    public static final int recyclerview = 2131820718;
    public static final int refresh_button = 2131821082;
    public static final int reveal_fake_folder_icon = 2131820879;
    public static final int reveal_fake_page_container = 2131820878;
    public static final int right = 2131820592;
    public static final int ripple_view_more = 2131820935;
    public static final int ripple_viewgroup = 2131820716;
    public static final int root = 2131820919;
    public static final int root_view = 2131820741;
    public static final int round = 2131820594;
    public static final int row1 = 2131820659;
    public static final int rtl = 2131820600;
    public static final int rv_more_news = 2131820653;
    public static final int screen = 2131820573;
    public static final int scrubber = 2131820990;
    public static final int scrubberIndicator = 2131820992;
    public static final int scrubberText = 2131820989;
    public static final int scrubber_bg_holder = 2131820991;
    public static final int scrubber_container = 2131820705;
    public static final int scrubber_container_horizontal_stub = 2131820704;
    public static final int scrubber_container_stub = 2131821126;
    public static final int search = 2131821072;
    public static final int search_box = 2131820894;
    public static final int search_box_container = 2131820663;
    public static final int search_box_input = 2131820680;
    public static final int search_button = 2131820682;
    public static final int search_button_container = 2131820979;
    public static final int search_container = 2131820678;
    public static final int search_drop_target_bar = 2131820885;
    public static final int search_item = 2131821019;
    public static final int search_layout = 2131820994;
    public static final int search_market_text = 2131820683;
    public static final int search_overlay = 2131820893;
    public static final int search_qsb = 2131820978;
    public static final int search_result_list = 2131821021;
    public static final int search_style = 2131821070;
    public static final int second_loading = 2131820675;
    public static final int section = 2131821121;
    public static final int select_dialog_listview = 2131820648;
    public static final int set_wallpaper_button = 2131820649;
    public static final int setting_action_back = 2131821102;
    public static final int setting_action_searchL = 2131821110;
    public static final int setting_image_location = 2131821115;
    public static final int setting_label_changeL = 2131821108;
    public static final int setting_label_currentL = 2131821109;
    public static final int setting_label_location = 2131821106;
    public static final int setting_label_setting = 2131821103;
    public static final int setting_label_temperature = 2131821104;
    public static final int setting_layout_action_auto_search = 2131821114;
    public static final int setting_layout_action_search = 2131821107;
    public static final int setting_layout_top = 2131821101;
    public static final int setting_search_action_back = 2131821111;
    public static final int setting_search_action_clear = 2131821113;
    public static final int setting_search_finding = 2131821116;
    public static final int setting_search_image_history = 2131821118;
    public static final int setting_search_label_location = 2131821119;
    public static final int setting_search_layout_data = 2131821117;
    public static final int setting_search_location = 2131821112;
    public static final int setting_switch = 2131821023;
    public static final int settings = 2131820689;
    public static final int settings_button = 2131820968;
    public static final int settings_container = 2131820962;
    public static final int settings_drag_arrow = 2131820964;
    public static final int settings_home_screen_listview = 2131820969;
    public static final int settings_pane_header = 2131820963;
    public static final int settting_action_swtich_unit = 2131821105;
    public static final int shadow = 2131820751;
    public static final int shape_bacground = 2131821138;
    public static final int shortcut = 2131820639;
    public static final int shortcuts_list = 2131820779;
    public static final int showCustom = 2131820583;
    public static final int showHome = 2131820584;
    public static final int showTitle = 2131820585;
    public static final int simpleRipple = 2131820618;
    public static final int sliding_layout = 2131820959;
    /**
     * Name order and value order diverge inside one family. space1 is 2131820849, space2
     * 2131820851, space3 2131820859, space4 2131820861, space5 2131820856, space6 2131820868 and
     * space7 2131820872. Here space5 is lower than both space3 and space4, so a loop from space1
     * to space7 by value would visit them out of name order.
     */
    public static final int space1 = 2131820849;
    public static final int space2 = 2131820851;
    public static final int space3 = 2131820859;
    public static final int space4 = 2131820861;
    public static final int space5 = 2131820856;
    public static final int space6 = 2131820868;
    public static final int space7 = 2131820872;
    public static final int split_action_bar = 2131820566;
    public static final int sponsored = 2131820736;
    public static final int square = 2131820595;
    public static final int src_atop = 2131820574;
    public static final int src_in = 2131820575;
    public static final int src_over = 2131820576;
    public static final int start = 2131820570;
    public static final int status_bar_latest_event_content = 2131820949;
    public static final int summaryId = 2131820740;
    /**
     * swipe_content (2131821135), swipe_left (2131821136) and swipe_right (2131821137) are
     * consecutive. swipe_layout (2131821028) and swipe_search (2131820669) share the prefix but
     * sit elsewhere in the range.
     */
    public static final int swipe_content = 2131821135;
    public static final int swipe_layout = 2131821028;
    public static final int swipe_left = 2131821136;
    public static final int swipe_right = 2131821137;
    public static final int swipe_search = 2131820669;
    public static final int tab = 2131821029;
    public static final int tabMode = 2131820579;
    public static final int tab_label = 2131821030;
    public static final int text = 2131820876;
    public static final int text2 = 2131820954;
    public static final int textSpacerNoButtons = 2131820634;
    public static final int text_hex_wrapper = 2131820901;
    public static final int textview = 2131821040;
    public static final int theme_name = 2131821036;
    public static final int third_loading = 2131820676;
    public static final int third_party_wallpaper_list = 2131821062;
    public static final int time_quantum = 2131820783;
    public static final int title = 2131820629;
    public static final int titleFrame = 2131820928;
    public static final int titleIcon = 2131821045;
    public static final int titleId = 2131820739;
    public static final int titleText = 2131821046;
    public static final int title_layout = 2131820765;
    public static final int title_template = 2131820632;
    public static final int toolbar = 2131820652;
    public static final int top = 2131820974;
    public static final int topLayout = 2131820747;
    public static final int topPanel = 2131820631;
    public static final int top_app_list_view = 2131820690;
    public static final int top_content = 2131821003;
    public static final int top_menu = 2131820684;
    public static final int top_menu_container = 2131820668;
    public static final int top_search = 2131821005;
    public static final int top_search_style = 2131821002;
    public static final int top_sites = 2131820999;
    public static final int top_sites_content = 2131821042;
    public static final int top_sites_icon = 2131821043;
    public static final int top_sites_title = 2131821044;
    public static final int touch = 2131820613;
    public static final int transition_arrow = 2131821144;
    public static final int transition_arrow_reverse = 2131821145;
    public static final int transition_content = 2131820905;
    public static final int transparency = 2131820761;
    public static final int transparency_label = 2131820762;
    public static final int transparency_layout = 2131820760;
    public static final int tv = 2131820720;
    public static final int tv_card_manager = 2131820717;
    public static final int tv_continuous = 2131820912;
    public static final int tv_loading = 2131821026;
    public static final int tv_more = 2131820936;
    public static final int tv_no_load = 2131821027;
    public static final int tv_pulldown = 2131820823;
    public static final int tv_sentense = 2131820987;
    public static final int tv_temp = 2131821075;
    public static final int tv_temp_unit = 2131821077;
    public static final int tvchoose = 2131820813;
    public static final int uninstall_target_text = 2131821012;
    public static final int unlockPattern = 2131821048;
    public static final int untilRelease = 2131820616;
    public static final int up = 2131820567;
    public static final int update_anima = 2131821079;
    public static final int useLogo = 2131820586;
    public static final int vertical_compact = 2131820816;
    public static final int vertical_sections = 2131820817;
    public static final int view_content = 2131820719;
    public static final int viewpage = 2131821039;
    public static final int voice_button = 2131820889;
    public static final int voice_button_container = 2131820980;
    public static final int voice_button_proxy = 2131820888;
    public static final int wallpaper_button = 2131820966;
    public static final int wallpaper_icon = 2131821065;
    public static final int wallpaper_image = 2131821063;
    public static final int wallpaper_item_label = 2131821064;
    public static final int wallpaper_list = 2131821060;
    public static final int wallpaper_scroll_container = 2131821058;
    public static final int wallpaper_strip = 2131821057;
    public static final int wave = 2131820614;
    public static final int weather_container = 2131821073;
    public static final int weather_prompt = 2131821081;
    public static final int weather_widget = 2131820651;
    /**
     * webView (2131820657) and webview (2131820825, a few lines below) differ only in letter case
     * yet are separate ids. Typing the other spelling compiles fine and finds a different view or
     * null at run time.
     */
    public static final int webView = 2131820657;
    public static final int webView_root_layout = 2131820654;
    public static final int webView_search = 2131820655;
    public static final int webview = 2131820825;
    public static final int widget_button = 2131820967;
    public static final int widget_dims = 2131820708;
    public static final int widget_name = 2131820707;
    public static final int widget_preview = 2131820706;
    public static final int widget_section = 2131820588;
    public static final int widgets_cell_list = 2131821123;
    public static final int widgets_cell_list_container = 2131821120;
    public static final int widgets_list_view = 2131821125;
    public static final int widgets_reveal_view = 2131821124;
    public static final int widgets_scroll_container = 2131821122;
    public static final int widgets_view = 2131820886;
    public static final int withText = 2131820609;
    public static final int workspace = 2131820589;
    /**
     * Last constant. Adding a field means keeping its name equal to a resource name, and its value
     * equal to the one the packaged resources assign to that name.
     */
    public static final int wrap_content = 2131820619;

    /**
     * A public no-argument constructor that does nothing; a new instance has no fields of its own.
     * Reading a constant through an instance reference compiles to the same static read as through
     * the class name, so creating one gains nothing.
     */
    public R$id() {
    }
}
