package com.drabetro.client;

public final class R {

    public static final class string {
        public static final int swipe_up_and_down_to_switch_card_information = 2131822029;
        public static final int switch_address = 2131822030;
        public static final int switch_environment = 2131822031;
        public static final int system_message = 2131822033;
        public static final int system_notification = 2131822034;
        public static final int take_photo = 2131822035;
        public static final int task = 2131822036;
        public static final int task_finished = 2131822037;
        public static final int task_growth = 2131822038;
        public static final int task_integral = 2131822039;
        public static final int task_list = 2131822040;
        public static final int task_sign_in = 2131822041;
        public static final int ten_thousand = 2131822042;
        public static final int test = 2131822043;
        public static final int the_wonderful_content_is_in_the_people_video = 2131822045;
        public static final int third_party_information_sharing_list = 2131822046;
        public static final int this_article_reporter = 2131822047;
        public static final int this_month = 2131822048;
        public static final int this_week = 2131822049;
        public static final int thursday = 2131822050;
        public static final int time = 2131822051;
        public static final int timed_shutdown = 2131822052;
        public static final int timed_shutdown_15 = 2131822053;
        public static final int timed_shutdown_30 = 2131822054;
        public static final int timed_shutdown_60 = 2131822055;
        public static final int timed_shutdown_close = 2131822056;
        public static final int timed_shutdown_current = 2131822057;
        public static final int tip = 2131822058;
        public static final int title_limit = 2131822059;
        public static final int title_to_detail = 2131822061;
        public static final int to = 2131822062;
        public static final int to_be_reviewed = 2131822063;
        public static final int to_complete = 2131822064;
        public static final int to_set = 2131822065;
        public static final int today = 2131822066;
        public static final int today_no_data = 2131822067;
        public static final int toke_invalid_login_again = 2131822068;
        public static final int top = 2131822069;
        public static final int topic_offline = 2131822070;
        public static final int topic_select = 2131822071;
        public static final int topic_square = 2131822072;
        public static final int total = 2131822073;
        public static final int total_amount = 2131822074;
        public static final int trailer = 2131822075;
        public static final int transferred = 2131822076;
        public static final int tuesday = 2131822077;
        public static final int two_passwords_do_not_match = 2131822078;
        public static final int txt_icon_about = 2131822079;
        public static final int txt_icon_activity = 2131822080;
        public static final int txt_icon_add = 2131822081;
        public static final int txt_icon_atlas = 2131822082;
        public static final int txt_icon_attention = 2131822083;
        public static final int txt_icon_audio = 2131822084;
        public static final int txt_icon_back = 2131822085;
        public static final int txt_icon_camera = 2131822086;
        public static final int txt_icon_cannot_comment = 2131822087;
        public static final int txt_icon_captcha = 2131822088;
        public static final int txt_icon_check_mark = 2131822089;
        public static final int txt_icon_clean_cache = 2131822090;
        public static final int txt_icon_close = 2131822091;
        public static final int txt_icon_collect = 2131822092;
        public static final int txt_icon_comment = 2131822093;
        public static final int txt_icon_contribute_category = 2131822094;
        public static final int txt_icon_day_mode = 2131822095;
        public static final int txt_icon_delete = 2131822096;
        public static final int txt_icon_edit = 2131822097;
        public static final int txt_icon_error = 2131822098;
        public static final int txt_icon_feedback = 2131822099;
        public static final int txt_icon_font_size_setting = 2131822100;
        public static final int txt_icon_history = 2131822101;
        public static final int txt_icon_invite = 2131822102;
        public static final int txt_icon_like = 2131822103;
        public static final int txt_icon_liked = 2131822104;
        public static final int txt_icon_more = 2131822105;
        public static final int txt_icon_more_vertical = 2131822106;
        public static final int txt_icon_mute = 2131822107;
        public static final int txt_icon_my_Honor = 2131822108;
        public static final int txt_icon_news_comment = 2131822109;
        public static final int txt_icon_night_mode = 2131822110;
        public static final int txt_icon_no = 2131822111;
        public static final int txt_icon_notice = 2131822112;
        public static final int txt_icon_original = 2131822113;
        public static final int txt_icon_payment_record = 2131822114;
        public static final int txt_icon_phone = 2131822115;
        public static final int txt_icon_phone_ = 2131822116;
        public static final int txt_icon_question_mark = 2131822117;
        public static final int txt_icon_reporter_card = 2131822118;
        public static final int txt_icon_retrieve_password = 2131822119;
        public static final int txt_icon_right = 2131822120;
        public static final int txt_icon_search = 2131822121;
        public static final int txt_icon_select = 2131822122;
        public static final int txt_icon_setting = 2131822123;
        public static final int txt_icon_share = 2131822124;
        public static final int txt_icon_transparent_close = 2131822125;
        public static final int txt_icon_unselect = 2131822126;
        public static final int txt_icon_video = 2131822127;
        public static final int txt_icon_volume_horn = 2131822128;
        public static final int txt_icon_work = 2131822129;
        public static final int txt_icon_x = 2131822130;
        public static final int txt_permission_camera = 2131822131;
        public static final int txt_permission_location = 2131822132;
        public static final int txt_permission_microphone = 2131822133;
        public static final int txt_permission_storage = 2131822134;
        public static final int un_reserve = 2131822135;
        public static final int un_reserve_success = 2131822136;
        public static final int under_review = 2131822137;
        public static final int unknown = 2131822138;
        public static final int unsubscription_successful = 2131822139;
        public static final int until_the_start_of_the_live = 2131822140;
        public static final int up_to_next = 2131822141;
        public static final int update_explain = 2131822142;
        public static final int update_later = 2131822143;
        public static final int update_now = 2131822144;
        public static final int update_to_newest = 2131822145;
        public static final int update_to_num = 2131822146;
        public static final int updating_background = 2131822147;
        public static final int updating_to_num = 2131822148;
        public static final int upgrade_to_the_next_level = 2131822149;
        public static final int upload_again = 2131822150;
        public static final int upload_fail = 2131822151;
        public static final int upload_thumb = 2131822152;
        public static final int uploading = 2131822153;
        public static final int use_audio_message = 2131822154;
        public static final int use_audio_title = 2131822155;
        public static final int use_residents_authentication = 2131822156;
        public static final int use_residents_nnia = 2131822157;
        public static final int user_agreement = 2131822158;
        public static final int user_agreement_and_privacy_policy = 2131822159;
        public static final int user_level_privilege = 2131822160;
        public static final int verification_code_sent_successfully = 2131822161;
        public static final int verify_code = 2131822162;
        public static final int verify_code_send_again = 2131822163;
        public static final int verify_code_send_hint = 2131822164;
        public static final int vertical = 2131822165;
        public static final int video = 2131822166;
        public static final int video_album = 2131822167;
        public static final int video_capture = 2131822168;
        public static final int video_not_exist = 2131822169;
        public static final int vip_upgrade_tips = 2131822170;
        public static final int voice_broadcast_no_change_speed = 2131822171;
        public static final int voice_inputting = 2131822172;
        public static final int vote_participate_num = 2131822173;
        public static final int we_have_located_the_last_playback_location_for_you = 2131822174;
        public static final int wechat = 2131822175;
        public static final int wechat_client_inavailable = 2131822176;
        public static final int wechat_moments = 2131822177;
        public static final int wechat_not_installed = 2131822178;
        public static final int wednesday = 2131822179;
        public static final int welcome_app = 2131822180;
        public static final int welcome_to_live_room = 2131822181;
        public static final int whether_public = 2131822182;
        public static final int which_sentence__like_you_now = 2131822183;
        public static final int wifi_net_open = 2131822184;
        public static final int withdraw_privacy = 2131822185;
        public static final int withdraw_privacy_dialog_title = 2131822186;
        public static final int withdraw_privacy_hint = 2131822187;
        public static final int woman = 2131822188;
        public static final int wonderful_review = 2131822189;
        public static final int work = 2131822190;
        public static final int work_list = 2131822191;
        public static final int works = 2131822192;
        public static final int works_label = 2131822193;
        public static final int works_list = 2131822194;
        public static final int works_plays = 2131822195;
        public static final int works_views = 2131822196;
        public static final int wx_payment = 2131822197;
        public static final int year = 2131822198;
        public static final int you_have_already_liked_it = 2131822199;
        public static final int you_have_reached_the_highest_level = 2131822200;

        private string() {
        }
    }

    public static final class style {
        public static final int ActivityAnimation = 2131886082;
        public static final int BottomStyle = 2131886315;
        public static final int CircleImageStyle = 2131886319;
        public static final int DrabetroTranslucentTheme = 2131886320;
        public static final int CommonDialogStyle = 2131886321;
        public static final int Corner10dpImageStyle = 2131886322;
        public static final int Corner3dpImageStyle = 2131886323;
        public static final int Corner4dpImageStyle = 2131886324;
        public static final int Corner4dpTopImageStyle = 2131886325;
        public static final int Corner6dpImageStyle = 2131886326;
        public static final int Corner8dpTopImageStyle = 2131886327;
        public static final int DCloudMPHostActivityTheme = 2131886329;
        public static final int JPTheme = 2131886340;
        public static final int SwitchStyle = 2131886420;
        public static final int Theme_CloudBlobClient = 2131886546;
        public static final int Theme_Start = 2131886602;
        public static final int Theme_Widget12 = 2131886603;
        public static final int Theme_Widget12_AppWidgetContainer = 2131886604;
        public static final int Theme_Widget12_AppWidgetContainerParent = 2131886605;
        public static final int both_match_style = 2131886868;
        public static final int custom_dialog = 2131886869;
        public static final int detail_dialog = 2131886872;
        public static final int dialog = 2131886873;
        public static final int dialog_style = 2131886874;
        public static final int dialog_style_anim = 2131886875;
        public static final int fx_dlg_style = 2131886878;
        public static final int textStyle_white_16 = 2131886884;
        public static final int white_text_16_style = 2131886887;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AppWidgetAttrs_appWidgetInnerRadius = 0x00000000;
        public static final int AppWidgetAttrs_appWidgetPadding = 0x00000001;
        public static final int AppWidgetAttrs_appWidgetRadius = 0x00000002;
        public static final int CircleImageView_civ_border_color = 0x00000000;
        public static final int CircleImageView_civ_border_overlay = 0x00000001;
        public static final int CircleImageView_civ_border_width = 0x00000002;
        public static final int CircleImageView_civ_circle_background_color = 0x00000003;
        public static final int CircularCoverView_cover_color = 0x00000000;
        public static final int CircularCoverView_left_bottom_radius = 0x00000001;
        public static final int CircularCoverView_left_top_radius = 0x00000002;
        public static final int CircularCoverView_right_bottom_radius = 0x00000003;
        public static final int CircularCoverView_right_top_radius = 0x00000004;
        public static final int FontResizeView_fontLineColor = 0x00000000;
        public static final int FontResizeView_horizontalLineLength = 0x00000001;
        public static final int FontResizeView_leftText = 0x00000002;
        public static final int FontResizeView_leftTextColor = 0x00000003;
        public static final int FontResizeView_lineStrokeWidth = 0x00000004;
        public static final int FontResizeView_maxSize = 0x00000005;
        public static final int FontResizeView_middleText = 0x00000006;
        public static final int FontResizeView_middleTextColor = 0x00000007;
        public static final int FontResizeView_minSize = 0x00000008;
        public static final int FontResizeView_rightText = 0x00000009;
        public static final int FontResizeView_rightTextColor = 0x0000000a;
        public static final int FontResizeView_sliderColor = 0x0000000b;
        public static final int FontResizeView_sliderRadius = 0x0000000c;
        public static final int FontResizeView_sliderShadowColor = 0x0000000d;
        public static final int FontResizeView_standardGrade = 0x0000000e;
        public static final int FontResizeView_totalGrade = 0x0000000f;
        public static final int FontResizeView_verticalLineLength = 0x00000010;
        public static final int IOSSwitchView_basePanelColor = 0x00000000;
        public static final int IOSSwitchView_isOn = 0x00000001;
        public static final int IOSSwitchView_offSlotColor = 0x00000002;
        public static final int IOSSwitchView_offTextColor = 0x00000003;
        public static final int IOSSwitchView_openSlotColor = 0x00000004;
        public static final int IOSSwitchView_openTextColor = 0x00000005;
        public static final int IOSSwitchView_strokeWidth = 0x00000006;
        public static final int IOSSwitchView_text = 0x00000007;
        public static final int IOSSwitchView_textSize = 0x00000008;
        public static final int IndexBar_indexBarPressBackground = 0x00000000;
        public static final int IndexBar_indexBarTextSize = 0x00000001;
        public static final int MoveFrameLayout_IsAttach = 0x00000000;
        public static final int MoveFrameLayout_IsDrag = 0x00000001;
        public static final int MultipleTextView_horizon_space = 0x00000000;
        public static final int MultipleTextView_item_background = 0x00000001;
        public static final int MultipleTextView_item_background_Color = 0x00000002;
        public static final int MultipleTextView_item_margin = 0x00000003;
        public static final int MultipleTextView_item_paddingBottom = 0x00000004;
        public static final int MultipleTextView_item_paddingLeft = 0x00000005;
        public static final int MultipleTextView_item_paddingRight = 0x00000006;
        public static final int MultipleTextView_item_paddingTop = 0x00000007;
        public static final int MultipleTextView_item_radius = 0x00000008;
        public static final int MultipleTextView_item_select_background_Color = 0x00000009;
        public static final int MultipleTextView_item_select_textColor = 0x0000000a;
        public static final int MultipleTextView_item_textColor = 0x0000000b;
        public static final int MultipleTextView_item_textSize = 0x0000000c;
        public static final int MultipleTextView_vertical_space = 0x0000000d;
        public static final int RoundImageView_border_color = 0x00000000;
        public static final int RoundImageView_border_width = 0x00000001;
        public static final int RoundImageView_customBackgroundColor = 0x00000002;
        public static final int RoundImageView_customScaleType = 0x00000003;
        public static final int RoundImageView_radius = 0x00000004;
        public static final int RoundImageView_riv_borderColor = 0x00000005;
        public static final int RoundImageView_riv_borderWidth = 0x00000006;
        public static final int RoundImageView_riv_bottomLeft_radius = 0x00000007;
        public static final int RoundImageView_riv_bottomRight_radius = 0x00000008;
        public static final int RoundImageView_riv_radius = 0x00000009;
        public static final int RoundImageView_riv_roundAsCircle = 0x0000000a;
        public static final int RoundImageView_riv_topLeft_radius = 0x0000000b;
        public static final int RoundImageView_riv_topRight_radius = 0x0000000c;
        public static final int RoundProgressBar_counterTextSize = 0x00000000;
        public static final int RoundProgressBar_max = 0x00000001;
        public static final int RoundProgressBar_roundColor = 0x00000002;
        public static final int RoundProgressBar_roundProgressColor = 0x00000003;
        public static final int RoundProgressBar_roundWidth = 0x00000004;
        public static final int RoundProgressBar_style = 0x00000005;
        public static final int RoundProgressBar_textColor = 0x00000006;
        public static final int RoundProgressBar_textIsDisplayable = 0x00000007;
        public static final int RoundProgress_progress_textColor = 0x00000000;
        public static final int RoundProgress_round_Color = 0x00000001;
        public static final int RoundProgress_round_ProgressColor = 0x00000002;
        public static final int RoundProgress_round_Width = 0x00000003;
        public static final int RoundProgress_round_max = 0x00000004;
        public static final int RoundProgress_sticker_round_style = 0x00000005;
        public static final int RoundProgress_text_IsDisplayable = 0x00000006;
        public static final int RoundProgress_text_Size = 0x00000007;
        public static final int RoundedBlurView_cornerRadiusBottomLeft = 0x00000000;
        public static final int RoundedBlurView_cornerRadiusBottomRight = 0x00000001;
        public static final int RoundedBlurView_cornerRadiusTopLeft = 0x00000002;
        public static final int RoundedBlurView_cornerRadiusTopRight = 0x00000003;
        public static final int RoundedBorderFrameLayout_borderColor = 0x00000000;
        public static final int RoundedBorderFrameLayout_borderWidth = 0x00000001;
        public static final int RoundedBorderFrameLayout_cornerRadius = 0x00000002;
        public static final int RoundedBorderFrameLayout_showBorder = 0x00000003;
        public static final int ShadowLayout_bgColor = 0x00000000;
        public static final int ShadowLayout_blurRadiuss = 0x00000001;
        public static final int ShadowLayout_hasEffect = 0x00000002;
        public static final int ShadowLayout_shadowColorr = 0x00000003;
        public static final int ShadowLayout_shadowRadiuss = 0x00000004;
        public static final int ShadowLayout_xOffset = 0x00000005;
        public static final int ShadowLayout_yOffset = 0x00000006;
        public static final int ShapeBlurView_blur_border_color = 0x00000000;
        public static final int ShapeBlurView_blur_border_width = 0x00000001;
        public static final int ShapeBlurView_blur_corner_radius = 0x00000002;
        public static final int ShapeBlurView_blur_corner_radius_bottom_left = 0x00000003;
        public static final int ShapeBlurView_blur_corner_radius_bottom_right = 0x00000004;
        public static final int ShapeBlurView_blur_corner_radius_top_left = 0x00000005;
        public static final int ShapeBlurView_blur_corner_radius_top_right = 0x00000006;
        public static final int ShapeBlurView_blur_down_sample = 0x00000007;
        public static final int ShapeBlurView_blur_mode = 0x00000008;
        public static final int ShapeBlurView_blur_overlay_color = 0x00000009;
        public static final int ShapeBlurView_blur_radius = 0x0000000a;
        public static final int TabMagicIndicatorWithBg_bg_color = 0x00000000;
        public static final int TitleView_is_fitSystem = 0x00000000;
        public static final int TitleView_title_color = 0x00000001;
        public static final int TitleView_title_text_size = 0x00000002;
        public static final int VerificationCode_code_number = 0x00000000;
        public static final int VerificationCode_code_text_color = 0x00000001;
        public static final int VerificationCode_code_text_size = 0x00000002;
        public static final int VerificationCode_line_color_default = 0x00000003;
        public static final int VerificationCode_line_color_focus = 0x00000004;
        public static final int WheelView_isLoop = 0x00000000;
        public static final int WheelView_itemVisibleNum = 0x00000001;
        public static final int WheelView_lineColor = 0x00000002;
        public static final int WheelView_lineSpaceingDimens = 0x00000003;
        public static final int WheelView_textColorCenter = 0x00000004;
        public static final int WheelView_textColorOuter = 0x00000005;
        public static final int WheelView_textSizeCenter = 0x00000006;
        public static final int WheelView_textSizeOuter = 0x00000007;
        public static final int WheelView_wheelGravity = 0x00000008;
        public static final int bubble_corner_Radius = 0x00000000;
        public static final int bubble_halfBaseOfLeg = 0x00000001;
        public static final int bubble_padding = 0x00000002;
        public static final int bubble_shadowColor = 0x00000003;
        public static final int bubble_stroke_Width = 0x00000004;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0x00000000;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 0x00000001;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 0x00000002;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0x00000000;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 0x00000001;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 0x00000002;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 0x00000003;
        public static final int ucrop_UCropView_ucrop_frame_color = 0x00000004;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 0x00000005;
        public static final int ucrop_UCropView_ucrop_grid_color = 0x00000006;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 0x00000007;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 0x00000008;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 0x00000009;
        public static final int ucrop_UCropView_ucrop_show_frame = 0x0000000a;
        public static final int ucrop_UCropView_ucrop_show_grid = 0x0000000b;
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 0x0000000c;

        public static final int[] AppWidgetAttrs = {
                2130968640, 2130968641, 2130968642
        };
        public static final int[] CircleImageView = {
                2130968804, 2130968805, 2130968806, 2130968807
        };
        public static final int[] CircularCoverView = {
                2130968907, 2130969255, 2130969256, 2130969522, 2130969523
        };
        public static final int[] FontResizeView = {
                2130969040, 2130969083, 2130969253, 2130969254, 2130969264,
                2130969323, 2130969348, 2130969349, 2130969353, 2130969520,
                2130969521, 2130969624, 2130969625, 2130969626, 2130969707,
                2130969873, 2130969916
        };
        public static final int[] IOSSwitchView = {
                2130968678, 2130969127, 2130969404, 2130969405, 2130969413,
                2130969414, 2130969724, 2130969773, 2130969817
        };
        public static final int[] IndexBar = {
                2130969109, 2130969110
        };
        public static final int[] MoveFrameLayout = {
                2130968577, 2130968578
        };
        public static final int[] MultipleTextView = {
                2130969082, 2130969159, 2130969160, 2130969161, 2130969162,
                2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
                2130969168, 2130969169, 2130969170, 2130969918
        };
        public static final int[] RoundImageView = {
                2130968710, 2130968711, 2130968911, 2130968921, 2130969500,
                2130969525, 2130969526, 2130969527, 2130969528, 2130969529,
                2130969530, 2130969531, 2130969532
        };
        public static final int[] RoundProgress = {
                2130969488, 2130969549, 2130969550, 2130969551, 2130969552,
                2130969722, 2130969821, 2130969822
        };
        public static final int[] RoundProgressBar = {
                2130968906, 2130969315, 2130969540, 2130969542, 2130969547,
                2130969726, 2130969802, 2130969811
        };
        public static final int[] RoundedBlurView = {
                2130968890, 2130968891, 2130968892, 2130968893
        };
        public static final int[] RoundedBorderFrameLayout = {
                2130968706, 2130968709, 2130968889, 2130969611
        };
        public static final int[] ShadowLayout = {
                2130968690, 2130968694, 2130969065, 2130969594, 2130969595,
                2130969946, 2130969947
        };
        public static final int[] ShapeBlurView = {
                2130968695, 2130968696, 2130968697, 2130968698, 2130968699,
                2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705
        };
        public static final int[] TabMagicIndicatorWithBg = {
                2130968691
        };
        public static final int[] TitleView = {
                2130969133, 2130969864, 2130969865
        };
        public static final int[] VerificationCode = {
                2130968826, 2130968827, 2130968828, 2130969265, 2130969266
        };
        public static final int[] WheelView = {
                2130969125, 2130969158, 2130969260, 2130969262, 2130969804,
                2130969805, 2130969818, 2130969819, 2130969935
        };
        public static final int[] bubble = {
                2130968899, 2130969062, 2130969425, 2130969593, 2130969725
        };
        public static final int[] ucrop_AspectRatioTextView = {
                2130969896, 2130969897, 2130969898
        };
        public static final int[] ucrop_UCropView = {
                2130969899, 2130969900, 2130969901, 2130969902, 2130969903,
                2130969904, 2130969905, 2130969906, 2130969907, 2130969908,
                2130969909, 2130969910, 2130969911
        };

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_provider_path = 2132017153;
        public static final int max_widget_info = 2132017156;
        public static final int min_widget_info = 2132017157;
        public static final int network_security_config = 2132017158;
        public static final int normal_widget_info = 2132017159;

        private xml() {
        }
    }
}
