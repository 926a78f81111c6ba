/*
 * Builds the app's server requests and holds small helpers for reading the replies. Each request
 * method fills a RequestParams and obtains a Message from the caller's Handler. It then starts an
 * asynchronous POST with a fresh HttpUtils to ApiConfig.BaseUrl plus an endpoint name, passing
 * this helper, the Message and the Handler to an endpoint-specific callback, and returns nothing
 * itself. Manifest meta-data, the version code, DataCache and ApiManager all use the Context
 * stored by getInstance or the Context constructor, while isValidJson, sliceJsonArray,
 * sliceJsonObject, parseXmlValue, readStream and getDayOfYear work only on their arguments or the
 * clock. getPushTagList can answer straight from DataCache without a request, and checkUpdate is
 * the one method that waits for its reply.
 */
package com.miremex.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.model.PushTagModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * getInstance hands out one shared instance, but both constructors are public, so other instances
 * can exist; each keeps its own Context, UserPrefs and AppSettings.
 */
public class AppDataHelper {

	private final String TAG = "AppDataHelper";
	/**
	 * Set by the first getInstance call and never replaced or cleared, so every later getInstance
	 * caller shares the Context that first call passed.
	 */
	private static AppDataHelper instance;

	/**
	 * Created together from one Context by the Context constructor; getUserPrefs and
	 * getAppSettings return these same references unchanged.
	 */
	UserPrefs userPrefs;
	AppSettings appSettings;
	/**
	 * Read by the manifest lookups, getVersionCode, every DataCache.get call, the PackageName
	 * values in the menu and push-tag requests, and the ApiManager.switchApi calls.
	 */
	Context context;
	ArrayList<PromotionModel> promotions;

	/**
	 * Leaves context, userPrefs and appSettings null. Every method that reads context needs the
	 * Context constructor or getInstance.
	 */
	public AppDataHelper() {
	}

	/**
	 * Keeps the given Context as passed and builds UserPrefs and AppSettings from it, so all three
	 * fields are set before any request method runs.
	 */
	public AppDataHelper(Context _context) {
		this.userPrefs = new UserPrefs(_context);
		this.appSettings = new AppSettings(_context);
		context = _context;
	}
	
	/**
	 * Reads the MallUrl entry of this app's manifest meta-data. The "" default survives only when
	 * the package lookup throws NameNotFoundException; when the lookup succeeds but the key is
	 * missing, Bundle.getString returns null, so a caller can receive either "" or null.
	 */
	public String getMallUrl(){
		
		String mallUrl = "";
		
		try {
		     ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		     Bundle bundle = app.metaData;
		     mallUrl = bundle.getString("MallUrl");
		    
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return mallUrl;
	}
	
	/**
	 * Same meta-data lookup as getMallUrl, reading the MallName key, with the same "" or null
	 * outcomes.
	 */
	public String getMallName(){
		
		String mallName = "";
		
		try {
		     ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		     Bundle bundle = app.metaData;
		     mallName = bundle.getString("MallName");
		    
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return mallName;
	}
	
	/**
	 * Same lookup again, for the EngMallName key; a missing key gives null, a failed package
	 * lookup gives "".
	 */
	public String getEngMallName(){
		
		String mallName = "";
		
		try {
		     ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		     Bundle bundle = app.metaData;
		     mallName = bundle.getString("EngMallName");
		    
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return mallName;
	}
	
	/**
	 * Returns versionCode for this app's own package, or 0 when the lookup throws. getMenuList,
	 * getMenuListForChildApp and getPushTagList send this number as text under VersionCode, so a
	 * failed lookup reaches the server as "0".
	 */
	public int getVersionCode(){
		int versionCode = 0;
		
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 );
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionCode;
	}

	/**
	 * Package-private; passes the stored Context to ApiManager.switchApi, the same call
	 * checkUpdate makes when its request throws.
	 */
	final void switchApi() {
		ApiManager.switchApi(context);
	}

	/**
	 * Lazy creation: the first call builds the instance from c, and every later call returns that
	 * instance and ignores its argument, even a different Context.
	 */
	static public AppDataHelper getInstance(Context c) {
		if (instance == null) {
			instance = new AppDataHelper(c);
		}

		return instance;
	}

	public UserPrefs getUserPrefs() {
		return this.userPrefs;
	}

	public AppSettings getAppSettings() {
		return this.appSettings;
	}

	// ----------------UserModel API -------------------//
	public void login(String userName, String password, Handler handler) {

		// The cache and the user name go to LoginCallback2 together with the Message and Handler,
		// so the reply handling has them once the asynchronous POST completes.
		final DataCache cache = DataCache.get(context);

		RequestParams params = new RequestParams();
		// These keys start with capitals and carry no i_ prefix, unlike most other requests here,
		// so the server's field names must be matched exactly.
		params.d("UserName", userName);
		params.d("Password", password);

		HttpUtils http = new HttpUtils();
		// Handler.obtainMessage sets the Message's target to handler; each call obtains its own
		// Message before sending, so concurrent requests never share one.
		Message msg = handler.obtainMessage();

		// ApiConfig.BaseUrl is read each time a request is built rather than held in this class,
		// so the base in effect at call time is the one used.
		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl + "Login",
				params, new LoginCallback2(this, cache, userName, msg, handler));
	}

	/**
	 * 第三方平台登录接口
	 * */
	public void oAuthLogin(String openid, String platform,
			String nickname, Handler handler) {

		LogUtils.logInfo("openid", openid);
		LogUtils.logInfo("platform", platform);
		LogUtils.logInfo("platformNickname", nickname);

		// The callback receives openid, not a user name, next to the cache; the three values were
		// logged just above before being sent.
		final DataCache cache = DataCache.get(context);
		RequestParams params = new RequestParams();
		params.d("openid", openid);
		params.d("platform", platform);
		params.d("platformNickname", nickname);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl
				+ "OAuthLogin", params, new OAuthLoginCallback(this, cache, openid, msg, handler));
	}

	/**
	 * 更新个人信息接口
	 * */
	public void updateUser(String userName, String oldPassword,
			String password, Handler handler) {

		// Keys follow the server's field names, not the parameter names: the oldPassword argument
		// goes out under nickname and password under email.
		RequestParams params = new RequestParams();
		params.d("username", userName);
		params.d("nickname", oldPassword);
		params.d("email", password);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl
				+ "UserUpdate", params, new UserUpdateCallback(this, msg, handler));
	}

	/**
	 * 会员签到
	 * */
	public void checkIn(String i_userID, String i_userName,
			Handler handler) {

		// Both values are sent as given; no cache is involved, and CheckInCallback gets only the
		// Message and Handler.
		RequestParams params = new RequestParams();
		params.d("i_userID", i_userID);
		params.d("i_userName", i_userName);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl
				+ "CheckIn", params, new CheckInCallback(this, msg, handler));
	}

	/**
	 * 注册接口
	 * */
	public void register(String userName, String oldPassword,
			String password, String email, Handler handler) {

		// UserName, Password and Email map directly to their arguments, while Nickname carries the
		// oldPassword argument.
		RequestParams params = new RequestParams();
		params.d("UserName", userName);
		params.d("Password", password);
		params.d("Nickname", oldPassword);
		params.d("Email", email);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl
				+ "Register", params, new AppDataCallback(this, msg, handler));
	}

	/**
	 * 我的收藏接口
	 * */
	public void getCollectInfo(int i_collectPageIndex,
			int i_collectPageSize, String i_userID, int i_infoType, Handler handler) {
		// The int arguments become decimal text through string concatenation; page index 2 with
		// page size 20 goes out as "2" and "20".
		String pageIndex = i_collectPageIndex + "";
		String pageSize = i_collectPageSize + "";
		String infoType = i_infoType + "";

		RequestParams params = new RequestParams();
		params.d("i_collectPageIndex", pageIndex);
		params.d("i_collectPageSize", pageSize);
		params.d("i_userID", i_userID);
		params.d("i_infoType", infoType);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl
				+ "GetCollectInfo", params, new UserCollectCallback(this, msg, handler));
	}

	/**
	 * 英文的我的收藏接口
	 * */
	public void getCollectInfoEnglish(int i_collectPageIndex,
			int i_collectPageSize, String i_userID, int i_infoType,
			Handler handler) {
		// Sends the same four values as getCollectInfo; only the _English endpoint and the
		// UserCollectEnglishCallback class differ.
		String pageIndex = i_collectPageIndex + "";
		String pageSize = i_collectPageSize + "";
		String infoType = i_infoType + "";

		RequestParams params = new RequestParams();
		params.d("i_collectPageIndex", pageIndex);
		params.d("i_collectPageSize", pageSize);
		params.d("i_userID", i_userID);
		params.d("i_infoType", infoType);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl
				+ "GetCollectInfo_English", params, new UserCollectEnglishCallback(this, msg, handler));
	}

	/**
	 * 新增资讯接口
	 * */
	public void postInfo(String i_userID, String i_userName,
			String i_nickname, String i_postInfoTitle, String i_commodityUrl,
			String i_infoContent, Handler handler) {

		RequestParams params = new RequestParams();// 请求的参数
		params.d("i_userID", i_userID);
		params.d("i_userName", i_userName);
		params.d("i_nickname", i_nickname);
		params.d("i_postInfoTitle", i_postInfoTitle);
		params.d("i_commodityUrl", i_commodityUrl);
		params.d("i_infoContent", i_infoContent);
		// i_deviceName is always the literal Android here; no argument can change it.
		params.d("i_deviceName", "Android");

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl
				+ "PostInfoInsertWithDeviceName", params, new StringDataCallback(this,
				msg, handler));
	}

	/**
	 * 收藏接口,文章收藏
	 * */
	public void setCollectInfo(int infoID, String userID,
			String userName, Handler handler) {

		RequestParams params = new RequestParams();
		// infoID + "" turns the int into text, so 57 is sent as "57"; userID and userName go out
		// as given.
		params.d("infoID", infoID + "");
		params.d("userID", userID);
		params.d("userName", userName);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();
		LogUtils.logInfo("AppDataHelperuserID", userID);
		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl
				+ "SetCollectInfo", params, new StatusCodeCallback(this, msg, handler));
	}

	// ---------------Information API ---------------//

	/**
	 * 获取促销列表
	 * */
	public void getPromotionsList(final String i_promotionsType,
			final String i_promotionsCount, Handler handler) {

		// Fetched with the stored Context and handed to PromotionCallback along with the Message
		// and Handler.
		final DataCache cache = DataCache.get(context);
		String url = ApiConfig.BaseUrl + "GetPromotionsList";

		RequestParams params = new RequestParams();// 请求的参数
		params.d("i_promotionsType", i_promotionsType);
		params.d("i_promotionsCount", i_promotionsCount);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		// This catch sees only what http.send throws while the request is being started; it then
		// reports on the same Message the callback would otherwise receive.
		try {
			http.send(HttpRequest.HttpMethod.POST, url, params,
					new PromotionCallback(this, msg, cache, handler));
		} catch (Exception e) {
			// getPromotionsListWithInfoNation sets the same what of 7 on the same kind of failure,
			// so a Handler shared by both cannot tell them apart by what alone.
			msg.what = 7;
			handler.sendMessage(msg);
		}
	}

	/** 
	 * 获取促销列表，可以按商城和地区筛选
	 */
	public void getPromotionsListWithInfoNation(final String mallUrl,
			final String category, Handler handler) {

		final DataCache cache = DataCache.get(context);

		String url = ApiConfig.BaseUrl
				+ "GetPromotionsListWithInfoNationForAndroid";

		RequestParams params = new RequestParams();// 请求的参数
		params.d("mallUrl", mallUrl);
		// The category argument goes out under the key infoNation, and mallUrl under mallUrl, both
		// without an i_ prefix.
		params.d("infoNation", category);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		try {
			http.send(HttpRequest.HttpMethod.POST, url, params,
					new PromotionCacheCallback(this, msg, cache, handler));
		} catch (Exception e) {
			msg.what = 7;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * 获取首页显示的列表
	 * */
	@Deprecated
	public void getInfoListWithHomeshow(int i_pageIndex, int i_pageSize,
			int i_infoType, int i_homeShow, int i_isTop, String i_catUrl,
			String i_brightUrl, String i_keyWord, String i_mallUrl,
			String i_tagUrl, String i_infoNation, Handler handler) {
		// Same endpoint and parameters as getInfoListWithHomeshowMore. The two differ only
		// in the log line and in the callback that handles the reply.
		String url = ApiConfig.BaseUrl + "GetInfoListWithHomeshowAndIstop";
		LogUtils.logInfo("getRefreshInfoListData", url);
		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String pageIndex = i_pageIndex + "";
		String pageSize = i_pageSize + "";
		String infoType = i_infoType + "";
		String homeShow = i_homeShow + "";
		String isTop = i_isTop + "";

		// i_infoNation + "" leaves a String unchanged but turns null into the text "null";
		// i_catUrl, i_keyWord and the other String arguments go to RequestParams as passed.
		String infoNation = i_infoNation + "";
		params.d("i_pageIndex", pageIndex);
		params.d("i_pageSize", pageSize);
		params.d("i_infoType", infoType);// 类型
		params.d("i_homeShow", homeShow);// 是否首页显示
		params.d("i_isTop", isTop);// 是否置顶

		params.d("i_catUrl", i_catUrl);
		params.d("i_tagUrl", i_tagUrl);
		params.d("i_brightUrl", i_brightUrl);// 明亮分类
		params.d("i_keyWord", i_keyWord);

		params.d("i_mallUrl", i_mallUrl);// 商城地址

		params.d("i_infoNation", infoNation);// 地区分类

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RefreshInfoListCallback(this, msg, handler));
	}

	/**
	 * 获取首页显示的列表
	 * */
	@Deprecated
	public void getInfoListWithHomeshowMore(int i_pageIndex,
			int i_pageSize, int i_infoType, int i_homeShow, int i_isTop,
			String i_catUrl, String i_brightUrl, String i_keyWord,
			String i_mallUrl, String i_tagUrl, String i_infoNation,
			Handler handler) {
		String url = ApiConfig.BaseUrl + "GetInfoListWithHomeshowAndIstop";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		// Same int-to-text conversion as getInfoListWithHomeshow: page index 1 and size 20 are
		// sent as "1" and "20".
		String pageIndex = i_pageIndex + "";
		String pageSize = i_pageSize + "";
		String infoType = i_infoType + "";
		String homeShow = i_homeShow + "";
		String isTop = i_isTop + "";

		// The same null-to-"null" conversion applies here, so both methods send identical text for
		// a null region.
		String infoNation = i_infoNation + "";
		params.d("i_pageIndex", pageIndex);
		params.d("i_pageSize", pageSize);
		params.d("i_infoType", infoType);// 类型
		params.d("i_homeShow", homeShow);// 是否首页显示
		params.d("i_isTop", isTop);// 是否置顶

		params.d("i_catUrl", i_catUrl);
		params.d("i_tagUrl", i_tagUrl);
		params.d("i_brightUrl", i_brightUrl);// 明亮分类
		params.d("i_keyWord", i_keyWord);

		params.d("i_mallUrl", i_mallUrl);// 商城地址

		params.d("i_infoNation", infoNation);// 地区分类

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new InfoListCallback(this, msg, handler));
	}
	
	/**
	 * 获取首页显示的列表，与上面的接口基本相同，此接口多了一个 i_exceptMallUrl 参数
	 * */
	public void getInfoListWithHomeshowExceptMallUrl(int i_pageIndex,
			int i_pageSize, int i_infoType, int i_homeShow, int i_isTop,
			String i_catUrl, String i_brightUrl, String i_keyWord,
			String i_mallUrl, String i_exceptMallUrl, String i_tagUrl,
			String i_infoNation, Handler handler) {
		// Same endpoint and parameters as getInfoListWithHomeshowExceptMallUrlMore. Only the
		// log line and the callback differ.
		String url = ApiConfig.BaseUrl
				+ "GetInfoListWithHomeshowAndIstop_exceptMallUrl";
		// Logged under the same tag as getInfoListWithHomeshow, so the log line alone does not say
		// which endpoint was called.
		LogUtils.logInfo("getRefreshInfoListData", url);
		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String pageIndex = i_pageIndex + "";
		String pageSize = i_pageSize + "";
		String infoType = i_infoType + "";
		String homeShow = i_homeShow + "";
		String isTop = i_isTop + "";

		String infoNation = i_infoNation + "";
		params.d("i_pageIndex", pageIndex);
		params.d("i_pageSize", pageSize);
		params.d("i_infoType", infoType);// 类型
		params.d("i_homeShow", homeShow);// 是否首页显示
		params.d("i_isTop", isTop);// 是否置顶

		params.d("i_catUrl", i_catUrl);
		params.d("i_tagUrl", i_tagUrl);
		params.d("i_brightUrl", i_brightUrl);// 明亮分类
		params.d("i_keyWord", i_keyWord);

		params.d("i_mallUrl", i_mallUrl);// 商城地址
		// i_exceptMallUrl is the one key this request adds over getInfoListWithHomeshow; it is
		// sent as passed, null included.
		params.d("i_exceptMallUrl", i_exceptMallUrl);

		params.d("i_infoNation", infoNation);// 地区分类

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RefreshInfoListCallbackB(this, msg, handler));
	}

	/**
	 * 获取首页显示的列表，与上面的接口基本相同，此接口多了一个 i_exceptMallUrl 参数
	 * */
	public void getInfoListWithHomeshowExceptMallUrlMore(
			int i_pageIndex, int i_pageSize, int i_infoType, int i_homeShow,
			int i_isTop, String i_catUrl, String i_brightUrl, String i_keyWord,
			String i_mallUrl, String i_exceptMallUrl, String i_tagUrl,
			String i_infoNation, Handler handler) {
		// Same endpoint and parameters as getInfoListWithHomeshowExceptMallUrl; InfoListCallbackB
		// handles the reply.
		String url = ApiConfig.BaseUrl
				+ "GetInfoListWithHomeshowAndIstop_exceptMallUrl";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String pageIndex = i_pageIndex + "";
		String pageSize = i_pageSize + "";
		String infoType = i_infoType + "";
		String homeShow = i_homeShow + "";
		String isTop = i_isTop + "";

		String infoNation = i_infoNation + "";
		params.d("i_pageIndex", pageIndex);
		params.d("i_pageSize", pageSize);
		params.d("i_infoType", infoType);// 类型
		params.d("i_homeShow", homeShow);// 是否首页显示
		params.d("i_isTop", isTop);// 是否置顶

		params.d("i_catUrl", i_catUrl);
		params.d("i_tagUrl", i_tagUrl);
		params.d("i_brightUrl", i_brightUrl);// 明亮分类
		params.d("i_keyWord", i_keyWord);

		params.d("i_mallUrl", i_mallUrl);// 商城地址
		params.d("i_exceptMallUrl", i_exceptMallUrl);

		params.d("i_infoNation", infoNation);// 地区分类

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new InfoListCallbackB(this, msg, handler));
	}

	/**
	 * 要废弃的接口
	 * */
	@Deprecated
	public void getInfoListEnglish(int i_pageIndex, int i_pageSize,
			int i_infoType, int i_homeShow, int i_isTop, String i_catUrl,
			String i_brightUrl, String i_keyWord, String i_mallUrl,
			String i_infoNation, Handler handler) {

		String url = ApiConfig.BaseUrl + "GetInfoListEnglish";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String pageIndex = i_pageIndex + "";
		String pageSize = i_pageSize + "";
		String infoType = i_infoType + "";
		String homeShow = i_homeShow + "";
		String isTop = i_isTop + "";

		// null becomes the text "null" here as in the other list methods.
		String infoNation = i_infoNation + "";
		params.d("i_pageIndex", pageIndex);
		params.d("i_pageSize", pageSize);
		params.d("i_infoType", infoType);// 类型
		params.d("i_homeShow", homeShow);// 是否首页显示
		params.d("i_isTop", isTop);// 是否置顶

		params.d("i_catUrl", i_catUrl);
		// i_tagUrl is always an empty string here, since this method takes no tag argument; the
		// other English list requests do the same.
		params.d("i_tagUrl", "");
		params.d("i_brightUrl", i_brightUrl);// 明亮分类
		params.d("i_keyWord", i_keyWord);

		params.d("i_mallUrl", i_mallUrl);// 商城地址

		params.d("i_infoNation", infoNation);// 地区分类

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RefreshInfoListCallbackC(this, msg, handler));
	}

	/**
	 * 要废弃的接口
	 * */
	@Deprecated
	public void getInfoListEnglishMore(int i_pageIndex, int i_pageSize,
			int i_infoType, int i_homeShow, int i_isTop, String i_catUrl,
			String i_brightUrl, String i_keyWord, String i_mallUrl,
			String i_infoNation, Handler handler) {
		// Same request as getInfoListEnglish, answered by InfoListCallbackC instead of
		// RefreshInfoListCallbackC.
		String url = ApiConfig.BaseUrl + "GetInfoListEnglish";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String pageIndex = i_pageIndex + "";
		String pageSize = i_pageSize + "";
		String infoType = i_infoType + "";
		String homeShow = i_homeShow + "";
		String isTop = i_isTop + "";

		String infoNation = i_infoNation + "";
		params.d("i_pageIndex", pageIndex);
		params.d("i_pageSize", pageSize);
		params.d("i_infoType", infoType);// 类型
		params.d("i_homeShow", homeShow);// 是否首页显示
		params.d("i_isTop", isTop);// 是否置顶

		params.d("i_catUrl", i_catUrl);
		params.d("i_tagUrl", "");
		params.d("i_brightUrl", i_brightUrl);// 明亮分类
		params.d("i_keyWord", i_keyWord);

		params.d("i_mallUrl", i_mallUrl);// 商城地址

		params.d("i_infoNation", infoNation);// 地区分类

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new InfoListCallbackC(this, msg, handler));
	}

	/**
	 * 英文首页显示的列表，与上面的接口基本相同，此接口多了一个 i_exceptMallUrl 参数
	 * */
	public void getInfoListEnglishExceptMallUrl(int i_pageIndex, int i_pageSize,
			int i_infoType, int i_homeShow, int i_isTop, String i_catUrl,
			String i_brightUrl, String i_keyWord, String i_mallUrl,
			String i_exceptMallUrl, String i_infoNation, Handler handler) {

		// Combines the English lists' fixed empty i_tagUrl with the i_exceptMallUrl key of the
		// ExceptMallUrl requests.
		String url = ApiConfig.BaseUrl
				+ "GetInfoListEnglishWithexceptMallUrl";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String pageIndex = i_pageIndex + "";
		String pageSize = i_pageSize + "";
		String infoType = i_infoType + "";
		String homeShow = i_homeShow + "";
		String isTop = i_isTop + "";

		String infoNation = i_infoNation + "";
		params.d("i_pageIndex", pageIndex);
		params.d("i_pageSize", pageSize);
		params.d("i_infoType", infoType);// 类型
		params.d("i_homeShow", homeShow);// 是否首页显示
		params.d("i_isTop", isTop);// 是否置顶

		params.d("i_catUrl", i_catUrl);
		params.d("i_tagUrl", "");
		params.d("i_brightUrl", i_brightUrl);// 明亮分类
		params.d("i_keyWord", i_keyWord);

		params.d("i_mallUrl", i_mallUrl);// 商城地址
		params.d("i_exceptMallUrl", i_exceptMallUrl);

		params.d("i_infoNation", infoNation);// 地区分类

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RefreshInfoListCallbackD(this, msg, handler));

	}

	/**
	 * 英文首页显示的列表，与上面的接口基本相同，此接口多了一个 i_exceptMallUrl 参数
	 * */
	public void getInfoListEnglishExceptMallUrlMore(int i_pageIndex,
			int i_pageSize, int i_infoType, int i_homeShow, int i_isTop,
			String i_catUrl, String i_brightUrl, String i_keyWord,
			String i_mallUrl, String i_exceptMallUrl, String i_infoNation,
			Handler handler) {

		// Same request as getInfoListEnglishExceptMallUrl, answered by InfoListCallbackD instead
		// of RefreshInfoListCallbackD.
		String url = ApiConfig.BaseUrl
				+ "GetInfoListEnglishWithexceptMallUrl";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String pageIndex = i_pageIndex + "";
		String pageSize = i_pageSize + "";
		String infoType = i_infoType + "";
		String homeShow = i_homeShow + "";
		String isTop = i_isTop + "";

		String infoNation = i_infoNation + "";
		params.d("i_pageIndex", pageIndex);
		params.d("i_pageSize", pageSize);
		params.d("i_infoType", infoType);// 类型
		params.d("i_homeShow", homeShow);// 是否首页显示
		params.d("i_isTop", isTop);// 是否置顶

		params.d("i_catUrl", i_catUrl);
		params.d("i_tagUrl", "");
		params.d("i_brightUrl", i_brightUrl);// 明亮分类
		params.d("i_keyWord", i_keyWord);

		params.d("i_mallUrl", i_mallUrl);// 商城地址
		params.d("i_exceptMallUrl", i_exceptMallUrl);

		params.d("i_infoNation", infoNation);// 地区分类

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new InfoListCallbackD(this, msg, handler));

	}

	/**
	 * 获取首页好券的列表
	 * */
	public void getGiftList(int i_pageIndex, int i_pageSize, int i_giftType,
			String i_mallUrl, String mallLetter, int mallNation, Handler handler) {

		// i_mallUrl and i_mallLetter go out as passed, while the ints become text, so mallNation 2
		// is sent as "2".
		String url = ApiConfig.BaseUrl + "GetGiftListQuery";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String pageIndex = i_pageIndex + "";
		String pageSize = i_pageSize + "";
		String giftType = i_giftType + "";
		String i_mallNation = mallNation + "";// 按商城地区区分

		params.d("i_pageIndex", pageIndex);
		params.d("i_pageSize", pageSize);
		params.d("i_giftType", giftType);
		params.d("i_mallUrl", i_mallUrl);
		params.d("i_mallLetter", mallLetter);
		params.d("i_mallNation", i_mallNation);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RefreshQuanListCallback(this, msg, handler));
	}

	/**
	 * 获取首页好券的列表
	 * */
	public void getGiftListMore(int i_pageIndex, int i_pageSize,
			int i_giftType, String i_mallUrl, String mallLetter,
			int mallNation, Handler handler) {

		// Same request as getGiftList; only the callback, QuanListCallback, differs.
		String url = ApiConfig.BaseUrl + "GetGiftListQuery";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String pageIndex = i_pageIndex + "";
		String pageSize = i_pageSize + "";
		String giftType = i_giftType + "";
		String i_mallNation = mallNation + "";// 按商城地区区分

		params.d("i_pageIndex", pageIndex);
		params.d("i_pageSize", pageSize);
		params.d("i_giftType", giftType);
		params.d("i_mallUrl", i_mallUrl);
		params.d("i_mallLetter", mallLetter);
		params.d("i_mallNation", i_mallNation);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new QuanListCallback(this, msg, handler));
	}

	/**
	 * 优惠券商城列表
	 * */
	public void getCouponMallList(int i_giftType, String mallLetter,
			int mallNation, Handler handler) {

		// Fetched with the stored Context and handed to CouponMallListCallback along with the
		// Message and Handler.
		final DataCache cache = DataCache.get(context);
		String url = ApiConfig.BaseUrl + "GetCouponMallListQuery";

		RequestParams params = new RequestParams();// 请求的参数
		String giftType = i_giftType + "";

		String i_mallNation = mallNation + "";// 按商城地区区分

		params.d("i_giftType", giftType);
		// mallLetter + "" turns a null letter into the text "null" here, whereas getGiftList sends
		// its mallLetter as passed.
		params.d("i_mallLetter", mallLetter + "");
		params.d("i_mallNation", i_mallNation);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		try {
			http.send(HttpRequest.HttpMethod.POST, url, params,
					new CouponMallListCallback(this, msg, cache, handler));
		} catch (Exception e) {
			// The what used when send throws differs per guarded method: 49 here, 7 for the
			// promotion lists and 90 for getMallList.
			msg.what = 49;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 获取商城列表
	 * */
	public void getMallList(String queryField, int showFlag,
			int mobileFlag, int mallRank, Handler handler) {

		String url = ApiConfig.BaseUrl + "GetMallListQuery";

		RequestParams params = new RequestParams();// 请求的参数
		// QueryField is the only key without the i_ prefix in this request; the three ints become
		// decimal text.
		params.d("QueryField", queryField);
		params.d("i_showFlag", showFlag + "");
		params.d("i_mobileFlag", mobileFlag + "");
		params.d("i_mallRank", mallRank + "");

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		try {
			http.send(HttpRequest.HttpMethod.POST, url, params,
					new MallDataCallback(this, msg, handler));
		} catch (Exception e) {
			// 90 is set only when send throws here; the request's other outcomes are left to
			// MallDataCallback.
			msg.what = 90;
			handler.sendMessage(msg);
		}
	}

	/** 获取菜单列表 */
	public void getMenuList(int i_channel, int i_chanelSort,
			Handler handler) {

		final DataCache cache = DataCache.get(context);

		String url = ApiConfig.BaseUrl + "GetMenuListQuery";

		RequestParams params = new RequestParams();// 请求的参数
		String channel = i_channel + "";
		// The key is spelled Chanel, and i_channel also reaches MenuListCallback as an int next to
		// the cache.
		params.d("Chanel", channel);

		String packageName = context.getPackageName();
		// PackageName and VersionCode tell the server which build is asking; a failed version
		// lookup sends "0".
		params.d("PackageName", packageName);
		params.d("VersionCode", getVersionCode()+"");

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		http.send(HttpRequest.HttpMethod.POST, url, params, new MenuListCallback(
				this, msg, cache, i_channel, handler));
	}

	/**
	 * 获取子应用的菜单列表
	 * */
	public void getMenuListForChildApp(int i_channel, int i_chanelSort,
			Handler handler) {

		// Same parameters as getMenuList, sent to the ForChildApp endpoint and answered by
		// ChildAppMenuListCallback.
		final DataCache cache = DataCache.get(context);
		String url = ApiConfig.BaseUrl + "GetMenuListQueryForChildApp";

		RequestParams params = new RequestParams();// 请求的参数
		String channel = i_channel + "";
		params.d("Chanel", channel);
		String packageName = context.getPackageName();
		params.d("PackageName", packageName);
		params.d("VersionCode", getVersionCode()+"");

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new ChildAppMenuListCallback(this, msg, cache, i_channel,
						handler));
	}

	/**
	 * 获取Push的列表，缓存中有数据时直接使用缓存
	 * */
	public void getPushTagList(final Handler handler) {

		// A cache miss triggers the request; a hit answers the Handler directly from this method
		// without any network call.
		final DataCache cache = DataCache.get(context);
		String url = ApiConfig.BaseUrl + "GetPushTagListQuery";

		RequestParams params = new RequestParams();// 请求的参数
		String packageName = context.getPackageName();
		params.d("PackageName", packageName);
		params.d("VersionCode", getVersionCode()+"");

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		// The cache key equals the endpoint name; null means nothing is stored, and
		// PushTagListCallback receives the cache with the Message.
		if (cache.get("GetPushTagListQuery") == null) {
			http.send(HttpRequest.HttpMethod.POST, url, params,
					new PushTagListCallback(this, msg, cache, handler));
		} else {

			// The entry is read again instead of being kept from the null check above.
			String result = cache.get("GetPushTagListQuery");
			// A stored "[]" passes isValidJson and gives an empty list with what 88; "{}", "[{}]",
			// "" and "false" give what 87 with obj left unset.
			if (isValidJson(result)) {
				LogUtils.logInfo("GetPushTagListQuery isnot null", result);
				ArrayList<PushTagModel> tagArrayList;
				// fastjson maps each element of the stored array to a PushTagModel.
				tagArrayList = (ArrayList<PushTagModel>) JSON.parseArray(result,
						PushTagModel.class);

				// A hit leaves the entry's expiry alone, so the list is fetched again one day after
				// PushTagListCallback stored it.
				msg.obj = tagArrayList;
				msg.what = 88;
			} else {
				msg.what = 87;
			}
			// Sent on the cache path whether or not the text was valid, so a cache hit always
			// produces exactly one message.
			handler.sendMessage(msg);
		}
	}

	/** 获取好券的详细信息 */
	public void getGiftDetail(String i_giftID, String i_giftName,
			String i_giftType, Handler handler) {
		// All three values are Strings here, so i_giftType arrives as text already formatted by
		// the caller, unlike the int in getGiftList.
		RequestParams params = new RequestParams();
		params.d("i_giftID", i_giftID);
		params.d("i_giftName", i_giftName);
		params.d("i_giftType", i_giftType);

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl
				+ "GetGiftDetail", params, new QuanDetailCallback(this,
				msg, handler));
	}

	/**
	 * 提交好券申请
	 * */
	public void userExchangeApply(String i_userID, String i_userName,
			String i_nickname, String i_giftID, String i_giftName,
			String i_discounts, String i_startTime, String i_endTime,
			String i_giftType, String i_reduceScore, String i_reduceGold,
			String i_mallUrl, String i_mallName, Handler handler) {

		RequestParams params = new RequestParams();
		params.d("i_userID", i_userID);
		params.d("i_userName", i_userName);
		params.d("i_nickname", i_nickname);
		params.d("i_giftID", i_giftID);
		params.d("i_giftName", i_giftName);
		params.d("i_discounts", i_discounts);
		params.d("i_startTime", i_startTime);
		params.d("i_endTime", i_endTime);
		params.d("i_giftType", i_giftType);
		params.d("i_reduceScore", i_reduceScore);
		params.d("i_reduceGold", i_reduceGold);
		params.d("i_mallUrl", i_mallUrl);
		params.d("i_mallName", i_mallName);
		// i_mobile is always the literal Android; the other twelve values are sent as given.
		params.d("i_mobile", "Android");

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();
		http.send(HttpRequest.HttpMethod.POST, ApiConfig.BaseUrl
				+ "UserExchangeApply", params, new ApplyQuanCallback(this,
				msg, handler));
	}

	// ---------------UserModel API---------------//

	/** 获取申请好券的历史记录 */
	public void getUserExchangeList(int i_userPageIndex,
			int i_userPageSize, String i_userID, String i_giftID,
			String i_giftType, String i_auditType, Handler handler) {

		String url = ApiConfig.BaseUrl + "GetUserExChangeListQuery";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String userPageIndex = i_userPageIndex + "";
		String userPageSize = i_userPageSize + "";
		// i_userID + "" turns a null user id into the text "null".
		String userID = i_userID + "";

		params.d("i_userPageIndex", userPageIndex);
		params.d("i_userPageSize", userPageSize);
		params.d("i_userID", userID);
		params.d("i_giftID", i_giftID);
		params.d("i_giftType", i_giftType);

		params.d("i_auditType", i_auditType);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new UserExchangeCallback(this, msg, handler));
	}

	/** 获取申请好券的记录，审核类型固定为 1 */
	public void getUserExchangeListPending(int i_userPageIndex,
			int i_userPageSize, String i_userID, String i_giftID,
			String i_giftType, String i_auditType, Handler handler) {

		String url = ApiConfig.BaseUrl + "GetUserExChangeListQuery";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		String userPageIndex = i_userPageIndex + "";
		String userPageSize = i_userPageSize + "";
		String userID = i_userID + "";

		params.d("i_userPageIndex", userPageIndex);
		params.d("i_userPageSize", userPageSize);
		params.d("i_userID", userID);
		params.d("i_giftID", i_giftID);
		params.d("i_giftType", i_giftType);

		params.d("i_auditType", "1");

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new UserExChangeListCallback(this, msg, handler));
	}

	/** 重设密码 */
	public void resetPassword(String userNameOrEmail, Handler handler) {

		// The single argument goes out under UserNameOrEmail whichever form it has, and
		// CheckUserCallback handles the reply.
		String url = ApiConfig.BaseUrl + "ResetPassWord";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		params.d("UserNameOrEmail", userNameOrEmail);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new CheckUserCallback(this, msg, handler));
	}

	// ---------------Infomation API---------------//

	/** 获取详情 */
	public void getInfoDetail(int infoID, Handler handler) {

		String url = ApiConfig.BaseUrl + "GetInfoDetail";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		// The key here is InfoID, while vote and reviewInfoInsert send the same id as i_infoID.
		params.d("InfoID", infoID + "");

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new InfoDetailCallback(this, msg, handler));
	}

	/** 英文获取文章详情 */
	public void getInfoDetailEnglish(int infoID, Handler handler) {

		// Same request shape as getInfoDetail against the English endpoint, answered by
		// InfoDetailDeferredCallback.
		String url = ApiConfig.BaseUrl + "GetInfoDetailEnglish";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		params.d("InfoID", infoID + "");

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new InfoDetailDeferredCallback(this, msg, handler));
	}

	/** 投票 */
	public void vote(int infoID, String userID, String userName,
			String voteRate, Handler handler) {
		String url = ApiConfig.BaseUrl + "Vote";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		params.d("i_infoID", infoID + "");
		params.d("i_userID", userID);
		params.d("i_userName", userName);
		params.d("i_voteRate", voteRate);

		// voteRate goes into the request and also to XmlResultCallback, so the reply handling has
		// the rate that was sent.
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new XmlResultCallback(this, msg, voteRate, handler));
	}

	/**
	 * 评论发送接口
	 * */
	public void reviewInfoInsert(int infoID, String userID,
			String userName, String nickname, String userRank,
			String userHeadImage, String reviewContent, final Handler handler) {
		String url = ApiConfig.BaseUrl + "ReviewInfoInsert";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		String infoID2 = infoID + "";
		RequestParams params = new RequestParams();// 请求的参数
		params.d("i_infoID", infoID2);
		params.d("i_userID", userID);
		params.d("i_userName", userName);
		params.d("i_nickname", nickname);
		params.d("i_userRank", userRank);

		params.d("i_userHeadImage", userHeadImage);
		params.d("i_reviewContent", reviewContent);

		// The four cite fields are fixed in every call: "0", "0" and two empty strings.
		params.d("i_citeReviewID", "0");
		params.d("i_citeUserID", "0");
		params.d("i_citeUserName", "");
		params.d("i_citeNickname", "");

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new PostReviewCallback(this, msg, handler));
	}

	/**
	 * 回复评论接口
	 * */
	public void reviewInfoInsertWithReply(int infoID, String userID,
			String userName, String nickname, String userRank,
			String userHeadImage, String infoUrl, String reviewContent,
			int isGood, int isBad, String citeNickname, String userDevice,
			/* 楼层相关的 */
			String floorReviewID, String floorUserID, String floorUserName,
			String floorNickname, String floorReviewContent, int floorIsGood,
			int floorIsBad, Handler handler) {
		String url = ApiConfig.BaseUrl + "ReviewInfoInsertWithReply";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();// 请求的参数
		// These keys drop the i_ prefix and UserDevice is capitalized, unlike reviewInfoInsert, so
		// the two review requests are not interchangeable.
		params.d("infoID", infoID + "");
		params.d("userID", userID);
		params.d("userName", userName);
		params.d("nickname", nickname);

		params.d("userRank", userRank);
		params.d("userHeadImage", userHeadImage);
		params.d("infoUrl", infoUrl);
		params.d("reviewContent", reviewContent);

		// The ints isGood, isBad, floorIsGood and floorIsBad become decimal text; the floor
		// Strings go out as passed.
		params.d("isGood", isGood + "");
		params.d("isBad", isBad + "");
		params.d("citeNickname", citeNickname);
		params.d("UserDevice", userDevice);

		params.d("floorReviewID", floorReviewID);
		params.d("floorUserID", floorUserID);
		params.d("floorUserName", floorUserName);
		params.d("floorNickname", floorNickname);

		params.d("floorReviewContent", floorReviewContent);
		params.d("floorIsGood", floorIsGood + "");
		params.d("floorIsBad", floorIsBad + "");
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new PostReviewWithReplyCallback(this, msg, handler));
	}

	/** 获取评论列表 */
	public void getInfoReview(int InfoID, String pageIndex,
			String pageSize, Handler handler) {
		String url = ApiConfig.BaseUrl + "GetInfoReview";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		params.d("InfoID", InfoID + "");
		// pageIndex and pageSize arrive as Strings and are sent unchanged, so the caller formats
		// them.
		params.d("PageIndex", pageIndex);
		params.d("PageSize", pageSize);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new ReviewListCallback(this, msg, handler));
	}

	/** 获取评论列表 */
	public void getInfoReviewMore(int InfoID, String pageIndex,
			String pageSize, Handler handler) {
		// Same request as getInfoReview, answered by ReviewListMoreCallback.
		String url = ApiConfig.BaseUrl + "GetInfoReview";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		params.d("InfoID", InfoID + "");
		params.d("PageIndex", pageIndex);
		params.d("PageSize", pageSize);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new ReviewListMoreCallback(this, msg, handler));
	}

	/** 用户评论接口 */
	public void getUserReview(String userID, String pageIndex,
			String pageSize, Handler handler) {
		String url = ApiConfig.BaseUrl + "GetUserReview";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		// The user id key is i_userID while the paging keys have no prefix, as in
		// getUserReceiveReview.
		params.d("i_userID", userID);
		params.d("PageIndex", pageIndex);
		params.d("PageSize", pageSize);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new UserSendReviewListCallback(this, msg, handler));
	}

	/** 获取用户的评论列表 */
	public void getUserReviewMore(String userID, String pageIndex,
			String pageSize, Handler handler) {
		// Same request as getUserReview, answered by UserSendReviewMoreCallback.
		String url = ApiConfig.BaseUrl + "GetUserReview";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		params.d("i_userID", userID);
		params.d("PageIndex", pageIndex);
		params.d("PageSize", pageSize);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new UserSendReviewMoreCallback(this, msg, handler));
	}

	/** 获取用户接收评论列表 */
	public void getUserReceiveReview(String userID, String pageIndex,
			String pageSize, Handler handler) {
		String url = ApiConfig.BaseUrl + "GetUserReceiveReview";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		params.d("i_userID", userID);
		params.d("PageIndex", pageIndex);
		params.d("PageSize", pageSize);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new UserReceiveReviewListCallback(this, msg, handler));
	}

	/** 获取用户接收评论列表2 */
	public void getUserReceiveReviewMore(String userID, String pageIndex,
			String pageSize, Handler handler) {
		// Same request as getUserReceiveReview, answered by UserReceiveReviewMoreCallback.
		String url = ApiConfig.BaseUrl + "GetUserReceiveReview";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		params.d("i_userID", userID);
		params.d("PageIndex", pageIndex);
		params.d("PageSize", pageSize);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new UserReceiveReviewMoreCallback(this, msg, handler));
	}

	/** 获取用户发出的评论列表，用于英文 */
	public void getUserReviewEnglish(String userID, String pageIndex,
			String pageSize, Handler handler) {
		// Same parameters as getUserReview against the _English endpoint, answered by
		// UserSendReviewRefreshCallback.
		String url = ApiConfig.BaseUrl + "GetUserReview_English";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		params.d("i_userID", userID);
		params.d("PageIndex", pageIndex);
		params.d("PageSize", pageSize);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new UserSendReviewRefreshCallback(this, msg, handler));
	}

	/** 获取用户发出的评论方法2 */
	public void getUserReviewLoadMore(String userID, String pageIndex,
			String pageSize, Handler handler) {
		// Same endpoint as getUserReview and getUserReviewMore. Only the callback differs.
		String url = ApiConfig.BaseUrl + "GetUserReview";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		params.d("i_userID", userID);
		params.d("PageIndex", pageIndex);
		params.d("PageSize", pageSize);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new UserSendReviewLoadMoreCallback(this, msg, handler));
	}

	// ---------------Message API---------------//

	/**
	 * 消息列表，传入消息的类型
	 * */
	public void getMessageList(String i_PageIndex, String i_PageSize,
			String i_userID, String i_messageType, Handler handler) {
		String url = ApiConfig.BaseUrl + "GetMessageList";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		// All four values arrive as Strings and are sent unchanged.
		params.d("i_PageIndex", i_PageIndex);
		params.d("i_PageSize", i_PageSize);
		params.d("i_userID", i_userID);
		params.d("i_messageType", i_messageType);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new MessageListCallback(this, msg, handler));
	}

	/**
	 * 消息列表，备用的
	 * */
	public void getMessageListMore(String i_PageIndex, String i_PageSize,
			String i_userID, String i_messageType, Handler handler) {
		// Same request as getMessageList, answered by MessageListMoreCallback.
		String url = ApiConfig.BaseUrl + "GetMessageList";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		params.d("i_PageIndex", i_PageIndex);
		params.d("i_PageSize", i_PageSize);
		params.d("i_userID", i_userID);
		params.d("i_messageType", i_messageType);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new MessageListMoreCallback(this, msg, handler));
	}

	/** 获取搜索结果数量 */
	public void getSearchCount(String i_keyword, Handler handler) {
		String url = ApiConfig.BaseUrl + "GetSearchCount";

		HttpUtils http = new HttpUtils();
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		params.d("i_keyword", i_keyword);

		// SearchCountCallback handles the reply; the keyword is sent as given.
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new SearchCountCallback(this, msg, handler));
	}

	// ---------------UpdateCheck API---------------//

	/** 检查更新 */
	public String checkUpdate() {

		// Unlike the request methods, this one blocks the calling thread on sendSync and returns
		// the reply text itself, or null when the request throws.
		HttpUtils http = new HttpUtils();

		String result = null;

		try {
			result = http.sendSync(HttpRequest.HttpMethod.GET,
					"http://app.shop.example/android/updata.txt").h();
			LogUtils.logInfo("checkUpdata", result);

		} catch (Exception e) {
			e.printStackTrace();
			// A failed check also calls ApiManager.switchApi with the stored Context before null
			// is returned.
			ApiManager.switchApi(context);
		}

		return result;
	}

	public void requestUpdateInfo() {
		// Uses ApiConfig.ApiUrl rather than BaseUrl and sends no parameters; ApiInfoCheckCallback
		// gets only this helper, with no Message or Handler.
		String url = ApiConfig.ApiUrl;
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, new ApiInfoCheckCallback(this));
	}


	/**
	 * Exact text comparison only: "[]" and " {}" with a leading space count as valid, while null,
	 * "", "{}", "[{}]" and "false" do not.
	 */
	public boolean isValidJson(String json) {
		return !(json == null || "[{}]".equals(json) || "{}".equals(json)
				|| "".equals(json) || "false".equals(json));
	}

	/**
	 * Keeps the first "[" through the first "}]" after it, or through the first "]" when the list is
	 * empty: {"d":[{"a":1}]} gives [{"a":1}] and {"d":[]} gives []. A reply with no list gives "".
	 */
	public String sliceJsonArray(String text) {
		// With no "[" start is -1; indexOf treats a negative from-index as 0, and the check at the
		// end returns "" for that case.
		int start = text.indexOf("[");
		// -1 + 1 = 0 marks a missing "}]". The match is textual, so the first "}]" ends the slice
		// even when it closes a list nested inside an element.
		int end = text.indexOf("}]", start) + 1;
		if (end == 0) {
			end = text.indexOf("]", start);
		}
		// end is the index of the closing "]", so end + 1 includes it; end < 0 happens when
		// neither "}]" nor "]" follows start.
		return start < 0 || end < 0 ? "" : text.substring(start, end + 1);
	}

	/** Keeps the first "{" through the "}" of the first "}]" after it, or "" when there is none. */
	public String sliceJsonObject(String text) {
		// [{"a":1}] gives start 1 and end 7, so {"a":1}; {"d":[{"a":1}]} gives start 0 and
		// {"d":[{"a":1} without the trailing ]}.
		int start = text.indexOf("{");
		int end = text.indexOf("}]", start);
		return start < 0 || end < 0 ? "" : text.substring(start, end + 1);
	}

	/** 返回根元素第一个子节点的值 */
	public String parseXmlValue(String xml) {
		// Returns the value of the root element's first child node, so "<string>ok</string>" gives
		// "ok". When that child is an element rather than text, DOM reports null. Text that is not
		// well-formed XML, or a root with no child, gives null too, which isValidJson rejects.
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止 DOCTYPE 声明，防止外部实体注入
		try {
			// With this feature any input holding a DOCTYPE fails to parse, and that failure ends
			// in the silent catch below, so such input yields null.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// Used when the parser rejects the feature: DOCTYPE is then accepted, and only entity
			// expansion is turned off.
			factory.setExpandEntityReferences(false);
		}

		DocumentBuilder builder = null;

		try {
			// If creation fails, builder stays null; the parse call then throws
			// NullPointerException, which the catch-all below swallows, so the method returns
			// null.
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		// A null xml also throws inside this try, as does an unsupported charset name, and both
		// end as a null result.
		try {
			// Parse errors are swallowed here; doc then stays null and null is returned.
			doc = builder.parse(new ByteArrayInputStream(xml.getBytes("utf-8")));
		} catch (Exception e) {
		}
		if (doc == null) {
			return null;
		}

		Element el = doc.getDocumentElement();
		el.getNodeName();

		// Only the first child is read, so "<string>a<b/>c</string>" gives "a" and drops the rest.
		return el.hasChildNodes() ? el.getFirstChild().getNodeValue() : null;
	}

	/**
	 * Reads to end of stream and joins lines with no separator, so "a\nb\n" comes back as "ab".
	 * Bytes decode with the platform default charset, and neither the reader nor is is closed
	 * here, so the caller keeps ownership of the stream; an IOException from readLine propagates.
	 */
	public String readStream(InputStream is) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		while ((line = in.readLine()) != null) {
			buffer.append(line);
		}
		return buffer.toString();
	}

	public int getDayOfYear() {
		// Uses the fixed GMT+08:00 zone, not the device zone, so at 20:00 UTC on the year's last
		// day it is already 04:00 on day 1 there and the method returns 1.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		// DAY_OF_YEAR runs from 1 to 365, or 366 in a leap year.
		return c.get(Calendar.DAY_OF_YEAR);
	}

}
