/*
 * Fixed catalogue of launchable apps, each with a display label, a target link, a numeric
 * category, an icon resource and a web-login flag. Constants are listed grouped by category, from
 * 1 to 5. Each constant also carries two mutable values, a click count and an extra string, which
 * live on the shared enum singleton, so a change made through the setters is seen by every holder
 * and thread in the process. ClickListener reads the link and flag to pick a route,
 * RecordUsageTask reads label, clicks, category and icon to build a usage row, and
 * StatisticsViewHolder displays clicks and extra.
 */
package app.messenger.model;

import com.zaltefen.webmessagingapps2019.R;

public enum MessengerApp {
  /**
   * In every constant here, webLogin is true exactly when the link is a web URL; when it is false,
   * the link is an Android package name instead. Labels may contain \n, which stays part of the
   * text and so also part of the usage-record key.
   */
  FACEBOOK("Facebook", "https://www.facebook.com/", 1, R.drawable.face, true, 0,""),
  INSTAGRAM("Instagram", "https://www.instagram.com/accounts/login/", 1, R.drawable.instagram, true, 0, ""),
  TWITTER("Twitter", "https://twitter.com/login/", 1, R.drawable.twitter, true, 0, ""),
  SV_MESSENGER("Social Video \n Messenger", "com.allmessages.inonemessenger", 1, R.drawable.socialvideomessengers, false, 0, ""),
  TIKTOK("TikTok", "https://www.tiktok.com/login/", 1, R.drawable.tiktok, true, 0, ""),
  SNAPCHAT("Snapchat", "https://accounts.snapchat.com/", 1, R.drawable.snapchat, true, 0, ""),
  PINTEREST("Pinterest", "https://www.pinterest.com/login/", 1, R.drawable.pinter, true, 0, ""),
  /**
   * Shares the label "Whatsapp" with WHATSAPP2, and usage rows are keyed by label, so both
   * constants read and update the same record.
   */
  WHATSAPP1("Whatsapp", "com.whatsapp", 1, R.drawable.whatsapp_yeni, false, 0, ""),
  TUMBLR("Tumblr", "https://www.tumblr.com/login", 1, R.drawable.tumblr, true, 0, ""),
  IGTV("IGTV", "com.instagram.igtv", 1, R.drawable.igtv, false, 0, ""),
  PERISCOPE("Periscope", "https://www.pscp.tv/", 1,R.drawable.periscope, true, 0, ""),
  VK("VK", "https://vk.com/", 1,R.drawable.vk,  true,0, ""),
  LINKEDIN("LinkedIn", "https://www.linkedin.com/login?trk=guest_homepage-basic_nav-header-signin", 1,R.drawable.linkedin, true, 0, ""),
  TINDER("Tinder", "https://tinder.com/", 1,R.drawable.tinder, true,0, ""),
  BIGO_LIVE("BIGO Live", "sg.bigo.live", 1,R.drawable.bigo_logo, false, 0, ""),
  YUBO("Yubo", "co.yellw.yellowapp", 1,R.drawable.yubo, false, 0, ""),
  MEWE("MeWe", "https://mewe.com/share", 1,R.drawable.mewe_logom, true, 0, ""),
  AMINO("Amino", "com.narvii.amino.master", 1, R.drawable.amino, false, 0, ""),
  MEETME("meet me", "https://www.meetme.com", 1,R.drawable.meetme, true, 0, ""),
  BADOO("Badoo", "com.badoo.mobile", 1,R.drawable.badoo, false, 0, ""),
  SKOUT("Skout", "com.skout.android", 1, R.drawable.skout, false, 0, ""),


  FB_MESSENGER("Facebook \n Messenger", "com.facebook.orca", 2, R.drawable.facebook_messenger, false,0, ""),
  WHATSAPP2("Whatsapp" , "com.whatsapp", 2,R.drawable.whatsapp_yeni, false,0, ""),
  MESSAGES("Messages", "com.google.android.apps.messaging", 2, R.drawable.messages, false,0, ""),
  WECHAT("WeChat", "com.tencent.mm", 2,R.drawable.wechat, false,0, ""),
  VERIZON_MESSAGES("Verizon \n Messages", "com.verizon.messaging.vzmsgs", 2,R.drawable.verizon_messages, false,0, ""),
  TEXTNOW("TextNow", "https://www.textnow.com/login", 2,R.drawable.textnow, true,0, ""),
  MOBILE_MESSENGER("Mobile \n Messenger", "com.messallpopulars.shortcut", 2,R.drawable.mobilemessenger, false, 0, ""),
  KAKAO_TALK("KakaoTalk", "com.kakao.talk", 2, R.drawable.kakaotalk, false, 0, ""),
  TELEGRAM("Telegram", "https://web.telegram.org/", 2,R.drawable.tele, true, 0, ""),
  LINE("Line", "jp.naver.line.android", 2, R.drawable.line, false,0,""),
  KIK("Kik", "kik.android", 2,R.drawable.kik_logo, false,0,""),
  HANGOUTS("Hangouts", "com.google.android.talk", 2,R.drawable.hangout, false,0,""),
  IMO("Imo", "com.imo.android.imous", 2, R.drawable.imo_yeni, false,0,""),
  MOOD_MESSENGER("Mood \n Messenger", "com.calea.echo", 2, R.drawable.mood_messenger, false, 0, ""),
  TALKATONE("Talkatone", "com.talkatone.android", 2,R.drawable.talkatone_logo, false, 0, ""),

  WHATSAPP_BUSINESS("Whatsapp \n Business", "com.whatsapp.w4b", 3,R.drawable.wp_business, false,0,""),
  SKYPE_BUSINESS("Skype \n Businesss", "com.microsoft.office.lync15", 3,R.drawable.skype, false,0,""),
  MICROSOFT_TEAMS("Microsoft \n Teams", "com.microsoft.teams", 3, R.drawable.teams_logo, false,0,""),
  WORKPLACE_FB("Workplace \n By Facebook", "https://work.facebook.com/", 3,R.drawable.workplacebyfacebook, true, 0, ""),
  GROUP_ME("GroupMe", "com.groupme.android", 3, R.drawable.groupme, false, 0, ""),
  BAND("Band", "https://auth.band.us/login_page?next_url=https%3A%2F%2Fband.us%2F%3Freferrer%3Dhttps%3A%2F%2Fband.us%2F" ,  3, R.drawable.band, true, 0, ""),
  MEET_HANGOUTS("Meet \n Hangouts", "com.google.android.apps.meetings", 3,R.drawable.meet_hang, false,0,""),
  WHISPER("Whisper", "sh.whisper",  3, R.drawable.whisper, false, 0, ""),
  ZOOM("Zoom", "https://zoom.us/signin", 3,R.drawable.zoom, true, 0, ""),


  VIBER("Viber", "com.viber.voip", 4, R.drawable.viber_yeni, false,0,""),
  TANGO("Tango", "com.sgiggle.production", 4, R.drawable.tango_yeni, false,0,""),
  SKYPE("Skype", "com.skype.raider", 4,R.drawable.skype, false,0,""),
  IMO_HD_VIDEO("Imo HD \n Video", "com.imo.android.imoim",  4,R.drawable.imo_yeni,false,0,""),
  /**
   * Same label as ZOOM, and HANGOUTS2 below repeats HANGOUTS, so each of these pairs shares one
   * usage record.
   */
  ZOOM2("Zoom", "us.zoom.videomeetings", 4,R.drawable.zoom, false, 0, ""),
  HANGOUTS2("Hangouts", "com.google.android.talk", 4,R.drawable.hangout,  false,0,""),
  FC_TIME("FC-Time", "com.facecalls.allcallapps", 4,R.drawable.fctime, false,0,""),
  DUO("Duo", "https://accounts.google.com/ServiceLogin/signinchooser?passive=1209600&continue=https%3A%2F%2Fduo.google.com%2F%3Fweb&followup=https%3A%2F%2Fduo.google.com%2F%3Fweb&flowName=GlifWebSignIn&flowEntry=ServiceLogin", 4,R.drawable.duo_yeni,true,0,""),
  SIGNAL("Signal", "org.thoughtcrime.securesms", 4,R.drawable.signal, false,0,""),
  AZAR("Azar", "com.azarlive.android", 4,R.drawable.azar, false,0,""),
  LIVEME("LiveMe", "com.cmcm.live", 4,R.drawable.liveme, false,0,""),
  GLIDE("Glide", "com.glidetalk.glideapp", 4, R.drawable.glide, false, 0, ""),


  DISCORD("Discord", "com.discord",  5, R.drawable.discord, false,0,""),
  TWITCH("Twitch", "https://www.twitch.tv/",  5, R.drawable.twitch, true, 0, ""),
  OMLET_ARCADE("Omlet \n Arcade", "https://omlet.gg/", 5, R.drawable.omletarcade, true, 0, ""),
  PLINK("PLINK", "tech.plink.PlinkApp",  5, R.drawable.plink, false, 0, ""),
  IMVU("IMVU", "com.imvu.mobilecordova", 5, R.drawable.imvu_logo, false,0,""),
  REDDIT("Reddit", "https://www.reddit.com/login", 5, R.drawable.reddit, true, 0, ""),
  PS_MESSAGES("PlayStation \n Messages", "https://id.sonyentertainmentnetwork.com/signin/", 5, R.drawable.ps_messages, true, 0, ""),
  MESSENGER_KIDS("Messenger \n Kids", "com.facebook.talk", 5, R.drawable.fb_messenger_kids, false, 0, "");

  /**
   * Display label, not the constant identifier: getName() returns "Facebook \n Messenger" for
   * FB_MESSENGER, while the inherited name() still returns "FB_MESSENGER".
   */
  String name;
  /**
   * Holds either a URL or a package name; only webLogin tells the two apart.
   */
  String link;
  /**
   * Ranges from 1 to 5 across the declared constants and is copied into AppUsageRecord.category.
   */
  int category;
  int iconRes;
  boolean webLogin;
  /**
   * Starts at 0 for every constant, and RecordUsageTask stores getClicks() + 1 as the first count,
   * so an untouched constant yields 1.
   */
  int clicks;
  /**
   * Starts as the empty string, which StatisticsViewHolder shows as "-". It must stay non-null,
   * because that holder calls equals on it.
   */
  String extra;

  /**
   * Runs once per constant when the enum class loads; the appLink parameter becomes the link
   * field.
   */
  MessengerApp(String name, String appLink, int category, int iconRes, boolean webLogin, int clicks, String extra){
    this.name = name;
    this.link = appLink;
    this.category = category;
    this.iconRes = iconRes;
    this.webLogin = webLogin;
    this.clicks = clicks;
    this.extra = extra;
  }

  /**
   * Mutates the shared constant rather than a copy, so the new count is visible wherever this
   * constant is used for the rest of the process.
   */
  public void setClicks(int clicks) {
    this.clicks = clicks;
  }

  public int getClicks() {
    return clicks;
  }

  public String getExtra() {
    return extra;
  }

  public int getIconRes() {
    return iconRes;
  }

  public String getLink() {
    return link;
  }

  public String getName() {
    return name;
  }

  public boolean isWebLogin() {
    return webLogin;
  }

  /**
   * Like setClicks, this writes to the one shared constant, so any holder bound afterwards sees
   * the new value.
   */
  public void setExtra(String extra) {
    this.extra = extra;
  }

  public int getCategory() {
    return category;
  }
}
