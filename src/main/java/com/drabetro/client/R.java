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

    public static final int secondBackground=0x7f0601f0;

    public static final int secondGapLine=0x7f0601f1;

    public static final int secondText=0x7f0601f2;

    public static final int sixLevelsBackground=0x7f0601fc;

    public static final int switchBtnBaseColor=0x7f060202;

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

    public static final int qb_px_297=0x7f070576;

    public static final int qb_px_298=0x7f070577;

    public static final int qb_px_299=0x7f070578;

    public static final int qb_px_3=0x7f070579;

    public static final int qb_px_30=0x7f07057a;

    public static final int qb_px_300=0x7f07057b;

    public static final int qb_px_301=0x7f07057c;

    public static final int qb_px_302=0x7f07057d;

    public static final int qb_px_303=0x7f07057e;

    public static final int qb_px_304=0x7f07057f;

    public static final int qb_px_305=0x7f070580;

    public static final int qb_px_306=0x7f070581;

    public static final int qb_px_307=0x7f070582;

    public static final int qb_px_308=0x7f070583;

    public static final int qb_px_309=0x7f070584;

    public static final int qb_px_31=0x7f070585;

    public static final int qb_px_310=0x7f070586;

    public static final int qb_px_311=0x7f070587;

    public static final int qb_px_312=0x7f070588;

    public static final int qb_px_313=0x7f070589;

    public static final int qb_px_314=0x7f07058a;

    public static final int qb_px_315=0x7f07058b;

    public static final int qb_px_316=0x7f07058c;

    public static final int qb_px_317=0x7f07058d;

    public static final int qb_px_318=0x7f07058e;

    public static final int qb_px_319=0x7f07058f;

    public static final int qb_px_32=0x7f070590;

    public static final int qb_px_320=0x7f070591;

    public static final int qb_px_321=0x7f070592;

    public static final int qb_px_322=0x7f070593;

    public static final int qb_px_323=0x7f070594;

    public static final int qb_px_324=0x7f070595;

    public static final int qb_px_325=0x7f070596;

    public static final int qb_px_326=0x7f070597;

    public static final int qb_px_327=0x7f070598;

    public static final int qb_px_328=0x7f070599;

    public static final int qb_px_329=0x7f07059a;

    public static final int qb_px_33=0x7f07059b;

    public static final int qb_px_330=0x7f07059c;

    public static final int qb_px_331=0x7f07059d;

    public static final int qb_px_332=0x7f07059e;

    public static final int qb_px_333=0x7f07059f;

    public static final int qb_px_334=0x7f0705a0;

    public static final int qb_px_335=0x7f0705a1;

    public static final int qb_px_336=0x7f0705a2;

    public static final int qb_px_337=0x7f0705a3;

    public static final int qb_px_338=0x7f0705a4;

    public static final int qb_px_339=0x7f0705a5;

    public static final int qb_px_34=0x7f0705a6;

    public static final int qb_px_340=0x7f0705a7;

    public static final int qb_px_341=0x7f0705a8;

    public static final int qb_px_342=0x7f0705a9;

    public static final int qb_px_343=0x7f0705aa;

    public static final int qb_px_344=0x7f0705ab;

    public static final int qb_px_345=0x7f0705ac;

    public static final int qb_px_346=0x7f0705ad;

    public static final int qb_px_347=0x7f0705ae;

    public static final int qb_px_348=0x7f0705af;

    public static final int qb_px_349=0x7f0705b0;

    public static final int qb_px_35=0x7f0705b1;

    public static final int qb_px_350=0x7f0705b2;

    public static final int qb_px_351=0x7f0705b3;

    public static final int qb_px_352=0x7f0705b4;

    public static final int qb_px_353=0x7f0705b5;

    public static final int qb_px_354=0x7f0705b6;

    public static final int qb_px_355=0x7f0705b7;

    public static final int qb_px_356=0x7f0705b8;

    public static final int qb_px_357=0x7f0705b9;

    public static final int qb_px_358=0x7f0705ba;

    public static final int qb_px_359=0x7f0705bb;

    public static final int qb_px_36=0x7f0705bc;

    public static final int qb_px_360=0x7f0705bd;

    public static final int qb_px_361=0x7f0705be;

    public static final int qb_px_362=0x7f0705bf;

    public static final int qb_px_363=0x7f0705c0;

    public static final int qb_px_364=0x7f0705c1;

    public static final int qb_px_365=0x7f0705c2;

    public static final int qb_px_366=0x7f0705c3;

    public static final int qb_px_367=0x7f0705c4;

    public static final int qb_px_368=0x7f0705c5;

    public static final int qb_px_369=0x7f0705c6;

    public static final int qb_px_37=0x7f0705c7;

    public static final int qb_px_370=0x7f0705c8;

    public static final int qb_px_371=0x7f0705c9;

    public static final int qb_px_372=0x7f0705ca;

    public static final int qb_px_373=0x7f0705cb;

    public static final int qb_px_374=0x7f0705cc;

    public static final int qb_px_375=0x7f0705cd;

    public static final int qb_px_376=0x7f0705ce;

    public static final int qb_px_377=0x7f0705cf;

    public static final int qb_px_378=0x7f0705d0;

    public static final int qb_px_379=0x7f0705d1;

    public static final int qb_px_38=0x7f0705d2;

    public static final int qb_px_380=0x7f0705d3;

    public static final int qb_px_381=0x7f0705d4;

    public static final int qb_px_382=0x7f0705d5;

    public static final int qb_px_383=0x7f0705d6;

    public static final int qb_px_384=0x7f0705d7;

    public static final int qb_px_385=0x7f0705d8;

    public static final int qb_px_386=0x7f0705d9;

    public static final int qb_px_387=0x7f0705da;

    public static final int qb_px_388=0x7f0705db;

    public static final int qb_px_389=0x7f0705dc;

    public static final int qb_px_39=0x7f0705dd;

    public static final int qb_px_390=0x7f0705de;

    public static final int qb_px_391=0x7f0705df;

    public static final int qb_px_392=0x7f0705e0;

    public static final int qb_px_393=0x7f0705e1;

    public static final int qb_px_394=0x7f0705e2;

    public static final int qb_px_395=0x7f0705e3;

    public static final int qb_px_396=0x7f0705e4;

    public static final int qb_px_397=0x7f0705e5;

    public static final int qb_px_398=0x7f0705e6;

    public static final int qb_px_399=0x7f0705e7;

    public static final int qb_px_4=0x7f0705e8;

    public static final int qb_px_40=0x7f0705e9;

    public static final int qb_px_400=0x7f0705ea;

    public static final int qb_px_401=0x7f0705eb;

    public static final int qb_px_402=0x7f0705ec;

    public static final int qb_px_403=0x7f0705ed;

    public static final int qb_px_404=0x7f0705ee;

    public static final int qb_px_405=0x7f0705ef;

    public static final int qb_px_406=0x7f0705f0;

    public static final int qb_px_407=0x7f0705f1;

    public static final int qb_px_408=0x7f0705f2;

    public static final int qb_px_409=0x7f0705f3;

    public static final int qb_px_41=0x7f0705f4;

    public static final int qb_px_410=0x7f0705f5;

    public static final int qb_px_411=0x7f0705f6;

    public static final int qb_px_412=0x7f0705f7;

    public static final int qb_px_413=0x7f0705f8;

    public static final int qb_px_414=0x7f0705f9;

    public static final int qb_px_415=0x7f0705fa;

    public static final int qb_px_416=0x7f0705fb;

    public static final int qb_px_417=0x7f0705fc;

    public static final int qb_px_418=0x7f0705fd;

    public static final int qb_px_419=0x7f0705fe;

    public static final int qb_px_42=0x7f0705ff;

    public static final int qb_px_420=0x7f070600;

    public static final int qb_px_421=0x7f070601;

    public static final int qb_px_422=0x7f070602;

    public static final int qb_px_423=0x7f070603;

    public static final int qb_px_424=0x7f070604;

    public static final int qb_px_425=0x7f070605;

    public static final int qb_px_426=0x7f070606;

    public static final int qb_px_427=0x7f070607;

    public static final int qb_px_428=0x7f070608;

    public static final int qb_px_429=0x7f070609;

    public static final int qb_px_43=0x7f07060a;

    public static final int qb_px_430=0x7f07060b;

    public static final int qb_px_431=0x7f07060c;

    public static final int qb_px_432=0x7f07060d;

    public static final int qb_px_433=0x7f07060e;

    public static final int qb_px_434=0x7f07060f;

    public static final int qb_px_435=0x7f070610;

    public static final int qb_px_436=0x7f070611;

    public static final int qb_px_437=0x7f070612;

    public static final int qb_px_438=0x7f070613;

    public static final int qb_px_439=0x7f070614;

    public static final int qb_px_44=0x7f070615;

    public static final int qb_px_440=0x7f070616;

    public static final int qb_px_441=0x7f070617;

    public static final int qb_px_442=0x7f070618;

    public static final int qb_px_443=0x7f070619;

    public static final int qb_px_444=0x7f07061a;

    public static final int qb_px_445=0x7f07061b;

    public static final int qb_px_446=0x7f07061c;

    public static final int qb_px_447=0x7f07061d;

    public static final int qb_px_448=0x7f07061e;

    public static final int qb_px_449=0x7f07061f;

    public static final int qb_px_45=0x7f070620;

    public static final int qb_px_450=0x7f070621;

    public static final int qb_px_451=0x7f070622;

    public static final int qb_px_452=0x7f070623;

    public static final int qb_px_453=0x7f070624;

    public static final int qb_px_454=0x7f070625;

    public static final int qb_px_455=0x7f070626;

    public static final int qb_px_456=0x7f070627;

    public static final int qb_px_457=0x7f070628;

    public static final int qb_px_458=0x7f070629;

    public static final int qb_px_459=0x7f07062a;

    public static final int qb_px_46=0x7f07062b;

    public static final int qb_px_460=0x7f07062c;

    public static final int qb_px_461=0x7f07062d;

    public static final int qb_px_462=0x7f07062e;

    public static final int qb_px_463=0x7f07062f;

    public static final int qb_px_464=0x7f070630;

    public static final int qb_px_465=0x7f070631;

    public static final int qb_px_466=0x7f070632;

    public static final int qb_px_467=0x7f070633;

    public static final int qb_px_468=0x7f070634;

    public static final int qb_px_469=0x7f070635;

    public static final int qb_px_47=0x7f070636;

    public static final int qb_px_470=0x7f070637;

    public static final int qb_px_471=0x7f070638;

    public static final int qb_px_472=0x7f070639;

    public static final int qb_px_473=0x7f07063a;

    public static final int qb_px_474=0x7f07063b;

    public static final int qb_px_475=0x7f07063c;

    public static final int qb_px_476=0x7f07063d;

    public static final int qb_px_477=0x7f07063e;

    public static final int qb_px_478=0x7f07063f;

    public static final int qb_px_479=0x7f070640;

    public static final int qb_px_48=0x7f070641;

    public static final int qb_px_480=0x7f070642;

    public static final int qb_px_481=0x7f070643;

    public static final int qb_px_482=0x7f070644;

    public static final int qb_px_483=0x7f070645;

    public static final int qb_px_484=0x7f070646;

    public static final int qb_px_485=0x7f070647;

    public static final int qb_px_486=0x7f070648;

    public static final int qb_px_487=0x7f070649;

    public static final int qb_px_488=0x7f07064a;

    public static final int qb_px_489=0x7f07064b;

    public static final int qb_px_49=0x7f07064c;

    public static final int qb_px_490=0x7f07064d;

    public static final int qb_px_491=0x7f07064e;

    public static final int qb_px_492=0x7f07064f;

    public static final int qb_px_493=0x7f070650;

    public static final int qb_px_494=0x7f070651;

    public static final int qb_px_495=0x7f070652;

    public static final int qb_px_496=0x7f070653;

    public static final int qb_px_497=0x7f070654;

    public static final int qb_px_498=0x7f070655;

    public static final int qb_px_499=0x7f070656;

    public static final int qb_px_5=0x7f070657;

    public static final int qb_px_50=0x7f070658;

    public static final int qb_px_500=0x7f070659;

    public static final int qb_px_501=0x7f07065a;

    public static final int qb_px_502=0x7f07065b;

    public static final int qb_px_503=0x7f07065c;

    public static final int qb_px_504=0x7f07065d;

    public static final int qb_px_505=0x7f07065e;

    public static final int qb_px_506=0x7f07065f;

    public static final int qb_px_507=0x7f070660;

    public static final int qb_px_508=0x7f070661;

    public static final int qb_px_509=0x7f070662;

    public static final int qb_px_51=0x7f070663;

    public static final int qb_px_510=0x7f070664;

    public static final int qb_px_511=0x7f070665;

    public static final int qb_px_512=0x7f070666;

    public static final int qb_px_513=0x7f070667;

    public static final int qb_px_514=0x7f070668;

    public static final int qb_px_515=0x7f070669;

    public static final int qb_px_516=0x7f07066a;

    public static final int qb_px_517=0x7f07066b;

    public static final int qb_px_518=0x7f07066c;

    public static final int qb_px_519=0x7f07066d;

    public static final int qb_px_52=0x7f07066e;

    public static final int qb_px_520=0x7f07066f;

    public static final int qb_px_521=0x7f070670;

    public static final int qb_px_522=0x7f070671;

    public static final int qb_px_523=0x7f070672;

    public static final int qb_px_524=0x7f070673;

    public static final int qb_px_525=0x7f070674;

    public static final int qb_px_526=0x7f070675;

    public static final int qb_px_527=0x7f070676;

    public static final int qb_px_528=0x7f070677;

    public static final int qb_px_529=0x7f070678;

    public static final int qb_px_53=0x7f070679;

    public static final int qb_px_530=0x7f07067a;

    public static final int qb_px_531=0x7f07067b;

    public static final int qb_px_532=0x7f07067c;

    public static final int qb_px_533=0x7f07067d;

    public static final int qb_px_534=0x7f07067e;

    public static final int qb_px_535=0x7f07067f;

    public static final int qb_px_536=0x7f070680;

    public static final int qb_px_537=0x7f070681;

    public static final int qb_px_538=0x7f070682;

    public static final int qb_px_539=0x7f070683;

    public static final int qb_px_54=0x7f070684;

    public static final int qb_px_540=0x7f070685;

    public static final int qb_px_541=0x7f070686;

    public static final int qb_px_542=0x7f070687;

    public static final int qb_px_543=0x7f070688;

    public static final int qb_px_544=0x7f070689;

    public static final int qb_px_545=0x7f07068a;

    public static final int qb_px_546=0x7f07068b;

    public static final int qb_px_547=0x7f07068c;

    public static final int qb_px_548=0x7f07068d;

    public static final int qb_px_549=0x7f07068e;

    public static final int qb_px_55=0x7f07068f;

    public static final int qb_px_550=0x7f070690;

    public static final int qb_px_551=0x7f070691;

    public static final int qb_px_552=0x7f070692;

    public static final int qb_px_553=0x7f070693;

    public static final int qb_px_554=0x7f070694;

    public static final int qb_px_555=0x7f070695;

    public static final int qb_px_556=0x7f070696;

    public static final int qb_px_557=0x7f070697;

    public static final int qb_px_558=0x7f070698;

    public static final int qb_px_559=0x7f070699;

    public static final int qb_px_56=0x7f07069a;

    public static final int qb_px_560=0x7f07069b;

    public static final int qb_px_561=0x7f07069c;

    public static final int qb_px_562=0x7f07069d;

    public static final int qb_px_563=0x7f07069e;

    public static final int qb_px_564=0x7f07069f;

    public static final int qb_px_565=0x7f0706a0;

    public static final int qb_px_566=0x7f0706a1;

    public static final int qb_px_567=0x7f0706a2;

    public static final int qb_px_568=0x7f0706a3;

    public static final int qb_px_569=0x7f0706a4;

    public static final int qb_px_57=0x7f0706a5;

    public static final int qb_px_570=0x7f0706a6;

    public static final int qb_px_571=0x7f0706a7;

    public static final int qb_px_572=0x7f0706a8;

    public static final int qb_px_573=0x7f0706a9;

    public static final int qb_px_574=0x7f0706aa;

    public static final int qb_px_575=0x7f0706ab;

    public static final int qb_px_576=0x7f0706ac;

    public static final int qb_px_577=0x7f0706ad;

    public static final int qb_px_578=0x7f0706ae;

    public static final int qb_px_579=0x7f0706af;

    public static final int qb_px_58=0x7f0706b0;

    public static final int qb_px_580=0x7f0706b1;

    public static final int qb_px_581=0x7f0706b2;

    public static final int qb_px_582=0x7f0706b3;

    public static final int qb_px_583=0x7f0706b4;

    public static final int qb_px_584=0x7f0706b5;

    public static final int qb_px_585=0x7f0706b6;

    public static final int qb_px_586=0x7f0706b7;

    public static final int qb_px_587=0x7f0706b8;

    public static final int qb_px_588=0x7f0706b9;

    public static final int qb_px_589=0x7f0706ba;

    public static final int qb_px_59=0x7f0706bb;

    public static final int qb_px_590=0x7f0706bc;

    public static final int qb_px_591=0x7f0706bd;

    public static final int qb_px_592=0x7f0706be;

    public static final int qb_px_593=0x7f0706bf;

    public static final int qb_px_594=0x7f0706c0;

    public static final int qb_px_595=0x7f0706c1;

    public static final int qb_px_596=0x7f0706c2;

    public static final int qb_px_597=0x7f0706c3;

    public static final int qb_px_598=0x7f0706c4;

    public static final int qb_px_599=0x7f0706c5;

    public static final int qb_px_6=0x7f0706c6;

    public static final int qb_px_60=0x7f0706c7;

    public static final int qb_px_600=0x7f0706c8;

    public static final int qb_px_601=0x7f0706c9;

    public static final int qb_px_602=0x7f0706ca;

    public static final int qb_px_603=0x7f0706cb;

    public static final int qb_px_604=0x7f0706cc;

    public static final int qb_px_605=0x7f0706cd;

    public static final int qb_px_606=0x7f0706ce;

    public static final int qb_px_607=0x7f0706cf;

    public static final int qb_px_608=0x7f0706d0;

    public static final int qb_px_609=0x7f0706d1;

    public static final int qb_px_61=0x7f0706d2;

    public static final int qb_px_610=0x7f0706d3;

    public static final int qb_px_611=0x7f0706d4;

    public static final int qb_px_612=0x7f0706d5;

    public static final int qb_px_613=0x7f0706d6;

    public static final int qb_px_614=0x7f0706d7;

    public static final int qb_px_615=0x7f0706d8;

    public static final int qb_px_616=0x7f0706d9;

    public static final int qb_px_617=0x7f0706da;

    public static final int qb_px_618=0x7f0706db;

    public static final int qb_px_619=0x7f0706dc;

    public static final int qb_px_62=0x7f0706dd;

    public static final int qb_px_620=0x7f0706de;

    public static final int qb_px_621=0x7f0706df;

    public static final int qb_px_622=0x7f0706e0;

    public static final int qb_px_623=0x7f0706e1;

    public static final int qb_px_624=0x7f0706e2;

    public static final int qb_px_625=0x7f0706e3;

    public static final int qb_px_626=0x7f0706e4;

    public static final int qb_px_627=0x7f0706e5;

    public static final int qb_px_628=0x7f0706e6;

    public static final int qb_px_629=0x7f0706e7;

    public static final int qb_px_63=0x7f0706e8;

    public static final int qb_px_630=0x7f0706e9;

    public static final int qb_px_631=0x7f0706ea;

    public static final int qb_px_632=0x7f0706eb;

    public static final int qb_px_633=0x7f0706ec;

    public static final int qb_px_634=0x7f0706ed;

    public static final int qb_px_635=0x7f0706ee;

    public static final int qb_px_636=0x7f0706ef;

    public static final int qb_px_637=0x7f0706f0;

    public static final int qb_px_638=0x7f0706f1;

    public static final int qb_px_639=0x7f0706f2;

    public static final int qb_px_64=0x7f0706f3;

    public static final int qb_px_640=0x7f0706f4;

    public static final int qb_px_641=0x7f0706f5;

    public static final int qb_px_642=0x7f0706f6;

    public static final int qb_px_643=0x7f0706f7;

    public static final int qb_px_644=0x7f0706f8;

    public static final int qb_px_645=0x7f0706f9;

    public static final int qb_px_646=0x7f0706fa;

    public static final int qb_px_647=0x7f0706fb;

    public static final int qb_px_648=0x7f0706fc;

    public static final int qb_px_649=0x7f0706fd;

    public static final int qb_px_65=0x7f0706fe;

    public static final int qb_px_650=0x7f0706ff;

    public static final int qb_px_651=0x7f070700;

    public static final int qb_px_652=0x7f070701;

    public static final int qb_px_653=0x7f070702;

    public static final int qb_px_654=0x7f070703;

    public static final int qb_px_655=0x7f070704;

    public static final int qb_px_656=0x7f070705;

    public static final int qb_px_657=0x7f070706;

    public static final int qb_px_658=0x7f070707;

    public static final int qb_px_659=0x7f070708;

    public static final int qb_px_66=0x7f070709;

    public static final int qb_px_660=0x7f07070a;

    public static final int qb_px_661=0x7f07070b;

    public static final int qb_px_662=0x7f07070c;

    public static final int qb_px_663=0x7f07070d;

    public static final int qb_px_664=0x7f07070e;

    public static final int qb_px_665=0x7f07070f;

    public static final int qb_px_666=0x7f070710;

    public static final int qb_px_667=0x7f070711;

    public static final int qb_px_668=0x7f070712;

    public static final int qb_px_669=0x7f070713;

    public static final int qb_px_67=0x7f070714;

    public static final int qb_px_670=0x7f070715;

    public static final int qb_px_671=0x7f070716;

    public static final int qb_px_672=0x7f070717;

    public static final int qb_px_673=0x7f070718;

    public static final int qb_px_674=0x7f070719;

    public static final int qb_px_675=0x7f07071a;

    public static final int qb_px_676=0x7f07071b;

    public static final int qb_px_677=0x7f07071c;

    public static final int qb_px_678=0x7f07071d;

    public static final int qb_px_679=0x7f07071e;

    public static final int qb_px_68=0x7f07071f;

    public static final int qb_px_680=0x7f070720;

    public static final int qb_px_681=0x7f070721;

    public static final int qb_px_682=0x7f070722;

    public static final int qb_px_683=0x7f070723;

    public static final int qb_px_684=0x7f070724;

    public static final int qb_px_685=0x7f070725;

    public static final int qb_px_686=0x7f070726;

    public static final int qb_px_687=0x7f070727;

    public static final int qb_px_688=0x7f070728;

    public static final int qb_px_689=0x7f070729;

    public static final int qb_px_69=0x7f07072a;

    public static final int qb_px_690=0x7f07072b;

    public static final int qb_px_691=0x7f07072c;

    public static final int qb_px_692=0x7f07072d;

    public static final int qb_px_693=0x7f07072e;

    public static final int qb_px_694=0x7f07072f;

    public static final int qb_px_695=0x7f070730;

    public static final int qb_px_696=0x7f070731;

    public static final int qb_px_697=0x7f070732;

    public static final int qb_px_698=0x7f070733;

    public static final int qb_px_699=0x7f070734;

    public static final int qb_px_7=0x7f070735;

    public static final int qb_px_70=0x7f070736;

    public static final int qb_px_700=0x7f070737;

    public static final int qb_px_701=0x7f070738;

    public static final int qb_px_702=0x7f070739;

    public static final int qb_px_703=0x7f07073a;

    public static final int qb_px_704=0x7f07073b;

    public static final int qb_px_705=0x7f07073c;

    public static final int qb_px_706=0x7f07073d;

    public static final int qb_px_707=0x7f07073e;

    public static final int qb_px_708=0x7f07073f;

    public static final int qb_px_709=0x7f070740;

    public static final int qb_px_71 = 0x7f070741;

    public static final int qb_px_710 = 0x7f070742;

    public static final int qb_px_711 = 0x7f070743;

    public static final int qb_px_712 = 0x7f070744;

    public static final int qb_px_713 = 0x7f070745;

    public static final int qb_px_714 = 0x7f070746;

    public static final int qb_px_715 = 0x7f070747;

    public static final int qb_px_716 = 0x7f070748;

    public static final int qb_px_717 = 0x7f070749;

    public static final int qb_px_718 = 0x7f07074a;

    public static final int qb_px_719 = 0x7f07074b;

    public static final int qb_px_72 = 0x7f07074c;

    public static final int qb_px_720 = 0x7f07074d;

    public static final int qb_px_73 = 0x7f07074e;

    public static final int qb_px_74 = 0x7f07074f;

    public static final int qb_px_75 = 0x7f070750;

    public static final int qb_px_76 = 0x7f070751;

    public static final int qb_px_77 = 0x7f070752;

    public static final int qb_px_78 = 0x7f070753;

    public static final int qb_px_79 = 0x7f070754;

    public static final int qb_px_8 = 0x7f070755;

    public static final int qb_px_80 = 0x7f070756;

    public static final int qb_px_81 = 0x7f070757;

    public static final int qb_px_82 = 0x7f070758;

    public static final int qb_px_83 = 0x7f070759;

    public static final int qb_px_84 = 0x7f07075a;

    public static final int qb_px_85 = 0x7f07075b;

    public static final int qb_px_86 = 0x7f07075c;

    public static final int qb_px_87 = 0x7f07075d;

    public static final int qb_px_88 = 0x7f07075e;

    public static final int qb_px_89 = 0x7f07075f;

    public static final int qb_px_9 = 0x7f070760;

    public static final int qb_px_90 = 0x7f070761;

    public static final int qb_px_91 = 0x7f070762;

    public static final int qb_px_92 = 0x7f070763;

    public static final int qb_px_93 = 0x7f070764;

    public static final int qb_px_94 = 0x7f070765;

    public static final int qb_px_95 = 0x7f070766;

    public static final int qb_px_96 = 0x7f070767;

    public static final int qb_px_97 = 0x7f070768;

    public static final int qb_px_98 = 0x7f070769;

    public static final int qb_px_99 = 0x7f07076a;

    public static final int sp12 = 0x7f070770;

    public static final int sp16 = 0x7f070771;

    public static final int text_size_10 = 0x7f07077f;

    public static final int text_size_12 = 0x7f070780;

    public static final int text_size_14 = 0x7f070781;

    public static final int text_size_15 = 0x7f070782;

    public static final int text_size_16 = 0x7f070783;

    public static final int text_size_17 = 0x7f070784;

    public static final int text_size_18 = 0x7f070785;

    public static final int text_size_19 = 0x7f070786;

    public static final int text_size_20 = 0x7f070787;

    public static final int text_size_21 = 0x7f070788;

    public static final int title_edit_cancel_height = 0x7f070789;

    public static final int title_edit_cancel_width = 0x7f07078a;

    public static final int title_edit_sure_height = 0x7f07078b;

    public static final int title_edit_sure_width = 0x7f07078c;

    private dimen() {}
  }

  public static final class drawable {
    public static final int article_speak_1 = 0x7f080055;

    public static final int article_speak_10 = 0x7f080056;

    public static final int article_speak_11 = 0x7f080057;

    public static final int article_speak_12 = 0x7f080058;

    public static final int article_speak_2 = 0x7f080059;

    public static final int article_speak_3 = 0x7f08005a;

    public static final int article_speak_4 = 0x7f08005b;

    public static final int article_speak_5 = 0x7f08005c;

    public static final int article_speak_6 = 0x7f08005d;

    public static final int article_speak_7 = 0x7f08005e;

    public static final int article_speak_8 = 0x7f08005f;

    public static final int article_speak_9 = 0x7f080060;

    public static final int article_speak_anim = 0x7f080061;

    public static final int atlas_shape_bottom_bg = 0x7f080062;

    public static final int attention_btn_bg = 0x7f080063;

    public static final int attention_btn_bg2 = 0x7f080064;

    public static final int audio_card_seekbar_thumb = 0x7f080065;

    public static final int audios_player_seekbar_thumb = 0x7f080066;

    public static final int banner_item_bottom_bg = 0x7f080069;

    public static final int beauty_seek_thumb = 0x7f08006a;

    public static final int bg_text_complete = 0x7f08006b;

    public static final int bg_text_focus = 0x7f08006c;

    public static final int bg_text_normal = 0x7f08006d;

    public static final int black_draw_circle = 0x7f08006e;

    public static final int blog_works_hot_bg = 0x7f08006f;

    public static final int blog_works_read_bottom_bg = 0x7f080070;

    public static final int blue_border_shape = 0x7f080071;

    public static final int broadcast_playing = 0x7f080072;

    public static final int btn_bg_10_themecolor = 0x7f080075;

    public static final int cancel_account_btn_bg = 0x7f08007e;

    public static final int cancel_tv_shape = 0x7f08007f;

    public static final int caption_size_seekbar = 0x7f080080;

    public static final int careful_choice_bg = 0x7f080081;

    public static final int channel_correct = 0x7f080082;

    public static final int channel_select_icon = 0x7f080083;

    public static final int channel_select_ok_bg = 0x7f080084;

    public static final int channel_select_skip_bg = 0x7f080085;

    public static final int channel_select_skip_bg_rtl = 0x7f080086;

    public static final int chat_v_item_bg = 0x7f080087;

    public static final int classic_header_arrow = 0x7f080088;

    public static final int clip_cover_border_shape = 0x7f080089;

    public static final int color_cursor = 0x7f08008a;

    public static final int comment_voice = 0x7f08008b;

    public static final int comment_voice_anim = 0x7f08008c;

    public static final int comment_voice_four = 0x7f08008d;

    public static final int comment_voice_one = 0x7f08008e;

    public static final int comment_voice_three = 0x7f08008f;

    public static final int comment_voice_two = 0x7f080090;

    public static final int contribute_channel_bg = 0x7f080091;

    public static final int contribute_commit_bg = 0x7f080092;

    public static final int contribute_publish_button_bg = 0x7f080093;

    public static final int contribute_release_bg = 0x7f080094;

    public static final int contribute_thumb_button_bg = 0x7f080095;

    public static final int course_class_introduce_progress_bg = 0x7f080096;

    public static final int course_class_introduce_progress_bg_rtl = 0x7f080097;

    public static final int course_hint_text_bg = 0x7f080098;

    public static final int course_hint_toast_bg = 0x7f080099;

    public static final int course_recentlearn_bg = 0x7f08009a;

    public static final int course_start_button = 0x7f08009b;

    public static final int custom_play_seekbar_ball = 0x7f08009c;

    public static final int custom_voice_seekbar_ball = 0x7f08009d;

    public static final int date_picker_bg = 0x7f08009e;

    public static final int day_disable_bg = 0x7f08009f;

    public static final int dialog_bg = 0x7f0800e7;

    public static final int dialog_comment_bg = 0x7f0800e8;

    public static final int dialog_comment_bg_gray = 0x7f0800e9;

    public static final int dialog_contribute_bg = 0x7f0800ea;

    public static final int dialog_contribute_type_bg = 0x7f0800eb;

    public static final int divider_draft_item_decoration = 0x7f0800ec;

    public static final int divider_item_decoration = 0x7f0800ed;

    public static final int divider_lbs_item_decoration = 0x7f0800ee;

    public static final int divider_transparent_item_decoration = 0x7f0800ef;

    public static final int dkplayer_battery_level = 0x7f0800f0;

    public static final int dkplayer_float_layer_progress_bar = 0x7f0800f1;

    public static final int dkplayer_fly_video_selector_full_screen_button = 0x7f0800f2;

    public static final int dkplayer_layer_audio_card_progress_bar = 0x7f0800f3;

    public static final int dkplayer_layer_audio_card_progress_bar_mcolor = 0x7f0800f4;

    public static final int dkplayer_layer_audios_player_progress_bar = 0x7f0800f5;

    public static final int dkplayer_layer_progress_bar = 0x7f0800f6;

    public static final int dkplayer_layer_progress_bar_pause = 0x7f0800f7;

    public static final int dkplayer_layer_progress_bar_white = 0x7f0800f8;

    public static final int dkplayer_layer_progress_bar_white_live = 0x7f0800f9;

    public static final int dkplayer_progress_loading = 0x7f0800fa;

    public static final int dkplayer_seekbar_thumb = 0x7f0800fb;

    public static final int dkplayer_seekbar_thumb_normal = 0x7f0800fc;

    public static final int dkplayer_seekbar_thumb_pressed = 0x7f0800fd;

    public static final int dkplayer_selector_full_screen_button = 0x7f0800fe;

    public static final int dkplayer_selector_lock_button = 0x7f0800ff;

    public static final int dkplayer_selector_play_button = 0x7f080100;

    public static final int dkplayer_shape_back_bg = 0x7f080101;

    public static final int dkplayer_shape_controller_click_share_bg = 0x7f080102;

    public static final int dkplayer_shape_play_bg = 0x7f080103;

    public static final int dkplayer_shape_short_video_channel_bottom_bg = 0x7f080104;

    public static final int dkplayer_shape_short_video_channel_top_bg = 0x7f080105;

    public static final int dkplayer_shape_standard_controller_bottom_bg = 0x7f080106;

    public static final int dkplayer_shape_standard_controller_top_bg = 0x7f080107;

    public static final int dkplayer_shape_stardard_controller_bottom_bg = 0x7f080108;

    public static final int dkplayer_shape_status_view_btn = 0x7f080109;

    public static final int edit_info_bg = 0x7f08010a;

    public static final int edit_info_save_btn_bg = 0x7f08010b;

    public static final int edit_user_info_bg = 0x7f08010c;

    public static final int executory_pay_bg = 0x7f08010d;

    public static final int float_xf_shape = 0x7f08010e;

    public static final int fly_card_special_tip = 0x7f08010f;

    public static final int fly_cover_bg1 = 0x7f080110;

    public static final int fly_cover_bg2 = 0x7f080111;

    public static final int follow_btn_bg = 0x7f080115;

    public static final int form_end_bg = 0x7f080116;

    public static final int form_not_start_bg = 0x7f080117;

    public static final int form_underway_bg = 0x7f080118;

    public static final int gif_stop_drawable = 0x7f080119;

    public static final int got_it_bg = 0x7f08011a;

    public static final int honor_bg = 0x7f08011b;

    public static final int horizontal_list_video_bg = 0x7f08011c;

    public static final int horizontal_list_video_bg2 = 0x7f08011d;

    public static final int ic_launcher_background = 0x7f080127;

    public static final int indicator_normal = 0x7f080139;

    public static final int indicator_normal_3 = 0x7f08013a;

    public static final int indicator_select = 0x7f08013b;

    public static final int indicator_select_3 = 0x7f08013c;

    public static final int jianbian0_50_drawable = 0x7f08013d;

    public static final int kongo_shape_thumb3 = 0x7f080148;

    public static final int lbs_location_drawable = 0x7f080149;

    public static final int left_pic_item_view_bg = 0x7f08014a;

    public static final int level_do_task_bg = 0x7f08014b;

    public static final int level_progress_bar = 0x7f08014c;

    public static final int live_item_decoration = 0x7f08014d;

    public static final int live_landscape_shape_top_bg = 0x7f08014e;

    public static final int live_playing = 0x7f08014f;

    public static final int live_status_circle_shape = 0x7f080150;

    public static final int live_video_seekbar_thumb = 0x7f080151;

    public static final int loading_dialog_bg = 0x7f080152;

    public static final int login_btn_bg = 0x7f080153;

    public static final int login_btn_bg_enable = 0x7f080154;

    public static final int message_red_circle = 0x7f080161;

    public static final int message_red_circle_line = 0x7f080162;

    public static final int mine_module_bg = 0x7f080163;

    public static final int mine_module_bg2 = 0x7f080164;

    public static final int most_relevant_background = 0x7f080168;

    public static final int music_use_shape = 0x7f080173;

    public static final int my_selector = 0x7f080174;

    public static final int news_flash_gray_bg = 0x7f080176;

    public static final int news_list_video_bg = 0x7f080177;

    public static final int next_button_bg = 0x7f080178;

    public static final int notification_progressbar = 0x7f080181;

    public static final int oa_matrix_provider_bg = 0x7f080186;

    public static final int one_click_icon_back = 0x7f080189;

    public static final int one_click_login_bg = 0x7f08018a;

    public static final int one_click_login_btn_bg = 0x7f08018b;

    public static final int one_click_login_toast_view = 0x7f08018c;

    public static final int pk_left_bg = 0x7f080191;

    public static final int pk_right_bg = 0x7f080192;

    public static final int play_seek_bar = 0x7f080193;

    public static final int progress_medium_holo = 0x7f080194;

    public static final int progressbar_thumb = 0x7f080196;

    public static final int publish_cover_bg = 0x7f0801d5;

    public static final int ratio_button_bg = 0x7f0801d6;

    public static final int ratio_button_bg_select = 0x7f0801d7;

    public static final int retract_ai_tip_bg = 0x7f0801d8;

    public static final int retract_btn_bg = 0x7f0801d9;

    public static final int room_v_item_bg = 0x7f0801dd;

    public static final int room_v_item_bg_white = 0x7f0801de;

    public static final int round_blue_shape = 0x7f0801df;

    public static final int search_reletive_arrow_down = 0x7f0801e0;

    public static final int search_tab_select_button = 0x7f0801e1;

    public static final int seekbar = 0x7f0801e2;

    public static final int seekbar_holo_light = 0x7f0801e3;

    public static final int seekbar_tran = 0x7f0801e4;

    public static final int seekbar_white_circle = 0x7f0801e5;

    public static final int select_more_task_bg = 0x7f0801e6;

    public static final int shape_community_focus_gray = 0x7f0801e7;

    public static final int shape_corn_select_ratio = 0x7f0801e8;

    public static final int shape_corner_100 = 0x7f0801e9;

    public static final int shape_corner_100_f5f5f6 = 0x7f0801ea;

    public static final int shape_corner_100_ff4a26 = 0x7f0801eb;

    public static final int shape_edittext_border_bg = 0x7f0801ec;

    public static final int shape_mainblue_nocorner = 0x7f0801ed;

    public static final int shape_oval_d6d6d6 = 0x7f0801ee;

    public static final int shape_side_bar_bg = 0x7f0801f1;

    public static final int short_video_bg = 0x7f0801f2;

    public static final int svideo_item_bg = 0x7f08025c;

    public static final int switch_thumb = 0x7f08025d;

    public static final int switch_thumb_off = 0x7f08025e;

    public static final int switch_thumb_on = 0x7f08025f;

    public static final int switch_track = 0x7f080260;

    public static final int switch_track_off = 0x7f080261;

    public static final int switch_track_on = 0x7f080262;

    public static final int tab_arc1 = 0x7f080263;

    public static final int tab_arc10 = 0x7f080264;

    public static final int tab_arc11 = 0x7f080265;

    public static final int tab_arc12 = 0x7f080266;

    public static final int tab_arc13 = 0x7f080267;

    public static final int tab_arc14 = 0x7f080268;

    public static final int tab_arc15 = 0x7f080269;

    public static final int tab_arc16 = 0x7f08026a;

    public static final int tab_arc17 = 0x7f08026b;

    public static final int tab_arc18 = 0x7f08026c;

    public static final int tab_arc2 = 0x7f08026d;

    public static final int tab_arc3 = 0x7f08026e;

    public static final int tab_arc4 = 0x7f08026f;

    public static final int tab_arc5 = 0x7f080270;

    public static final int tab_arc6 = 0x7f080271;

    public static final int tab_arc7 = 0x7f080272;

    public static final int tab_arc8 = 0x7f080273;

    public static final int tab_arc9 = 0x7f080274;

    public static final int tab_arc_anim = 0x7f080275;

    public static final int task_item_bg = 0x7f080276;

    public static final int task_sign_bg = 0x7f080277;

    public static final int time_pic_custom_drawable = 0x7f08027a;

    public static final int time_pic_disable_drawable = 0x7f08027b;

    public static final int time_pic_selection_drawable = 0x7f08027c;

    public static final int tip_bg = 0x7f08027d;

    public static final int tip_bg2 = 0x7f08027e;

    public static final int tip_bg3 = 0x7f08027f;

    public static final int tips_bg = 0x7f080280;

    public static final int toast_shape = 0x7f080282;

    public static final int topic_label_bg = 0x7f080285;

    public static final int topicspandrawable = 0x7f080286;

    public static final int type_bg_select = 0x7f080287;

    public static final int type_bg_unselect = 0x7f080288;

    public static final int update_desc_bg = 0x7f08029d;

    public static final int upload_progress_bar = 0x7f08029e;

    public static final int video_progress = 0x7f0802b2;

    public static final int vote_percent = 0x7f0802be;

    public static final int vote_unselect_percent = 0x7f0802bf;

    public static final int work_bg = 0x7f0802d5;

    public static final int xbanner_controller_top_bg = 0x7f0802d6;

    private drawable() {}
  }

  public static final class id {
    public static final int FILL = 0x7f0a000a;

    public static final int STROKE = 0x7f0a0017;

    public static final int ShapeBlurView = 0x7f0a001a;

    public static final int aRLiveTrailer = 0x7f0a0020;

    public static final int adPlayer = 0x7f0a005b;

    public static final int albumDialogClose = 0x7f0a005d;

    public static final int albumDialogIndicator = 0x7f0a005e;

    public static final int albumDialogIndicatorNum = 0x7f0a005f;

    public static final int albumDialogRecyclerView = 0x7f0a0060;

    public static final int albumDialogSmartRefreshLayout = 0x7f0a0061;

    public static final int albumDialogTitle = 0x7f0a0062;

    public static final int albumIndicator = 0x7f0a0063;

    public static final int albumIndicatorNum = 0x7f0a0064;

    public static final int albumRecyclerView = 0x7f0a0065;

    public static final int albumSmartRefreshLayout = 0x7f0a0066;

    public static final int albumVodList = 0x7f0a0067;

    public static final int albumVodListClose = 0x7f0a0068;

    public static final int albumVodRecyclerView = 0x7f0a0069;

    public static final int albumVodSmartRefreshLayout = 0x7f0a006a;

    public static final int alertdialogLL = 0x7f0a006c;

    public static final int alertdialog_cancel = 0x7f0a006d;

    public static final int alertdialog_certain = 0x7f0a006e;

    public static final int alertdialog_line = 0x7f0a006f;

    public static final int alertdialog_message = 0x7f0a0070;

    public static final int alertdialog_title = 0x7f0a0071;

    public static final int animation = 0x7f0a0079;

    public static final int appbarLayout = 0x7f0a007c;

    public static final int articleItemCard = 0x7f0a007e;

    public static final int atlasItemCard = 0x7f0a0081;

    public static final int audioCardPlayer = 0x7f0a0082;

    public static final int audioDetailBg = 0x7f0a0083;

    public static final int audioDetailFbg = 0x7f0a0084;

    public static final int audioDetailSpeed = 0x7f0a0085;

    public static final int audioItemCard = 0x7f0a0086;

    public static final int audiosPlayerAlarm = 0x7f0a0087;

    public static final int audiosPlayerBg = 0x7f0a0088;

    public static final int audiosPlayerBtn = 0x7f0a0089;

    public static final int audiosPlayerBtnBg = 0x7f0a008a;

    public static final int audiosPlayerCover = 0x7f0a008b;

    public static final int audiosPlayerCoverBg = 0x7f0a008c;

    public static final int audiosPlayerCoverSample = 0x7f0a008d;

    public static final int audiosPlayerNext = 0x7f0a008e;

    public static final int audiosPlayerPrevious = 0x7f0a008f;

    public static final int audiosPlayerSpeed = 0x7f0a0090;

    public static final int audiosPlayerTitle = 0x7f0a0091;

    public static final int audiosXfPlayer = 0x7f0a0092;

    public static final int autoRollView = 0x7f0a0097;

    public static final int autoRollViewCourseFrame = 0x7f0a0098;

    public static final int autoRollViewFrame = 0x7f0a0099;

    public static final int avatarBigView = 0x7f0a009a;

    public static final int avatarView = 0x7f0a009b;

    public static final int back = 0x7f0a009c;

    public static final int backMonth = 0x7f0a009d;

    public static final int backYear = 0x7f0a009e;

    public static final int backgroundLayout = 0x7f0a009f;

    public static final int bannerRecyclerview = 0x7f0a00a1;

    public static final int barrageView = 0x7f0a00a4;

    public static final int bgView = 0x7f0a00ac;

    public static final int bigPicItemView = 0x7f0a00ae;

    public static final int bigVideoItemView = 0x7f0a00af;

    public static final int bigView = 0x7f0a00b0;

    public static final int blogItem = 0x7f0a00b2;

    public static final int blurView = 0x7f0a00b3;

    public static final int bookingDateDay = 0x7f0a00b4;

    public static final int bookingDateMouth = 0x7f0a00b5;

    public static final int bookingTime = 0x7f0a00b6;

    public static final int bottomBg = 0x7f0a00b8;

    public static final int bottomNavigationView = 0x7f0a00b9;

    public static final int bottom_container = 0x7f0a00ba;

    public static final int bottom_container_bottom = 0x7f0a00bb;

    public static final int bottom_progress = 0x7f0a00bf;

    public static final int btnBooking = 0x7f0a00c4;

    public static final int btnRefreshNetWork = 0x7f0a00c7;

    public static final int btn_encrypt_wgt_install = 0x7f0a00d0;

    public static final int btn_layout = 0x7f0a00d1;

    public static final int button1 = 0x7f0a00da;

    public static final int button2 = 0x7f0a00db;

    public static final int button3 = 0x7f0a00dc;

    public static final int button4 = 0x7f0a00dd;

    public static final int button5 = 0x7f0a00de;

    public static final int button6 = 0x7f0a00df;

    public static final int button7 = 0x7f0a00e0;

    public static final int button8 = 0x7f0a00e1;

    public static final int cLTitle = 0x7f0a00e3;

    public static final int calendarView = 0x7f0a00e5;

    public static final int cancel_btn = 0x7f0a00eb;

    public static final int cancel_btn_layout = 0x7f0a00ec;

    public static final int cancel_button = 0x7f0a00ed;

    public static final int capsule_back = 0x7f0a00ee;

    public static final int capsule_more = 0x7f0a00ef;

    public static final int capsule_next = 0x7f0a00f0;

    public static final int cardView = 0x7f0a00f2;

    public static final int card_view = 0x7f0a00f3;

    public static final int categoryLine = 0x7f0a00f5;

    public static final int center = 0x7f0a00f9;

    public static final int centerCrop = 0x7f0a00fa;

    public static final int centerInside = 0x7f0a00fb;

    public static final int center_container = 0x7f0a00fc;

    public static final int channelBgBarImg = 0x7f0a0103;

    public static final int channelBgImg = 0x7f0a0104;

    public static final int channelGroupRecyclerView = 0x7f0a0105;

    public static final int channelHorizontalScrollView = 0x7f0a0106;

    public static final int channelList = 0x7f0a0107;

    public static final int channelListView = 0x7f0a0108;

    public static final int channelNameView = 0x7f0a0109;

    public static final int chatNewsTip = 0x7f0a010a;

    public static final int chatNewsTipNum = 0x7f0a010b;

    public static final int chatRecyclerView = 0x7f0a010c;

    public static final int circle = 0x7f0a0119;

    public static final int clCommentDialog = 0x7f0a011b;

    public static final int clGetCode = 0x7f0a011c;

    public static final int clHintLayout = 0x7f0a011d;

    public static final int clMask = 0x7f0a011e;

    public static final int clMenuEdit = 0x7f0a011f;

    public static final int clNameView = 0x7f0a0120;

    public static final int clNoData = 0x7f0a0121;

    public static final int clPasswordLogin = 0x7f0a0122;

    public static final int clPhoneLogin = 0x7f0a0123;

    public static final int clRetrievePassword = 0x7f0a0124;

    public static final int clRoot = 0x7f0a0125;

    public static final int clTitleView = 0x7f0a0126;

    public static final int closeView = 0x7f0a012c;

    public static final int commentLoading = 0x7f0a012f;

    public static final int comment_voice = 0x7f0a0130;

    public static final int comment_voice_action_status = 0x7f0a0131;

    public static final int comment_voice_layout = 0x7f0a0132;

    public static final int comment_voice_view = 0x7f0a0133;

    public static final int complete_container = 0x7f0a0135;

    public static final int contactName = 0x7f0a0138;

    public static final int contactPhone = 0x7f0a0139;

    public static final int container = 0x7f0a013a;

    public static final int content = 0x7f0a013b;

    public static final int contentAnnouncement = 0x7f0a013c;

    public static final int contentHistoryPush = 0x7f0a013d;

    public static final int contentSystemMessage = 0x7f0a013f;

    public static final int courseItemView = 0x7f0a0148;

    public static final int cover = 0x7f0a0149;

    public static final int coverBg = 0x7f0a014a;

    public static final int coverView = 0x7f0a014b;

    public static final int cover_view = 0x7f0a014e;

    public static final int curr_time = 0x7f0a0151;

    public static final int customPanel = 0x7f0a0155;

    public static final int customWebView = 0x7f0a0156;

    public static final int dailyTask = 0x7f0a0158;

    public static final int dashed = 0x7f0a0159;

    public static final int dataView = 0x7f0a015b;

    public static final int dateAnnouncement = 0x7f0a015c;

    public static final int dateHistoryPush = 0x7f0a015d;

    public static final int dateListView = 0x7f0a015e;

    public static final int dateSystemMessage = 0x7f0a015f;

    public static final int day = 0x7f0a0161;

    public static final int llPoster = 0x7f0903f5;

    public static final int llPrivilegeDesc = 0x7f0903f6;

    public static final int llPrivilegeTitle = 0x7f0903f7;

    public static final int llProgress = 0x7f0903f8;

    public static final int llRankItemView = 0x7f0903f9;

    public static final int llRelateJournalists = 0x7f0903fa;

    public static final int llReport = 0x7f0903fb;

    public static final int llReportRoot = 0x7f0903fc;

    public static final int llReportType = 0x7f0903fd;

    public static final int llReporterInInfo = 0x7f0903fe;

    public static final int llReporterIntroduce = 0x7f0903ff;

    public static final int llRight = 0x7f090400;

    public static final int llRightLayout = 0x7f090401;

    public static final int llRightPic = 0x7f090402;

    public static final int llRightProgress = 0x7f090403;

    public static final int llRoot = 0x7f090404;

    public static final int llScrollUp = 0x7f090405;

    public static final int llSearchBar = 0x7f090406;

    public static final int llSettingCameraPermission = 0x7f090407;

    public static final int llSettingFloatWindowPermission = 0x7f090408;

    public static final int llSettingLocationPermission = 0x7f090409;

    public static final int llSettingMicrophonePermission = 0x7f09040a;

    public static final int llSettingStoragePermission = 0x7f09040b;

    public static final int llSettingWithdrawPrivacy = 0x7f09040c;

    public static final int llShare = 0x7f09040d;

    public static final int llShareRoot = 0x7f09040e;

    public static final int llShortVideo = 0x7f09040f;

    public static final int llShowDialog = 0x7f090410;

    public static final int llSide = 0x7f090411;

    public static final int llSignContent = 0x7f090412;

    public static final int llSignView = 0x7f090413;

    public static final int llSkip = 0x7f090414;

    public static final int llSource = 0x7f090415;

    public static final int llSpecialColumn = 0x7f090416;

    public static final int llSpecialContent = 0x7f090417;

    public static final int llSpeedDialog = 0x7f090418;

    public static final int llSpeedDialogClose = 0x7f090419;

    public static final int llSpeedDialogShow = 0x7f09041a;

    public static final int llState = 0x7f09041b;

    public static final int llStatus = 0x7f09041c;

    public static final int llSubscribed = 0x7f09041d;

    public static final int llSubscribedLayout = 0x7f09041e;

    public static final int llSystemMessage = 0x7f09041f;

    public static final int llTVCodeHint = 0x7f090420;

    public static final int llTVContent = 0x7f090421;

    public static final int llTag = 0x7f090422;

    public static final int llTagVideo = 0x7f090423;

    public static final int llTaskSignIn = 0x7f090424;

    public static final int llThreeOptions = 0x7f090425;

    public static final int llThreePic = 0x7f090426;

    public static final int llTimeDialog = 0x7f090427;

    public static final int llTimeDialogClose = 0x7f090428;

    public static final int llTimeDialogShow = 0x7f090429;

    public static final int llTitle = 0x7f09042a;

    public static final int llToolbarCenter = 0x7f09042b;

    public static final int llTwoLineSpecial = 0x7f09042c;

    public static final int llUp = 0x7f09042d;

    public static final int llUser = 0x7f09042e;

    public static final int llUserInfo = 0x7f09042f;

    public static final int llV = 0x7f090430;

    public static final int llVertical = 0x7f090431;

    public static final int llVerticalTopBg = 0x7f090432;

    public static final int llVideoTimeShadow = 0x7f090433;

    public static final int llView = 0x7f090434;

    public static final int llViewCount = 0x7f090435;

    public static final int llVoteItem = 0x7f090436;

    public static final int llVoteLayout = 0x7f090437;

    public static final int llVotePercent = 0x7f090438;

    public static final int ll_bottom = 0x7f090439;

    public static final int ll_code_content = 0x7f09043d;

    public static final int ll_float_normal = 0x7f09043f;

    public static final int ll_float_normal_right = 0x7f090440;

    public static final int ll_fly_guide_next1 = 0x7f090441;

    public static final int ll_fly_guide_next2 = 0x7f090442;

    public static final int ll_fly_guide_next3 = 0x7f090443;

    public static final int ll_guide_next = 0x7f090444;

    public static final int ll_isLive = 0x7f090445;

    public static final int ll_scroll_up = 0x7f090447;

    public static final int ll_site_guide_next = 0x7f090448;

    public static final int lltoMonth = 0x7f09044a;

    public static final int lltoYear = 0x7f09044b;

    public static final int loadBack = 0x7f09044c;

    public static final int loadImage = 0x7f09044d;

    public static final int loadMore = 0x7f09044e;

    public static final int loadTitle = 0x7f09044f;

    public static final int loading = 0x7f090454;

    public static final int loadingView = 0x7f090455;

    public static final int loading_line = 0x7f090457;

    public static final int loading_view = 0x7f09045a;

    public static final int localLiveTagView = 0x7f09045b;

    public static final int lock = 0x7f09045d;

    public static final int mArticleProgress = 0x7f090460;

    public static final int mBottomContainer = 0x7f090461;

    public static final int mCurrTime = 0x7f090462;

    public static final int mTopContainer = 0x7f090463;

    public static final int mTotalTime = 0x7f090464;

    public static final int mVideoProgress = 0x7f090465;

    public static final int magicIndicator = 0x7f090466;

    public static final int magicIndicator1 = 0x7f090467;

    public static final int magicIndicator2 = 0x7f090468;

    public static final int magicIndicatorLayout = 0x7f090469;

    public static final int mainBgFrame = 0x7f09046b;

    public static final int mainBlurBg0 = 0x7f09046c;

    public static final int mainBlurBg1 = 0x7f09046d;

    public static final int mainBlurBg2 = 0x7f09046e;

    public static final int mainBlurBg3 = 0x7f09046f;

    public static final int mainBlurBg4 = 0x7f090470;

    public static final int mainBlurBg5 = 0x7f090471;

    public static final int mainBlurBgView = 0x7f090472;

    public static final int mainHeaderBgFrame = 0x7f090473;

    public static final int mainHeaderBgView = 0x7f090474;

    public static final int mainRecyclerView = 0x7f090475;

    public static final int marqueeView = 0x7f090477;

    public static final int marqueeViewOne = 0x7f090478;

    public static final int marqueeViewTwo = 0x7f090479;

    public static final int matrix = 0x7f090491;

    public static final int message = 0x7f090497;

    public static final int messageAiTeMeNum = 0x7f090498;

    public static final int messageCommentNum = 0x7f090499;

    public static final int messageFansNum = 0x7f09049a;

    public static final int messageLikeNum = 0x7f09049b;

    public static final int message_like = 0x7f09049c;

    public static final int mflFb = 0x7f09049d;

    public static final int mineMenuIcon = 0x7f0904a0;

    public static final int mineMenuName = 0x7f0904a1;

    public static final int miniPlayer = 0x7f0904a3;

    public static final int minute = 0x7f0904a4;

    public static final int month = 0x7f0904aa;

    public static final int moreChannelRecyclerView = 0x7f0904b2;

    public static final int moreClick = 0x7f0904b3;

    public static final int moreView = 0x7f0904b4;

    public static final int nameView = 0x7f0904d1;

    public static final int narrowPicItemView = 0x7f0904d2;

    public static final int navLayout = 0x7f0904d3;

    public static final int nav_view = 0x7f0904d4;

    public static final int needle = 0x7f0904da;

    public static final int nestedScrollView = 0x7f0904db;

    public static final int nestedScrollViewOccupy = 0x7f0904dc;

    public static final int netWarningLayout = 0x7f0904dd;

    public static final int net_warning_layout = 0x7f0904de;

    public static final int newUserTask = 0x7f0904e2;

    public static final int newsContainer = 0x7f0904e3;

    public static final int newsContainerFull = 0x7f0904e4;

    public static final int newsContentLine = 0x7f0904e5;

    public static final int newsContentLineCenter = 0x7f0904e6;

    public static final int newsContentLineLeft = 0x7f0904e7;

    public static final int newsContentLineRight = 0x7f0904e8;

    public static final int newsFlashViewParent = 0x7f0904e9;

    public static final int newsModuleView = 0x7f0904ea;

    public static final int noPicDoc = 0x7f0904ec;

    public static final int noPicDocTitle = 0x7f0904ed;

    public static final int noPicDocType = 0x7f0904ee;

    public static final int noTaskContent = 0x7f0904f1;

    public static final int not_tip_sel = 0x7f0904f5;

    public static final int nsv = 0x7f0904f9;

    public static final int numView = 0x7f0904fa;

    public static final int oaEmptyView = 0x7f0904fb;

    public static final int oaItemMyFollowView = 0x7f0904fc;

    public static final int obscuration = 0x7f0904fd;

    public static final int ok_btn = 0x7f0904ff;

    public static final int ok_btn_layout = 0x7f090500;

    public static final int ok_button = 0x7f090501;

    public static final int operation_layout = 0x7f090506;

    public static final int oval = 0x7f09050b;

    public static final int pbLevel = 0x7f090518;

    public static final int pbTask = 0x7f090519;

    public static final int photoViewPager = 0x7f09051e;

    public static final int photograph = 0x7f09051f;

    public static final int pictureItemView = 0x7f090521;

    public static final int playBar = 0x7f090523;

    public static final int playIcon = 0x7f090524;

    public static final int playText = 0x7f090525;

    public static final int playView = 0x7f090526;

    public static final int play_btn = 0x7f090527;

    public static final int player = 0x7f090529;

    public static final int playerCoverText = 0x7f09052a;

    public static final int playerCoverViewCount = 0x7f09052b;

    public static final int playerImageText = 0x7f09052c;

    public static final int playingView = 0x7f09052e;

    public static final int pointerView = 0x7f09052f;

    public static final int points_view = 0x7f090530;

    public static final int pro_percent = 0x7f090538;

    public static final int programNameView = 0x7f090539;

    public static final int programTimeView = 0x7f09053a;

    public static final int programView = 0x7f09053b;

    public static final int programViewTv = 0x7f09053c;

    public static final int progress = 0x7f09053d;

    public static final int progressLeft = 0x7f09053f;

    public static final int progressLeftInit = 0x7f090540;

    public static final int progressRight = 0x7f090541;

    public static final int progressRightInit = 0x7f090542;

    public static final int progressdialog_message = 0x7f090545;

    public static final int providerMore = 0x7f090546;

    public static final int pushSwitchView = 0x7f090558;

    public static final int raeSeekBar = 0x7f09055b;

    public static final int rectangle = 0x7f090561;

    public static final int recyclerView = 0x7f090564;

    public static final int refreshFooter = 0x7f090567;

    public static final int releaseScrollView = 0x7f090568;

    public static final int releaseTitle = 0x7f090569;

    public static final int reply_comment_bg = 0x7f09056a;

    public static final int reply_comment_content = 0x7f09056b;

    public static final int reply_comment_emoji_tv_icon = 0x7f09056c;

    public static final int reply_comment_emoji_viewpager = 0x7f09056d;

    public static final int reply_comment_layout = 0x7f09056e;

    public static final int reply_comment_send = 0x7f09056f;

    public static final int reply_comment_voice = 0x7f090570;

    public static final int reply_contact = 0x7f090571;

    public static final int reply_outsite_layout = 0x7f090572;

    public static final int reportDetailProgress = 0x7f090573;

    public static final int reportHomeFloat = 0x7f090574;

    public static final int reportHomeProgress = 0x7f090575;

    public static final int reportHomeRelease = 0x7f090576;

    public static final int reportRankTab = 0x7f090577;

    public static final int reportRankTabMoney = 0x7f090578;

    public static final int reportRankTabMoneyIv = 0x7f090579;

    public static final int reportRankTabSort = 0x7f09057a;

    public static final int reportRankTabSortIv = 0x7f09057b;

    public static final int reportRecommendReporterView = 0x7f09057c;

    public static final int reportReleaseProgressView = 0x7f09057d;

    public static final int right = 0x7f090581;

    public static final int rightRecyclerView = 0x7f090583;

    public static final int rivThumb = 0x7f090587;

    public static final int rlAbout = 0x7f090588;

    public static final int rlAdContainer = 0x7f090589;

    public static final int rlAdImg = 0x7f09058a;

    public static final int rlAiTe = 0x7f09058b;

    public static final int rlAlbum = 0x7f09058c;

    public static final int rlApplied = 0x7f09058d;

    public static final int rlAutograph = 0x7f09058e;

    public static final int rlAvatar = 0x7f09058f;

    public static final int rlBack = 0x7f090590;

    public static final int rlBannerBottom = 0x7f090591;

    public static final int rlBg = 0x7f090592;

    public static final int rlBindMobile = 0x7f090593;

    public static final int rlBindNnia = 0x7f090594;

    public static final int rlBlogAvatar = 0x7f090595;

    public static final int rlBooking = 0x7f090596;

    public static final int rlBottom = 0x7f090597;

    public static final int rlCardType = 0x7f090598;

    public static final int rlChannelList = 0x7f090599;

    public static final int rlChat = 0x7f09059a;

    public static final int rlCleanCache = 0x7f09059b;

    public static final int rlClueType = 0x7f09059c;

    public static final int rlCodeInput = 0x7f09059d;

    public static final int rlComment = 0x7f09059e;

    public static final int rlContact = 0x7f09059f;

    public static final int rlContent = 0x7f0905a0;

    public static final int rlCourse = 0x7f0905a1;

    public static final int rlCover = 0x7f0905a2;

    public static final int rlDefaultPoster = 0x7f0905a3;

    public static final int rlDegreeInfo = 0x7f0905a4;

    public static final int rlEdit = 0x7f0905a5;

    public static final int rlEditInfo = 0x7f0905a6;

    public static final int rlExtraLargeFont = 0x7f0905a7;

    public static final int rlFans = 0x7f0905a8;

    public static final int rlFeedback = 0x7f0905a9;

    public static final int rlFlight = 0x7f0905aa;

    public static final int rlFlightBg = 0x7f0905ab;

    public static final int rlFlightBottomClose = 0x7f0905ac;

    public static final int rlFlightFull = 0x7f0905ad;

    public static final int rlFlightTop = 0x7f0905ae;

    public static final int rlFollow = 0x7f0905af;

    public static final int rlFontSetting = 0x7f0905b0;

    public static final int rlFullName = 0x7f0905b1;

    public static final int rlHeadPortrait = 0x7f0905b2;

    public static final int rlHistorySearch = 0x7f0905b3;

    public static final int rlHotNewsItemOne = 0x7f0905b4;

    public static final int rlHotRecommend = 0x7f0905b5;

    public static final int rlIntegral = 0x7f0905b6;

    public static final int rlItem = 0x7f0905b7;

    public static final int rlLanguageSetting = 0x7f0905b8;

    public static final int rlLargeFont = 0x7f0905b9;

    public static final int rlLayout = 0x7f0905ba;

    public static final int rlLevelPrivilege = 0x7f0905bb;

    public static final int rlLike = 0x7f0905bc;

    public static final int rlLiveRoot = 0x7f0905bd;

    public static final int rlLiveStatus = 0x7f0905be;

    public static final int rlLiveStatusTop = 0x7f0905bf;

    public static final int rlLocationIncident = 0x7f0905c0;

    public static final int rlLogin = 0x7f0905c1;

    public static final int rlMagicIndicator = 0x7f0905c2;

    public static final int rlMessageAite = 0x7f0905c3;

    public static final int rlMessageComment = 0x7f0905c4;

    public static final int rlMessageFans = 0x7f0905c5;

    public static final int rlMessageLike = 0x7f0905c6;

    public static final int rlMineMenu = 0x7f0905c7;

    public static final int rlModifyPassword = 0x7f0905c8;

    public static final int rlMore = 0x7f0905c9;

    public static final int rlMoreChannel = 0x7f0905ca;

    public static final int rlMyInvite = 0x7f0905cb;

    public static final int rlNNia = 0x7f0905cc;

    public static final int rlNarrow = 0x7f0905cd;

    public static final int rlNetPlaySetting = 0x7f0905ce;

    public static final int rlNickname = 0x7f0905cf;

    public static final int rlNotLogin = 0x7f0905d0;

    public static final int rlPasswordInput = 0x7f0905d1;

    public static final int rlPermissionSetting = 0x7f0905d2;

    public static final int rlPhoneInput = 0x7f0905d3;

    public static final int rlPhoneNum = 0x7f0905d4;

    public static final int rlPlayer = 0x7f0905d5;

    public static final int rlPlayerView = 0x7f0905d6;

    public static final int rlPoster = 0x7f0905d7;

    public static final int rlPrivacyPolicy = 0x7f0905d8;

    public static final int rlPushSetting = 0x7f0905d9;

    public static final int rlReporterAvatar = 0x7f0905da;

    public static final int rlReporterItem = 0x7f0905db;

    public static final int rlReporterOne = 0x7f0905dc;

    public static final int rlSearch = 0x7f0905de;

    public static final int rlSearchContent = 0x7f0905df;

    public static final int rlSelfDeclarationType = 0x7f0905e0;

    public static final int rlSetting = 0x7f0905e1;

    public static final int rlSfz = 0x7f0905e2;

    public static final int rlSmallFont = 0x7f0905e3;

    public static final int rlSmallThumb = 0x7f0905e4;

    public static final int rlSplashLogo = 0x7f0905e5;

    public static final int rlStandardFont = 0x7f0905e6;

    public static final int rlThirdInformation = 0x7f0905e7;

    public static final int rlThumb = 0x7f0905e8;

    public static final int rlTitle = 0x7f0905e9;

    public static final int rlTitleLayout = 0x7f0905ea;

    public static final int rlTopicType = 0x7f0905eb;

    public static final int rlType = 0x7f0905ec;

    public static final int rlUser = 0x7f0905ed;

    public static final int rlUserAgreement = 0x7f0905ee;

    public static final int rlUserInfo = 0x7f0905ef;

    public static final int rlVideo = 0x7f0905f0;

    public static final int rlVideoView = 0x7f0905f1;

    public static final int rlWebview = 0x7f0905f2;

    public static final int rl_cover = 0x7f0905f3;

    public static final int rl_image = 0x7f0905f4;

    public static final int roomVItemBg = 0x7f0905f7;

    public static final int rootLayout = 0x7f0905f9;

    public static final int rootView = 0x7f0905fa;

    public static final int roundBg = 0x7f0905fc;

    public static final int rv = 0x7f090601;

    public static final int rvActivity = 0x7f090602;

    public static final int rvAlbum = 0x7f090603;

    public static final int rvComment = 0x7f090604;

    public static final int rvContent = 0x7f090605;

    public static final int rvHotRecommend = 0x7f090606;

    public static final int rvHotSearch = 0x7f090607;

    public static final int rvMoreChannel = 0x7f090608;

    public static final int rvRelateJournalists = 0x7f090609;

    public static final int rvSelectPhoto = 0x7f09060a;

    public static final int rvSelectPhotoTT = 0x7f09060b;

    public static final int sVideoCardPlayer = 0x7f09060d;

    public static final int screenshot = 0x7f090616;

    public static final int screenshotShare = 0x7f090617;

    public static final int screenshotShareDialog = 0x7f090618;

    public static final int scrollView = 0x7f09061c;

    public static final int scroll_view = 0x7f09061d;

    public static final int searchHint = 0x7f09061f;

    public static final int searchHistory = 0x7f090620;

    public static final int secTab = 0x7f09062b;

    public static final int secondBg = 0x7f09062c;

    public static final int second_eye = 0x7f09062d;

    public static final int second_line = 0x7f09062e;

    public static final int seekBar = 0x7f09062f;

    public static final int selectGuideLine = 0x7f090630;

    public static final int selectPhoto = 0x7f090631;

    public static final int serviceItemView = 0x7f090638;

    public static final int shadowLayout = 0x7f09063a;

    public static final int shapeHeaderView = 0x7f09063b;

    public static final int shareQQ = 0x7f09063c;

    public static final int shareQzone = 0x7f09063d;

    public static final int shareWechat = 0x7f09063e;

    public static final int shareWechatMoments = 0x7f09063f;

    public static final int shareWeibo = 0x7f090640;

    public static final int shootVideo = 0x7f090645;

    public static final int shortVideoFrameView = 0x7f090646;

    public static final int showBrief = 0x7f090648;

    public static final int showGif = 0x7f09064a;

    public static final int showImage = 0x7f09064c;

    public static final int showMore = 0x7f09064d;

    public static final int showName = 0x7f09064e;

    public static final int showVersion = 0x7f090650;

    public static final int signedInView = 0x7f09065a;

    public static final int singleDoc = 0x7f09065d;

    public static final int singleDocImg = 0x7f09065e;

    public static final int singleDocTitle = 0x7f09065f;

    public static final int singleDocType = 0x7f090660;

    public static final int singlePicItemView = 0x7f090661;

    public static final int siteIcon = 0x7f090662;

    public static final int siteLL = 0x7f090663;

    public static final int siteName = 0x7f090664;

    public static final int siteNameMark = 0x7f090665;

    public static final int site_guide_iv = 0x7f090666;

    public static final int site_guide_next = 0x7f090667;

    public static final int site_guide_text = 0x7f090668;

    public static final int sivPic = 0x7f090669;

    public static final int slNumberInput = 0x7f09066d;

    public static final int slideView = 0x7f09066f;

    public static final int slowLiveBroadcastView = 0x7f090670;

    public static final int smartRefreshLayout = 0x7f090671;

    public static final int smartRefreshLayoutFooter = 0x7f090672;

    public static final int smartRefreshLayoutHeader = 0x7f090673;

    public static final int spaceView = 0x7f090679;

    public static final int specialItemCard = 0x7f09067b;

    public static final int speedDialogClose = 0x7f09067d;

    public static final int speedDialogRecyclerView = 0x7f09067e;

    public static final int speedVodList = 0x7f09067f;

    public static final int speedVodListClose = 0x7f090680;

    public static final int speedVodRecyclerView = 0x7f090681;

    public static final int splashVideo = 0x7f090682;

    public static final int splashVideoFrame = 0x7f090683;

    public static final int startAdView = 0x7f09069e;

    public static final int start_play = 0x7f0906a3;

    public static final int statusBtn = 0x7f0906a6;

    public static final int statusSource = 0x7f0906a7;

    public static final int statusTextView = 0x7f0906a8;

    public static final int statusView = 0x7f0906a9;

    public static final int status_btn = 0x7f0906ac;

    public static final int stop_fullscreen = 0x7f0906ae;

    public static final int subTitle = 0x7f0906b0;

    public static final int subTitleView = 0x7f0906b1;

    public static final int submitPhone = 0x7f0906b3;

    public static final int svideoItemCard = 0x7f0906bb;

    public static final int switchView = 0x7f0906bc;

    public static final int sys_time = 0x7f0906bd;

    public static final int tabIndicator = 0x7f0906c4;

    public static final int text = 0x7f0906d8;

    public static final int textContent = 0x7f0906da;

    public static final int textTitle = 0x7f0906df;

    public static final int textView = 0x7f0906e1;

    public static final int textView2 = 0x7f0906e2;

    public static final int thirdLoginAndPrivacyView = 0x7f0906f3;

    public static final int threePicItemView = 0x7f0906f4;

    public static final int thumb = 0x7f0906f5;

    public static final int thumbView = 0x7f0906f6;

    public static final int tiktok_View = 0x7f0906f8;

    public static final int timeDay = 0x7f0906fa;

    public static final int timeDialogClose = 0x7f0906fb;

    public static final int timeDialogRecyclerView = 0x7f0906fc;

    public static final int timeLineTopView = 0x7f0906fd;

    public static final int timeView = 0x7f0906fe;

    public static final int timeWeek = 0x7f0906ff;

    public static final int timelineBigView = 0x7f090700;

    public static final int timelineNarrowView = 0x7f090701;

    public static final int timelineSingleView = 0x7f090702;

    public static final int timelineThreeView = 0x7f090703;

    public static final int timelineView = 0x7f090704;

    public static final int tipAnnouncement = 0x7f090705;

    public static final int tipHistoryPush = 0x7f090706;

    public static final int tipMessage = 0x7f090707;

    public static final int tipSystemMessage = 0x7f090708;

    public static final int title = 0x7f090709;

    public static final int titleDown = 0x7f09070b;

    public static final int titleShadow = 0x7f09070c;

    public static final int titleView = 0x7f09070d;

    public static final int titleView2 = 0x7f09070e;

    public static final int title_container = 0x7f090712;

    public static final int toMonth = 0x7f090716;

    public static final int toYear = 0x7f090717;

    public static final int toastVipBtn = 0x7f090718;

    public static final int toast_title = 0x7f090719;

    public static final int toast_tv = 0x7f09071a;

    public static final int toolbar = 0x7f09071c;

    public static final int top1 = 0x7f09071e;

    public static final int top1Avatar = 0x7f09071f;

    public static final int top1Badge = 0x7f090720;

    public static final int top1Info = 0x7f090721;

    public static final int top1Name = 0x7f090722;

    public static final int top2 = 0x7f090723;

    public static final int top2Avatar = 0x7f090724;

    public static final int top2Badge = 0x7f090725;

    public static final int top2Info = 0x7f090726;

    public static final int top2Name = 0x7f090727;

    public static final int top3 = 0x7f090728;

    public static final int top3Avatar = 0x7f090729;

    public static final int top3Badge = 0x7f09072a;

    public static final int top3Info = 0x7f09072b;

    public static final int top3Name = 0x7f09072c;

    public static final int topForeBgView = 0x7f09072d;

    public static final int topFrameView = 0x7f09072e;

    public static final int topIcon = 0x7f09072f;

    public static final int topRecyclerView = 0x7f090731;

    public static final int topRecyclerview = 0x7f090732;

    public static final int topSlideBg1 = 0x7f090733;

    public static final int top_container = 0x7f090734;

    private id() {}
  }

  public static final class mipmap {
    public static final int locallive_more = 0x7f0e019a;

    public static final int locallive_next = 0x7f0e019b;

    public static final int location_add = 0x7f0e019c;

    public static final int login_bg_bottom = 0x7f0e019d;

    public static final int login_bg_upper = 0x7f0e019e;

    public static final int main_top_bg = 0x7f0e019f;

    public static final int me_icon_about = 0x7f0e01a0;

    public static final int me_icon_attention = 0x7f0e01a1;

    public static final int me_icon_cleancache = 0x7f0e01a2;

    public static final int me_icon_collect = 0x7f0e01a3;

    public static final int me_icon_comment = 0x7f0e01a4;

    public static final int me_icon_enter = 0x7f0e01a5;

    public static final int me_icon_feedback = 0x7f0e01a6;

    public static final int me_icon_history = 0x7f0e01a7;

    public static final int me_icon_invite = 0x7f0e01a8;

    public static final int me_icon_message = 0x7f0e01a9;

    public static final int me_icon_official = 0x7f0e01aa;

    public static final int me_icon_setting = 0x7f0e01ab;

    public static final int me_icon_shop = 0x7f0e01ac;

    public static final int me_icon_subscribe = 0x7f0e01ad;

    public static final int menu_channel_add = 0x7f0e01ae;

    public static final int message_aiteme = 0x7f0e01af;

    public static final int message_announcement = 0x7f0e01b0;

    public static final int message_comment = 0x7f0e01b1;

    public static final int message_fans = 0x7f0e01b2;

    public static final int message_history = 0x7f0e01b3;

    public static final int message_like = 0x7f0e01b4;

    public static final int message_system = 0x7f0e01b5;

    public static final int mini_player = 0x7f0e01b6;

    public static final int move_frame_close = 0x7f0e01b7;

    public static final int new_hot_artical_icon = 0x7f0e01b8;

    public static final int new_hot_audio_icon = 0x7f0e01b9;

    public static final int new_hot_link_icon = 0x7f0e01ba;

    public static final int new_hot_link_icon_yundian = 0x7f0e01bb;

    public static final int new_hot_listener_icon = 0x7f0e01bc;

    public static final int new_hot_local_live = 0x7f0e01bd;

    public static final int new_hot_mini_program = 0x7f0e01be;

    public static final int new_hot_pic_cion = 0x7f0e01bf;

    public static final int new_hot_shotvideo_cion = 0x7f0e01c0;

    public static final int new_hot_special_icon = 0x7f0e01c1;

    public static final int new_hot_video_icon = 0x7f0e01c2;

    public static final int nnia_bind_completed = 0x7f0e01c3;

    public static final int nnia_bind_failed = 0x7f0e01c4;

    public static final int no_network_menu = 0x7f0e01c5;

    public static final int no_network_search = 0x7f0e01c6;

    public static final int no_network_tab = 0x7f0e01c7;

    public static final int no_network_tip = 0x7f0e01c8;

    public static final int oa_apply = 0x7f0e01c9;

    public static final int oa_empty = 0x7f0e01ca;

    public static final int oa_empty_data = 0x7f0e01cb;

    public static final int oa_follow_select = 0x7f0e01cc;

    public static final int oa_follow_selected = 0x7f0e01cd;

    public static final int oa_matrix_provider_bg = 0x7f0e01ce;

    public static final int oa_vip = 0x7f0e01cf;

    public static final int one_click_icon_back = 0x7f0e01d0;

    public static final int one_click_login_close = 0x7f0e01d1;

    public static final int one_click_login_img = 0x7f0e01d2;

    public static final int one_click_login_qq = 0x7f0e01d3;

    public static final int one_click_login_qzone = 0x7f0e01d4;

    public static final int one_click_login_wechat_moments = 0x7f0e01d5;

    public static final int one_click_login_weibo = 0x7f0e01d6;

    public static final int one_click_login_weixin = 0x7f0e01d7;

    public static final int one_login_authentication = 0x7f0e01d8;

    public static final int one_login_qq = 0x7f0e01d9;

    public static final int one_login_weibo = 0x7f0e01da;

    public static final int one_login_weixin = 0x7f0e01db;

    public static final int open_eye = 0x7f0e01dc;

    public static final int program_icon_menu = 0x7f0e01dd;

    public static final int program_icon_menu_white = 0x7f0e01de;

    public static final int pull_refreshing_image_frame = 0x7f0e01df;

    public static final int pull_refreshing_image_frame_white = 0x7f0e01e0;

    public static final int rank_bg_top = 0x7f0e01e1;

    public static final int rank_level_one = 0x7f0e01e2;

    public static final int rank_level_three = 0x7f0e01e3;

    public static final int rank_level_two = 0x7f0e01e4;

    public static final int rank_list_top = 0x7f0e01e5;

    public static final int rank_provider_bg = 0x7f0e01e6;

    public static final int red_dot = 0x7f0e01e7;

    public static final int refresh_down = 0x7f0e01e8;

    public static final int report_content_assistance = 0x7f0e01e9;

    public static final int report_content_assistance_success = 0x7f0e01ea;

    public static final int report_content_goin = 0x7f0e01eb;

    public static final int report_content_lbs = 0x7f0e01ec;

    public static final int report_content_money = 0x7f0e01ed;

    public static final int report_content_share = 0x7f0e01ee;

    public static final int report_detail_contact = 0x7f0e01ef;

    public static final int report_home_progress = 0x7f0e01f0;

    public static final int report_home_release = 0x7f0e01f1;

    public static final int report_item_more = 0x7f0e01f2;

    public static final int report_media_sel_camera = 0x7f0e01f3;

    public static final int report_media_sel_close = 0x7f0e01f4;

    public static final int report_rank_tab_money = 0x7f0e01f5;

    public static final int report_rank_tab_money_sel = 0x7f0e01f6;

    public static final int report_rank_tab_sort = 0x7f0e01f7;

    public static final int report_rank_tab_sort_sel = 0x7f0e01f8;

    public static final int report_rank_top1_badge = 0x7f0e01f9;

    public static final int report_rank_top1_bg = 0x7f0e01fa;

    public static final int report_rank_top1_circle = 0x7f0e01fb;

    public static final int report_rank_top2_badge = 0x7f0e01fc;

    public static final int report_rank_top2_bg = 0x7f0e01fd;

    public static final int report_rank_top2_circle = 0x7f0e01fe;

    public static final int report_rank_top3_badge = 0x7f0e01ff;

    public static final int report_rank_top3_bg = 0x7f0e0200;

    public static final int report_rank_top3_circle = 0x7f0e0201;

    public static final int report_search = 0x7f0e0202;

    public static final int report_topic_provider_bg = 0x7f0e0203;

    public static final int report_topic_square_top = 0x7f0e0204;

    public static final int report_vip = 0x7f0e0205;

    public static final int reporter_avatar_bg = 0x7f0e0206;

    public static final int reward_description = 0x7f0e0207;

    public static final int rl_flight_bg = 0x7f0e0208;

    public static final int round_shadow = 0x7f0e0209;

    public static final int scan_icon = 0x7f0e020a;

    public static final int select_activity = 0x7f0e020b;

    public static final int send_code_bg = 0x7f0e020c;

    public static final int sign_background_animation = 0x7f0e020d;

    public static final int site_guide_next = 0x7f0e020e;

    public static final int slide1 = 0x7f0e020f;

    public static final int slide2 = 0x7f0e0210;

    public static final int slide3 = 0x7f0e0211;

    public static final int special_bottom_bg = 0x7f0e0212;

    public static final int special_slide_item_bg = 0x7f0e0213;

    public static final int spinner_outter = 0x7f0e0214;

    public static final int splash_third_next = 0x7f0e0215;

    public static final int staggered_item_gray = 0x7f0e0216;

    public static final int subscribe_add = 0x7f0e0217;

    public static final int subscribe_add_white = 0x7f0e0218;

    public static final int subscribe_arrow = 0x7f0e0219;

    public static final int subscribe_arrow_downward = 0x7f0e021a;

    public static final int subscribe_success = 0x7f0e021b;

    public static final int subscribe_success_white = 0x7f0e021c;

    public static final int success_toast = 0x7f0e021d;

    public static final int system_notice = 0x7f0e021e;

    public static final int system_notice_doc = 0x7f0e021f;

    public static final int system_notice_report = 0x7f0e0220;

    public static final int tab_arc_anim = 0x7f0e0221;

    public static final int task_center_top_bg = 0x7f0e0222;

    public static final int task_detail_top_bg = 0x7f0e0223;

    public static final int time_line_down_icon = 0x7f0e0224;

    public static final int time_line_item_icon = 0x7f0e0225;

    public static final int time_waiting = 0x7f0e0226;

    public static final int timeline_left_icon = 0x7f0e0227;

    public static final int timeline_select = 0x7f0e0228;

    public static final int to_month_change_icon = 0x7f0e0229;

    public static final int to_year_change_icon = 0x7f0e022a;

    public static final int toast_vip_bg = 0x7f0e022b;

    public static final int toast_vip_btn = 0x7f0e022c;

    public static final int tv_search_clean = 0x7f0e022d;

    public static final int tv_search_icon = 0x7f0e022e;

    public static final int uni_disable = 0x7f0e022f;

    public static final int uni_error = 0x7f0e0230;

    public static final int uni_loading = 0x7f0e0231;

    public static final int uni_menu = 0x7f0e0232;

    public static final int uni_non_existent = 0x7f0e0233;

    public static final int uni_offline = 0x7f0e0234;

    public static final int user_level_privilege_bg = 0x7f0e0235;

    public static final int video_detail_page_next = 0x7f0e0236;

    public static final int video_list_like = 0x7f0e0237;

    public static final int video_list_top_bg = 0x7f0e0238;

    public static final int video_play = 0x7f0e0239;

    public static final int video_time_shadow = 0x7f0e023a;

    public static final int video_time_shadow_short = 0x7f0e023b;

    public static final int video_type_icon = 0x7f0e023c;

    public static final int vod_prepare_select_no = 0x7f0e023d;

    public static final int vod_prepare_select_yes = 0x7f0e023e;

    public static final int weather_cloud = 0x7f0e023f;

    public static final int weather_cold = 0x7f0e0240;

    public static final int weather_default = 0x7f0e0241;

    public static final int weather_fog = 0x7f0e0242;

    public static final int weather_haze = 0x7f0e0243;

    public static final int weather_ice_rain = 0x7f0e0244;

    public static final int weather_leizhenyubingbao = 0x7f0e0245;

    public static final int weather_light_rain = 0x7f0e0246;

    public static final int weather_major_snow = 0x7f0e0247;

    public static final int weather_moderate_rain = 0x7f0e0248;

    public static final int weather_rain = 0x7f0e0249;

    public static final int weather_rainstorm = 0x7f0e024a;

    public static final int weather_rainy_snowy = 0x7f0e024b;

    public static final int weather_sandstorm = 0x7f0e024c;

    public static final int weather_sleet = 0x7f0e024d;

    public static final int weather_snow = 0x7f0e024e;

    public static final int weather_snow_shower = 0x7f0e024f;

    public static final int weather_spit = 0x7f0e0250;

    public static final int weather_strong_thunderstorm = 0x7f0e0251;

    public static final int weather_sun_icon = 0x7f0e0252;

    public static final int weather_thunderstorm = 0x7f0e0253;

    public static final int weather_win_icon = 0x7f0e0254;

    public static final int weather_yin = 0x7f0e0255;

    public static final int widget_preview_max = 0x7f0e0256;

    public static final int widget_preview_min = 0x7f0e0257;

    public static final int widget_preview_normal = 0x7f0e0258;

    public static final int wx_login = 0x7f0e0259;

    public static final int xf_float_close = 0x7f0e025a;

    public static final int xf_float_next = 0x7f0e025b;

    public static final int xf_float_pause = 0x7f0e025c;

    public static final int xf_float_play = 0x7f0e025d;

    private mipmap() {}
  }

  public static final class raw {
    public static final int rawResource = 0x7f100003;

    private raw() {}
  }

  public static final class string {
    public static final int _overdue = 0x7f110000;

    public static final int about_to_quit_the_app = 0x7f11001c;

    public static final int about_us = 0x7f11001d;

    public static final int accepted = 0x7f11001e;

    public static final int account_cancellation = 0x7f11001f;

    public static final int account_password_input = 0x7f110020;

    public static final int accumulated_participation = 0x7f110021;

    public static final int activity_answer_and_free = 0x7f110022;

    public static final int activity_answer_and_pay = 0x7f110023;

    public static final int activity_end = 0x7f110024;

    public static final int activity_list = 0x7f110025;

    public static final int activity_name = 0x7f110026;

    public static final int activity_not_start = 0x7f110027;

    public static final int activity_questionnaire_and_free = 0x7f110028;

    public static final int activity_questionnaire_and_pay = 0x7f110029;

    public static final int activity_registration = 0x7f11002a;

    public static final int activity_registration_and_free = 0x7f11002b;

    public static final int activity_registration_and_pay = 0x7f11002c;

    public static final int activity_underway = 0x7f11002d;

    public static final int ad = 0x7f11002e;

    public static final int ad_click_hint = 0x7f11002f;

    public static final int add_gallery = 0x7f110030;

    public static final int add_remove = 0x7f110031;

    public static final int add_task = 0x7f110032;

    public static final int add_work = 0x7f110033;

    public static final int aging_adaptation_settings = 0x7f110034;

    public static final int agree = 0x7f110035;

    public static final int agree_and_continue = 0x7f110036;

    public static final int agreement_label = 0x7f110037;

    public static final int ai_te_ta = 0x7f110038;

    public static final int ai_warning_tip = 0x7f110039;

    public static final int aite_me = 0x7f11003a;

    public static final int aite_to_you = 0x7f11003b;

    public static final int ali_payment = 0x7f11003c;

    public static final int all = 0x7f11003d;

    public static final int all_channel = 0x7f11003e;

    public static final int all_read = 0x7f11003f;

    public static final int all_trailers = 0x7f110040;

    public static final int already_authentication = 0x7f110041;

    public static final int amap_location_error = 0x7f110042;

    public static final int application_for_institution_number = 0x7f110046;

    public static final int applied = 0x7f110047;

    public static final int apply_settled = 0x7f110048;

    public static final int article = 0x7f110049;

    public static final int ask_politics = 0x7f11004a;

    public static final int atlas = 0x7f11004b;

    public static final int attention = 0x7f11004c;

    public static final int attention_page_title = 0x7f11004d;

    public static final int audio = 0x7f11004e;

    public static final int audioString = 0x7f11004f;

    public static final int audio_album = 0x7f110050;

    public static final int auth_cancel = 0x7f110051;

    public static final int auth_complete = 0x7f110052;

    public static final int auth_error = 0x7f110053;

    public static final int authentication = 0x7f110054;

    public static final int authentication_hint = 0x7f110055;

    public static final int authentication_service_agreement = 0x7f110056;

    public static final int authorization_fail = 0x7f110057;

    public static final int authorization_successful = 0x7f110058;

    public static final int autograph = 0x7f110059;

    public static final int avatar_reviewing = 0x7f11005a;

    public static final int aware_authentication_service_agreement = 0x7f11005b;

    public static final int back = 0x7f11005c;

    public static final int back_to_living = 0x7f11005d;

    public static final int back_today = 0x7f11005e;

    public static final int base_dpi = 0x7f11005f;

    public static final int begin = 0x7f110060;

    public static final int big_pic = 0x7f110061;

    public static final int bind_fail = 0x7f110062;

    public static final int bind_mobile = 0x7f110063;

    public static final int bind_phone = 0x7f110064;

    public static final int bind_success = 0x7f110065;

    public static final int blog_integral = 0x7f110066;

    public static final int blog_list = 0x7f110067;

    public static final int blog_release_desc_hint = 0x7f110068;

    public static final int blog_release_title_hint = 0x7f110069;

    public static final int blog_select_login_hint = 0x7f11006a;

    public static final int brief_introduction = 0x7f11006d;

    public static final int camera = 0x7f11007a;

    public static final int camera_permission = 0x7f11007c;

    public static final int camera_permission_desc = 0x7f11007d;

    public static final int camera_permission_hint = 0x7f11007e;

    public static final int cancel = 0x7f11007f;

    public static final int cancel_account_fail = 0x7f110080;

    public static final int cancel_account_success = 0x7f110081;

    public static final int cancel_collection_successful = 0x7f110082;

    public static final int cancel_follow_success = 0x7f110083;

    public static final int careful_choice = 0x7f110084;

    public static final int catalog_matrix = 0x7f110085;

    public static final int certain = 0x7f110086;

    public static final int certification = 0x7f110087;

    public static final int certification_hint = 0x7f110088;

    public static final int change_bind = 0x7f110089;

    public static final int channel_group_recommendation = 0x7f11008a;

    public static final int channel_manage = 0x7f11008b;

    public static final int chat_interactions = 0x7f11008f;

    public static final int check = 0x7f110090;

    public static final int choice_interests = 0x7f110092;

    public static final int choose_your_interest = 0x7f110093;

    public static final int chosen = 0x7f110094;

    public static final int circle = 0x7f110095;

    public static final int clean_cache = 0x7f110096;

    public static final int click_here_to_directly_switch_to_the_next_content = 0x7f110098;

    public static final int click_here_to_retrieve = 0x7f110099;

    public static final int click_here_to_return_to_the_information_list = 0x7f11009a;

    public static final int click_on_the_logo_to_switch_to_other_sites = 0x7f11009b;

    public static final int click_to_add_channels_in_bulk = 0x7f11009c;

    public static final int click_to_enter_channel = 0x7f11009d;

    public static final int click_to_pause_voice_input = 0x7f11009e;

    public static final int click_to_refresh = 0x7f11009f;

    public static final int click_to_start_voice_input = 0x7f1100a0;

    public static final int close = 0x7f1100a1;

    public static final int close_ad = 0x7f1100a2;

    public static final int close_auto_play = 0x7f1100a3;

    public static final int cloud_form = 0x7f1100a4;

    public static final int clue_type = 0x7f1100a5;

    public static final int code_login = 0x7f1100a6;

    public static final int collect = 0x7f1100a7;

    public static final int collected = 0x7f1100a8;

    public static final int collection_successful = 0x7f1100a9;

    public static final int coming_soon = 0x7f1100aa;

    public static final int comment = 0x7f1100ab;

    public static final int comment_close = 0x7f1100ac;

    public static final int comment_length_error = 0x7f1100ad;

    public static final int comment_success = 0x7f1100ae;

    public static final int comment_sum = 0x7f1100af;

    public static final int commit = 0x7f1100b0;

    public static final int commit_report = 0x7f1100b1;

    public static final int common_weal_ad = 0x7f1100b2;

    public static final int confirm = 0x7f1100b3;

    public static final int confirm2 = 0x7f1100b4;

    public static final int confirm_cancel_account = 0x7f1100b5;

    public static final int confirm_delete = 0x7f1100b6;

    public static final int congratulations = 0x7f1100b7;

    public static final int congratulations_upgraded = 0x7f1100b8;

    public static final int contact_information = 0x7f1100b9;

    public static final int contact_phone = 0x7f1100ba;

    public static final int content = 0x7f1100bb;

    public static final int content_cannot_null = 0x7f1100bc;

    public static final int content_delete = 0x7f1100bd;

    public static final int contents = 0x7f1100be;

    public static final int continuous_sign_in = 0x7f1100bf;

    public static final int contribute = 0x7f1100c0;

    public static final int contribute_again = 0x7f1100c1;

    public static final int contribute_list = 0x7f1100c2;

    public static final int contribute_num = 0x7f1100c3;

    public static final int contribute_rejected = 0x7f1100c4;

    public static final int contribute_under_review = 0x7f1100c5;

    public static final int convention_on_video_shooting = 0x7f1100c6;

    public static final int convention_on_video_shooting_treaty = 0x7f1100c7;

    public static final int copied_hint = 0x7f1100c8;

    public static final int copy = 0x7f1100c9;

    public static final int copy_comment = 0x7f1100ca;

    public static final int copy_link = 0x7f1100cb;

    public static final int course = 0x7f1100cc;

    public static final int course_cannot_skip_hint = 0x7f1100cd;

    public static final int course_has_end_hint = 0x7f1100ce;

    public static final int course_has_ended = 0x7f1100cf;

    public static final int course_has_not_start_hint = 0x7f1100d0;

    public static final int course_have_not_permission_hint = 0x7f1100d1;

    public static final int course_is_end = 0x7f1100d2;

    public static final int course_is_start_hint = 0x7f1100d3;

    public static final int course_learn = 0x7f1100d4;

    public static final int course_learn_has_ended = 0x7f1100d5;

    public static final int course_not_join_hint = 0x7f1100d6;

    public static final int course_not_start = 0x7f1100d7;

    public static final int course_start_time = 0x7f1100d8;

    public static final int cover_upload_fail = 0x7f1100d9;

    public static final int create_time = 0x7f1100da;

    public static final int current_location = 0x7f1100db;

    public static final int current_location_no_data = 0x7f1100dc;

    public static final int currently_in_a_non_wifi = 0x7f1100dd;

    public static final int currently_not_authorized_please_authorize = 0x7f1100de;

    public static final int daily_tasks = 0x7f1100df;

    public static final int date_days_ago = 0x7f1100e0;

    public static final int date_hours_ago = 0x7f1100e1;

    public static final int date_just = 0x7f1100e2;

    public static final int date_minutes_ago = 0x7f1100e3;

    public static final int date_seconds_ago = 0x7f1100e4;

    public static final int day = 0x7f1100e5;

    public static final int delete = 0x7f1101f9;

    public static final int delete_confirm = 0x7f1101fa;

    public static final int delete_confirm_hint = 0x7f1101fb;

    public static final int delete_content = 0x7f1101fc;

    public static final int delete_contribute = 0x7f1101fd;

    public static final int demo = 0x7f1101fe;

    public static final int detail = 0x7f1101ff;

    public static final int detail_play_tip = 0x7f110200;

    public static final int determine = 0x7f110201;

    public static final int disclaimers = 0x7f110202;

    public static final int dkplayer_continue_not_tip = 0x7f110203;

    public static final int dkplayer_continue_play = 0x7f110204;

    public static final int dkplayer_error_message = 0x7f110205;

    public static final int dkplayer_loading = 0x7f110206;

    public static final int dkplayer_lock_tip = 0x7f110207;

    public static final int dkplayer_locked = 0x7f110208;

    public static final int dkplayer_replay = 0x7f110209;

    public static final int dkplayer_retry = 0x7f11020a;

    public static final int dkplayer_screenshot_dialog_share = 0x7f11020b;

    public static final int dkplayer_screenshot_share = 0x7f11020c;

    public static final int dkplayer_unlocked = 0x7f11020d;

    public static final int dkplayer_using_traffic = 0x7f11020e;

    public static final int dkplayer_wifi_tip = 0x7f11020f;

    public static final int do_tasks_and_upgrade = 0x7f110210;

    public static final int document_type = 0x7f110211;

    public static final int download_background_hint = 0x7f110212;

    public static final int download_finished = 0x7f110213;

    public static final int download_residents_nnia = 0x7f110214;

    public static final int drafts = 0x7f110215;

    public static final int drag_to_adjust_position = 0x7f110216;

    public static final int each_other_follow = 0x7f110217;

    public static final int edit = 0x7f110218;

    public static final int edit_again = 0x7f110219;

    public static final int edit_authentication_info = 0x7f11021a;

    public static final int edit_channel = 0x7f11021b;

    public static final int edit_identification_info = 0x7f11021c;

    public static final int edit_info = 0x7f11021d;

    public static final int edit_pass = 0x7f11021e;

    public static final int edit_rejected = 0x7f11021f;

    public static final int editor = 0x7f110220;

    public static final int empty = 0x7f110221;

    public static final int enable_gps = 0x7f110222;

    public static final int enable_positioning = 0x7f110223;

    public static final int end_time = 0x7f110224;

    public static final int enter_drafts = 0x7f110225;

    public static final int enter_the_home_page = 0x7f110226;

    public static final int enter_the_topic = 0x7f110227;

    public static final int enter_uni_app = 0x7f110228;

    public static final int executory_pay = 0x7f11022a;

    public static final int exit = 0x7f11022b;

    public static final int exit_app_press = 0x7f11022c;

    public static final int exit_blog_edit_hint = 0x7f11022d;

    public static final int exit_clear_screen = 0x7f11022e;

    public static final int exit_report_edit_hint = 0x7f11022f;

    public static final int experence_immediately = 0x7f110239;

    public static final int experience = 0x7f11023a;

    public static final int experience_immediately = 0x7f11023b;

    public static final int external_links = 0x7f11023d;

    public static final int extra_large = 0x7f11023e;

    public static final int extra_large_font = 0x7f11023f;

    public static final int failed_text = 0x7f110242;

    public static final int fans = 0x7f110243;

    public static final int fans_num = 0x7f110244;

    public static final int feedback = 0x7f110245;

    public static final int feedback_received = 0x7f110246;

    public static final int feedback_received_follow_report = 0x7f110247;

    public static final int feedback_title = 0x7f110248;

    public static final int file_read_location_permission = 0x7f110249;

    public static final int file_read_write_permission = 0x7f11024a;

    public static final int fill_identification_number = 0x7f11024b;

    public static final int fill_real_name = 0x7f11024c;

    public static final int find_more_reporter = 0x7f11024d;

    public static final int finish = 0x7f11024e;

    public static final int finished = 0x7f11024f;

    public static final int finished_to_num = 0x7f110250;

    public static final int first_star = 0x7f110251;

    public static final int float_window = 0x7f110252;

    public static final int float_window_permission_desc = 0x7f110253;

    public static final int float_window_permission_hint = 0x7f110254;

    public static final int follow_success = 0x7f110255;

    public static final int follow_to_you = 0x7f110256;

    public static final int followed = 0x7f110257;

    public static final int following_is_the_latest_content = 0x7f110258;

    public static final int font_setting = 0x7f110259;

    public static final int font_size = 0x7f11025a;

    public static final int font_size_setting = 0x7f11025b;

    public static final int forget_password = 0x7f11025c;

    public static final int friday = 0x7f11025d;

    public static final int from_album = 0x7f11025e;

    public static final int full_name = 0x7f11025f;

    public static final int full_name_hint = 0x7f110260;

    public static final int full_text = 0x7f110261;

    public static final int generate = 0x7f110262;

    public static final int generate_poster = 0x7f110263;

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

    private string() {}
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

    private style() {}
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

    private styleable() {}
  }

  public static final class xml {
    public static final int file_provider_path = 2132017153;

    public static final int max_widget_info = 2132017156;

    public static final int min_widget_info = 2132017157;

    public static final int network_security_config = 2132017158;

    public static final int normal_widget_info = 2132017159;

    private xml() {}
  }
}
