/*
 * Holds 57 int constants with values from 2131623936 to 2131623992, and no methods apart from an
 * empty constructor, so there is no state or call order to manage. Each field is a
 * literal-initialised static final int, so readers in other classes get the number copied in when
 * they are compiled, and any change here needs those classes rebuilt.
 */
package com.calvolia.umash.app;

public final class R$integer {
    /**
     * abc_max_action_buttons holds the lowest value, 2131623936, and from there the values rise
     * one per line in name order for most of the list.
     */
    public static final int abc_max_action_buttons = 2131623936;
    public static final int aviary_adjust_animationDuration = 2131623937;
    public static final int aviary_adjust_animationDuration2 = 2131623938;
    public static final int aviary_adjust_divider_weight = 2131623939;
    public static final int aviary_adjust_flip3d = 2131623940;
    public static final int aviary_adjust_free_rotate = 2131623941;
    public static final int aviary_adjust_item_weight = 2131623942;
    public static final int aviary_asyncimagemanager_tag = 2131623943;
    public static final int aviary_button_highlight_glow_size = 2131623944;
    public static final int aviary_color_splash_divider_weight = 2131623945;
    public static final int aviary_color_splash_item_weight = 2131623946;
    public static final int aviary_crop_invert_policy = 2131623947;
    public static final int aviary_crop_selected_index = 2131623948;
    public static final int aviary_draw_brush_index = 2131623949;
    public static final int aviary_draw_brush_softValue = 2131623950;
    public static final int aviary_draw_fill_color_index = 2131623951;
    public static final int aviary_enhance_item_weight = 2131623952;
    public static final int aviary_iap_dialog_cols_effects = 2131623953;
    public static final int aviary_iap_dialog_cols_stickers = 2131623954;
    public static final int aviary_iap_dialog_height_weight = 2131623955;
    public static final int aviary_iap_dialog_margin_top_weight = 2131623956;
    public static final int aviary_iap_dialog_rows_effects = 2131623957;
    public static final int aviary_iap_dialog_rows_stickers = 2131623958;
    public static final int aviary_iap_dialog_width_weight = 2131623959;
    public static final int aviary_image_restore_timeout = 2131623960;
    public static final int aviary_is_tablet = 2131623961;
    public static final int aviary_mediumAnimTime = 2131623962;
    public static final int aviary_meme_max_length = 2131623963;
    public static final int aviary_meme_stroke_enabled = 2131623964;
    public static final int aviary_seekbar_weight = 2131623965;
    public static final int aviary_shortAnimTime = 2131623966;
    public static final int aviary_spot_brush_index = 2131623967;
    public static final int aviary_spot_gallery_item_max_size = 2131623968;
    public static final int aviary_spot_gallery_item_min_size = 2131623969;
    public static final int aviary_store_detail_bottom_weight = 2131623970;
    public static final int aviary_store_detail_cols_effects = 2131623971;
    public static final int aviary_store_detail_cols_frames = 2131623972;
    public static final int aviary_store_detail_cols_stickers = 2131623973;
    public static final int aviary_store_detail_top_weight = 2131623974;
    public static final int aviary_store_featured_cell_weight = 2131623975;
    public static final int aviary_store_featured_cell_weightSum = 2131623976;
    public static final int aviary_store_featured_cols = 2131623977;
    public static final int aviary_store_featured_has_featured = 2131623978;
    public static final int aviary_text_fill_color_index = 2131623979;
    public static final int aviary_text_gallery_drawable_radius = 2131623980;
    public static final int aviary_text_max_length = 2131623981;
    public static final int aviary_text_stroke_enabled = 2131623982;
    public static final int aviary_wheel_weight = 2131623983;
    public static final int card_flip_time_full = 2131623984;
    public static final int card_flip_time_half = 2131623985;
    /**
     * The next three values are out of step with the name order. google_play_services_version is
     * 2131623986, then grid_columns_assets jumps to 2131623989, while
     * list_card_swipe_distance_divisor, which sorts later by name, holds 2131623987.
     */
    public static final int google_play_services_version = 2131623986;
    public static final int grid_columns_assets = 2131623989;
    public static final int grid_columns_services = 2131623990;
    public static final int image_dimensions_assets = 2131623991;
    public static final int image_dimensions_services = 2131623992;
    /**
     * The two list_card_ fields take 2131623987 and 2131623988, the values skipped by the grid_
     * and image_ fields above them. So the highest value, 2131623992 for
     * image_dimensions_services, sits on an earlier line than these two.
     */
    public static final int list_card_swipe_distance_divisor = 2131623987;
    public static final int list_card_undobar_hide_delay = 2131623988;

    /**
     * The empty public constructor does nothing. Every field is static and read through the class
     * name, so creating an instance gives access to nothing new.
     */
    public R$integer() {
    }
}
