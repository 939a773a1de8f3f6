package com.drabetro.client;

public final class R {

  public static final class id {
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
  }
}
