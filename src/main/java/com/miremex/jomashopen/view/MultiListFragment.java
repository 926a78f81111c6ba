/*
 * Shows a pull-to-refresh list of info items in a set number of columns, filtered by mall,
 * excluded mall and category taken from the arguments, or by a category or bright URL set later
 * through updateUrlFilter. onCreateView injects the views, reads the starting column count from
 * MainActivity, attaches the load-more, refresh and item-click listeners, then starts a first
 * refresh. reloadFirstPage and loadPage send requests with the same filter fields through the data
 * helper, and results come back to the Handler made in the constructor. Filter changes take effect
 * only on the next request, so refreshList has to follow updateUrlFilter.
 */
package com.miremex.jomashopen.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.MultiInfoListAdapter;
import com.miremex.library.AppDataHelper;
import com.miremex.library.LogUtils;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MultiColumnPullToRefreshListView;
import com.miremex.library.widget.PullToRefreshViewForMultiColumnListview;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 首页信息列表碎片页面,多栏显示
 *
 */
public class MultiListFragment extends Fragment  {

	@ViewInject(R.id.dis_multicolumn_listview)
	MultiColumnPullToRefreshListView listView;  //多栏列表对象
	@ViewInject(R.id.pull_refresh_view_formulticolumnlistview)
	PullToRefreshViewForMultiColumnListview pullToRefreshView;  //多栏表的下拉刷新对象

	@ViewInject(R.id.dis_tips_tv_multicolumnlistview)
	TextView tipsText; //提示文本	

	
	@ViewInject(R.id.backtop_dis)
	ImageView backToTopButton; //回到顶部按钮

	@ViewInject(R.id.neterror_iv)
	ImageView netErrorImage;  //网络断开时显示的图片，点击刷新
	

	

	MultiInfoListAdapter adapter;  //多列列表视图的适配器
	private AppDataHelper dataLoader;   //请求远程数据的对象，获取数据工具类的句柄
	
	ArrayList<InfoListModel> infoList;  //当前现实的信息队列
	ArrayList<InfoListModel> pendingList; //待展示的信息队列
	boolean isLoading=false;  //是否正在加载
	/**
	 * This columnCount is only a request parameter for the loader; the list's visible column count
	 * is set through setColumnCount.
	 */
	private int columnCount=5, pageOffset = 0, extraFilter = 0,sortMode=1;
	/**
	 * pageNo is reset only by reloadFirstPage; loadPage takes its page from its argument instead.
	 */
	int pageNo =1, pageSize = 20;
	private String categoryUrl="",brightUrl="", extraParam="",mallUrl="";
	private String exceptMallUrl="";  //排除的商城url
	private String secondaryParam="";  //额外参数
	
	private final String tag="MultiListFragment"; //获得日志的tag
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    
    public MultiListFragment() {
        // Created in the constructor so every request has a non-null handler to report to, even
        // one made in onCreateView.
        handler = new ListResultHandler(this);
    }


    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_multilistview, container, false);  

        ViewUtils.inject(this,v);
        // The cast requires MainActivity as host. The count is read here because setColumnCount
        // drops calls made before the views are injected.
        listView.setColumnCount(((MainActivity) getActivity()).listColumnCount);
        dataLoader=AppDataHelper.getInstance(getActivity());  //获取句柄
        Bundle bundle=this.getArguments();
        // With no arguments all three fields become empty strings; a Bundle without a key yields
        // null instead.
        mallUrl=bundle!=null?bundle.getString("mallurl"):"";  //加载url参数
        categoryUrl=bundle!=null?bundle.getString("caturl"):"";
        exceptMallUrl=bundle!=null?bundle.getString("exceptmallurl"):"";
        // Listeners are attached before initRefreshView starts the first refresh.
        setListeners();   //设置监听器
        initRefreshView(); 
        
        return v;
    }
    
    /** 
    *更新url 参数
    *@param filter   过滤类型名称
    * @param newFilter 新的搜索条件
    */ 
    public void updateUrlFilter(String filter,String newFilter){
    	LogUtils.logError("refreshView", newFilter);
        // 根据filter更新URL参数
    	if(!"".equals(newFilter)){  //若条件不为空,则更新对应参数
    		if ("caturl".equals(filter)) {
        		categoryUrl=newFilter;
                brightUrl="";
            } else if ("BrightUrl".equals(filter)) {
            	brightUrl=newFilter;
            	categoryUrl="";
            }  
    	}else{  //若条件为空,清空参数
    		
    		brightUrl = "";
        	categoryUrl = "";
    	}
        

    }
    
    
    //刷新列表
    public void refreshList(){
    	// updateUrlFilter reloads nothing itself; this call is what puts new filters into effect.
    	pullToRefreshView.startRefresh();
    }
	
    
    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MultiListFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		//友盟统计页面开始
		MobclickAgent.onPageStart("MultiListFragment");
	}

	/**
	 * 点击网络更新
	 * @param view
	 */
    @OnClick(R.id.neterror_iv)
    public void onNetErrorRetryClick(View view){
    	// Shows the list area again and hides the error image, undoing the network-error state
    	// while the retry runs.
    	pullToRefreshView.setVisibility(View.VISIBLE);
    	pullToRefreshView.startRefresh();
    	netErrorImage.setVisibility(View.GONE);
    }
    
	private void setListeners() {
		
		listView.setOnLoadMoreListener(new LoadMoreListener(this)); //底部加载监听器
		pullToRefreshView.setOnRefreshListener(new RefreshListener(this));//刷新监听器
		listView.setOnItemClickListener(new ItemClickListener(this));//条目点击监听器
	}

	/** Shows the list in the given number of columns, once its view is built. */
	void setColumnCount(int columnCount) {
		// listView is null until onCreateView injects it; a call made before that is dropped.
		if (listView != null)
			listView.setColumnCount(columnCount);
	}

	/**
	 * 加载指定页码的信息
	 * @param pageIndex 信息的页码偏移,从0开始
	 */
	void loadPage(int pageIndex) {

		// This is the actual loading function
		dataLoader.getInfoListEnglishExceptMallUrlMore(pageIndex+1, pageSize, columnCount, extraFilter, sortMode, categoryUrl, brightUrl, extraParam, mallUrl,exceptMallUrl,pageOffset+"", handler);
	}

	/**
	 * 重新加载第一页
	 */
	final void reloadFirstPage() {

		pageNo = 1;
		// Same parameters as loadPage but through the first-page method with page 1. loadPage
		// sends pageIndex+1, so index 1 asks for page 2. pageOffset is sent as text, so 0 becomes
		// "0".
		dataLoader.getInfoListEnglishExceptMallUrl(pageNo, pageSize, columnCount, extraFilter, sortMode, categoryUrl, brightUrl, extraParam, mallUrl,exceptMallUrl,pageOffset+"", handler);
	}

	
	private void initRefreshView() {
		// The first load runs as soon as the view is built, using the filters just read from the
		// arguments.
		pullToRefreshView.startRefresh(); //加载第一次的数据
	}

	/**
	 * Within this class only these two accessors touch infoList.
	 */
	public ArrayList<InfoListModel> getInfoList() {
		return infoList;
	}

	public void setInfoList(ArrayList<InfoListModel> infoList) {
		this.infoList = infoList;
	}
}
