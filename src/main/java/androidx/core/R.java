package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968622;
        public static final int font = 2130968956;
        public static final int fontProviderAuthority = 2130968958;
        public static final int fontProviderCerts = 2130968959;
        public static final int fontProviderFetchStrategy = 2130968960;
        public static final int fontProviderFetchTimeout = 2130968961;
        public static final int fontProviderPackage = 2130968962;
        public static final int fontProviderQuery = 2130968963;
        public static final int fontStyle = 2130968964;
        public static final int fontVariationSettings = 2130968965;
        public static final int fontWeight = 2130968966;
        public static final int ttcIndex = 2130969380;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099878;
        public static final int notification_icon_bg_color = 2131099879;
        public static final int ripple_material_light = 2131099901;
        public static final int secondary_text_default_material_light = 2131099910;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165275;
        public static final int compat_button_inset_vertical_material = 2131165276;
        public static final int compat_button_padding_horizontal_material = 2131165277;
        public static final int compat_button_padding_vertical_material = 2131165278;
        public static final int compat_control_corner_material = 2131165279;
        public static final int compat_notification_large_icon_max_height = 2131165280;
        public static final int compat_notification_large_icon_max_width = 2131165281;
        public static final int notification_action_icon_size = 2131165413;
        public static final int notification_action_text_size = 2131165414;
        public static final int notification_big_circle_margin = 2131165415;
        public static final int notification_content_margin_start = 2131165416;
        public static final int notification_large_icon_height = 2131165417;
        public static final int notification_large_icon_width = 2131165418;
        public static final int notification_main_column_padding_top = 2131165419;
        public static final int notification_media_narrow_margin = 2131165420;
        public static final int notification_right_icon_size = 2131165421;
        public static final int notification_right_side_padding_top = 2131165422;
        public static final int notification_small_icon_background_padding = 2131165423;
        public static final int notification_small_icon_size_as_large = 2131165424;
        public static final int notification_subtext_size = 2131165425;
        public static final int notification_top_pad = 2131165426;
        public static final int notification_top_pad_large_text = 2131165427;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231406;
        public static final int notification_bg = 2131231407;
        public static final int notification_bg_low = 2131231408;
        public static final int notification_bg_low_normal = 2131231409;
        public static final int notification_bg_low_pressed = 2131231410;
        public static final int notification_bg_normal = 2131231411;
        public static final int notification_bg_normal_pressed = 2131231412;
        public static final int notification_icon_background = 2131231413;
        public static final int notification_template_icon_bg = 2131231414;
        public static final int notification_template_icon_low_bg = 2131231415;
        public static final int notification_tile_bg = 2131231416;
        public static final int notify_panel_notification_icon_bg = 2131231417;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296270;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296281;
        public static final int async = 2131296298;
        public static final int blocking = 2131296323;
        public static final int chronometer = 2131296464;
        public static final int forever = 2131296556;
        public static final int icon = 2131296573;
        public static final int icon_group = 2131296575;
        public static final int info = 2131296672;
        public static final int italic = 2131296675;
        public static final int line1 = 2131296818;
        public static final int line3 = 2131296820;
        public static final int normal = 2131296880;
        public static final int notification_background = 2131296881;
        public static final int notification_main_column = 2131296882;
        public static final int notification_main_column_container = 2131296883;
        public static final int right_icon = 2131296972;
        public static final int right_side = 2131296973;
        public static final int tag_transition_group = 2131297064;
        public static final int tag_unhandled_key_event_manager = 2131297065;
        public static final int tag_unhandled_key_listeners = 2131297066;
        public static final int text = 2131297067;
        public static final int text2 = 2131297078;
        public static final int time = 2131297127;
        public static final int title = 2131297128;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361840;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493030;
        public static final int notification_action_tombstone = 2131493031;
        public static final int notification_template_custom_big = 2131493038;
        public static final int notification_template_icon_group = 2131493039;
        public static final int notification_template_part_chronometer = 2131493043;
        public static final int notification_template_part_time = 2131493044;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131758800;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820912;
        public static final int TextAppearance_Compat_Notification_Info = 2131820913;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820915;
        public static final int TextAppearance_Compat_Notification_Time = 2131820918;
        public static final int TextAppearance_Compat_Notification_Title = 2131820920;
        public static final int Widget_Compat_NotificationActionContainer = 2131821111;
        public static final int Widget_Compat_NotificationActionText = 2131821112;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, R.attr.alpha};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        private styleable() {
        }
    }
}
