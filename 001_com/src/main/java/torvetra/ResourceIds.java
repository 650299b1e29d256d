/*
 * Groups integer resource identifiers into nested holder classes by kind, so other code can refer
 * to resources by constant name. The holders cover styles, ids, view ids, mipmaps, layouts,
 * drawables, dimensions, colors, attributes and styleable arrays. No logic runs here; every member
 * is a static final constant. Each int field is a compile-time constant that javac copies into the
 * classes using it, so a changed value only reaches callers once they are recompiled. The
 * Styleable arrays, the Styleable index constants and the Attr values describe the same attributes
 * and must be changed together.
 */
package torvetra;

/**
 * Only nested holders and no instance members, so the class acts purely as a namespace for the
 * constants below.
 */
public final class ResourceIds {

    public static final class Xml2 {
        /**
         * 添加文件保存路径
         */
        public static final int filepaths = 0x7f060000;
    }


    /**
     * Pairs attribute arrays with index constants, where each index names a position in its array.
     * For example, CustomTheme[CustomTheme_gifViewStyle] is CustomTheme[0], which holds
     * 0x7f010028, the same value as Attr.gifViewStyle.
     */
    public static final class Styleable {
        public static final int CustomTheme_gifViewStyle = 0;

        /**
         * GifView_gif = 0 and GifView_paused = 1 select GifView[0] = 0x7f010034 (Attr.gif) and
         * GifView[1] = 0x7f010035 (Attr.paused). Reordering the array without updating these
         * indexes makes a lookup return the other attribute.
         */
        public static final int GifView_gif = 0;

        public static final int GifView_paused = 1;

        /**
         * Element order is significant: position 0 has to stay equal to Attr.gifViewStyle because
         * CustomTheme_gifViewStyle is 0.
         */
        public static final int[] CustomTheme = {
                0x7f010028, 0x7f010029
        };

        /**
         * Kept in the same order as the indexes above, gif first and paused second, matching
         * Attr.gif and Attr.paused.
         */
        public static final int[] GifView = {
                0x7f010034, 0x7f010035
        };
    }


    /**
     * NoAnimation (0x7f0b0006) and noAnimation (0x7f0b0010) differ only in letter case yet hold
     * different values, so the exact spelling decides which style is used.
     */
    public static final class Style {


        public static final int ActionBar = 0x7f0b0000;

        public static final int TORVETRAAlertTheme = 0x7f0b0003;


        /**
         * 应用程序的主题
         */
        public static final int GODINSETheme = 0x7f0b0004;


        /**
         * 透明主题
         */
        public static final int Torvetra_Transparent = 0x7f0b0005;


        /**
         * 没有动画
         */
        public static final int NoAnimation = 0x7f0b0006;


        /**
         * status_bar
         */
        public static final int Status_bar = 0x7f0b0007;


        /**
         * 透明状态栏主题
         */
        public static final int TransparentStatusBar = 0x7f0b0009;

        public static final int dialog = 0x7f0b000d;

        public static final int myToolbarNavigationButtonStyle = 0x7f0b000f;


        /**
         * 没有动画
         */
        public static final int noAnimation = 0x7f0b0010;

        public static final int notification_button = 0x7f0b0011;


        /**
         * Named like a layout but held in Style, so it carries a style identifier rather than any
         * of the Layout values.
         */
        public static final int notification_layout = 0x7f0b0012;
    }

    /**
     * A separate group from ViewIds: names such as share or weixin here hold different values from
     * ViewIds entries like shared_via_weixin (0x7f0a004d versus 0x7f0c006e), so the holder class
     * matters as much as the name.
     */
    public static final class Ids {

        /**
         * Declared out of numeric order, but every value in this holder is distinct, so entries
         * are found by name and their position says nothing about their value.
         */
        public static final int scan_install = 0x7f0a0036;

        public static final int weixin = 0x7f0a004d;

        public static final int weixinin = 0x7f0a004e;

        /**
         * The *in partners are separate constants, not flags on one id. For friends, weixin and
         * weibo the partner is exactly one above, e.g. 0x7f0a0014 and 0x7f0a0015.
         */
        public static final int friends = 0x7f0a0014;

        public static final int friendsin = 0x7f0a0015;

        public static final int qq = 0x7f0a0030;

        public static final int qqin = 0x7f0a0032;

        public static final int qqcircle = 0x7f0a0031;

        public static final int qqzonein = 0x7f0a0033;

        public static final int weibo = 0x7f0a004b;

        public static final int weiboin = 0x7f0a004c;

        public static final int share = 0x7f0a003b;

        public static final int share_to_friend = 0x7f0a003c;

        public static final int showNetworkRisk = 0x7f0a003d;

        public static final int show_fake = 0x7f0a003e;

        public static final int show_origin = 0x7f0a003f;

        public static final int sure = 0x7f0a0041;


        public static final int closefake = 0x7f0a000a;

        public static final int openfake = 0x7f0a0027;

        public static final int container_installer = 0x7f0a000b;

        public static final int owner_name = 0x7f0a0028;

        public static final int cancel = 0x7f0a0007;

        public static final int choose = 0x7f0a0009;

        public static final int callIntercept_sum = 0x7f0a0004;

        public static final int callIntercept_phone = 0x7f0a0003;

        public static final int noApplications = 0x7f0a0026;


    }

    /**
     * Identifiers for views, looked up by name from the share screens, buttons and notification
     * layouts; values are distinct from those in Ids.
     */
    public static final class ViewIds {

        /**
         * iv_qrcode,   二维码
         */
        public static final int iv_qrcode = 0x7f0c0090;

        /**
         * btn_1 through btn_64 form an unbroken run starting at 0x7f0c0026, so btn_n equals
         * 0x7f0c0025 + n; for example, btn_64 = 0x7f0c0025 + 64 = 0x7f0c0065. Any arithmetic over
         * these ids depends on the run staying contiguous, and im_main sits at 0x7f0c0025 just
         * below it.
         */
        public static final int btn_1 = 0x7f0c0026;

        public static final int btn_2 = 0x7f0c0027;

        public static final int btn_3 = 0x7f0c0028;

        public static final int btn_4 = 0x7f0c0029;

        public static final int btn_5 = 0x7f0c002a;

        public static final int btn_6 = 0x7f0c002b;

        public static final int btn_7 = 0x7f0c002c;

        public static final int btn_8 = 0x7f0c002d;

        public static final int btn_9 = 0x7f0c002e;

        public static final int btn_10 = 0x7f0c002f;

        public static final int btn_11 = 0x7f0c0030;

        public static final int btn_12 = 0x7f0c0031;

        public static final int btn_13 = 0x7f0c0032;

        public static final int btn_14 = 0x7f0c0033;

        public static final int btn_15 = 0x7f0c0034;

        public static final int btn_16 = 0x7f0c0035;

        public static final int btn_17 = 0x7f0c0036;

        public static final int btn_18 = 0x7f0c0037;

        public static final int btn_19 = 0x7f0c0038;

        public static final int btn_20 = 0x7f0c0039;

        public static final int btn_21 = 0x7f0c003a;

        public static final int btn_22 = 0x7f0c003b;

        public static final int btn_23 = 0x7f0c003c;

        public static final int btn_24 = 0x7f0c003d;

        public static final int btn_25 = 0x7f0c003e;

        public static final int btn_26 = 0x7f0c003f;

        public static final int btn_27 = 0x7f0c0040;

        public static final int btn_28 = 0x7f0c0041;

        public static final int btn_29 = 0x7f0c0042;

        public static final int btn_30 = 0x7f0c0043;

        public static final int btn_31 = 0x7f0c0044;

        public static final int btn_32 = 0x7f0c0045;

        public static final int btn_33 = 0x7f0c0046;

        public static final int btn_34 = 0x7f0c0047;

        public static final int btn_35 = 0x7f0c0048;

        public static final int btn_36 = 0x7f0c0049;

        public static final int btn_37 = 0x7f0c004a;

        public static final int btn_38 = 0x7f0c004b;

        public static final int btn_39 = 0x7f0c004c;

        public static final int btn_40 = 0x7f0c004d;

        public static final int btn_41 = 0x7f0c004e;

        public static final int btn_42 = 0x7f0c004f;

        public static final int btn_43 = 0x7f0c0050;

        public static final int btn_44 = 0x7f0c0051;

        public static final int btn_45 = 0x7f0c0052;

        public static final int btn_46 = 0x7f0c0053;

        public static final int btn_47 = 0x7f0c0054;

        public static final int btn_48 = 0x7f0c0055;

        public static final int btn_49 = 0x7f0c0056;

        public static final int btn_50 = 0x7f0c0057;

        public static final int btn_51 = 0x7f0c0058;

        public static final int btn_52 = 0x7f0c0059;

        public static final int btn_53 = 0x7f0c005a;

        public static final int btn_54 = 0x7f0c005b;

        public static final int btn_55 = 0x7f0c005c;

        public static final int btn_56 = 0x7f0c005d;

        public static final int btn_57 = 0x7f0c005e;

        public static final int btn_58 = 0x7f0c005f;

        public static final int btn_59 = 0x7f0c0060;

        public static final int btn_60 = 0x7f0c0061;

        public static final int btn_61 = 0x7f0c0062;

        public static final int btn_62 = 0x7f0c0063;

        public static final int btn_63 = 0x7f0c0064;

        public static final int btn_64 = 0x7f0c0065;

        public static final int im_main = 0x7f0c0025;

        /**
         * tv_show_fake, tv_yes and tv_show_origin take the consecutive values 0x7f0c001a to
         * 0x7f0c001c.
         */
        public static final int tv_show_fake = 0x7f0c001a;

        public static final int tv_yes = 0x7f0c001b;

        public static final int tv_show_origin = 0x7f0c001c;

        public static final int rl_head = 0x7f0c008c;

        public static final int setting_share_back = 0x7f0c008d;

        public static final int setting_share_share = 0x7f0c008e;

        public static final int rl_shared_code = 0x7f0c008f;

        public static final int setting_share_btn = 0x7f0c0091;

        public static final int tv_content = 0x7f0c0078;

        public static final int iv_icon = 0x7f0c0076;

        public static final int tv_title = 0x7f0c0077;

        public static final int setting_share_rl = 0x7f0c007e;

        public static final int setting_share_cancel = 0x7f0c0088;

        public static final int shared_via_weixin = 0x7f0c006e;

        public static final int shared_via_weixin_friends = 0x7f0c007f;

        public static final int view_empty = 0x7f0c007d;


        public static final int shared_via_qq = 0x7f0c0080;

        public static final int shared_via_qqcircle = 0x7f0c0081;

        public static final int shared_via_weibo = 0x7f0c0082;

        /**
         * The *in variants occupy 0x7f0c0083 to 0x7f0c0087 but are declared in a different order,
         * e.g. weiboin (0x87) before qqin (0x85), so declaration order is no guide to value.
         */
        public static final int shared_via_weixinin = 0x7f0c0083;

        public static final int shared_via_weiboin = 0x7f0c0087;

        public static final int shared_via_qqin = 0x7f0c0085;

        public static final int shared_via_qqzonein = 0x7f0c0086;

        public static final int shared_via_weixin_friendsin = 0x7f0c0084;


        public static final int rl_container = 0x7f0c0021;


        /**
         * icon, text1 and text2 are this app's own values, distinct from the platform's
         * android.R.id.icon, text1 and text2, so which holder is referenced decides which view is
         * found.
         */
        public static final int icon = 0x7f0c0073;

        public static final int text1 = 0x7f0c007b;

        public static final int text2 = 0x7f0c007c;

        /**
         * The notification view ids are declared in descending value order, 0x7f0c0098 down to
         * 0x7f0c0092.
         */
        public static final int notification_large_icon2 = 0x7f0c0098;

        public static final int upush_notification2 = 0x7f0c0097;

        public static final int notification_text = 0x7f0c0096;

        public static final int notification_title = 0x7f0c0095;

        public static final int notification_large_icon1 = 0x7f0c0094;

        public static final int upush_notification1 = 0x7f0c0093;

        public static final int notification_bar_image = 0x7f0c0092;

    }

    public static final class Mipmap {

        /**
         * 返回图标
         */

        public static final int back_new = 0x7f030000;

        /**
         * debug_qrcode,   测试二维码
         */

        public static final int debug_qrcode = 0x7f03000b;

        public static final int friendcirclein = 0x7f03000d;

        public static final int icon_friends = 0x7f030010;

        public static final int icon_qq = 0x7f030011;

        public static final int icon_weixin = 0x7f030012;

        public static final int memorandum = 0x7f030015;

        /**
         * The notif_icon_* entries form a consecutive run from 0x7f030016 to 0x7f03001a in
         * declaration order.
         */
        public static final int notif_icon_momo = 0x7f030016;

        public static final int notif_icon_paipai = 0x7f030017;

        public static final int notif_icon_qq = 0x7f030018;

        public static final int notif_icon_sgame = 0x7f030019;

        public static final int notif_icon_wechat = 0x7f03001a;

        public static final int qianbi = 0x7f03001c;

        /**
         * qq_zone,   qq空间图标
         */

        public static final int qq_zone = 0x7f03001d;

        /**
         * qq_zonein,    qq空间图标
         */

        public static final int qq_zonein = 0x7f03001e;

        public static final int qqin = 0x7f03001f;

        /**
         * qrcode,  二维码
         */

        public static final int qrcode = 0x7f030020;

        public static final int share_loading = 0x7f03002a;

        public static final int shortcut_icon = 0x7f03002b;

        public static final int weibo_share = 0x7f030031;

        public static final int weibo_sharein = 0x7f030032;

        /**
         * weixinin,   微信图标
         */

        public static final int weixinin = 0x7f030033;

        public static final int wx_bottom = 0x7f030034;

        public static final int wx_top = 0x7f030035;

        public static final int x_icon = 0x7f030037;
    }

    /**
     * Layout.share_loading (0x7f040014) shares its name with Mipmap.share_loading (0x7f03002a), so
     * the enclosing holder is what selects the layout rather than the image.
     */
    public static final class Layout {

        public static final int activity_show_fake = 0x7f040002;

        public static final int activity_show_origin = 0x7f040003;

        /**
         * 自定义通知栏的布局文件
         */
        public static final int custom_notification = 0x7f040007;
        /**
         * 自定义通知栏的布局文件
         */
        public static final int custom_notification_lite = 0x7f040008;
        /**
         * 备忘录信息
         */
        public static final int notification_memorandum = 0x7f04000f;

        public static final int resolve_list_item = 0x7f040012;

        public static final int setting_share_friends = 0x7f040013;

        /**
         * share_loading.xml 让用户等待的
         */

        public static final int share_loading = 0x7f040014;

        public static final int subsetting_share = 0x7f040016;

        public static final int upush_bar_image_notification = 0x7f040017;

        public static final int upush_notification = 0x7f040018;
    }


    /**
     * Like every field in this class it stores an identifier, so the column count itself is not
     * held here.
     */
    public static final class Integer2 {

        public static final int config_maxResolverActivityColumns = 0x7f090000;
    }


    public static final class Drawable {

        /**
         * click_change
         */

        public static final int click_change = 0x7f020002;

        public static final int confire_sent_code_normal = 0x7f020003;


        public static final int confire_sent_code_press = 0x7f020004;

        /**
         * selector_share (0x7f020009) and selector_shared (0x7f02000a) differ by one letter and
         * are different resources.
         */
        public static final int selector_share = 0x7f020009;

        public static final int selector_shared = 0x7f02000a;


    }


    /**
     * Values are neither sorted nor contiguous: the dimen* run skips from 0x7f080009 to
     * 0x7f08000b, and textSize_s1 and divider_line_dimen sit below it. A value therefore cannot be
     * inferred from its neighbours.
     */
    public static final class Dimen {

        public static final int dimen0dp = 0x7f080008;

        public static final int dimen10dp = 0x7f080009;

        public static final int dimen12dp = 0x7f08000b;

        public static final int dimen141dp = 0x7f08000e;

        public static final int dimen14sp = 0x7f080010;

        public static final int dimen15dp = 0x7f080013;

        public static final int dimen15sp = 0x7f080014;

        public static final int dimen16sp = 0x7f080016;

        public static final int dimen173_3dp = 0x7f080017;

        public static final int dimen17dp = 0x7f080018;

        public static final int dimen17sp = 0x7f080019;

        public static final int dimen18dp = 0x7f08001b;

        public static final int dimen18sp = 0x7f08001c;

        public static final int dimen19dp = 0x7f08001e;

        public static final int dimen202dp = 0x7f080021;

        public static final int dimen20dp = 0x7f080022;

        public static final int dimen22_7dp = 0x7f080024;

        public static final int dimen25dp = 0x7f08002d;

        public static final int dimen28_7dp = 0x7f08002f;

        public static final int dimen293dp = 0x7f080031;

        public static final int dimen296_7dp = 0x7f080032;

        public static final int dimen2_5dp = 0x7f080033;

        public static final int dimen30dp = 0x7f080035;

        public static final int dimen33dp = 0x7f080036;

        public static final int dimen3_3dp = 0x7f080039;

        public static final int dimen3dp = 0x7f08003a;

        public static final int dimen40dp = 0x7f08003c;

        public static final int dimen43dp = 0x7f08003d;

        public static final int dimen447dp = 0x7f08003e;

        public static final int dimen44dp = 0x7f08003f;

        public static final int dimen45dp = 0x7f080040;

        public static final int dimen46_67dp = 0x7f080041;

        public static final int dimen46dp = 0x7f080042;

        public static final int dimen48dp = 0x7f080043;

        public static final int dimen50dp = 0x7f080044;

        public static final int dimen59_7dp = 0x7f080045;

        public static final int dimen5dp = 0x7f080046;

        public static final int dimen8dp = 0x7f080049;

        public static final int textSize_s1 = 0x7f080002;

        public static final int divider_line_dimen = 0x7f080001;

        /**
         * The six notification_* dimensions are consecutive, 0x7f080069 through 0x7f08006e.
         */
        public static final int notification_max_height = 0x7f080069;

        public static final int notification_mid_height = 0x7f08006a;

        public static final int notification_min_height = 0x7f08006b;

        public static final int notification_padding = 0x7f08006c;

        public static final int notification_panel_width = 0x7f08006d;

        public static final int notification_side_padding = 0x7f08006e;
    }

    /**
     * Each field is a color resource identifier rather than a color value. ffffff (0x7f07001e) and
     * white (0x7f070009) are separate identifiers, so neither can stand in for the other.
     */
    public static final class Color2 {

        public static final int adb3d6 = 0x7f07000a;

        public static final int bdbdbd = 0x7f07000f;

        public static final int black_b5 = 0x7f070004;

        public static final int c14172a = 0x7f070010;

        public static final int c22254c = 0x7f070011;

        public static final int c25274a = 0x7f070012;

        public static final int c38347c = 0x7f070013;

        public static final int c403979 = 0x7f070015;

        public static final int c403f94 = 0x7f070016;

        public static final int c8f94af = 0x7f070019;

        public static final int colorAccent = 0x7f07001a;

        public static final int colorPrimary = 0x7f07001b;

        public static final int colorPrimaryDark = 0x7f07001c;

        public static final int dividerColor = 0x7f070007;

        public static final int eeeeee = 0x7f07001d;

        public static final int ffffff = 0x7f07001e;

        public static final int white = 0x7f070009;
    }

    /**
     * These values are repeated inside the Styleable arrays (gif and paused in GifView,
     * gifViewStyle in CustomTheme). Editing one here without the matching array element breaks
     * that link.
     */
    public static final class Attr {

        public static final int gif = 0x7f010034;

        /**
         * 自定义属性
         */

        public static final int gifViewStyle = 0x7f010028;

        public static final int paused = 0x7f010035;

    }

}
