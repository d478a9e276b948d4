/*
 * Holds named int constants, 441 in all, that let other code refer to images, icons, buttons,
 * shapes and backgrounds by a fixed number instead of by name. There are no methods and no
 * changing state: callers read a field through the class name and use the number it holds. All
 * values share the high half 0x7f02, and their low 16 bits cover 0x0000 through 0x01b8 with no gap
 * and no repeat, so each number belongs to exactly one name. Each field is a compile-time
 * constant, so javac copies its literal into every class that reads it, and a changed value only
 * reaches classes recompiled against this one.
 */
package com.calvolia.umash.app;

/**
 * The class is final and has only static final int fields, so it cannot be extended, and an
 * instance would carry nothing. No field is computed from another field. Each value is a literal
 * hex constant, so the order of declaration does not affect any value, and no value can change at
 * run time.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the class and the base that every other value is offset from. In
     * decimal, 0x7f020000 is 127 × 16777216 + 131072 = 2130837504. That is below Integer.MAX_VALUE
     * (2147483647), so every constant here is a positive int, and signed comparisons or
     * subtraction between two of them cannot overflow.
     */
    public static final int ab_gradient = 0x7f020000;
    /**
     * From this entry on, each value is one more than the value above it. For example, 0x7f020001
     * is the base plus 1. Callers compile in copies of these numbers, so a value edited here must
     * be matched by recompiling every class that reads it, or the two will silently disagree.
     */
    public static final int abc_ab_share_pack_holo_dark = 0x7f020001;
    public static final int abc_ab_share_pack_holo_light = 0x7f020002;
    public static final int abc_btn_check_material = 0x7f020003;
    /**
     * The numeric suffixes _000 and _015 are part of the identifier only and have no bearing on
     * the values. These two adjacent names get the consecutive numbers 0x7f020004 and 0x7f020005.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020004;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020005;
    public static final int abc_btn_radio_material = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
    /**
     * The suffixes 00001 and 00012 do not line up with the values either. This entry is
     * 0x7f020009, and the next one is 0x7f02000a, which is offset 10 in decimal (2130837514) and
     * not 12.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f020009;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000a;
    public static final int abc_cab_background_internal_bg = 0x7f02000b;
    public static final int abc_cab_background_top_material = 0x7f02000c;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000d;
    public static final int abc_edit_text_material = 0x7f02000e;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f02000f;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020010;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020011;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020012;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020013;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020014;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020016;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020017;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001a;
    public static final int abc_item_background_holo_dark = 0x7f02001b;
    public static final int abc_item_background_holo_light = 0x7f02001c;
    public static final int abc_list_divider_mtrl_alpha = 0x7f02001d;
    public static final int abc_list_focused_holo = 0x7f02001e;
    public static final int abc_list_longpressed_holo = 0x7f02001f;
    public static final int abc_list_pressed_holo_dark = 0x7f020020;
    public static final int abc_list_pressed_holo_light = 0x7f020021;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020022;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020023;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020024;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020025;
    public static final int abc_list_selector_holo_dark = 0x7f020026;
    public static final int abc_list_selector_holo_light = 0x7f020027;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020028;
    public static final int abc_popup_background_mtrl_mult = 0x7f020029;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002a;
    public static final int abc_switch_thumb_material = 0x7f02002b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f02002c;
    public static final int abc_tab_indicator_material = 0x7f02002d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f02002e;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f02002f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020030;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020031;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020032;
    public static final int abc_textfield_search_material = 0x7f020033;
    public static final int activated_background_card = 0x7f020034;
    public static final int activated_background_kitkat_card = 0x7f020035;
    public static final int activated_foreground_card = 0x7f020036;
    public static final int activated_foreground_kitkat_card = 0x7f020037;
    public static final int addbutton = 0x7f020038;
    public static final int album_default = 0x7f020039;
    /**
     * This is where the aviary_ run of names begins. Its offset, 0x3a, equals 58, which matches
     * the 58 constants declared above it, since the offsets start at zero and have not yet skipped
     * anything.
     */
    public static final int aviary_adjust_knob = 0x7f02003a;
    public static final int aviary_badge_icon = 0x7f02003b;
    public static final int aviary_blue_button_background = 0x7f02003c;
    public static final int aviary_blue_button_background_normal = 0x7f02003d;
    public static final int aviary_blue_button_background_pressed = 0x7f02003e;
    public static final int aviary_blue_button_normal = 0x7f02003f;
    public static final int aviary_blue_button_pressed = 0x7f020040;
    public static final int aviary_bottombar_hline = 0x7f020041;
    public static final int aviary_bottombar_logo_background = 0x7f020042;
    public static final int aviary_bottombar_thumb_divider_left = 0x7f020043;
    public static final int aviary_bottombar_thumb_divider_right = 0x7f020044;
    public static final int aviary_bottombar_thumb_external_background = 0x7f020045;
    public static final int aviary_bottombar_tools_background = 0x7f020046;
    public static final int aviary_bottombar_vline = 0x7f020047;
    public static final int aviary_bottombar_vline_inverted = 0x7f020048;
    public static final int aviary_bottombar_vline_selector = 0x7f020049;
    public static final int aviary_crop_invert_indicator = 0x7f02004a;
    public static final int aviary_crop_invert_indicator_inverted = 0x7f02004b;
    public static final int aviary_crop_invert_indicator_selector = 0x7f02004c;
    public static final int aviary_crop_invert_indicator_transparent = 0x7f02004d;
    public static final int aviary_delete_knob = 0x7f02004e;
    public static final int aviary_effect_item_getmore = 0x7f02004f;
    public static final int aviary_effects_pack_background = 0x7f020050;
    public static final int aviary_external_packs_download_icon = 0x7f020051;
    public static final int aviary_external_packs_download_icon_paid = 0x7f020052;
    public static final int aviary_frame_divider_background = 0x7f020053;
    public static final int aviary_frame_item_getmore = 0x7f020054;
    public static final int aviary_frame_item_selected_image = 0x7f020055;
    public static final int aviary_frames_pack_background = 0x7f020056;
    public static final int aviary_gallery_default_background_selector = 0x7f020057;
    public static final int aviary_gallery_middle_divider = 0x7f020058;
    public static final int aviary_gray_button_background = 0x7f020059;
    public static final int aviary_gray_button_normal = 0x7f02005a;
    public static final int aviary_gray_button_pressed = 0x7f02005b;
    public static final int aviary_green_button_background = 0x7f02005c;
    public static final int aviary_green_button_disabled = 0x7f02005d;
    public static final int aviary_green_button_normal = 0x7f02005e;
    public static final int aviary_green_button_pressed = 0x7f02005f;
    public static final int aviary_hidden_edittext_background = 0x7f020060;
    public static final int aviary_hidden_textfield_normal = 0x7f020061;
    public static final int aviary_home_dialog_background = 0x7f020062;
    public static final int aviary_iap_grid_background = 0x7f020063;
    public static final int aviary_iap_grid_background_inverted = 0x7f020064;
    public static final int aviary_iap_notification_group = 0x7f020065;
    public static final int aviary_iap_notification_ok = 0x7f020066;
    public static final int aviary_iap_workspace_indicator_normal = 0x7f020067;
    public static final int aviary_iap_workspace_indicator_selected = 0x7f020068;
    /**
     * Selector, normal and selected (or pressed) variants of one control are separate constants
     * with consecutive but unrelated numbers. Nothing in this class ties one variant's value to
     * another's, so each one must be referenced by its own name.
     */
    public static final int aviary_iap_workspace_indicator_selector = 0x7f020069;
    public static final int aviary_iap_workspace_shadow_bottom = 0x7f02006a;
    public static final int aviary_iap_workspace_shadow_top = 0x7f02006b;
    public static final int aviary_ic_alert_small = 0x7f02006c;
    public static final int aviary_ic_circle = 0x7f02006d;
    public static final int aviary_ic_enhance_brighten = 0x7f02006e;
    public static final int aviary_ic_enhance_colorfix = 0x7f02006f;
    public static final int aviary_ic_enhance_hd = 0x7f020070;
    public static final int aviary_ic_eraser = 0x7f020071;
    public static final int aviary_ic_eraser_small = 0x7f020072;
    public static final int aviary_ic_flip_horizontal = 0x7f020073;
    public static final int aviary_ic_flip_vertical = 0x7f020074;
    public static final int aviary_ic_free = 0x7f020075;
    public static final int aviary_ic_na = 0x7f020076;
    public static final int aviary_ic_na_gold = 0x7f020077;
    public static final int aviary_ic_passport_black = 0x7f020078;
    public static final int aviary_ic_passport_white = 0x7f020079;
    public static final int aviary_ic_passport_white_small = 0x7f02007a;
    public static final int aviary_ic_rectangle = 0x7f02007b;
    public static final int aviary_ic_rotate_left = 0x7f02007c;
    public static final int aviary_ic_rotate_right = 0x7f02007d;
    public static final int aviary_ic_smart = 0x7f02007e;
    public static final int aviary_knob = 0x7f02007f;
    public static final int aviary_lens_image = 0x7f020080;
    public static final int aviary_light_gray_button_background = 0x7f020081;
    public static final int aviary_light_gray_button_normal = 0x7f020082;
    public static final int aviary_light_gray_button_pressed = 0x7f020083;
    public static final int aviary_logo_big = 0x7f020084;
    public static final int aviary_main_loader_background = 0x7f020085;
    public static final int aviary_meme_button_background = 0x7f020086;
    public static final int aviary_meme_clear_button = 0x7f020087;
    public static final int aviary_nav_background = 0x7f020088;
    public static final int aviary_nav_button_background = 0x7f020089;
    public static final int aviary_nav_button_pressed = 0x7f02008a;
    public static final int aviary_nav_check = 0x7f02008b;
    public static final int aviary_nav_divider = 0x7f02008c;
    public static final int aviary_overlay_blemish_arrow = 0x7f02008d;
    public static final int aviary_overlay_blur_blue = 0x7f02008e;
    public static final int aviary_overlay_ripple = 0x7f02008f;
    public static final int aviary_overscroll_edge = 0x7f020090;
    public static final int aviary_overscroll_glow = 0x7f020091;
    public static final int aviary_powered = 0x7f020092;
    public static final int aviary_resize_knob = 0x7f020093;
    public static final int aviary_seekbar_background = 0x7f020094;
    public static final int aviary_seekbar_background_image = 0x7f020095;
    public static final int aviary_seekbar_secondary_center_selector = 0x7f020096;
    public static final int aviary_seekbar_secondary_inverted_normal = 0x7f020097;
    public static final int aviary_seekbar_secondary_inverted_pressed = 0x7f020098;
    public static final int aviary_seekbar_secondary_inverted_selector = 0x7f020099;
    public static final int aviary_seekbar_secondary_normal = 0x7f02009a;
    public static final int aviary_seekbar_secondary_pressed = 0x7f02009b;
    public static final int aviary_seekbar_secondary_selector = 0x7f02009c;
    public static final int aviary_seekbar_thumb = 0x7f02009d;
    public static final int aviary_seekbar_thumb_focused = 0x7f02009e;
    public static final int aviary_seekbar_thumb_normal = 0x7f02009f;
    public static final int aviary_seekbar_thumb_pressed = 0x7f0200a0;
    /**
     * The _zero_ variants of the seekbar thumb are separate constants here, 0x7f0200a1 and
     * 0x7f0200a2, and are not derived from the normal or pressed thumb values above them.
     */
    public static final int aviary_seekbar_thumb_zero_normal = 0x7f0200a1;
    public static final int aviary_seekbar_thumb_zero_pressed = 0x7f0200a2;
    public static final int aviary_sticker_highlight_background_selector = 0x7f0200a3;
    public static final int aviary_sticker_item_getmore = 0x7f0200a4;
    public static final int aviary_sticker_pack_background = 0x7f0200a5;
    public static final int aviary_sticker_pack_background_glow = 0x7f0200a6;
    public static final int aviary_store_blue_button_selector = 0x7f0200a7;
    public static final int aviary_store_list_item_checked = 0x7f0200a8;
    public static final int aviary_store_list_item_selector = 0x7f0200a9;
    public static final int aviary_store_placeholder = 0x7f0200aa;
    public static final int aviary_supply_passport_banner_background = 0x7f0200ab;
    public static final int aviary_supply_passport_banner_background_pressed = 0x7f0200ac;
    public static final int aviary_supply_passport_banner_background_selector = 0x7f0200ad;
    public static final int aviary_symbol_minus_normal = 0x7f0200ae;
    public static final int aviary_symbol_plus_normal = 0x7f0200af;
    public static final int aviary_text_highlight_background = 0x7f0200b0;
    public static final int aviary_text_highlight_bg_normal = 0x7f0200b1;
    public static final int aviary_text_highlight_bg_pressed = 0x7f0200b2;
    public static final int aviary_toast_background = 0x7f0200b3;
    public static final int aviary_tool_button_background = 0x7f0200b4;
    public static final int aviary_tool_button_center_normal = 0x7f0200b5;
    public static final int aviary_tool_button_center_pressed = 0x7f0200b6;
    public static final int aviary_tool_button_left_normal = 0x7f0200b7;
    public static final int aviary_tool_button_left_pressed = 0x7f0200b8;
    public static final int aviary_tool_button_normal = 0x7f0200b9;
    public static final int aviary_tool_button_pressed = 0x7f0200ba;
    public static final int aviary_tool_button_right_normal = 0x7f0200bb;
    public static final int aviary_tool_button_right_pressed = 0x7f0200bc;
    public static final int aviary_tool_center_button_background = 0x7f0200bd;
    public static final int aviary_tool_ic_blemish = 0x7f0200be;
    public static final int aviary_tool_ic_blur = 0x7f0200bf;
    public static final int aviary_tool_ic_brightness = 0x7f0200c0;
    public static final int aviary_tool_ic_colorsplash = 0x7f0200c1;
    public static final int aviary_tool_ic_contrast = 0x7f0200c2;
    public static final int aviary_tool_ic_crop = 0x7f0200c3;
    public static final int aviary_tool_ic_draw = 0x7f0200c4;
    public static final int aviary_tool_ic_effects = 0x7f0200c5;
    public static final int aviary_tool_ic_enhance = 0x7f0200c6;
    public static final int aviary_tool_ic_feedback = 0x7f0200c7;
    public static final int aviary_tool_ic_focus = 0x7f0200c8;
    public static final int aviary_tool_ic_frames = 0x7f0200c9;
    public static final int aviary_tool_ic_meme = 0x7f0200ca;
    public static final int aviary_tool_ic_orientation = 0x7f0200cb;
    public static final int aviary_tool_ic_redeye = 0x7f0200cc;
    public static final int aviary_tool_ic_saturation = 0x7f0200cd;
    public static final int aviary_tool_ic_sharpen = 0x7f0200ce;
    public static final int aviary_tool_ic_stickers = 0x7f0200cf;
    public static final int aviary_tool_ic_text = 0x7f0200d0;
    public static final int aviary_tool_ic_warmth = 0x7f0200d1;
    public static final int aviary_tool_ic_whiten = 0x7f0200d2;
    public static final int aviary_tool_left_button_background = 0x7f0200d3;
    public static final int aviary_tool_right_button_background = 0x7f0200d4;
    public static final int aviary_tools_divider = 0x7f0200d5;
    public static final int aviary_wave_dot = 0x7f0200d6;
    public static final int aviary_wheel_background = 0x7f0200d7;
    public static final int aviary_wheel_container = 0x7f0200d8;
    public static final int aviary_wheel_indicator = 0x7f0200d9;
    public static final int aviary_wheel_line = 0x7f0200da;
    public static final int aviary_wheel_shadow = 0x7f0200db;
    /**
     * This is the last aviary_ entry. Its offset is 0xdc = 220, so the aviary_ names cover offsets
     * 58 through 220, which is 220 − 58 + 1 = 163 constants in an unbroken block.
     */
    public static final int aviary_wheel_shadow_bottom = 0x7f0200dc;
    /**
     * Short unprefixed names such as back sit in the same numbering as the prefixed ones. Each
     * value depends only on the entry's place in the list, here offset 0xdd = 221, and not on any
     * grouping by prefix.
     */
    public static final int back = 0x7f0200dd;
    public static final int btn_cling_normal = 0x7f0200de;
    public static final int btn_cling_pressed = 0x7f0200df;
    /**
     * This is offset 0xe0 = 224. The button_ names that follow keep the one-step pattern, so
     * button_action_dark_selector and button_action_dark_touch, for example, differ by exactly 1.
     */
    public static final int button = 0x7f0200e0;
    public static final int button_action = 0x7f0200e1;
    public static final int button_action_dark = 0x7f0200e2;
    public static final int button_action_dark_selector = 0x7f0200e3;
    public static final int button_action_dark_touch = 0x7f0200e4;
    public static final int button_action_selector = 0x7f0200e5;
    public static final int button_action_touch = 0x7f0200e6;
    public static final int button_grey_parent = 0x7f0200e7;
    public static final int button_grey_selected = 0x7f0200e8;
    public static final int button_grey_unselected = 0x7f0200e9;
    public static final int button_normal = 0x7f0200ea;
    public static final int button_sub_action = 0x7f0200eb;
    public static final int button_sub_action_dark = 0x7f0200ec;
    public static final int button_sub_action_dark_selector = 0x7f0200ed;
    public static final int button_sub_action_dark_touch = 0x7f0200ee;
    public static final int button_sub_action_selector = 0x7f0200ef;
    public static final int button_sub_action_touch = 0x7f0200f0;
    /**
     * The card_ run begins at offset 0xf1 = 241. Its entries include selector, kitkat and material
     * variants, each with its own value, much as the aviary_ variants are kept apart.
     */
    public static final int card_background = 0x7f0200f1;
    public static final int card_foreground_kitkat_selector = 0x7f0200f2;
    public static final int card_foreground_selector = 0x7f0200f3;
    public static final int card_kitkat_selector = 0x7f0200f4;
    public static final int card_menu_button_expand = 0x7f0200f5;
    public static final int card_menu_button_expand_material = 0x7f0200f6;
    public static final int card_menu_button_expand_material_animator = 0x7f0200f7;
    public static final int card_menu_button_overflow = 0x7f0200f8;
    public static final int card_menu_button_overflow_material = 0x7f0200f9;
    public static final int card_menu_button_rounded_overflow = 0x7f0200fa;
    public static final int card_menu_button_rounded_overflow_selector = 0x7f0200fb;
    public static final int card_multichoice_selector = 0x7f0200fc;
    public static final int card_selector = 0x7f0200fd;
    public static final int card_shadow = 0x7f0200fe;
    /**
     * This entry is offset 0xff = 255, the largest offset that fits in one byte. The next entry is
     * 0x7f020100 = offset 256, so the carry moves into the next byte. Offsets are not limited to 8
     * bits, and code must not mask them with 0xff.
     */
    public static final int card_undo = 0x7f0200ff;
    public static final int circularglow = 0x7f020100;
    public static final int circularglow_transparent = 0x7f020101;
    public static final int cling = 0x7f020102;
    public static final int cling_bleached = 0x7f020103;
    public static final int cling_button_bg = 0x7f020104;
    /**
     * The com_facebook_ run begins at offset 0x105 = 261, which equals the number of constants
     * declared above it. That still holds here because no entry so far has been out of sequence.
     */
    public static final int com_facebook_button_blue = 0x7f020105;
    public static final int com_facebook_button_blue_focused = 0x7f020106;
    public static final int com_facebook_button_blue_normal = 0x7f020107;
    public static final int com_facebook_button_blue_pressed = 0x7f020108;
    public static final int com_facebook_button_check = 0x7f020109;
    public static final int com_facebook_button_check_off = 0x7f02010a;
    public static final int com_facebook_button_check_on = 0x7f02010b;
    public static final int com_facebook_button_grey_focused = 0x7f02010c;
    public static final int com_facebook_button_grey_normal = 0x7f02010d;
    public static final int com_facebook_button_grey_pressed = 0x7f02010e;
    public static final int com_facebook_close = 0x7f02010f;
    public static final int com_facebook_inverse_icon = 0x7f020110;
    public static final int com_facebook_list_divider = 0x7f020111;
    public static final int com_facebook_list_section_header_background = 0x7f020112;
    public static final int com_facebook_loginbutton_silver = 0x7f020113;
    public static final int com_facebook_logo = 0x7f020114;
    /**
     * This is the only value out of step with its neighbours. It is 0x7f0201b8 = 2130837944, one
     * above the last entry in the class and the highest value of all. The entries just above and
     * below it are 0x7f020114 and 0x7f020115. Sorting these constants by value therefore puts this
     * name last and not in its listed place, so any code that assumes listing order and value
     * order agree must allow for this one entry.
     */
    public static final int com_facebook_picker_default_separator_color = 0x7f0201b8;
    /**
     * Numbering resumes at 0x7f020115, directly after com_facebook_logo's 0x7f020114, and skips
     * the entry above. From here to the end, each entry's offset is one less than its position
     * counted from zero. For example, this is position 278 and offset 0x115 = 277.
     */
    public static final int com_facebook_picker_item_background = 0x7f020115;
    public static final int com_facebook_picker_list_focused = 0x7f020116;
    public static final int com_facebook_picker_list_longpressed = 0x7f020117;
    public static final int com_facebook_picker_list_pressed = 0x7f020118;
    public static final int com_facebook_picker_list_selector = 0x7f020119;
    public static final int com_facebook_picker_list_selector_background_transition = 0x7f02011a;
    public static final int com_facebook_picker_list_selector_disabled = 0x7f02011b;
    public static final int com_facebook_picker_magnifier = 0x7f02011c;
    public static final int com_facebook_picker_top_button = 0x7f02011d;
    public static final int com_facebook_place_default_icon = 0x7f02011e;
    public static final int com_facebook_profile_default_icon = 0x7f02011f;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f020120;
    public static final int com_facebook_profile_picture_blank_square = 0x7f020121;
    public static final int com_facebook_tooltip_black_background = 0x7f020122;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f020123;
    public static final int com_facebook_tooltip_black_topnub = 0x7f020124;
    public static final int com_facebook_tooltip_black_xout = 0x7f020125;
    public static final int com_facebook_tooltip_blue_background = 0x7f020126;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020127;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f020128;
    public static final int com_facebook_tooltip_blue_xout = 0x7f020129;
    public static final int com_facebook_top_background = 0x7f02012a;
    public static final int com_facebook_top_button = 0x7f02012b;
    public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f02012c;
    /**
     * This entry shows the shift after the out-of-order entry. It sits at position 302 counted
     * from zero, but its value is 0x7f02012d, which is offset 301.
     */
    public static final int common_full_open_on_phone = 0x7f02012d;
    public static final int common_ic_googleplayservices = 0x7f02012e;
    /**
     * The twelve common_signin_btn_icon_ constants and the twelve common_signin_btn_text_
     * constants that follow use the same suffixes in the same order. For each shared suffix, the
     * text_ value is the icon_ value plus 12. For example, icon_dark is 0x7f02012f and text_dark
     * is 0x7f02013b, a difference of 0xc. This relation holds in the values listed here, but no
     * code in this class enforces it.
     */
    public static final int common_signin_btn_icon_dark = 0x7f02012f;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f020130;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020131;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020132;
    public static final int common_signin_btn_icon_disabled_light = 0x7f020133;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020134;
    public static final int common_signin_btn_icon_focus_light = 0x7f020135;
    public static final int common_signin_btn_icon_light = 0x7f020136;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020137;
    public static final int common_signin_btn_icon_normal_light = 0x7f020138;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020139;
    public static final int common_signin_btn_icon_pressed_light = 0x7f02013a;
    /**
     * This is where the text_ twelve begin, at offset 0x13b = 315, exactly 12 above
     * common_signin_btn_icon_dark at offset 0x12f = 303.
     */
    public static final int common_signin_btn_text_dark = 0x7f02013b;
    public static final int common_signin_btn_text_disabled_dark = 0x7f02013c;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02013d;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f02013e;
    public static final int common_signin_btn_text_disabled_light = 0x7f02013f;
    public static final int common_signin_btn_text_focus_dark = 0x7f020140;
    public static final int common_signin_btn_text_focus_light = 0x7f020141;
    public static final int common_signin_btn_text_light = 0x7f020142;
    public static final int common_signin_btn_text_normal_dark = 0x7f020143;
    public static final int common_signin_btn_text_normal_light = 0x7f020144;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020145;
    public static final int common_signin_btn_text_pressed_light = 0x7f020146;
    public static final int default_thumb = 0x7f020147;
    public static final int dialog_shape = 0x7f020148;
    public static final int dialogstyled = 0x7f020149;
    public static final int dialogstyled_round = 0x7f02014a;
    public static final int dragdropregion = 0x7f02014b;
    public static final int dropbox = 0x7f02014c;
    public static final int error = 0x7f02014d;
    public static final int facebook = 0x7f02014e;
    public static final int flickr = 0x7f02014f;
    public static final int folder = 0x7f020150;
    public static final int folder_icon = 0x7f020151;
    public static final int google_drive = 0x7f020152;
    public static final int google_plus = 0x7f020153;
    public static final int gradient = 0x7f020154;
    public static final int gradient_blue = 0x7f020155;
    public static final int grey_block_transparent = 0x7f020156;
    public static final int hand = 0x7f020157;
    public static final int hearts = 0x7f020158;
    public static final int helpimgadd = 0x7f020159;
    public static final int helpimgedit = 0x7f02015a;
    public static final int helpimgshare = 0x7f02015b;
    public static final int hlv_overscroll_edge = 0x7f02015c;
    public static final int hlv_overscroll_glow = 0x7f02015d;
    /**
     * The ic_ run begins at offset 0x15e = 350. Its entries are plain constants like the rest, and
     * a name's prefix has no effect on how its value is chosen.
     */
    public static final int ic_action_accept = 0x7f02015e;
    public static final int ic_action_bordercolor = 0x7f02015f;
    public static final int ic_action_bordersize = 0x7f020160;
    public static final int ic_action_custom_aspectratio = 0x7f020161;
    public static final int ic_action_custom_paintbucket = 0x7f020162;
    public static final int ic_action_discard = 0x7f020163;
    public static final int ic_action_edit = 0x7f020164;
    public static final int ic_action_fast_forward = 0x7f020165;
    public static final int ic_action_help = 0x7f020166;
    public static final int ic_action_new_picture = 0x7f020167;
    public static final int ic_action_remove = 0x7f020168;
    public static final int ic_action_rewind = 0x7f020169;
    public static final int ic_action_save = 0x7f02016a;
    public static final int ic_action_settings = 0x7f02016b;
    public static final int ic_action_share = 0x7f02016c;
    public static final int ic_action_view_as_grid = 0x7f02016d;
    /**
     * The size tags 18dp, 24dp and 36dp, and the colour tags black and grey600, exist only in the
     * names. Each size and colour combination is its own constant, so switching a size in calling
     * code means switching to a different field, not changing a number.
     */
    public static final int ic_chevron_right_grey600_24dp = 0x7f02016e;
    public static final int ic_expand_less_black_24dp = 0x7f02016f;
    public static final int ic_expand_less_grey600_24dp = 0x7f020170;
    public static final int ic_expand_more_black_18dp = 0x7f020171;
    public static final int ic_expand_more_black_24dp = 0x7f020172;
    public static final int ic_expand_more_black_36dp = 0x7f020173;
    public static final int ic_expand_more_grey600_18dp = 0x7f020174;
    public static final int ic_expand_more_grey600_24dp = 0x7f020175;
    public static final int ic_expand_more_grey600_36dp = 0x7f020176;
    /**
     * Here 0x7f020177 is offset 0x177 = 375, which is 2130837504 + 375 = 2130837879 in decimal.
     * That decimal figure is what appears if the value is printed with Integer.toString or string
     * concatenation.
     */
    public static final int ic_launcher = 0x7f020177;
    public static final int ic_menu_expand_card_dark_normal = 0x7f020178;
    public static final int ic_menu_expand_card_dark_pressed = 0x7f020179;
    public static final int ic_menu_overflow_card = 0x7f02017a;
    public static final int ic_menu_overflow_card_dark_normal = 0x7f02017b;
    public static final int ic_menu_overflow_card_dark_pressed = 0x7f02017c;
    public static final int ic_menu_overflow_card_rounded_dark_normal = 0x7f02017d;
    public static final int ic_menu_overflow_card_rounded_dark_pressed = 0x7f02017e;
    public static final int ic_more_vert_black_18dp = 0x7f02017f;
    public static final int ic_more_vert_black_24dp = 0x7f020180;
    public static final int ic_more_vert_black_36dp = 0x7f020181;
    public static final int ic_more_vert_grey600_18dp = 0x7f020182;
    public static final int ic_more_vert_grey600_24dp = 0x7f020183;
    public static final int ic_more_vert_grey600_36dp = 0x7f020184;
    public static final int ic_plusone_medium_off_client = 0x7f020185;
    public static final int ic_plusone_small_off_client = 0x7f020186;
    public static final int ic_plusone_standard_off_client = 0x7f020187;
    public static final int ic_plusone_tall_off_client = 0x7f020188;
    public static final int ic_undobar_undo = 0x7f020189;
    /**
     * Like the other constants, this one is a final field of a final class. Code that needs a
     * different number at run time has to hold it in its own variable instead of changing the
     * field.
     */
    public static final int imagenotloadedplaceholder = 0x7f02018a;
    public static final int instagram = 0x7f02018b;
    public static final int lena = 0x7f02018c;
    public static final int mainbutton = 0x7f02018d;
    public static final int mainbutton_grey = 0x7f02018e;
    public static final int native_card_selector = 0x7f02018f;
    public static final int notification_window = 0x7f020190;
    public static final int overlay_close_button_background = 0x7f020191;
    public static final int overlay_close_button_background_normal = 0x7f020192;
    public static final int overlay_close_button_background_pressed = 0x7f020193;
    public static final int photo_placeholder = 0x7f020194;
    public static final int picassa = 0x7f020195;
    public static final int placeholder = 0x7f020196;
    public static final int play_video = 0x7f020197;
    public static final int powered_by_google_dark = 0x7f020198;
    public static final int powered_by_google_light = 0x7f020199;
    public static final int pp_button_icon = 0x7f02019a;
    public static final int pressed_background_card = 0x7f02019b;
    public static final int pressed_background_kitkat_card = 0x7f02019c;
    public static final int progress_bar = 0x7f02019d;
    public static final int progress_bar_rotation = 0x7f02019e;
    public static final int progress_bar_window = 0x7f02019f;
    public static final int roundcorner = 0x7f0201a0;
    public static final int roundcorner_dottedline = 0x7f0201a1;
    public static final int roundcorner_grey = 0x7f0201a2;
    public static final int roundcorner_grey_selected = 0x7f0201a3;
    public static final int roundcornerselected = 0x7f0201a4;
    public static final int row_selector = 0x7f0201a5;
    public static final int seagull = 0x7f0201a6;
    public static final int selectionfragment_gradient = 0x7f0201a7;
    public static final int services_shape = 0x7f0201a8;
    public static final int skydrive = 0x7f0201a9;
    public static final int somethingwentwrong = 0x7f0201aa;
    public static final int take_photo = 0x7f0201ab;
    public static final int tick_grid = 0x7f0201ac;
    public static final int tick_icon = 0x7f0201ad;
    public static final int tick_list = 0x7f0201ae;
    public static final int topcolored_bg = 0x7f0201af;
    /**
     * umash_icon and umash_icon_nobackground take the consecutive values 0x7f0201b0 and
     * 0x7f0201b1, at offsets 432 and 433.
     */
    public static final int umash_icon = 0x7f0201b0;
    public static final int umash_icon_nobackground = 0x7f0201b1;
    public static final int undobar = 0x7f0201b2;
    public static final int undobar_button_focused = 0x7f0201b3;
    public static final int undobar_button_pressed = 0x7f0201b4;
    public static final int undobar_divider = 0x7f0201b5;
    public static final int video_icon = 0x7f0201b6;
    /**
     * This is the last entry declared, at 0x7f0201b7 = 2130837943, but it is not the highest
     * value, because the out-of-order com_facebook_picker_default_separator_color holds
     * 0x7f0201b8. The full set is contiguous, so the test v >= 0x7f020000 && v <= 0x7f0201b8
     * matches exactly these 441 values and no others.
     */
    public static final int youtube = 0x7f0201b7;
}
