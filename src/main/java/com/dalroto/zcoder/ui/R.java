package com.dalroto.zcoder.ui;

public final class R {
    public R() {
    }

    public static final class attr {
        public attr() {
        }

        public static final int animation_duration = 2130968629;
        public static final int backgroud_color = 2130968638;
        public static final int backgroud_second_color = 2130968639;
        public static final int backgroud_strokeWidth = 2130968640;
        public static final int bgColor = 2130968655;
        public static final int canLeftSwipe = 2130968697;
        public static final int contentView = 2130968778;
        public static final int fraction = 2130968844;
        public static final int pickerview_dividerColor = 2130969010;
        public static final int pickerview_gravity = 2130969011;
        public static final int pickerview_lineSpacingMultiplier = 2130969012;
        public static final int pickerview_textColorCenter = 2130969013;
        public static final int pickerview_textColorOut = 2130969014;
        public static final int pickerview_textSize = 2130969015;
        public static final int progColor = 2130969021;
        public static final int radius = 2130969027;
        public static final int rightMenuView = 2130969032;
        public static final int text = 2130969110;
        public static final int textColor = 2130969133;
        public static final int textSize = 2130969138;
        public static final int text_color = 2130969140;
        public static final int text_covercolor = 2130969141;
        public static final int text_downing = 2130969142;
        public static final int text_finish = 2130969143;
        public static final int text_normal = 2130969144;
        public static final int text_pause = 2130969145;
        public static final int type = 2130969196;
    }

    public static final class color {
        public color() {
        }

        public static final int pickerview_bgColor_default = 2131099806;
        public static final int pickerview_bgColor_overlay = 2131099807;
        public static final int pickerview_bg_topbar = 2131099808;
        public static final int pickerview_timebtn_nor = 2131099809;
        public static final int pickerview_timebtn_pre = 2131099810;
        public static final int pickerview_topbar_title = 2131099811;
        public static final int pickerview_wheelview_textcolor_center = 2131099812;
        public static final int pickerview_wheelview_textcolor_divider = 2131099813;
        public static final int pickerview_wheelview_textcolor_out = 2131099814;
    }

    public static final class dimen {
        public dimen() {
        }

        public static final int default_height = 2131165287;
        public static final int default_width = 2131165288;
        public static final int pickerview_textsize = 2131165421;
        public static final int pickerview_topbar_btn_textsize = 2131165422;
        public static final int pickerview_topbar_height = 2131165423;
        public static final int pickerview_topbar_padding = 2131165424;
        public static final int pickerview_topbar_title_textsize = 2131165425;
        public static final int text_size_default = 2131165433;
    }

    public static final class drawable {
        public drawable() {
        }

        public static final int del_but_bg = 2131230873;
        public static final int ic_done = 2131230926;
        public static final int selector_pickerview_btn = 2131231032;
    }

    public static final class id {
        public id() {
        }

        public static final int btnCancel = 2131296314;
        public static final int btnSubmit = 2131296329;
        public static final int center = 2131296338;
        public static final int content_container = 2131296367;
        public static final int day = 2131296372;
        public static final int determinate = 2131296380;
        public static final int hour = 2131296428;
        public static final int indeterminate = 2131296440;
        public static final int left = 2131296475;
        public static final int min = 2131296530;
        public static final int month = 2131296534;
        public static final int options1 = 2131296551;
        public static final int options2 = 2131296552;
        public static final int options3 = 2131296553;
        public static final int optionspicker = 2131296554;
        public static final int outmost_container = 2131296556;
        public static final int right = 2131296585;
        public static final int rv_topbar = 2131296625;
        public static final int second = 2131296647;
        public static final int timepicker = 2131296700;
        public static final int tvTitle = 2131296774;
        public static final int year = 2131296815;
    }

    public static final class integer {
        public integer() {
        }

        public static final int animation_default_duration = 2131361794;
    }

    public static final class layout {
        public layout() {
        }

        public static final int include_pickerview_topbar = 2131492993;
        public static final int layout_basepickerview = 2131493015;
        public static final int pickerview_options = 2131493041;
        public static final int pickerview_time = 2131493042;
    }

    public static final class string {
        public string() {
        }

        public static final int app_name = 2131623998;
        public static final int pickerview_cancel = 2131624234;
        public static final int pickerview_day = 2131624235;
        public static final int pickerview_hours = 2131624236;
        public static final int pickerview_minutes = 2131624237;
        public static final int pickerview_month = 2131624238;
        public static final int pickerview_seconds = 2131624239;
        public static final int pickerview_submit = 2131624240;
        public static final int pickerview_year = 2131624241;
    }

    public static final class style {
        public style() {
        }

        public static final int custom_dialog2 = 2131689992;
        public static final int pickerview_dialogAnim = 2131690001;
    }

    public static final class styleable {
        public styleable() {
        }

        public static final int DownloadProgressButton_animation_duration = 0;
        public static final int DownloadProgressButton_backgroud_color = 1;
        public static final int DownloadProgressButton_backgroud_second_color = 2;
        public static final int DownloadProgressButton_backgroud_strokeWidth = 3;
        public static final int DownloadProgressButton_radius = 4;
        public static final int DownloadProgressButton_text_color = 5;
        public static final int DownloadProgressButton_text_covercolor = 6;
        public static final int DownloadProgressButton_text_downing = 7;
        public static final int DownloadProgressButton_text_finish = 8;
        public static final int DownloadProgressButton_text_normal = 9;
        public static final int DownloadProgressButton_text_pause = 10;
        public static final int[] DownloadProgressButton = {2130968629, 2130968638, 2130968639, 2130968640, 2130969027,
                2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145};
        public static final int ProgressButton_bgColor = 0;
        public static final int ProgressButton_progColor = 1;
        public static final int ProgressButton_text = 2;
        public static final int ProgressButton_textColor = 3;
        public static final int ProgressButton_textSize = 4;
        public static final int ProgressButton_type = 5;
        public static final int[] ProgressButton = {2130968655, 2130969021, 2130969110, 2130969133, 2130969138,
                2130969196};
        public static final int SwipeMenuLayout_canLeftSwipe = 0;
        public static final int SwipeMenuLayout_contentView = 1;
        public static final int SwipeMenuLayout_fraction = 2;
        public static final int SwipeMenuLayout_rightMenuView = 3;
        public static final int[] SwipeMenuLayout = {2130968697, 2130968778, 2130968844, 2130969032};
        public static final int pickerview_pickerview_dividerColor = 0;
        public static final int pickerview_pickerview_gravity = 1;
        public static final int pickerview_pickerview_lineSpacingMultiplier = 2;
        public static final int pickerview_pickerview_textColorCenter = 3;
        public static final int pickerview_pickerview_textColorOut = 4;
        public static final int pickerview_pickerview_textSize = 5;
        public static final int[] pickerview = {2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015};
    }

    public static final class anim {
        public anim() {
        }

        public static final int pickerview_dialog_scale_in = 2130771991;
        public static final int pickerview_dialog_scale_out = 2130771992;
        public static final int pickerview_slide_in_bottom = 2130771993;
        public static final int pickerview_slide_out_bottom = 2130771994;
    }
}
