package com.drabetro.client;

public final class R {
  private R() {}

  public static final class anim {
    public static final int alpha_anim=0x7f01000c;

    public static final int alpha_enter=0x7f01000d;

    public static final int alpha_enter500=0x7f01000e;

    public static final int alpha_leave=0x7f01000f;

    public static final int alpha_leave500=0x7f010010;

    public static final int anim_ad_scale_big=0x7f010011;

    public static final int anim_enlager=0x7f010012;

    public static final int anim_marquee_in=0x7f010013;

    public static final int anim_marquee_out=0x7f010014;

    public static final int anim_overshoot=0x7f010015;

    public static final int dcloud_unimp_close_exit=0x7f010030;

    public static final int dcloud_unimp_host_close_exit=0x7f010032;

    public static final int dcloud_unimp_host_open_enter=0x7f010033;

    public static final int dcloud_unimp_open_enter=0x7f010034;

    public static final int dialog_enter=0x7f010039;

    public static final int dialog_entry_from_bottom=0x7f01003a;

    public static final int dialog_exit=0x7f01003b;

    public static final int dialog_exit_from_top_self=0x7f01003c;

    public static final int dialog_fast_enter=0x7f01003d;

    public static final int dialog_fast_exit=0x7f01003e;

    public static final int flight_entry_from_top=0x7f01003f;

    public static final int flight_exit_from_bottom=0x7f010040;

    public static final int item_animator=0x7f010047;

    public static final int no_anim=0x7f01004b;

    public static final int option_entry_from_bottom=0x7f01004c;

    public static final int option_entry_from_bottom_speed=0x7f01004d;

    public static final int option_entry_from_top=0x7f01004e;

    public static final int option_entry_from_top_speed=0x7f01004f;

    public static final int option_leave_from_bottom=0x7f010050;

    public static final int option_leave_from_top=0x7f010051;

    public static final int slide_bottom_in=0x7f010062;

    public static final int slide_bottom_out=0x7f010063;

    public static final int slide_bottom_to_top=0x7f010064;

    public static final int slide_left_in=0x7f010065;

    public static final int slide_left_out=0x7f010066;

    public static final int slide_left_out_alpha=0x7f010067;

    public static final int slide_right_in=0x7f010068;

    public static final int slide_right_in2=0x7f010069;

    public static final int slide_right_in_alpha=0x7f01006a;

    public static final int slide_right_out=0x7f01006b;

    public static final int slide_right_out2=0x7f01006c;

    public static final int slide_top_go_gone=0x7f01006d;

    public static final int slide_top_to_bottom=0x7f01006e;

    public static final int zoom_in=0x7f010070;

    public static final int zoom_out=0x7f010071;

    private anim() {}
  }

  public static final class attr {
    public static final int IsAttach=0x7f040001;

    public static final int IsDrag=0x7f040002;

    public static final int appWidgetInnerRadius=0x7f040040;

    public static final int appWidgetPadding=0x7f040041;

    public static final int appWidgetRadius=0x7f040042;

    /**
     * 底层面板颜色
     */
    public static final int basePanelColor=0x7f040066;

    public static final int bgColor=0x7f040072;

    public static final int bg_color=0x7f040073;

    public static final int blurRadiuss=0x7f040076;

    public static final int blur_border_color=0x7f040077;

    public static final int blur_border_width=0x7f040078;

    public static final int blur_corner_radius=0x7f040079;

    public static final int blur_corner_radius_bottom_left=0x7f04007a;

    public static final int blur_corner_radius_bottom_right=0x7f04007b;

    public static final int blur_corner_radius_top_left=0x7f04007c;

    public static final int blur_corner_radius_top_right=0x7f04007d;

    public static final int blur_down_sample=0x7f04007e;

    public static final int blur_mode=0x7f04007f;

    public static final int blur_overlay_color=0x7f040080;

    public static final int blur_radius=0x7f040081;

    public static final int borderColor=0x7f040082;

    public static final int borderWidth=0x7f040085;

    public static final int border_color=0x7f040086;

    public static final int border_width=0x7f040087;

    public static final int civ_border_color=0x7f0400e4;

    public static final int civ_border_overlay=0x7f0400e5;

    public static final int civ_border_width=0x7f0400e6;

    public static final int code_number=0x7f0400fa;

    public static final int code_text_color=0x7f0400fb;

    public static final int code_text_size=0x7f0400fc;

    public static final int cornerRadius=0x7f040139;

    public static final int cornerRadiusBottomLeft=0x7f04013a;

    public static final int cornerRadiusBottomRight=0x7f04013b;

    public static final int cornerRadiusTopLeft=0x7f04013c;

    public static final int cornerRadiusTopRight=0x7f04013d;

    public static final int corner_Radius=0x7f040143;

    public static final int counterTextSize=0x7f04014a;

    public static final int cover_color=0x7f04014b;

    public static final int customBackgroundColor=0x7f04014f;

    public static final int customScaleType=0x7f040159;

    public static final int fontLineColor=0x7f0401d0;

    public static final int halfBaseOfLeg=0x7f0401e6;

    public static final int hasEffect=0x7f0401e9;

    public static final int horizon_space=0x7f0401fa;

    public static final int horizontalLineLength=0x7f0401fb;

    public static final int indexBarPressBackground=0x7f040215;

    public static final int indexBarTextSize=0x7f040216;

    public static final int isLoop=0x7f040225;

    public static final int isOn=0x7f040227;

    public static final int is_fitSystem=0x7f04022d;

    public static final int itemVisibleNum=0x7f040246;

    public static final int item_background=0x7f040247;

    public static final int item_background_Color=0x7f040248;

    public static final int item_margin=0x7f040249;

    public static final int item_paddingBottom=0x7f04024a;

    public static final int item_paddingLeft=0x7f04024b;

    public static final int item_paddingRight=0x7f04024c;

    public static final int item_paddingTop=0x7f04024d;

    public static final int item_radius=0x7f04024e;

    public static final int item_select_background_Color=0x7f04024f;

    public static final int item_select_textColor=0x7f040250;

    public static final int item_textColor=0x7f040251;

    public static final int item_textSize=0x7f040252;

    public static final int leftText=0x7f0402a5;

    public static final int leftTextColor=0x7f0402a6;

    public static final int left_bottom_radius=0x7f0402a7;

    public static final int left_top_radius=0x7f0402a8;

    public static final int lineColor=0x7f0402ac;

    public static final int lineSpaceingDimens=0x7f0402ae;

    public static final int lineStrokeWidth=0x7f0402b0;

    public static final int line_color_default=0x7f0402b1;

    public static final int line_color_focus=0x7f0402b2;

    public static final int max=0x7f0402e3;

    public static final int maxSize=0x7f0402eb;

    public static final int middleText=0x7f040304;

    public static final int middleTextColor=0x7f040305;

    public static final int minSize=0x7f040309;

    public static final int offSlotColor=0x7f04033c;

    public static final int offTextColor=0x7f04033d;

    public static final int openSlotColor=0x7f040345;

    public static final int openTextColor=0x7f040346;

    public static final int padding=0x7f040351;

    public static final int progress_textColor=0x7f040390;

    /**
     * 圆角半径
     */
    public static final int radius=0x7f04039c;

    public static final int rightText=0x7f0403b0;

    public static final int rightTextColor=0x7f0403b1;

    public static final int right_bottom_radius=0x7f0403b2;

    public static final int right_top_radius=0x7f0403b3;

    public static final int roundColor=0x7f0403c4;

    public static final int roundProgressColor=0x7f0403c6;

    public static final int roundWidth=0x7f0403cb;

    public static final int round_Color=0x7f0403cd;

    public static final int round_ProgressColor=0x7f0403ce;

    public static final int round_Width=0x7f0403cf;

    public static final int round_max=0x7f0403d0;

    public static final int shadowColor=0x7f0403f9;

    public static final int shadowColorr=0x7f0403fa;

    public static final int shadowRadiuss=0x7f0403fb;

    public static final int showBorder=0x7f04040b;

    public static final int sliderColor=0x7f040418;

    public static final int sliderRadius=0x7f040419;

    public static final int sliderShadowColor=0x7f04041a;

    public static final int standardGrade=0x7f04046b;

    public static final int sticker_round_style=0x7f04047a;

    /**
     * 边框宽度
     */
    public static final int strokeWidth=0x7f04047c;

    public static final int stroke_Width=0x7f04047d;

    public static final int style=0x7f04047e;

    public static final int text=0x7f0404ad;

    public static final int textColor=0x7f0404ca;

    public static final int textColorCenter=0x7f0404cc;

    public static final int textColorOuter=0x7f0404cd;

    public static final int textIsDisplayable=0x7f0404d3;

    public static final int textSize=0x7f0404d9;

    public static final int textSizeCenter=0x7f0404da;

    public static final int textSizeOuter=0x7f0404db;

    public static final int text_IsDisplayable=0x7f0404dd;

    public static final int text_Size=0x7f0404de;

    public static final int title_color=0x7f040508;

    public static final int title_text_size=0x7f040509;

    public static final int totalGrade=0x7f040511;

    public static final int ucrop_artv_ratio_title=0x7f040528;

    public static final int ucrop_artv_ratio_x=0x7f040529;

    public static final int ucrop_artv_ratio_y=0x7f04052a;

    public static final int ucrop_aspect_ratio_x=0x7f04052b;

    public static final int ucrop_aspect_ratio_y=0x7f04052c;

    public static final int ucrop_circle_dimmed_layer=0x7f04052d;

    public static final int ucrop_dimmed_color=0x7f04052e;

    public static final int ucrop_frame_color=0x7f04052f;

    public static final int ucrop_frame_stroke_size=0x7f040530;

    public static final int ucrop_grid_color=0x7f040531;

    public static final int ucrop_grid_column_count=0x7f040532;

    public static final int ucrop_grid_row_count=0x7f040533;

    public static final int ucrop_grid_stroke_size=0x7f040534;

    public static final int ucrop_show_frame=0x7f040535;

    public static final int ucrop_show_grid=0x7f040536;

    public static final int ucrop_show_oval_crop_frame=0x7f040537;

    public static final int verticalLineLength=0x7f04053c;

    public static final int vertical_space=0x7f04053e;

    public static final int wheelGravity=0x7f04054f;

    public static final int xOffset=0x7f04055a;

    public static final int yOffset=0x7f04055b;

    private attr() {}
  }

  public static final class color {
    public static final int alphaThemeColor=0x7f06001d;

    public static final int alphaThemeColor10=0x7f06001e;

    public static final int backBtnColor=0x7f060024;

    /**
     * 半透明白色
     */
    public static final int bg_trans_white=0x7f06002a;

    public static final int black=0x7f06002b;

    public static final int black_20=0x7f06002c;

    public static final int black_30=0x7f06002d;

    public static final int black_35=0x7f06002e;

    public static final int black_40=0x7f06002f;

    public static final int black_50=0x7f060030;

    public static final int black_55=0x7f060031;

    public static final int black_60=0x7f060032;

    public static final int black_70=0x7f060033;

    public static final int black_75=0x7f060034;

    public static final int black_8=0x7f060035;

    public static final int black_80=0x7f060036;

    public static final int black_85=0x7f060037;

    public static final int black_90=0x7f060038;

    public static final int blue=0x7f06003c;

    public static final int closeBtnColor=0x7f06004f;

    public static final int color_00111111=0x7f060059;

    public static final int color_008eb9=0x7f06005a;

    public static final int color_00E19F=0x7f06005c;

    public static final int color_00a6d8=0x7f06005d;

    public static final int color_17171A=0x7f06005f;

    public static final int color_198CFF=0x7f060060;

    public static final int color_1AFEAD0D=0x7f060061;

    public static final int color_212223=0x7f060062;

    public static final int color_215BE5=0x7f060063;

    public static final int color_222226=0x7f060064;

    public static final int color_333333=0x7f060067;

    public static final int color_3d3d3d=0x7f060069;

    public static final int color_4886FF=0x7f06006b;

    public static final int color_4E5969=0x7f06006d;

    public static final int color_4d4d4d=0x7f06006e;

    public static final int color_50000000=0x7f06006f;

    public static final int color_664F1A=0x7f060070;

    public static final int color_666666=0x7f060071;

    public static final int color_67CC52=0x7f060072;

    public static final int color_67CC52Alpha10=0x7f060073;

    public static final int color_757575=0x7f060074;

    public static final int color_8b8b8b=0x7f060076;

    public static final int color_999999=0x7f060078;

    public static final int color_9A5745=0x7f060079;

    public static final int color_A6A6AD=0x7f06007c;

    public static final int color_BFFF8A71=0x7f06007e;

    public static final int color_C9CDD4=0x7f06007f;

    public static final int color_CFCFD1=0x7f060082;

    public static final int color_D3D3D3_NoAlpha65=0x7f060084;

    public static final int color_F5F6FB=0x7f060085;

    public static final int color_F97219=0x7f060086;

    public static final int color_FAFAFA=0x7f060087;

    public static final int color_FF03DAC5=0x7f060088;

    public static final int color_d6d6d6=0x7f06008b;

    public static final int color_f3f3f3=0x7f06008e;

    public static final int color_f4f4f4=0x7f06008f;

    public static final int color_f54343=0x7f060090;

    public static final int color_f7f7f7=0x7f060092;

    public static final int color_ff363d=0x7f060096;

    public static final int color_ff8000=0x7f06009b;

    public static final int color_translucence=0x7f0600a2;

    public static final int contribute_type_end_color=0x7f0600a6;

    public static final int contribute_type_start_color=0x7f0600a7;

    public static final int dkplayer_background_color=0x7f0600dc;

    public static final int error_color=0x7f0600e8;

    public static final int error_color_alpha_10=0x7f0600e9;

    public static final int fThemeColor=0x7f0600ed;

    public static final int fiveLevelsBackground=0x7f0600f3;

    public static final int fly_cover_bg1=0x7f0600f4;

    public static final int fly_cover_bg2=0x7f0600f5;

    public static final int fly_item_tx2=0x7f0600f7;

    public static final int fly_item_tx3=0x7f0600f8;

    public static final int fly_main_bg=0x7f0600f9;

    public static final int gray_text=0x7f060100;

    public static final int half_transparent=0x7f060104;

    public static final int item_divier=0x7f060117;

    public static final int light_transparent=0x7f06011a;

    public static final int loadDialogBgColor=0x7f06011d;

    public static final int mainBottomGapLine=0x7f06011f;

    public static final int main_blue=0x7f060120;

    public static final int menuSelectColor=0x7f06014d;

    public static final int menuUnSelectColor=0x7f06014e;

    public static final int menu_selected=0x7f06014f;

    public static final int primaryBackground=0x7f06019b;

    public static final int primaryGapLine=0x7f06019c;

    public static final int primaryText=0x7f06019d;

    /**
     * 四层背景色
     */
    public static final int quaternaryBackground=0x7f0601d6;

    public static final int quaternaryGapLine=0x7f0601d7;

    public static final int quaternaryGapLineD3D3D3=0x7f0601d8;

    public static final int quaternaryText=0x7f0601d9;

    public static final int quaternaryTextAlpha10=0x7f0601da;

    public static final int quaternaryText_65=0x7f0601dd;

    public static final int quaternaryText_NoAlpha60=0x7f0601de;

    public static final int quaternaryText_whiteNoAlpha80=0x7f0601df;

    public static final int red=0x7f0601e1;

    public static final int remind_color=0x7f0601e5;

    public static final int remind_color_alpha_10=0x7f0601e6;

    public static final int search_bg=0x7f0601ee;

    /**
     * 二层背景色
     */
    public static final int secondBackground=0x7f0601f0;

    public static final int secondGapLine=0x7f0601f1;

    public static final int secondText=0x7f0601f2;

    /**
     * 六层背景色
     */
    public static final int sixLevelsBackground=0x7f0601fc;

    public static final int switchBtnBaseColor=0x7f060202;

    /**
     * 三层背景色
     */
    public static final int tertiaryBackground=0x7f06020c;

    public static final int tertiaryGapLine=0x7f06020d;

    public static final int tertiaryText=0x7f06020e;

    public static final int tertiaryText_NoAlpha10=0x7f060211;

    public static final int tertiaryText_NoAlpha40=0x7f060212;

    public static final int themeColor=0x7f060217;

    public static final int themeColorAlpha10=0x7f060218;

    public static final int themeColorAlpha5=0x7f06021a;

    public static final int themeColorAlpha85=0x7f06021c;

    public static final int themeColorAlpha95=0x7f06021d;

    public static final int transparent=0x7f060224;

    public static final int transparent_background=0x7f060226;

    public static final int white=0x7f06023a;

    public static final int white_10=0x7f06023b;

    public static final int white_12=0x7f06023c;

    public static final int white_20=0x7f06023d;

    public static final int white_25=0x7f06023e;

    public static final int white_30=0x7f06023f;

    public static final int white_35=0x7f060240;

    public static final int white_40=0x7f060241;

    public static final int white_5=0x7f060242;

    public static final int white_50=0x7f060243;

    public static final int white_55=0x7f060244;

    public static final int white_60=0x7f060245;

    public static final int white_65=0x7f060246;

    public static final int white_70=0x7f060247;

    public static final int white_80=0x7f060248;

    public static final int white_85=0x7f060249;

    public static final int white_90=0x7f06024a;

    public static final int white_95=0x7f06024b;

    private color() {}
  }

  public static final class dimen {
    public static final int DIMEN_0DP=0x7f070000;

    public static final int DIMEN_100DP=0x7f070001;

    public static final int DIMEN_101DP=0x7f070002;

    public static final int DIMEN_102DP=0x7f070003;

    public static final int DIMEN_103DP=0x7f070004;

    public static final int DIMEN_104DP=0x7f070005;

    public static final int DIMEN_105DP=0x7f070006;

    public static final int DIMEN_106DP=0x7f070007;

    public static final int DIMEN_107DP=0x7f070008;

    public static final int DIMEN_108DP=0x7f070009;

    public static final int DIMEN_109DP=0x7f07000a;

    public static final int DIMEN_10DP=0x7f07000b;

    public static final int DIMEN_110DP=0x7f07000c;

    public static final int DIMEN_111DP=0x7f07000d;

    public static final int DIMEN_112DP=0x7f07000e;

    public static final int DIMEN_113DP=0x7f07000f;

    public static final int DIMEN_114DP=0x7f070010;

    public static final int DIMEN_115DP=0x7f070011;

    public static final int DIMEN_116DP=0x7f070012;

    public static final int DIMEN_117DP=0x7f070013;

    public static final int DIMEN_118DP=0x7f070014;

    public static final int DIMEN_119DP=0x7f070015;

    public static final int DIMEN_11DP=0x7f070016;

    public static final int DIMEN_120DP=0x7f070017;

    public static final int DIMEN_121DP=0x7f070018;

    public static final int DIMEN_122DP=0x7f070019;

    public static final int DIMEN_123DP=0x7f07001a;

    public static final int DIMEN_124DP=0x7f07001b;

    public static final int DIMEN_125DP=0x7f07001c;

    public static final int DIMEN_126DP=0x7f07001d;

    public static final int DIMEN_127DP=0x7f07001e;

    public static final int DIMEN_128DP=0x7f07001f;

    public static final int DIMEN_129DP=0x7f070020;

    public static final int DIMEN_12D5P=0x7f070021;

    public static final int DIMEN_12DP=0x7f070022;

    public static final int DIMEN_130DP=0x7f070023;

    public static final int DIMEN_131DP=0x7f070024;

    public static final int DIMEN_132DP=0x7f070025;

    public static final int DIMEN_133DP=0x7f070026;

    public static final int DIMEN_134DP=0x7f070027;

    public static final int DIMEN_135DP=0x7f070028;

    public static final int DIMEN_136DP=0x7f070029;

    public static final int DIMEN_137DP=0x7f07002a;

    public static final int DIMEN_138DP=0x7f07002b;

    public static final int DIMEN_139DP=0x7f07002c;

    public static final int DIMEN_13DP=0x7f07002d;

    public static final int DIMEN_140DP=0x7f07002e;

    public static final int DIMEN_141DP=0x7f07002f;

    public static final int DIMEN_142DP=0x7f070030;

    public static final int DIMEN_143DP=0x7f070031;

    public static final int DIMEN_144DP=0x7f070032;

    public static final int DIMEN_145DP=0x7f070033;

    public static final int DIMEN_146DP=0x7f070034;

    public static final int DIMEN_147DP=0x7f070035;

    public static final int DIMEN_148DP=0x7f070036;

    public static final int DIMEN_149DP=0x7f070037;

    public static final int DIMEN_14D5P=0x7f070038;

    public static final int DIMEN_14DP=0x7f070039;

    public static final int DIMEN_150DP=0x7f07003a;

    public static final int DIMEN_151DP=0x7f07003b;

    public static final int DIMEN_152DP=0x7f07003c;

    public static final int DIMEN_153DP=0x7f07003d;

    public static final int DIMEN_154DP=0x7f07003e;

    public static final int DIMEN_155DP=0x7f07003f;

    public static final int DIMEN_156DP=0x7f070040;

    public static final int DIMEN_157DP=0x7f070041;

    public static final int DIMEN_158DP=0x7f070042;

    public static final int DIMEN_159DP=0x7f070043;

    public static final int DIMEN_15DP=0x7f070044;

    public static final int DIMEN_160DP=0x7f070045;

    public static final int DIMEN_161DP=0x7f070046;

    public static final int DIMEN_162DP=0x7f070047;

    public static final int DIMEN_163DP=0x7f070048;

    public static final int DIMEN_164DP=0x7f070049;

    public static final int DIMEN_165DP=0x7f07004a;

    public static final int DIMEN_166DP=0x7f07004b;

    public static final int DIMEN_167DP=0x7f07004c;

    public static final int DIMEN_168DP=0x7f07004d;

    public static final int DIMEN_169DP=0x7f07004e;

    public static final int DIMEN_16DP=0x7f07004f;

    public static final int DIMEN_170DP=0x7f070050;

    public static final int DIMEN_171DP=0x7f070051;

    public static final int DIMEN_172DP=0x7f070052;

    public static final int DIMEN_173DP=0x7f070053;

    public static final int DIMEN_174DP=0x7f070054;

    public static final int DIMEN_175DP=0x7f070055;

    public static final int DIMEN_176DP=0x7f070056;

    public static final int DIMEN_177DP=0x7f070057;

    public static final int DIMEN_178DP=0x7f070058;

    public static final int DIMEN_179DP=0x7f070059;

    public static final int DIMEN_17D5P=0x7f07005a;

    public static final int DIMEN_17DP=0x7f07005b;

    public static final int DIMEN_180DP=0x7f07005c;

    public static final int DIMEN_181DP=0x7f07005d;

    public static final int DIMEN_182DP=0x7f07005e;

    public static final int DIMEN_183DP=0x7f07005f;

    public static final int DIMEN_184DP=0x7f070060;

    public static final int DIMEN_185DP=0x7f070061;

    public static final int DIMEN_186DP=0x7f070062;

    public static final int DIMEN_187DP=0x7f070063;

    public static final int DIMEN_188DP=0x7f070064;

    public static final int DIMEN_189DP=0x7f070065;

    public static final int DIMEN_18DP=0x7f070066;

    public static final int DIMEN_190DP=0x7f070067;

    public static final int DIMEN_191DP=0x7f070068;

    public static final int DIMEN_192DP=0x7f070069;

    public static final int DIMEN_193DP=0x7f07006a;

    public static final int DIMEN_194DP=0x7f07006b;

    public static final int DIMEN_195DP=0x7f07006c;

    public static final int DIMEN_196DP=0x7f07006d;

    public static final int DIMEN_197DP=0x7f07006e;

    public static final int DIMEN_198DP=0x7f07006f;

    public static final int DIMEN_199DP=0x7f070070;

    public static final int DIMEN_19DP=0x7f070071;

    public static final int DIMEN_1D5P=0x7f070072;

    public static final int DIMEN_1DP=0x7f070073;

    public static final int DIMEN_200DP=0x7f070074;

    public static final int DIMEN_201DP=0x7f070075;

    public static final int DIMEN_202DP=0x7f070076;

    public static final int DIMEN_203DP=0x7f070077;

    public static final int DIMEN_204DP=0x7f070078;

    public static final int DIMEN_205DP=0x7f070079;

    public static final int DIMEN_206DP=0x7f07007a;

    public static final int DIMEN_207DP=0x7f07007b;
  }
}
