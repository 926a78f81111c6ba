/*
 * Shows the reviews of one info item in a pull-to-refresh list with paged loading, and lets a
 * logged-in user post a review from a bottom popup. The item id and review count arrive as intent
 * extras. The refresh and load-more listeners are built with this activity. loadFirstPage and
 * loadNextPage fetch pages of 20 and, like submitReview, pass ReviewActivityHandler to receive the
 * result.
 */
package com.miremex.jomashopen.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.ReviewAdapter2;
import com.miremex.jomashopen.util.AppManager;
import com.miremex.jomashopen.util.UIHelper;
import com.miremex.library.AppDataHelper;
import com.miremex.library.UserPrefs;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ReviewActivity extends BackBnBaseActivity implements OnClickListener {
	MyListView reviewListView;
	TextView tipsText;
	private TextView writeReviewText;
	private TextView titleText;
	private ProgressBar loadingBar;
	PullToRefreshView refreshView;
	Button reviewButton;
	ImageView netErrorImage ;
	private Handler handler = new ReviewActivityHandler(this);
	ArrayList<ReviewModel> loadedReviews;
	ArrayList<ReviewModel> reviews;
	// 评论所需控件
	PopupWindow reviewPopup;
	private Button cancelButton;
	EditText reviewContent;
	ProgressBar reviewProgressBar;
	ReviewAdapter2 reviewAdapter;
	private final String allLoadedMessage = "已加载全部信息";
	// api获取评论所需参数
	private int page = 1;
	private int infoId;
	int reviewCount;
	private AppDataHelper api;
	private UserPrefs userSession;
	// 评论所需参数
	private String nickname;
	private String content;
	private String headImage;
	private ImageView backImage;
	private final String TAG="ReviewActivity";
	private AppManager appManager4=AppManager.getAppManager();
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_read_review);
		appManager4.addActivity(this);
		api = AppDataHelper.getInstance(getApplicationContext());
		userSession = new UserPrefs(getApplicationContext());
		// 接收前一页传送的评论数和infoId;
		Bundle bundle = this.getIntent().getExtras();
		// getExtras is used directly, so this screen expects to be started with an intent carrying
		// both "infoid" and "reviewcount".
		infoId = bundle.getInt("infoid");
		reviewCount = bundle.getInt("reviewcount");

		findViews();
		// setupPopup must run before setListeners, because reviewButton and cancelButton come from
		// the popup view it inflates and would still be null otherwise.
		setupPopup();
		setListeners();
		// Runs last so the refresh listener is already attached when the refresh starts.
		updateHeader();
	}

	final void updateHeader() {
		// 更新标题栏信息，隐藏状态提示，加载列表
		titleText.setText("评论" + "(" + reviewCount + ")");
		loadingBar.setVisibility(View.GONE);
		refreshView.startRefresh();
	}

	private void setListeners() {
		writeReviewText.setOnClickListener(this);
		reviewButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		netErrorImage.setOnClickListener(this);
		refreshView.setOnRefreshListener(new ReviewRefreshListener(this));
		reviewListView.setOnLoadMoreListener(new ReviewLoadMoreListener(this));

	}

	private void findViews() {
		writeReviewText = (TextView) findViewById(R.id.writereview_tv);
		reviewListView = (MyListView) findViewById(R.id.review_lv);
		loadingBar = (ProgressBar) findViewById(R.id.bar_pg);
		tipsText = (TextView) findViewById(R.id.tips_tv);
		titleText = (TextView) findViewById(R.id.title_web);
		backImage = (ImageView) findViewById(R.id.back_review_iv);
		refreshView = (PullToRefreshView) findViewById(R.id.pulltorefreshview_review);
		netErrorImage=(ImageView) findViewById(R.id.neterror_iv_review);
	}

	private void setupPopup() {
		// 设置评论
		// 评论popwindow视图
		View reviewView = LayoutInflater.from(this).inflate(R.layout.review,
				null);
		cancelButton = (Button) reviewView.findViewById(R.id.cancel_bn);
		reviewButton = (Button) reviewView.findViewById(R.id.review_bn);
		reviewProgressBar = (ProgressBar) reviewView
				.findViewById(R.id.review_pg);
		reviewContent = (EditText) reviewView
				.findViewById(R.id.review_content_et);
		reviewContent.addTextChangedListener(new ReviewTextWatcher(this));

		initpop(reviewView);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_review_iv:
			finish();
			break;
		case R.id.writereview_tv:
			// 如果pop未显示,则显示（底部），否则不处理
			if (reviewPopup != null && !reviewPopup.isShowing()) {
				// Text and clickability are reset each time the popup opens; a popup that is
				// already showing is left alone.
				reviewPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				// 重置发表评论按钮文字及状态
				reviewButton.setText("发表");
				reviewButton.setClickable(true);

			}

			break;
		case R.id.neterror_iv_review:
			refreshView.startRefresh();
			break;
		case R.id.cancel_bn:
			// 隐藏pop
			if (reviewPopup.isShowing()) {
				reviewPopup.dismiss();
			}
			break;
		case R.id.review_bn:
			// 发表评论
			UIHelper.ToastMessage(getApplicationContext(), "发表评论");
			if (userSession.isLoggedIn()) {
				// 判断评论长度
				if (reviewContent.length() >= 10) {
					submitReview();
				} else {
					UIHelper.showToast(getApplicationContext(), "评论字数不可少于10",
							Toast.LENGTH_SHORT);
				}
			} else {
				// 未登录则跳转到登录页面
				Intent intent = new Intent(ReviewActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	final void loadFirstPage() {
		page = 1;
		
		netErrorImage.setVisibility(View.GONE);
		// Page number and size go to the API as strings, so the first request asks for page "1"
		// with 20 items.
		api.getInfoReview(infoId, page + "", "20", handler);
	}

	final void loadNextPage() {
		// 获取下一页的评论数据
		api.getInfoReviewMore(infoId, ++page + "", "20", handler);
	}

	private void submitReview() {
		// api提交评论
		reviewProgressBar.setVisibility(View.VISIBLE);
		// Hiding the button and showing progress prevent a second submission while the request is
		// running.
		reviewButton.setVisibility(View.GONE);
		String uid = userSession.getUserId();
		String loginName = userSession.getLoginUsername();
		nickname = userSession.getNickname();
		String role = userSession.getUserRank();
		// Appending "" turns the head image value into a String; a null value becomes the text
		// "null".
		headImage = userSession.getHeadImage() + "";
		content = reviewContent.getText().toString();

		api.reviewInfoInsert(infoId, uid, loginName, nickname, role, headImage,
				content, handler);
	}

	public void initpop(View contentView) {
		// 创建pop
		reviewPopup = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// 需要设置一下此参数，点击外边可消失
		reviewPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.edit_text));
		// 设置点击窗口外边窗口消失
		reviewPopup.setOutsideTouchable(true);
		// 设置弹出窗口动画
		reviewPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		reviewPopup.update();
		reviewPopup.setTouchable(true);
		// 是为了popupwindow能够显示输入法
		reviewPopup.setFocusable(true);
		reviewPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// Adjust-resize makes the window shrink when the keyboard appears, so the keyboard does
		// not cover the review field.
		reviewPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from the app-wide list it joined in onCreate.
		appManager4.finishActivity(this);
	}
	

}
