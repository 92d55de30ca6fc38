/*
 * Holds app-wide static state and configuration. It contains response key names, endpoint URLs
 * built from one base, mutable flags and lists shared between screens, and ad and login type
 * names. Fields are read and written directly from other classes, so values set on one screen are
 * seen everywhere in the same process. The endpoint strings are fixed when the class first loads.
 */
package com.dorvaza.utils;

import android.content.Context;

import com.dorvaza.item.ItemAbout;
import com.dorvaza.item.ItemAlbums;
import com.dorvaza.item.ItemArtist;
import com.dorvaza.item.ItemPage;
import com.dorvaza.item.ItemSong;
import com.dorvaza.item.ItemSubscriptionPlan;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Nothing here is instance data, so implementing Serializable adds no serialized fields.
 */
public class Constant implements Serializable {

    /**
     * These constant strings are key names, used elsewhere to read fields from server responses by
     * name.
     */
    public static final String TAG_ROOT = "ONLINE_MP3_APP";
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_MSG = "msg";
    public static final String TAG_POST_ID = "post_id";
    public static final String TAG_POST_IMAGE = "post_image";
    public static final String TAG_POST_TITLE = "post_title";
    public static final String TAG_SLIDER_ID = "slider_id";
    public static final String TAG_SLIDER_TITLE = "slider_title";
    public static final String TAG_SLIDER_DESC = "slider_info";
    public static final String TAG_SLIDER_IMAGE = "slider_image";
    public static final String TAG_CAT_NAME = "category_name";
    public static final String TAG_CAT_IMAGE = "category_image";
    public static final String TAG_SONG_LYRICS = "song_lyrics";
    public static final String TAG_TOTAL_SONGS = "total_songs";
    public static final String TAG_ARTIST_ID = "artist_id";
    public static final String TAG_ARTIST_NAME = "artist_name";
    public static final String TAG_ARTIST_IMAGE = "artist_image";
    public static final String TAG_ALBUM_NAME = "album_name";
    public static final String TAG_ALBUM_IMAGE = "album_image";
    public static final String TAG_CID = "category_id";
    public static final String TAG_MP3_URL = "song_url";
    public static final String TAG_THUMB_B = "song_image";
    public static final String TAG_SONG_ID = "song_id";
    public static final String TAG_SONG_NAME = "song_title";
    public static final String TAG_PLAYLIST_NAME = "playlist_name";
    public static final String TAG_PID = "playlist_id";
    public static final String TAG_PLAYLIST_IMAGE = "playlist_image";
    public static final String TAG_AVERAGE_RATE = "total_rate";
    public static final String TAG_USER_RATE = "user_rate";
    public static final String TAG_VIEWS = "views";
    public static final String TAG_DOWNLOADS = "downloads";
    public static final String TAG_IS_FAV = "favourite";
    public static final String TAG_ALBUM_ID = "album_id";
    public static final String TAG_DESC = "song_info";

    /**
     * The fields from here on are not final: any class may reassign them, and the values live for
     * the whole process.
     */
    public static Context context;
    public static String packageName;
    public static ItemAbout itemAbout;
    public static int playPos = 0;
    /**
     * These are boxed Booleans, each given an initial value, so unboxing them does not meet a null
     * unless some code assigns one.
     */
    public static Boolean isNewAdded = true;
    public static String addedFrom = "";
    /**
     * The lists start empty rather than null, so callers can iterate or add without a null check.
     * Other classes change them in place.
     */
    public static ArrayList<ItemSong> arrayList_play = new ArrayList<>();
    public static ArrayList<ItemSong> arrayListOfflineSongs = new ArrayList<>();
    public static ArrayList<ItemAlbums> arrayListOfflineAlbums = new ArrayList<>();
    public static ArrayList<ItemArtist> arrayListOfflineArtist = new ArrayList<>();
    public static ArrayList<ItemPage> arrayListPages = new ArrayList<>();
    public static ArrayList<ItemSubscriptionPlan> arrayListSubscription = new ArrayList<>();
    /**
     * Every flag starts with an explicit true or false, so reading one before the server settings
     * load gives this default.
     */
    public static Boolean isRepeat = false, isSuffle = false, isPlayed = false, isFromNoti = false, isFromPush = false,
            isAppOpen = false, isOnline = true, isDownloaded = false, isBannerAd = true, isInterAd = true,
            isNativeAd = true, isOpenAd = false, isRewardAd = true, isSongDownload = false,
            isUpdate = false, showUpdateDialog = false, appUpdateCancel = false, isAppOpenAdShown = false,
            isSubscriptionEnabled = false;
    /**
     * Kept as a String rather than an int.
     */
    public static String recentLimit = "30";
    public static String pushID = "0", pushName = "", pushType = "";
    public static String search_item = "";
    /**
     * AD_TYPE_ADMOB is declared further down, but it is a compile-time constant and is inlined.
     * These fields therefore get its value, not null, even though they come first.
     */
    public static String bannerAdType = Constant.AD_TYPE_ADMOB, interstitialAdType = Constant.AD_TYPE_ADMOB, rewardAdType = Constant.AD_TYPE_ADMOB,
            nativeAdType = Constant.AD_TYPE_ADMOB, openAdType = Constant.AD_TYPE_ADMOB, appVersion = "1", appUpdateMsg = "", appUpdateURL = "";
    public static String startappAppId = "", wortiseAppId = "", unityGameId = "";
    public static String urlYoutube = "", urlFacebook = "", urlInstagram = "", urlTwitter = "";
    /**
     * The four request codes have distinct values 1 to 4, so a handler can tell which action
     * started a request.
     */
    public static int REQ_AUDIO_DOWNLOAD = 1, REQ_AUDIO_DOWNLOAD_PAGE = 2, REQ_AUDIO_SHARE = 3, REQ_AUDIO_OTHERS = 4;
    public static int splashLoadingTime = 5500, rotateSpeed = 25000, adCount = 0, interstitialAdShow = 5, nativeAdShow = 6;
    public static String publisherAdID = "", bannerAdID = "", interstitialAdID = "", nativeAdID = "", openAdId = "", rewardAdsID = "";

    // URL
    // The system property "server.url" points the app at another server, such as the stand-in in stubs/.
    public static final String SERVER_URL = System.getProperty("server.url", "https://musicserver.example/api/v1/");
    /**
     * Each endpoint is SERVER_URL plus a path, joined with no separator, so the base must end in
     * "/". A base "api/" gives "api/home", while "api" would give "apihome".
     */
    public static final String METHOD_APP_DETAILS = SERVER_URL.concat("app_details");
    public static final String METHOD_HOME = SERVER_URL.concat("home");
    public static final String METHOD_SEARCH = SERVER_URL.concat("search");
    public static final String METHOD_SEARCH_SINGLE = SERVER_URL.concat("search_single");
    public static final String METHOD_SONG_DETAIL = SERVER_URL.concat("song_details");
    public static final String METHOD_PLAYLIST = SERVER_URL.concat("playlist");
    public static final String METHOD_CATEGORY = SERVER_URL.concat("category");
    public static final String METHOD_HOME_DETAILS = SERVER_URL.concat("home_collections");
    public static final String METHOD_ARTIST = SERVER_URL.concat("artists");
    public static final String METHOD_ALBUM = SERVER_URL.concat("album");
    public static final String METHOD_SUGGESTION = SERVER_URL.concat("user_suggestions");
    public static final String METHOD_REPORT = SERVER_URL.concat("user_reports");

    public static final String METHOD_SONG_BY_ALBUMS = SERVER_URL.concat("song_by_album");
    public static final String METHOD_SONG_BY_LATEST = SERVER_URL.concat("latest_songs");
    public static final String METHOD_SONG_BY_BANNER = SERVER_URL.concat("home_slider_songs");
    public static final String METHOD_SONG_BY_CATEGORY = SERVER_URL.concat("song_by_category");
    public static final String METHOD_SONG_BY_RECENT = SERVER_URL.concat("home_recently_songs");
    public static final String METHOD_SONG_BY_TRENDING = SERVER_URL.concat("trending_songs");
    public static final String METHOD_SONG_BY_FAV = SERVER_URL.concat("user_favourite_songs");
    public static final String METHOD_SONG_BY_ARTISTS = SERVER_URL.concat("song_by_artists");
    public static final String METHOD_SONG_BY_PLAYLIST = SERVER_URL.concat("song_by_playlist");
    public static final String METHOD_SONG_VIEW = SERVER_URL.concat("song_view");
    public static final String METHOD_SONG_FAVOURITE = SERVER_URL.concat("song_favourite");
    public static final String METHOD_SONG_RATE = SERVER_URL.concat("song_rate");
    public static final String METHOD_DOWNLOAD_COUNT = SERVER_URL.concat("song_download");

    public static final String METHOD_REGISTER = SERVER_URL.concat("signup");
    public static final String METHOD_LOGIN = SERVER_URL.concat("login");
    public static final String METHOD_SOCIAL_LOGIN = SERVER_URL.concat("social_login");
    public static final String METHOD_FORGOT_PASSWORD = SERVER_URL.concat("forgot_password");
    public static final String METHOD_PROFILE = SERVER_URL.concat("profile");
    public static final String METHOD_PROFILE_EDIT = SERVER_URL.concat("profile_update");
    public static final String METHOD_DELETE_ACCOUNT = SERVER_URL.concat("account_delete");
    /**
     * The three dark mode setting values: follow the system, always on, always off.
     */
    public static final String DARK_MODE_SYSTEM = "system";
    public static final String DARK_MODE_ON = "on";
    public static final String DARK_MODE_OFF = "off";

    public static final String METHOD_PAYMENT_METHOD = SERVER_URL.concat("payment_settings");
    public static final String METHOD_BRAINTREE_TOKEN = SERVER_URL.concat("get_braintree_token");
    public static final String METHOD_BRAINTREE_CHECKOUT = SERVER_URL.concat("braintree_checkout");
    public static final String METHOD_RAZORPAY_ORDER_ID = SERVER_URL.concat("razorpay_order_id_get");
    /**
     * Used by StripeActivity both as the request target and as the selector passed to the
     * key-loading task.
     */
    public static final String METHOD_STRIPE_TOKEN = SERVER_URL.concat("stripe_token_get");
    public static final String METHOD_PAYUMONEY_HASH = SERVER_URL.concat("get_payu_hash");
    public static final String METHOD_INSTAMOJO_ORDER_ID = SERVER_URL.concat("create_instamojo_orderid");
    /**
     * StripeActivity posts a completed payment to this endpoint through Methods.
     */
    public static final String METHOD_ADD_TRANSACTION = SERVER_URL.concat("transaction_add");

    public static final String METHOD_SUBSCRIPTION_PLAN = SERVER_URL.concat("subscription_plan");
    public static final String METHOD_TRANSACTION = SERVER_URL.concat("transaction_list");
    public static final String METHOD_CHECK_USER_PLAN = SERVER_URL.concat("check_user_plan");
    public static final String METHOD_CHECK_USER_DEVICE_LIMIT_REACHED = SERVER_URL.concat("user_device_limit_reached");
    public static final String METHOD_USER_ACTIVE_DEVICE_LIST = SERVER_URL.concat("user_active_device_list");
    public static final String METHOD_LOGOUT = SERVER_URL.concat("logout_user_remotely");
    /**
     * Unlike the endpoints above, this holds a bare name with no server prefix.
     */
    public static final String METHOD_ALL_SONGS = "all_songs";

    // API Respective AD Type Strings
    public static final String AD_TYPE_ADMOB = "Admob";
    /**
     * These strings are compared with the ad type names that the settings name.
     */
    public static final String AD_TYPE_FACEBOOK = "Facebook";
    public static final String AD_TYPE_STARTAPP = "StartApp";
    public static final String AD_TYPE_UNITY = "Unity Ads";
    public static final String AD_TYPE_WORTISE = "Wortise";
    public static final String AD_TYPE_APPLOVIN = "AppLovins MAX";

    /**
     * Login type names that tell a normal account apart from one signed in with Google.
     */
    public static final String LOGIN_TYPE_NORMAL = "Normal";
    public static final String LOGIN_TYPE_GOOGLE = "Google";
}
