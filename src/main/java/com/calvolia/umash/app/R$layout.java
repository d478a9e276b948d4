/*
 * Gives every layout resource of the app a named int constant, the ID by which Android calls such
 * as setContentView or LayoutInflater.inflate ask the platform for that layout. Each value follows
 * the 0xPPTTEEEE resource ID form: package byte 0x7F, type byte 0x03 shared by all 186 entries,
 * and a 16-bit entry index in the low half. Those indexes fill 0x0000 through 0x00B9 with no gap
 * and no repeat, so each ID here names exactly one layout. A lookup uses the int and never the
 * field name, so each value has to match the entry it names in the app's packaged resource table.
 * The class holds no mutable state and runs no code.
 */
package com.calvolia.umash.app;

/**
 * The class is final and has only static constants, so it cannot be subclassed and needs no
 * instance. Each field is a static final int set from a literal, which makes it a constant
 * variable in the Java sense. javac copies the number into every class that reads it, and the
 * field may serve as a switch case label. After a value here changes, classes that read it keep
 * the old number until they are recompiled.
 */
public final class R$layout {
    /**
     * Fields are declared in alphabetical order of name. Apart from main_layout, each field's
     * index is one above the index on the line before, counting up from 0x0000 here.
     */
    public static final int abc_action_bar_title_item = 0x7F030000;
    public static final int abc_action_bar_up_container = 0x7F030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7F030002;
    public static final int abc_action_menu_item_layout = 0x7F030003;
    public static final int abc_action_menu_layout = 0x7F030004;
    public static final int abc_action_mode_bar = 0x7F030005;
    public static final int abc_action_mode_close_item_material = 0x7F030006;
    public static final int abc_activity_chooser_view = 0x7F030007;
    public static final int abc_activity_chooser_view_include = 0x7F030008;
    public static final int abc_activity_chooser_view_list_item = 0x7F030009;
    public static final int abc_expanded_menu_layout = 0x7F03000A;
    public static final int abc_list_menu_item_checkbox = 0x7F03000B;
    public static final int abc_list_menu_item_icon = 0x7F03000C;
    public static final int abc_list_menu_item_layout = 0x7F03000D;
    public static final int abc_list_menu_item_radio = 0x7F03000E;
    public static final int abc_popup_menu_item_layout = 0x7F03000F;
    public static final int abc_screen_content_include = 0x7F030010;
    public static final int abc_screen_simple = 0x7F030011;
    public static final int abc_screen_simple_overlay_action_mode = 0x7F030012;
    public static final int abc_screen_toolbar = 0x7F030013;
    public static final int abc_search_dropdown_item_icons_2line = 0x7F030014;
    public static final int abc_search_view = 0x7F030015;
    public static final int abc_simple_dropdown_hint = 0x7F030016;
    /**
     * Worked index: 0x7F030017 & 0xFFFF is 0x17, which is 23, and this is the 24th field if
     * abc_action_bar_title_item counts as index 0.
     */
    public static final int activity_layout = 0x7F030017;
    public static final int activity_main = 0x7F030018;
    public static final int aspectratio_customselector = 0x7F030019;
    public static final int aspectratio_headerlayout = 0x7F03001A;
    public static final int aspectratiolayout = 0x7F03001B;
    /**
     * 0x7F03001C splits into package 0x7F, type 0x03 and entry 0x001C (28). The entries that
     * follow keep counting one per line up to 0x0056 (86).
     */
    public static final int aviary_bottombar = 0x7F03001C;
    public static final int aviary_content_adjust = 0x7F03001D;
    public static final int aviary_content_blemish = 0x7F03001E;
    public static final int aviary_content_crop = 0x7F03001F;
    public static final int aviary_content_draw = 0x7F030020;
    public static final int aviary_content_effects_gl = 0x7F030021;
    public static final int aviary_content_focus = 0x7F030022;
    public static final int aviary_content_meme = 0x7F030023;
    public static final int aviary_content_spot_draw = 0x7F030024;
    public static final int aviary_content_stickers = 0x7F030025;
    public static final int aviary_content_text = 0x7F030026;
    public static final int aviary_effect_item_external = 0x7F030027;
    public static final int aviary_effect_item_more = 0x7F030028;
    public static final int aviary_feedback_dialog_view = 0x7F030029;
    public static final int aviary_frame_item = 0x7F03002A;
    public static final int aviary_frame_item_divider = 0x7F03002B;
    public static final int aviary_gallery_crop_item_view = 0x7F03002C;
    public static final int aviary_gallery_crop_item_view_custom = 0x7F03002D;
    public static final int aviary_gallery_item_divider = 0x7F03002E;
    public static final int aviary_gallery_item_highlight_view = 0x7F03002F;
    public static final int aviary_gallery_item_view = 0x7F030030;
    public static final int aviary_iap_cell_item_effects = 0x7F030031;
    public static final int aviary_iap_cell_item_stickers = 0x7F030032;
    public static final int aviary_iap_dialog_container = 0x7F030033;
    public static final int aviary_iap_dialog_detail = 0x7F030034;
    public static final int aviary_iap_dialog_list = 0x7F030035;
    public static final int aviary_iap_download_error_message = 0x7F030036;
    public static final int aviary_iap_list_item = 0x7F030037;
    public static final int aviary_iap_workspace_screen_effects = 0x7F030038;
    public static final int aviary_iap_workspace_screen_stickers = 0x7F030039;
    public static final int aviary_main_loader = 0x7F03003A;
    public static final int aviary_main_view = 0x7F03003B;
    public static final int aviary_modal_progress_view = 0x7F03003C;
    public static final int aviary_navbar = 0x7F03003D;
    public static final int aviary_navbar_text = 0x7F03003E;
    public static final int aviary_overlay_close_button = 0x7F03003F;
    public static final int aviary_panel_adjust = 0x7F030040;
    public static final int aviary_panel_colorsplash = 0x7F030041;
    public static final int aviary_panel_crop = 0x7F030042;
    public static final int aviary_panel_draw = 0x7F030043;
    public static final int aviary_panel_enhance = 0x7F030044;
    public static final int aviary_panel_focus = 0x7F030045;
    public static final int aviary_panel_frames = 0x7F030046;
    public static final int aviary_panel_meme = 0x7F030047;
    public static final int aviary_panel_seekbar = 0x7F030048;
    public static final int aviary_panel_spot = 0x7F030049;
    public static final int aviary_panel_stickers = 0x7F03004A;
    public static final int aviary_panel_wheel = 0x7F03004B;
    public static final int aviary_progress_medium = 0x7F03004C;
    public static final int aviary_progress_medium_inverse = 0x7F03004D;
    public static final int aviary_progress_small = 0x7F03004E;
    public static final int aviary_sticker_item = 0x7F03004F;
    public static final int aviary_sticker_item_single = 0x7F030050;
    public static final int aviary_store_buy_button = 0x7F030051;
    public static final int aviary_thumb_divider_left = 0x7F030052;
    public static final int aviary_thumb_divider_right = 0x7F030053;
    public static final int aviary_toast_layout = 0x7F030054;
    public static final int aviary_tool_feedback_layout = 0x7F030055;
    public static final int aviary_tool_layout = 0x7F030056;
    /**
     * 0x0057 (87) comes right after the 0x0056 on the line above, so a change of name prefix opens
     * no gap in the numbering.
     */
    public static final int base_header_layout = 0x7F030057;
    public static final int base_list_expandable_children_layout = 0x7F030058;
    public static final int base_section_layout = 0x7F030059;
    public static final int base_shadow_layout = 0x7F03005A;
    public static final int base_thumbnail_layout = 0x7F03005B;
    public static final int base_withlist_empty = 0x7F03005C;
    public static final int base_withlist_progress = 0x7F03005D;
    public static final int bordersizelayout = 0x7F03005E;
    public static final int card_base_layout = 0x7F03005F;
    public static final int card_layout = 0x7F030060;
    public static final int card_overlay_layout = 0x7F030061;
    public static final int card_thumbnail_layout = 0x7F030062;
    public static final int card_thumbnail_overlay_layout = 0x7F030063;
    public static final int card_undo_layout = 0x7F030064;
    public static final int collage_editor_fragment_layout = 0x7F030065;
    public static final int collagesettingslayout = 0x7F030066;
    public static final int colorselection_customselector = 0x7F030067;
    public static final int colorselectionlayout = 0x7F030068;
    public static final int colorselectionlayout_headerlayout = 0x7F030069;
    /**
     * Numbering runs on across name groups: 0x006A is 106, and this field sits 106 declarations
     * after index 0 at abc_action_bar_title_item.
     */
    public static final int com_facebook_friendpickerfragment = 0x7F03006A;
    public static final int com_facebook_login_activity_layout = 0x7F03006B;
    public static final int com_facebook_picker_activity_circle_row = 0x7F03006C;
    public static final int com_facebook_picker_checkbox = 0x7F03006D;
    public static final int com_facebook_picker_image = 0x7F03006E;
    public static final int com_facebook_picker_list_row = 0x7F03006F;
    public static final int com_facebook_picker_list_section_header = 0x7F030070;
    public static final int com_facebook_picker_search_box = 0x7F030071;
    public static final int com_facebook_picker_title_bar = 0x7F030072;
    public static final int com_facebook_picker_title_bar_stub = 0x7F030073;
    public static final int com_facebook_placepickerfragment = 0x7F030074;
    public static final int com_facebook_placepickerfragment_list_row = 0x7F030075;
    public static final int com_facebook_search_bar_layout = 0x7F030076;
    public static final int com_facebook_tooltip_bubble = 0x7F030077;
    public static final int com_facebook_usersettingsfragment = 0x7F030078;
    public static final int editor_help_fragment = 0x7F030079;
    public static final int editorfragment = 0x7F03007A;
    public static final int fragment_ad = 0x7F03007B;
    public static final int gallery = 0x7F03007C;
    public static final int gc_activity_assets = 0x7F03007D;
    public static final int gc_adapter_assets_grid = 0x7F03007E;
    public static final int gc_adapter_assets_list = 0x7F03007F;
    public static final int gc_adapter_services = 0x7F030080;
    public static final int gc_fragment_assets = 0x7F030081;
    public static final int gc_fragment_assets_grid = 0x7F030082;
    public static final int gc_fragment_empty = 0x7F030083;
    public static final int gc_fragment_services = 0x7F030084;
    public static final int gc_onepane = 0x7F030085;
    public static final int gc_toast_loaded_photos = 0x7F030086;
    public static final int gc_tool_bar = 0x7F030087;
    /**
     * 0x0088 through 0x008B belong to four separate fields, so each of these four names is its own
     * resource ID and resolves on its own.
     */
    public static final int gc_twopanes_sw600 = 0x7F030088;
    public static final int gc_twopanes_sw600_narrow = 0x7F030089;
    public static final int gc_twopanes_sw720 = 0x7F03008A;
    public static final int gc_twopanes_sw720_narrow = 0x7F03008B;
    public static final int handy = 0x7F03008C;
    public static final int help_blank_fragment = 0x7F03008D;
    public static final int help_fragment = 0x7F03008E;
    public static final int inner_base_expand = 0x7F03008F;
    public static final int inner_base_header = 0x7F030090;
    public static final int inner_base_main = 0x7F030091;
    public static final int inner_base_main_cardwithlist = 0x7F030092;
    public static final int list_card_layout = 0x7F030093;
    public static final int list_card_thumbnail_layout = 0x7F030094;
    public static final int list_card_undo_material_message = 0x7F030095;
    public static final int list_card_undo_materialmobile_message = 0x7F030096;
    /**
     * 0x0097 (151) ends the in-order run before main_layout, and native_base_header_layout two
     * lines down resumes at 0x0098.
     */
    public static final int list_card_undo_message = 0x7F030097;
    /**
     * Holds 0x00B9 (185), the highest index in the class and one above umashperihelionactivity's
     * 0x00B8, although line order alone would give 0x0098. Lookups go by value, so where the field
     * sits in the listing does not change which layout the ID names.
     */
    public static final int main_layout = 0x7F0300B9;
    /**
     * Takes 0x0098 (152), right after list_card_undo_message's 0x0097, so the line-by-line count
     * steps over main_layout.
     */
    public static final int native_base_header_layout = 0x7F030098;
    public static final int native_base_progress = 0x7F030099;
    public static final int native_base_thumbnail_layout = 0x7F03009A;
    public static final int native_card_layout = 0x7F03009B;
    public static final int native_card_thumbnail_layout = 0x7F03009C;
    public static final int native_card_thumbnail_layout_progress = 0x7F03009D;
    public static final int native_cardwithlist_layout = 0x7F03009E;
    public static final int native_inner_base_expand = 0x7F03009F;
    public static final int native_inner_base_header = 0x7F0300A0;
    public static final int native_inner_base_main = 0x7F0300A1;
    public static final int native_inner_base_main_cardwithlist = 0x7F0300A2;
    public static final int native_list_card_layout = 0x7F0300A3;
    public static final int native_list_card_thumbnail_layout = 0x7F0300A4;
    public static final int native_material_largeimage_card = 0x7F0300A5;
    public static final int native_material_largeimage_inner_base_main = 0x7F0300A6;
    public static final int native_material_largeimage_text_card = 0x7F0300A7;
    public static final int native_material_topcolored_card = 0x7F0300A8;
    public static final int native_material_topcolored_inner_base_main = 0x7F0300A9;
    public static final int native_recyclerview_card_layout = 0x7F0300AA;
    public static final int native_recyclerview_card_thumbnail_layout = 0x7F0300AB;
    public static final int native_thumbnail_largematerial = 0x7F0300AC;
    /**
     * Any entry decodes by masking: 0x7F0300AD & 0xFFFF leaves 0xAD, which is 173. Shifting right
     * by 16 leaves 0x7F03, the package and layout type bytes.
     */
    public static final int panel_layout = 0x7F0300AD;
    public static final int removephotos_headerlayout = 0x7F0300AE;
    public static final int removephotoslayout = 0x7F0300AF;
    public static final int resource_card_shadow = 0x7F0300B0;
    public static final int sample_panel_layout = 0x7F0300B1;
    public static final int savecollage_layout = 0x7F0300B2;
    public static final int selectionfragment = 0x7F0300B3;
    public static final int settings_layout = 0x7F0300B4;
    public static final int showcase_button = 0x7F0300B5;
    public static final int showcase_layout = 0x7F0300B6;
    /**
     * 0x00B7 (183): because the top half is always 0x7F03, 0x7F0300B7 - 0x7F030000 equals the
     * plain entry index.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7F0300B7;
    /**
     * 0x00B8 (184) is the last index in line order. Together with main_layout's 0x00B9, indexes 0
     * through 185 are each used once across the 186 fields.
     */
    public static final int umashperihelionactivity = 0x7F0300B8;
}
