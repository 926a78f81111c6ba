/*
 * Shows one deal's detail. onCreate sets up the image loader, views and listeners, then
 * loadIntentData reads "infoid" from the launching intent and asks AppDataHelper for the English
 * detail, with replies going to detailHandler. showDetail fills the header fields, rewrites the
 * HTML body for the WebView and logs an analytics event. vote, collect and submitReview each show
 * a progress bar, hide their trigger and call the data service with that same handler. The
 * listener classes get this activity and work on its package-private fields. Horizontal flings are
 * caught in dispatchTouchEvent; a right swipe returns to MainActivity.
 */
package com.miremex.jomashopen.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.ReviewAdapter2;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.jomashopen.util.TimeFormatUtil;
import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.AppDataHelper;
import com.miremex.library.BitmapLoader;
import com.miremex.library.DateUtils;
import com.miremex.library.FadeImageDisplayer;
import com.miremex.library.LogUtils;
import com.miremex.library.UserPrefs;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.library.widget.MyScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Most views and state are package-private so the separate listener, watcher and handler classes
 * in this package, each built with this activity, can read and change them directly.
 */
public class NewDetailActivity extends Activity implements View.OnTouchListener {

	//defined components
	RelativeLayout		detailPageLayout;
	private TextView			detailTitleText;
	LinearLayout	netErrorLayout;
	private LinearLayout		midLayout;
	private ImageView 			infoImageView;
	private TextView 			infoTitleText;
	private TextView 			priceText;
	private TextView			mallNameText;
	private TextView			infoTimeText;
	private Button 				redirectButton;
	LinearLayout	collectLayout;
	TextView		collectText;
	ImageView 		collectIcon;
	LinearLayout 	voteLayout;
	private LinearLayout 		shareLayout;
	TextView 		voteText;
	ImageView 		voteIcon;
	private LinearLayout		reviewLayout;
	private TextView			reviewText;
	private WebView				contentWebView;
	private ImageView			backButton;
	MyScrollListView 		reviewListView;//添加一个在scrollview中的listview  Adding a ListView in ScrollView 
	TextView 				reviewCountText;
	LinearLayout 			reviewCountBottomLayout;
	private TextView			editorText;
	Button					reviewListErrorButton;
	ProgressBar				reviewListProgress;
	MyScrollView			scrollView;
	private TextView			titleText;
	ProgressBar				progressBarCollect;
	ProgressBar				progressBarVote;
	private Button				reviewButton;		//reviewdetail
	private Button				cancelButton;
	Button					reviewSubmitButton;
	EditText				reviewContentEdit;
	ProgressBar				reviewProgress;		//reviewdetail
	PopupWindow				reviewPopup;		//PopupWindow
	private PopupWindow 		sharePopup;
	private LinearLayout		shareSmsLayout;
	private LinearLayout	 	shareEmailLayout;
	private LinearLayout 		shareCopyLinkLayout;
	
	//defined variables
	private String	tempTitle = "";
	private String	tempContent = "";
	/**
	 * Filled from R.string.neterror in onCreate.
	 */
	String			neterrorMessage = "";
	Boolean			loadingFlag = false;
	private String	tempReview = "";	//reviewdetails
	/**
	 * Never assigned in this class, yet vote, collect, submitReview, the analytics block of
	 * showDetail and ImageZoomClickListener all dereference it.
	 */
	InfoDetailModel infoDetail;
	ArrayList<ReviewModel> reviewList;
	ArrayList<ReviewModel> pendingReviews;
	ReviewAdapter2 reviewAdapter;
	UserPrefs userInfo;
	int pageIndex;
	AppDataHelper dataService;
	private BitmapUtils imageLoader;
	/**
	 * Process-wide activity registry; back navigation asks it whether a MainActivity exists and
	 * finishes this screen through it.
	 */
	AppManager appManager = AppManager.getAppManager();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_newdetail);
		// Registering here lets later getActivity lookups and finishActivity(this) calls find this
		// instance.
		appManager.addActivity(this);

		dataService = AppDataHelper.getInstance(getApplicationContext());
		userInfo = dataService.getUserPrefs();
		
		imageLoader = BitmapLoader.getBitmapUtils(getApplicationContext());
		imageLoader.a(R.color.transcolor);
		imageLoader.b(R.drawable.scrollerviewdefaultimage);
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, with no alpha channel.
		imageLoader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		
		neterrorMessage = getResources().getString(R.string.neterror);
		// Must exist before the first touch, because dispatchTouchEvent feeds every event to it.
		gestureDetector = new GestureDetector(this, new GestureSwipeListener());
		
		// Order matters: bindListeners and loadIntentData both use the views found by initViews
		// and would hit null fields if run first.
		initViews();
		bindListeners();
		loadIntentData();

	}

	private void initViews() {
		
		//main view
		detailPageLayout = (RelativeLayout) findViewById(R.id.detail_pg_layout);
		detailTitleText = (TextView) findViewById(R.id.detail_pg_title);
		netErrorLayout = (LinearLayout) findViewById(R.id.neterror_layout_newdetail);
		midLayout = (LinearLayout) findViewById(R.id.mid_layout);
		infoImageView = (ImageView) findViewById(R.id.infoimage_iv_newdetail);
		infoTitleText = (TextView) findViewById(R.id.infotitle_tv_newdetail);
		priceText = (TextView) findViewById(R.id.infoprice_tv_newdetail);
		mallNameText = (TextView) findViewById(R.id.mallname_tv_newdetail);
		redirectButton = (Button) findViewById(R.id.redirect_bn);
		
		collectLayout = (LinearLayout) findViewById(R.id.collect_layout);
		collectText = (TextView) findViewById(R.id.collect_tv);
		collectIcon = (ImageView) findViewById(R.id.collect_iv_newdetail);
		
		voteLayout = (LinearLayout) findViewById(R.id.vote_layout);
		voteText = (TextView) findViewById(R.id.vote_tv);
		voteIcon = (ImageView) findViewById(R.id.vote_iv_newdetail);
		
		reviewLayout = (LinearLayout) findViewById(R.id.review_layout);
		reviewText = (TextView) findViewById(R.id.review_tv);
		contentWebView = (WebView) findViewById(R.id.content_wb);

		UIHelper.addWebImageShow(this, contentWebView);

		backButton = (ImageView) findViewById(R.id.back_bn);
		infoTimeText = (TextView) findViewById(R.id.infotime_tv_newdetail);
		reviewListView = (MyScrollListView) findViewById(R.id.reviewlist_newdetail);
		reviewCountText = (TextView) findViewById(R.id.reviewcount_tv_buttom_newdetail);
		reviewCountBottomLayout = (LinearLayout) findViewById(R.id.reviewcount_buttom_layout);
		editorText = (TextView) findViewById(R.id.editor_tv_newdetail);
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		reviewListErrorButton = (Button) findViewById(R.id.reviewlisterror_bn_newdetail);
		reviewListProgress = (ProgressBar) findViewById(R.id.reviewlist_pg_newdetail);
		scrollView = (MyScrollView) findViewById(R.id.scrollview_newdetail);
		titleText = (TextView) findViewById(R.id.title_detail);
		progressBarCollect=(ProgressBar) findViewById(R.id.collect_pb_newdetail);
		progressBarVote=(ProgressBar) findViewById(R.id.vote_pb_newdetail);
		reviewButton = (Button) findViewById(R.id.reviewcontentbn);
		//reviewdetail
        LayoutInflater inflater = LayoutInflater.from(this); 
        //inflater review
        View reviewView = inflater.inflate(R.layout.review, null);
        cancelButton = (Button) reviewView.findViewById(R.id.cancel_bn);
        reviewSubmitButton = (Button) reviewView.findViewById(R.id.review_bn);
        reviewProgress = (ProgressBar) reviewView.findViewById(R.id.review_pg);
        reviewContentEdit = (EditText) reviewView.findViewById(R.id.review_content_et);
        // The review controls come from reviewView, not the activity layout, so they are only
        // reachable through these fields once the popup wraps that view.
        initpop(reviewView);
		
		//share
		View shareView = inflater.inflate(R.layout.view_share, null);
		shareSmsLayout = (LinearLayout) 
				shareView.findViewById(R.id.share_sms_layout);
		shareEmailLayout = (LinearLayout) 		
				shareView.findViewById(R.id.share_email_layout);
		shareCopyLinkLayout = (LinearLayout) 
				shareView.findViewById(R.id.share_copylink_layout);
		initsharepop(shareView);
		// Attached only after reviewContentEdit was found in the inflated review view above.
		reviewContentEdit.addTextChangedListener(new WordLimitWatcher(this));
	}
	
	class GestureSwipeListener implements GestureDetector.OnGestureListener{

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A fling counts as horizontal when it covers over 120 px in x, faster than 1000 px/s,
			// with under 120 px vertical drift; e.g. x 100 to 300 at 1500 px/s with 50 px drift
			// matches the right-swipe branch.
			if((e1.getX()-e2.getX() > 120) && Math.abs(velocityX) >1000 &&
                Math.abs(e1.getY()-e2.getY())<120){
				// 向左翻页
                handleSwipeLeft();
                
            }
            else if((e2.getX()-e1.getX() > 120) && Math.abs(velocityX) >1000 &&
                    Math.abs(e1.getY()-e2.getY())<120){
                // 向右翻页
            	returnToMain();
            }
			// Returns true even when neither branch matched; dispatchTouchEvent ignores the result
			// anyway.
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		
		private void handleSwipeLeft(){
		}
		/**
		 * Same steps as BackToMainClickListener: start MainActivity only if none is registered,
		 * then finish this screen.
		 */
		private void returnToMain(){
			if (appManager.getActivity(MainActivity.class) == null) {
				startActivity(new Intent(NewDetailActivity.this, MainActivity.class));
			}
			appManager.finishActivity(NewDetailActivity.this);
		}
		
	}

	/**
	 * Every listener gets this activity and works through its fields and methods.
	 */
	private void bindListeners() {
		
		scrollView.setOnTouchListener(new ScrollLoadListener(this));
		reviewListErrorButton.setOnClickListener(new RefreshClickListener(this));
		cancelButton.setOnClickListener(new DismissClickListener(this));
		reviewSubmitButton.setOnClickListener(new SubmitReviewClickListener(this));
		reviewButton.setOnClickListener(new ShowPopupClickListener(this));
		infoImageView.setOnClickListener(new ImageZoomClickListener(this));
		backButton.setOnClickListener(new BackToMainClickListener(this));
		netErrorLayout.setOnClickListener(new RetryClickListener(this));
		collectLayout.setOnClickListener(new CollectClickListener(this));
		voteLayout.setOnClickListener(new VoteClickListener(this));
		reviewLayout.setOnClickListener(new ReviewClickListener(this));
		redirectButton.setOnClickListener(new BuyClickListener(this));
		contentWebView.setWebViewClient(new DetailWebViewClient(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
	}

	final void loadIntentData(){
		// Expects extras carrying "infoid"; Bundle.getInt returns 0 when the key is absent.
		Bundle myBundle = this.getIntent().getExtras();
		
		int currentSDK = getSdkVersion();

		// The two-argument getString with a default exists only from API 12, so older devices take
		// the one-argument form, which returns null for a missing key.
		if(currentSDK < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			String infoTitle = myBundle.getString("infotitle");
			String barTitle = myBundle.getString("bartitle");
			
			titleText.setText("Deal Detail");
			detailTitleText.setText(Html.fromHtml(infoTitle));
		}
		else{
			String infoTitle = myBundle.getString("infotitle", "loading...");
			String barTitle = myBundle.getString("bartitle", "Deal Detail");
			
			titleText.setText("Deal Detail");
			detailTitleText.setText(Html.fromHtml(infoTitle));
		}
		
		int infoID = myBundle.getInt("infoid");
		
		// The result comes back later through detailHandler, not as a return value.
		dataService.getInfoDetailEnglish(infoID, detailHandler);
	}
	
	final void showDetail(InfoDetailModel infoDetail) {
		
		// Concatenation keeps only the plain text of the Spanned: tags are parsed away and
		// entities like &lt; are decoded. Markup reaches the WebView only if the source had it
		// entity-encoded.
		String content ="<style>" +
				"* {font-size:17px;line-height:26px;} p {color:#333;line-height:26px;} a {color:#3E62A6;text-decoration:none;} img{width:310px;} img[border=\"0\"] {width: auto;}" +
				"pre {font-size:9pt;line-height:10pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;}" +
				" a.tag {font-size:15px;text-decoration:none;background-color:#bbd6f3;border-bottom:2px solid #3E6D8E;border-right:2px solid #7F9FB6;color:#284a7b;margin:2px 2px 2px 0;padding:2px 4px;white-space:nowrap;}" +
				"</style>" + Html.fromHtml(infoDetail.getEngContent());
		LogUtils.logInfo("content", "" + Html.fromHtml(infoDetail.getEngContent()));

		// First collapses whitespace between tags, e.g. "</p>\n  <p>" becomes "</p><p>"; then
		// drops self-closing embed tags.
		content = content.replaceAll("(>\\s+<)", "><")
		.replaceAll("<embed[^>]*?/>.*?", "");
		
		// On API 11 and up, strips width and height attributes from img tags so the stylesheet's
		// 310px width applies, and adds a click hook; e.g. <img width="600" src="a.jpg" /> becomes
		// <img src="a.jpg" onClick="javascript:mWebViewImageListener.onImageClick('a.jpg')" />.
		if(getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1)
			content = content.replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*\\S+", "$1")
			.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*\\S+", "$1")
			.replaceAll("(<img[^>]+src=\")(\\S+)\"",
					"$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
		
		String mallUrl = infoDetail.getMallUrl();
		String price = infoDetail.getEngPrice();
		
		// A blank mall URL hides the mall name view and a blank price hides the price view;
		// nothing here makes either visible again.
		if("".equals(mallUrl.trim()))
			mallNameText.setVisibility(View.GONE);
		if("".equals(price.trim()))
			priceText.setVisibility(View.GONE);

		mallNameText.setText(infoDetail.getEngMallName());
		infoTitleText.setText(Html.fromHtml(infoDetail.getEngInfoTitle()));
		priceText.setText(Html.fromHtml(infoDetail.getEngPrice()));
		infoTimeText.setText(TimeFormatUtil.toEngLishTime(infoDetail.getInfoTime()));
		imageLoader.display(infoImageView,infoDetail.getMainImage(),new FadeImageDisplayer());
		// The collected state is stored in user prefs keyed by the info ID as a string; only the
		// selected icon is set here, never the unselected one.
		if(userInfo.getBoolean(infoDetail.getInfoID()+""))
			collectIcon.setImageResource(R.drawable.collectselected);
		collectText.setText(infoDetail.getInfoCollection() + "");
		reviewText.setText(infoDetail.getInfoReview() + "");
		voteText.setText(infoDetail.getIsGood() + "");
		// Falls back to the editor name when the nickname is empty.
		String editorname = infoDetail.getNickname().equals("") ? infoDetail.getEditorName() : infoDetail.getNickname();
		editorText.setText(editorname + " | ");
		contentWebView.setVerticalScrollBarEnabled(false);
		contentWebView.setHorizontalScrollBarEnabled(false);
		// With a null base URL, relative links and images in the content have no base to resolve
		// against.
		contentWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);		

		// The middle section is revealed only after every field and the WebView have been filled.
		midLayout.setVisibility(View.VISIBLE);

		// the analytics event reads the stored detail, not the parameter
		HashMap<String, String> urlKey = new HashMap<String, String>();
		
		// The key names four fields and the value joins date, info ID, mall name and title with
		// commas in that same order.
		urlKey.put(
				"clicktime,infoid,mallname,infotitle",
				DateUtils.getCurrentDate()+","+this.infoDetail.getInfoID()+","+
				this.infoDetail.getMallName()+","+this.infoDetail.getEngInfoTitle());
	
		
		urlKey.put("username", userInfo.getLoginUsername());
		MobclickAgent.onEvent(getApplicationContext(), "Detail", urlKey);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen through AppManager without starting MainActivity, unlike the
		// back button and right swipe; super.onKeyDown is never called and false is returned for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			appManager.getActivity(MainActivity.class);
            appManager.finishActivity(this);
		}
		return false;
	}

	/**
	 * Parses the string form of the SDK level; if parsing fails it returns 0, which sends
	 * loadIntentData down the pre-ICS branch and makes showDetail skip the img rewrite.
	 */
	private int getSdkVersion() {
		int i = 0;
		try{
			i = Integer.valueOf(android.os.Build.VERSION.SDK).intValue();
		}
		catch(NumberFormatException e){

		}

		return i;
	}
	
	private GestureDetector gestureDetector;
	
	@Override
	public boolean onTouch(View v, MotionEvent event){
		
		return gestureDetector.onTouchEvent(event);
	}
	
	@Override 
	public boolean dispatchTouchEvent(MotionEvent ev) { 
	// Feeds each event to the detector before normal dispatch, so flings register even when a
	// child such as the scroll view consumes the touch; the detector's result is ignored.
	gestureDetector.onTouchEvent(ev); 
	return super.dispatchTouchEvent(ev); 
	} 
	
	final void submitReview() {
		
		// Swaps the submit button for a spinner; this method does not restore them, and the reply
		// arrives on detailHandler.
		reviewProgress.setVisibility(View.VISIBLE);
		reviewSubmitButton.setVisibility(View.GONE);
		String userId = userInfo.getUserId();
		String userName = userInfo.getLoginUsername();
		String nickName = userInfo.getNickname();
		String userRank = userInfo.getUserRank();
		// String concatenation turns a null head image into the text "null".
		String headImage = userInfo.getHeadImage()+"";
		String reviewContent = reviewContentEdit.getText().toString();
		dataService.reviewInfoInsert(infoDetail.getInfoID(), userId,
				userName, nickName, userRank, headImage,
				reviewContent, detailHandler);
	}
	

    // 初始化popupwindow,只创建一次
	public void initpop(View v) {
		
		// The popup wraps the review view inflated in initViews and is reused for every review.
		reviewPopup = new PopupWindow(v, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		reviewPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text));
		//如果不设置背景那么 popupWindow就无法dismiss
		reviewPopup.setOutsideTouchable(true);
		reviewPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		// Settings changed after update() take effect the next time the popup is shown.
		reviewPopup.update();
		reviewPopup.setTouchable(true);
		reviewPopup.setFocusable(true);
		// INPUT_METHOD_NEEDED lets the keyboard open for the popup's text field, and ADJUST_RESIZE
		// resizes the window so the popup stays above it.
		reviewPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		reviewPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	//初始化 popupwindow_share
	public void initsharepop(View v){
		// Built like reviewPopup apart from its background and the lack of input-method settings.
		sharePopup = new PopupWindow(v, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		sharePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_searchview_tab));
		//如果不设置背景那么 popupWindow就无法dismiss
		sharePopup.setOutsideTouchable(true);
		sharePopup.setAnimationStyle(android.R.style.Animation_Dialog);
		sharePopup.update();
		sharePopup.setTouchable(true);
		sharePopup.setFocusable(true);
	}
	
	final void vote() {
		// Guests are sent to LoginActivity with a flag marking the detail screen as the origin; no
		// vote is sent.
		if (dataService.getUserPrefs().isLoggedIn()) {
			progressBarVote.setVisibility(View.VISIBLE);
			voteIcon.setVisibility(View.GONE);
			// Disabling clicks blocks repeat votes while the request runs; this method never
			// re-enables them.
			voteLayout.setClickable(false);
			String userId = userInfo.getUserId();
			String userName = userInfo.getLoginUsername();
			HashMap<String, String> urlKey = new HashMap<String, String>();
			urlKey.put(
					"clicktime,infoid,mallname,infotitle",
					DateUtils.getCurrentDate()+","+infoDetail.getInfoID()+","+
					infoDetail.getMallName()+","+infoDetail.getEngInfoTitle());
			urlKey.put("username", userInfo.getLoginUsername());
			// The Vote event is logged before the request, while collect logs its event after
			// sending.
			MobclickAgent.onEvent(getApplicationContext(), "Vote", urlKey);
			dataService.vote(infoDetail.getInfoID(), userId, userName, "1", detailHandler);
		} else {
			Intent loginIntent = new Intent(NewDetailActivity.this, LoginActivity.class);
			loginIntent.putExtra("isfromdetailactivity", true);
			startActivity(loginIntent);
		}
		
	}
	
	final void collect() {
    	if(dataService.getUserPrefs().isLoggedIn())
        {
    		collectIcon.setVisibility(View.GONE);
    		progressBarCollect.setVisibility(View.VISIBLE);
    		// Disabling clicks blocks repeat requests while this one runs; this method never
    		// re-enables them.
    		collectLayout.setClickable(false);
    		String userId = userInfo.getUserId();
			String userName = userInfo.getLoginUsername();
			dataService.setCollectInfo(infoDetail.getInfoID(),
					userId, userName, detailHandler);
			HashMap<String, String> urlKey = new HashMap<String, String>();
			urlKey.put(
					"clicktime,infoid,mallname,infotitle",
					DateUtils.getCurrentDate()+","+infoDetail.getInfoID()+","+
					infoDetail.getMallName()+","+infoDetail.getEngInfoTitle());
			urlKey.put("username", userInfo.getLoginUsername());
			MobclickAgent.onEvent(getApplicationContext(), "Collect", urlKey);
		} else {
			Intent loginIntent = new Intent(NewDetailActivity.this, LoginActivity.class);
			loginIntent.putExtra("isfromdetailactivity", true);
			startActivity(loginIntent);
		}
	}
	
	/**
	 * Instance initializers run at construction, so this handler exists before onCreate passes it
	 * to the data service.
	 */
	Handler detailHandler = new DetailHandler(this);
}
