/*
 * Holds 376 public static final int constants, one per name, and no logic or mutable state, so
 * nothing here depends on call order. Each field is initialised with a literal, which makes it a
 * constant variable in Java: code that reads it gets the number copied in when that code is
 * compiled, and the constant can be used as a switch case label. Changing a value here therefore
 * reaches other classes only after they are recompiled too. Fields are sorted by name rather than
 * by value, and every value lies between 2131558400 and 2131558775.
 */
package com.calvolia.umash.app;

/**
 * The class is final, so nothing can extend it. All access goes through the static fields, for
 * example R$id.action_save, which reads as 2131558772.
 */
public final class R$id {
    /**
     * The four names starting with a capital letter come first because the list is in ASCII order,
     * where every uppercase letter sorts before every lowercase one. EditorBackButton therefore
     * comes before action_add even though its value, 2131558648, is smaller than action_add's
     * 2131558771.
     */
    public static final int EditorBackButton = 2131558648;
    public static final int FrameLayout01 = 2131558703;
    public static final int LinearLayout01 = 2131558704;
    public static final int TextView01 = 2131558705;
    /**
     * Alphabetical order breaks the numeric order. action_add is 2131558771 and the next name,
     * action_bar, is 2131558500, so searching for a value must scan every field rather than rely
     * on neighbouring lines.
     */
    public static final int action_add = 2131558771;
    public static final int action_bar = 2131558500;
    public static final int action_bar_activity_content = 2131558400;
    public static final int action_bar_container = 2131558499;
    public static final int action_bar_root = 2131558495;
    public static final int action_bar_spinner = 2131558401;
    public static final int action_bar_subtitle = 2131558482;
    public static final int action_bar_title = 2131558481;
    public static final int action_context_bar = 2131558501;
    public static final int action_edit = 2131558769;
    public static final int action_menu_divider = 2131558402;
    public static final int action_menu_presenter = 2131558403;
    public static final int action_mode_bar = 2131558497;
    public static final int action_mode_bar_stub = 2131558496;
    public static final int action_mode_close_button = 2131558483;
    public static final int action_save = 2131558772;
    public static final int action_share = 2131558770;
    public static final int activity_chooser_view_content = 2131558484;
    public static final int adButton = 2131558702;
    public static final int adView = 2131558701;
    public static final int addPhotoTxtView = 2131558691;
    /**
     * Short plain-word names such as always, never, ifRoom, withText, left and top are ordinary
     * fields like the rest. Their values follow no pattern tied to the words: always is 2131558454
     * and never is 2131558457.
     */
    public static final int always = 2131558454;
    public static final int alwaysScroll = 2131558423;
    public static final int aspectOptionsHolder = 2131558653;
    public static final int aspectX = 2131558521;
    public static final int aspectY = 2131558522;
    public static final int aspectratioholder = 2131558525;
    public static final int authButton = 2131558515;
    public static final int autoborderswitch = 2131558632;
    /**
     * The names starting with aviary_ fill the next 67 lines, up to aviary_workspace_indicator,
     * and form the largest block that shares one prefix. Their values are spread between
     * 2131558526 and 2131558619 rather than being consecutive in name order.
     */
    public static final int aviary_badge = 2131558619;
    public static final int aviary_banner_text = 2131558552;
    public static final int aviary_bottom_line = 2131558591;
    public static final int aviary_bottombar = 2131558572;
    public static final int aviary_button1 = 2131558540;
    public static final int aviary_button2 = 2131558541;
    public static final int aviary_button3 = 2131558587;
    public static final int aviary_button4 = 2131558588;
    /**
     * Names ending in a number or a shape word are not grouped by value. aviary_button1 is
     * 2131558540 and aviary_button_circle is 2131558600, so the next free value cannot be read off
     * from neighbouring names.
     */
    public static final int aviary_button_circle = 2131558600;
    public static final int aviary_button_minus = 2131558607;
    public static final int aviary_button_plus = 2131558609;
    public static final int aviary_button_rectangle = 2131558601;
    public static final int aviary_buy_button = 2131558555;
    public static final int aviary_buy_button_loader = 2131558615;
    public static final int aviary_buy_button_text = 2131558614;
    public static final int aviary_clear_button1 = 2131558605;
    public static final int aviary_clear_button2 = 2131558606;
    public static final int aviary_content_view = 2131558526;
    public static final int aviary_crop_image = 2131558532;
    public static final int aviary_description = 2131558557;
    public static final int aviary_disable_status = 2131558589;
    public static final int aviary_divider_left = 2131558616;
    public static final int aviary_divider_right = 2131558617;
    public static final int aviary_error_message = 2131558566;
    public static final int aviary_flipper = 2131558610;
    public static final int aviary_gallery = 2131558590;
    public static final int aviary_gallery2 = 2131558592;
    public static final int aviary_head = 2131558553;
    public static final int aviary_hidden = 2131558542;
    public static final int aviary_iap_detail = 2131558550;
    public static final int aviary_iap_list = 2131558549;
    public static final int aviary_iap_list_progress = 2131558562;
    public static final int aviary_image = 2131558534;
    public static final int aviary_invisible_text_1 = 2131558535;
    public static final int aviary_invisible_text_2 = 2131558537;
    public static final int aviary_lens_button = 2131558531;
    public static final int aviary_list = 2131558603;
    public static final int aviary_list_packs = 2131558611;
    public static final int aviary_list_stickers = 2131558612;
    public static final int aviary_loader = 2131558604;
    public static final int aviary_main_iap_dialog = 2131558547;
    public static final int aviary_main_iap_dialog_container = 2131558546;
    public static final int aviary_meme_dumb = 2131558536;
    public static final int aviary_navbar = 2131558570;
    public static final int aviary_overlay = 2131558530;
    public static final int aviary_panel = 2131558602;
    public static final int aviary_progress = 2131558560;
    public static final int aviary_restore = 2131558574;
    public static final int aviary_restore_all_button = 2131558565;
    public static final int aviary_retry_button = 2131558568;
    public static final int aviary_retry_text = 2131558567;
    public static final int aviary_scrollview = 2131558556;
    public static final int aviary_seekbar = 2131558608;
    public static final int aviary_subscription_banner = 2131558551;
    public static final int aviary_summary = 2131558564;
    public static final int aviary_text = 2131558538;
    public static final int aviary_title = 2131558554;
    public static final int aviary_tool_view = 2131558527;
    public static final int aviary_tools_listview = 2131558528;
    public static final int aviary_top_line = 2131558593;
    public static final int aviary_version = 2131558539;
    public static final int aviary_view_animator = 2131558548;
    public static final int aviary_wheel = 2131558613;
    public static final int aviary_white_logo = 2131558529;
    public static final int aviary_workspace = 2131558559;
    public static final int aviary_workspace_container = 2131558558;
    public static final int aviary_workspace_indicator = 2131558561;
    /**
     * Between prefix blocks, single-word names sit where their first letter puts them. For
     * example, beginning, book_now and bottom come straight after the aviary_ block because b
     * follows a.
     */
    public static final int beginning = 2131558449;
    public static final int book_now = 2131558473;
    public static final int borderSizeSelector = 2131558633;
    public static final int bottom = 2131558435;
    public static final int btnDone = 2131558706;
    public static final int button1 = 2131558594;
    public static final int button2 = 2131558596;
    public static final int button3 = 2131558598;
    public static final int buttonPanel = 2131558752;
    public static final int buyButton = 2131558470;
    public static final int buy_now = 2131558474;
    public static final int buy_with_google = 2131558475;
    /**
     * The card_ block runs for 35 fields, down to card_thumbnail_layout. Name order and value
     * order disagree: card_base_empty_cardwithlist_text is 2131558629 and the next name,
     * card_children_simple_title, is 2131558625.
     */
    public static final int card_base_empty_cardwithlist_text = 2131558629;
    public static final int card_children_simple_title = 2131558625;
    public static final int card_content_expand_layout = 2131558638;
    public static final int card_expand_inner_simple_title = 2131558731;
    public static final int card_halfcolored_secondhalf = 2131558746;
    public static final int card_halfcolored_secondhalf_layout = 2131558747;
    public static final int card_header_button_expand = 2131558623;
    public static final int card_header_button_frame = 2131558621;
    public static final int card_header_button_other = 2131558624;
    public static final int card_header_button_overflow = 2131558622;
    public static final int card_header_inner_frame = 2131558620;
    public static final int card_header_inner_simple_title = 2131558732;
    public static final int card_header_layout = 2131558637;
    public static final int card_inner_base_empty_cardwithlist = 2131558735;
    public static final int card_inner_base_main_cardwithlist = 2131558734;
    public static final int card_inner_base_progressbar_cardwithlist = 2131558736;
    public static final int card_main_content_layout = 2131558634;
    public static final int card_main_inner_simple_subtitle = 2131558745;
    public static final int card_main_inner_simple_title = 2131558733;
    public static final int card_main_inner_topcolored_layout = 2131558748;
    public static final int card_main_inner_topcolored_subtitle = 2131558750;
    public static final int card_main_inner_topcolored_title = 2131558749;
    public static final int card_main_layout = 2131558636;
    public static final int card_native_progressbar = 2131558741;
    public static final int card_native_progressbar_inflated = 2131558742;
    public static final int card_overlap = 2131558639;
    public static final int card_section_simple_title = 2131558626;
    public static final int card_shadow_layout = 2131558635;
    public static final int card_shadow_view = 2131558627;
    public static final int card_supplemental_actions = 2131558744;
    public static final int card_supplemental_actions_vs = 2131558743;
    public static final int card_thumb_and_content_layout = 2131558640;
    public static final int card_thumbnail_image = 2131558628;
    public static final int card_thumbnail_image_text_over = 2131558751;
    public static final int card_thumbnail_layout = 2131558641;
    public static final int center = 2131558436;
    public static final int center_horizontal = 2131558437;
    public static final int center_vertical = 2131558438;
    public static final int checkbox = 2131558492;
    public static final int checked = 2131558414;
    public static final int chrisFrag = 2131558514;
    public static final int classic = 2131558476;
    public static final int clip_horizontal = 2131558439;
    public static final int clip_vertical = 2131558440;
    public static final int collageLayoutParent = 2131558645;
    public static final int collageframeinternals = 2131558647;
    public static final int collapseActionView = 2131558455;
    public static final int colorHolder = 2131558657;
    /**
     * The next 25 names share the prefix com_facebook_. Their values run from 2131558665,
     * com_facebook_picker_list_view, to 2131558690,
     * com_facebook_usersettingsfragment_login_button, with none of those ends next to each other
     * in this list.
     */
    public static final int com_facebook_body_frame = 2131558683;
    public static final int com_facebook_button_xout = 2131558685;
    public static final int com_facebook_login_activity_progress_bar = 2131558667;
    public static final int com_facebook_picker_activity_circle = 2131558666;
    public static final int com_facebook_picker_checkbox = 2131558669;
    public static final int com_facebook_picker_checkbox_stub = 2131558673;
    public static final int com_facebook_picker_divider = 2131558677;
    public static final int com_facebook_picker_done_button = 2131558676;
    public static final int com_facebook_picker_image = 2131558670;
    public static final int com_facebook_picker_list_section_header = 2131558674;
    public static final int com_facebook_picker_list_view = 2131558665;
    public static final int com_facebook_picker_profile_pic_stub = 2131558671;
    public static final int com_facebook_picker_row_activity_circle = 2131558668;
    public static final int com_facebook_picker_search_text = 2131558682;
    public static final int com_facebook_picker_title = 2131558672;
    public static final int com_facebook_picker_title_bar = 2131558679;
    public static final int com_facebook_picker_title_bar_stub = 2131558678;
    public static final int com_facebook_picker_top_bar = 2131558675;
    public static final int com_facebook_search_bar_view = 2131558681;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131558687;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131558686;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131558684;
    public static final int com_facebook_usersettingsfragment_login_button = 2131558690;
    public static final int com_facebook_usersettingsfragment_logo_image = 2131558688;
    public static final int com_facebook_usersettingsfragment_profile_name = 2131558689;
    public static final int container = 2131558767;
    public static final int currentBorderSize = 2131558631;
    public static final int customAspectViewHolder = 2131558520;
    public static final int customColor = 2131558664;
    public static final int customColorSelector = 2131558658;
    public static final int customaspectratio = 2131558523;
    public static final int customaspectratioselector = 2131558518;
    public static final int customaspectratioselector_holder = 2131558519;
    public static final int decor_content_parent = 2131558498;
    public static final int default_activity_button = 2131558487;
    public static final int dialog = 2131558462;
    public static final int disableHome = 2131558428;
    public static final int disabled = 2131558424;
    public static final int divider = 2131558545;
    public static final int doubleRipple = 2131558459;
    public static final int down_top = 2131558412;
    public static final int dragLayer = 2131558569;
    public static final int dragdrop = 2131558700;
    public static final int drawing_view_container = 2131558573;
    public static final int dropdown = 2131558463;
    public static final int edge_bottom = 2131558419;
    public static final int edge_left = 2131558420;
    public static final int edge_right = 2131558421;
    public static final int edge_top = 2131558422;
    public static final int editTxtView = 2131558693;
    public static final int edit_query = 2131558502;
    public static final int end = 2131558441;
    public static final int etset = 2131558524;
    public static final int expand_activities_button = 2131558485;
    public static final int expanded_menu = 2131558491;
    public static final int feather_dialogs_container = 2131558577;
    public static final int fill = 2131558442;
    public static final int fill_horizontal = 2131558443;
    public static final int fill_vertical = 2131558444;
    public static final int fragmentFrame1 = 2131558516;
    public static final int fragmentFrameWork = 2131558517;
    /**
     * The 20 fields starting with gc, up to gcViewSelect, are sorted by the text after the prefix.
     * So gcFragmentServices at 2131558728 comes before gcFragments at 2131558710: F-r-a-g-m-e-n-t
     * then capital S sorts ahead of lowercase s.
     */
    public static final int gcFragmentServices = 2131558728;
    public static final int gcFragments = 2131558710;
    public static final int gcImageViewDivider = 2131558724;
    public static final int gcImageViewService = 2131558719;
    public static final int gcImageViewThumb = 2131558711;
    public static final int gcImageViewTick = 2131558713;
    public static final int gcImageViewTickInvisible = 2131558717;
    public static final int gcImageViewVideo = 2131558714;
    public static final int gcLinearLayoutToastLoadedPhotos = 2131558729;
    public static final int gcRecyclerViewAssets = 2131558722;
    public static final int gcRecyclerViewServices = 2131558727;
    public static final int gcRelativeLayoutEmptyFragment = 2131558725;
    public static final int gcRelativeLayoutParent = 2131558716;
    public static final int gcRelativeLayoutRoot = 2131558721;
    public static final int gcRelativeLayoutServicesRoot = 2131558718;
    public static final int gcTextViewAlbumTitle = 2131558715;
    public static final int gcTextViewServiceTitle = 2131558720;
    public static final int gcTextViewToastLoadedPhotos = 2131558730;
    public static final int gcViewLabel = 2131558726;
    public static final int gcViewSelect = 2131558712;
    public static final int grayscale = 2131558477;
    public static final int gridview1 = 2131558707;
    public static final int holo_dark = 2131558465;
    public static final int holo_light = 2131558466;
    public static final int home = 2131558404;
    public static final int homeAsUp = 2131558429;
    public static final int horizontal = 2131558417;
    public static final int horizontalScrollView = 2131558758;
    public static final int horizontalScrollView2 = 2131558652;
    public static final int horizontalScrollView3 = 2131558656;
    public static final int horizontalgallery1 = 2131558708;
    public static final int hybrid = 2131558451;
    public static final int icon = 2131558489;
    public static final int ifRoom = 2131558456;
    public static final int image = 2131558486;
    public static final int image_loading_view = 2131558576;
    public static final int image_original = 2131558575;
    public static final int imagegl = 2131558533;
    public static final int large = 2131558479;
    public static final int layoutblah = 2131558650;
    public static final int left = 2131558445;
    public static final int listMode = 2131558426;
    public static final int list_cardId = 2131558737;
    public static final int list_card_undobar = 2131558738;
    public static final int list_card_undobar_button = 2131558740;
    public static final int list_card_undobar_message = 2131558739;
    public static final int list_item = 2131558488;
    public static final int main_content = 2131558571;
    public static final int mashButton = 2131558755;
    public static final int match_parent = 2131558472;
    public static final int menu_advancedSettings = 2131558775;
    public static final int menu_editCollage = 2131558774;
    public static final int menu_removePhotos = 2131558773;
    public static final int middle = 2131558450;
    public static final int monochrome = 2131558478;
    public static final int myGrid = 2131558765;
    /**
     * The nine navbar_ fields show how values and names diverge. By value the order is text1
     * 2131558578, progress1 579, divider1 580, button1 581, then text2 582, progress2 583,
     * divider2 584, button2 585 and button3 586. By name the buttons come first.
     */
    public static final int navbar_button1 = 2131558581;
    public static final int navbar_button2 = 2131558585;
    public static final int navbar_button3 = 2131558586;
    public static final int navbar_divider1 = 2131558580;
    public static final int navbar_divider2 = 2131558584;
    public static final int navbar_progress1 = 2131558579;
    public static final int navbar_progress2 = 2131558583;
    public static final int navbar_text1 = 2131558578;
    public static final int navbar_text2 = 2131558582;
    public static final int never = 2131558457;
    public static final int nonblank = 2131558543;
    public static final int none = 2131558430;
    public static final int nophotostext = 2131558696;
    public static final int normal = 2131558425;
    public static final int panelLayoutParent = 2131558695;
    public static final int picker = 2131558659;
    public static final int picker_subtitle = 2131558680;
    public static final int planet = 2131558699;
    public static final int planetholder = 2131558698;
    public static final int please = 2131558646;
    public static final int pressed = 2131558415;
    public static final int production = 2131558467;
    public static final int progressBar = 2131558723;
    public static final int progress_circular = 2131558405;
    public static final int progress_horizontal = 2131558406;
    public static final int radio = 2131558494;
    public static final int rectangle = 2131558460;
    public static final int removeDialog_photoholder = 2131558759;
    public static final int removePhotoButton = 2131558753;
    public static final int removePhotoButtonConfirm = 2131558756;
    public static final int removePhotoSelectAll = 2131558757;
    public static final int restore_all_container = 2131558563;
    public static final int right = 2131558446;
    public static final int sandbox = 2131558468;
    public static final int satellite = 2131558452;
    public static final int saturationbar = 2131558661;
    public static final int saturationbar_holder = 2131558660;
    public static final int savedialog_dontsavebutton = 2131558764;
    public static final int savedialog_input = 2131558762;
    public static final int savedialog_savebutton = 2131558763;
    public static final int scrollView = 2131558649;
    /**
     * The ten search_ fields run from search_badge to search_voice_btn. Their values start at
     * 2131558503 for search_bar and end at 2131558513 for search_voice_btn, in a different order
     * from the names.
     */
    public static final int search_badge = 2131558504;
    public static final int search_bar = 2131558503;
    public static final int search_button = 2131558505;
    public static final int search_close_btn = 2131558510;
    public static final int search_edit_frame = 2131558506;
    public static final int search_go_btn = 2131558512;
    public static final int search_mag_icon = 2131558507;
    public static final int search_plate = 2131558508;
    public static final int search_src_text = 2131558509;
    public static final int search_voice_btn = 2131558513;
    public static final int selected = 2131558416;
    public static final int selectionDetails = 2131558471;
    public static final int shadow = 2131558768;
    public static final int shareTxtView = 2131558694;
    public static final int shiftButton = 2131558754;
    public static final int shortcut = 2131558493;
    public static final int showCustom = 2131558431;
    public static final int showHome = 2131558432;
    public static final int showTitle = 2131558433;
    public static final int showcase_button = 2131558407;
    public static final int showcase_sub_text = 2131558408;
    public static final int showcase_title_text = 2131558409;
    public static final int simpleRipple = 2131558461;
    public static final int size_preview = 2131558618;
    public static final int small = 2131558480;
    public static final int split_action_bar = 2131558410;
    public static final int start = 2131558447;
    public static final int strict_sandbox = 2131558469;
    public static final int submit_area = 2131558511;
    public static final int swipeTxtView = 2131558692;
    public static final int tabMode = 2131558427;
    public static final int terrain = 2131558453;
    public static final int text = 2131558544;
    public static final int text1 = 2131558595;
    public static final int text2 = 2131558597;
    public static final int text3 = 2131558599;
    public static final int textVIew = 2131558630;
    public static final int textView = 2131558766;
    public static final int textView2 = 2131558761;
    public static final int textView3 = 2131558760;
    /**
     * The numbered textView fields do not count upward in value. textView2 is 2131558761,
     * textView3 2131558760, textView4 2131558651, textView5 2131558654 and textView6 2131558655.
     */
    public static final int textView4 = 2131558651;
    public static final int textView5 = 2131558654;
    public static final int textView6 = 2131558655;
    public static final int title = 2131558490;
    public static final int toolbar = 2131558709;
    public static final int top = 2131558448;
    public static final int top_down = 2131558413;
    public static final int undobar = 2131558642;
    public static final int undobar_button = 2131558644;
    public static final int undobar_message = 2131558643;
    public static final int up = 2131558411;
    public static final int useLogo = 2131558434;
    public static final int valuebar = 2131558663;
    public static final int valuebar_holder = 2131558662;
    public static final int vertical = 2131558418;
    public static final int viewpager = 2131558697;
    public static final int withText = 2131558458;
    /**
     * wrap_content is the last field by name. Its value, 2131558464, is smaller than
     * match_parent's 2131558472, which shows again that the final line does not hold the largest
     * value; that is menu_advancedSettings at 2131558775.
     */
    public static final int wrap_content = 2131558464;

    /**
     * The public no-argument constructor takes no action. Because every field is static, an
     * instance carries nothing, and R$id.x reads the same value whether or not any object exists.
     */
    public R$id() {
    }
}
