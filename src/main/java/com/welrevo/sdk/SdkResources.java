/*
 * Holds integer resource identifiers grouped by kind into nested static classes: attributes,
 * dimensions, drawables, view ids, integers, layouts, strings and styleable attributes. Every
 * identifier is a public static int with no final and no initialiser, so each reads as Java's
 * default 0 until some code assigns it. None of these classes can be instantiated because each
 * constructor throws a RuntimeException with the message "Stub!", and so does the only static
 * method, setTheme. Callers therefore read the identifiers as static fields, for example
 * SdkResources.LayoutResources.flip_layout.
 */
package com.welrevo.sdk;

/**
 * Resource identifiers used by the SDK.
 */
public final class SdkResources {

    /**
     * Always throws, so no SdkResources object can exist; the nested classes and setTheme are
     * reached only through the class name.
     */
    public SdkResources() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Throws RuntimeException before themeId is read, so every call ends in that exception.
     */
    public static void setTheme(int themeId) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Attribute identifiers whose names match the suffixes of the Styleable fields, such as
     * animationGif and GifView2_animationGif, though each is a separate field with its own value.
     */
    public static final class AttrResources {
        public static int animationGif;
        public static int category;
        public static int icon_frontscreen;
        public static int invertable;
        public static int size;

        /**
         * Throws like every constructor in this file; the fields are static, so reading them needs
         * no instance.
         */
        public AttrResources() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Dimension identifiers; since they are not final, any code may assign them, and a read before
     * that assignment gives 0.
     */
    public static final class DimenResources {
        public static int navigation_panel_height;
        public static int popup_flip_padding_side;
        public static int popup_flip_padding_top;

        public DimenResources() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Drawable identifiers; pairs such as bs_ok_button and bs_ok_button_white are two independent
     * fields, and setting one leaves the other unchanged.
     */
    public static final class DrawableResources {
        public static int action_bar_p2b_btn;
        public static int bs_flip_content_image;
        public static int bs_notif_dot_line;
        public static int bs_notification_shape;
        public static int bs_ok_button;
        public static int bs_ok_button_white;
        public static int bs_ok_hover;
        public static int bs_ok_hover_white;
        public static int bs_ok_normal;
        public static int bs_ok_normal_white;
        public static int bs_ok_tap;
        public static int bs_ok_tap_white;
        public static int bs_popup_pattern;
        public static int dot_line;
        public static int flip_device_animation;
        public static int flip_popup_bg;
        public static int flip_the_phone_bg_black;
        public static int flip_the_phone_bg_white;
        public static int glow_google_icon_hover;
        public static int glow_google_icon_w;
        public static int glow_mirror_icon_hover;
        public static int glow_mirror_icon_w;
        public static int glow_screenshot_icon_hover;
        public static int glow_screenshot_icon_w;
        public static int ic_menu_p2b;
        public static int ic_menu_p2b_active;
        public static int ic_navbar_back_button;
        public static int ic_navbar_home_white_pixel;
        public static int ic_navbar_showkeyboard;
        public static int list_icon;
        public static int popup_img_rotatethephone;
        public static int popup_pattern;
        public static int template_icon;
        public static int widget_clocks_icon;
        public static int widget_clocks_icon_black;
        public static int widget_dot_line;
        public static int widget_footer_buttom_black;
        public static int widget_footer_button;

        public DrawableResources() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * View ids, with capitalised names such as Games next to lower-case names such as footer, all
     * sharing one class, so each name must stay unique here. dot_line and navigation_bar also
     * exist in DrawableResources and LayoutResources, where they are separate fields.
     */
    public static final class IdResources {
        public static int BooksAndMagazines;
        public static int Business;
        public static int Children;
        public static int Communication;
        public static int Cover;
        public static int Education;
        public static int Entertainment;
        public static int Games;
        public static int HealthAndFitness;
        public static int Lifestyle;
        public static int News;
        public static int Panel;
        public static int Personalisation;
        public static int Productivity;
        public static int Social;
        public static int Tools;
        public static int Travel;
        public static int Weather;
        public static int background_image;
        public static int bottom_line;
        public static int btn_back;
        public static int btn_home_app;
        public static int button_action;
        public static int button_cancel;
        public static int button_ok;
        public static int content;
        public static int dot_line;
        public static int extra_large;
        public static int fake_bottom;
        public static int flip_popup_description;
        public static int flip_popup_image;
        public static int flip_popup_title;
        public static int footer;
        public static int full_screen;
        public static int icon;
        public static int large;
        public static int left_text;
        public static int loading_data;
        public static int main_layout;
        public static int medium;
        public static int medium_half;
        public static int more;
        public static int more_image;
        public static int more_layout;
        public static int more_text;
        public static int navigation_bar;
        public static int notification_layout;
        public static int right_text;
        public static int separator;
        public static int small;
        public static int template_widget_button;
        public static int template_widget_content;
        public static int template_widget_icon;
        public static int template_widget_line;
        public static int template_widget_text;
        public static int template_widget_title;
        public static int template_widget_title_date;
        public static int tiny;
        public static int widget_root;

        public IdResources() {
            throw new RuntimeException("Stub!");
        }
    }

    public static final class IntegerResources {
        public static int vibration_time;

        public IntegerResources() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * navigation_bar here is a different field from IdResources.navigation_bar, so the two can
     * hold different values.
     */
    public static final class LayoutResources {
        public static int bs_notification;
        public static int flip_layout;
        public static int glowpanel_layout;
        public static int modern_widget_footer_temlate_black;
        public static int modern_widget_footer_template;
        public static int navigation_bar;
        public static int splash_screen;
        public static int template_widget_icon_footer;
        public static int template_widget_icon_header;
        public static int template_widget_loading_data;
        public static int template_widget_text;
        public static int template_widget_text_and_button;
        public static int template_widget_tiny;

        public LayoutResources() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * loading_data also appears in IdResources and LayoutResources-style ids elsewhere as its own
     * field; assigning this one changes only the string identifier.
     */
    public static final class StringResources {
        public static int application_is_updated_on_bs;
        public static int d_ago;
        public static int flip_popup_default_description;
        public static int flip_popup_default_title;
        public static int loading_data;
        public static int text_date;
        public static int text_full;
        public static int text_info;
        public static int text_more;
        public static int text_no_books;

        public StringResources() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Pairs each final int array with int fields named after the array plus an attribute,
     * following the Android R.styleable naming pattern.
     */
    public static final class Styleable {
        /**
         * Attribute ids of the GifView2 styleable.
         * @see #GifView2_animationGif
         */
        public static final int[] GifView2 = null;
        /**
         * Unlike the final array above it, this field is not final, so it reads 0 until assigned.
         */
        public static int GifView2_animationGif;
        /**
         * Attribute ids of the BackscreenWidgetInfo styleable.
         * @see #BackscreenWidgetInfo_category
         * @see #BackscreenWidgetInfo_icon_frontscreen
         * @see #BackscreenWidgetInfo_invertable
         * @see #BackscreenWidgetInfo_size
         */
        public static final int[] BackscreenWidgetInfo = null;
        public static int BackscreenWidgetInfo_category;
        public static int BackscreenWidgetInfo_icon_frontscreen;
        public static int BackscreenWidgetInfo_invertable;
        public static int BackscreenWidgetInfo_size;

        public Styleable() {
            throw new RuntimeException("Stub!");
        }
    }
}
