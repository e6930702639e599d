/*
 * Holds compile-time int resource identifiers in two nested groups. The first group holds single
 * values named for fast-scroll, compat button, item-touch-helper and notification sizes. The
 * second holds int arrays of attribute identifiers, each followed by int index constants. Each
 * index constant names the position of one entry within the array whose name it starts with.
 * Nothing here runs; the values are only read.
 */
package android.support.v7.e;

public final class a_2 {

    /**
     * Each member is a plain int looked up by name, and numeric order does not follow declaration
     * order: the compat button entries (2131099725 onward) are declared after the fast-scroll ones
     * (2131099770 onward), so no code should rely on adjacency.
     */
    public static final class a_3 {
        public static final int fastscroll_default_thickness = 2131099770;
        public static final int fastscroll_margin = 2131099771;
        public static final int fastscroll_minimum_range = 2131099772;

        public static final int compat_button_inset_horizontal_material = 2131099725;
        public static final int compat_button_inset_vertical_material = 2131099726;
        public static final int compat_button_padding_horizontal_material = 2131099727;
        public static final int compat_button_padding_vertical_material = 2131099728;
        public static final int compat_control_corner_material = 2131099729;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099780;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099781;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099782;
        public static final int notification_action_icon_size = 2131099783;
        public static final int notification_action_text_size = 2131099784;
        public static final int notification_big_circle_margin = 2131099785;
        public static final int notification_content_margin_start = 2131099786;
        public static final int notification_large_icon_height = 2131099787;
        public static final int notification_large_icon_width = 2131099788;
        public static final int notification_main_column_padding_top = 2131099789;
        public static final int notification_media_narrow_margin = 2131099790;
        public static final int notification_right_icon_size = 2131099791;
        public static final int notification_right_side_padding_top = 2131099792;
        public static final int notification_small_icon_background_padding = 2131099793;
        public static final int notification_small_icon_size_as_large = 2131099794;
        public static final int notification_subtext_size = 2131099795;
        public static final int notification_top_pad = 2131099796;
        public static final int notification_top_pad_large_text = 2131099797;
    }

    public static final class b_2 {

        /**
         * Six attribute identifiers; FontFamily_fontProviderAuthority through
         * FontFamily_fontProviderQuery index them 0 to 5 in the same order, so the array and those
         * constants must change together.
         */
        public static final int[] FontFamily = {
                2130903198,
                2130903199,
                2130903200,
                2130903201,
                2130903202,
                2130903203
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * FontFamilyFont_font, _fontStyle and _fontWeight select positions 0, 1 and 2 here; for
         * example, FontFamilyFont[FontFamilyFont_fontWeight] is 2130903205.
         */
        public static final int[] FontFamilyFont = {
                2130903196,
                2130903204,
                2130903205
        };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * Eleven entries; the two at positions 0 and 1 are the ones the android_-prefixed index
         * constants below select.
         */
        public static final int[] RecyclerView = {
                16842948,
                16842993,
                2130903191,
                2130903192,
                2130903193,
                2130903194,
                2130903195,
                2130903233,
                2130903304,
                2130903319,
                2130903325
        };

        /**
         * These indices are declared out of positional order (fastScrollEnabled is 2,
         * reverseLayout 8, spanCount 9), so check each against its array slot rather than its
         * line; for example, RecyclerView[RecyclerView_layoutManager] is RecyclerView[7], which
         * holds 2130903233.
         */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
