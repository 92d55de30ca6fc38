package com.startapp.startappsdk;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int io_start_banner_description = 2131362529;
        public static final int io_start_banner_download = 2131362530;
        public static final int io_start_banner_photo = 2131362531;
        public static final int io_start_banner_rating = 2131362532;
        public static final int io_start_banner_title = 2131362533;
        public static final int io_start_fullscreen_info = 2131362534;
        public static final int io_start_fullscreen_main = 2131362535;
        public static final int io_start_list3d_close = 2131362536;
        public static final int io_start_list3d_description = 2131362537;
        public static final int io_start_list3d_download = 2131362538;
        public static final int io_start_list3d_photo = 2131362539;
        public static final int io_start_list3d_rating = 2131362540;
        public static final int io_start_list3d_title = 2131362541;
        public static final int io_start_navigation_bar = 2131362542;
        public static final int io_start_navigation_bar_back = 2131362543;
        public static final int io_start_navigation_bar_close = 2131362544;
        public static final int io_start_navigation_bar_external = 2131362545;
        public static final int io_start_navigation_bar_forward = 2131362546;
        public static final int io_start_navigation_bar_progress = 2131362547;
        public static final int io_start_navigation_bar_title = 2131362548;
        public static final int io_start_navigation_bar_title_url = 2131362549;
        public static final int io_start_video_main = 2131362550;
        public static final int io_start_video_view = 2131362551;
    }
}
