/*
 * Hosts three tabs, for reviews, user messages and system messages, switched by a RadioGroup
 * through FragmentTabAdapter. The adapter receives the fragment list, the tab_content container
 * and the group. onCreate finds the views, then builds the fragments and the adapter, then binds
 * the back and tab-change listeners. bindListeners uses pagerAdapter, so it must follow
 * initFragments.
 */
package com.miremex.jomashopen.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miremex.jomashopen.R;
import com.miremex.jomashopen.adapter.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的评论及消息 共包含三个部分，评论，消息，公告
 */
public class UserReViewAndMessageActivty extends FragmentActivity
{

	private FragmentTabAdapter pagerAdapter;

	private ImageView backView;
	private TextView titleView;

	/**
	 * Public list whose order sets the tab order: index 0 reviews, 1 user messages, 2 system
	 * messages.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();

	private RadioGroup tabGroup;

	private RadioButton tabA;
	private RadioButton tabB;
	private RadioButton tabC;
	int currentTab; // 当前选中的Tab

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_userreviewandmessage);

		initViews();
		initFragments();
		bindListeners();
	}

	// 初始化所有控件
	private void initViews()
	{

		tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);

		tabA = (RadioButton) findViewById(R.id.tab_rb_a);
		tabB = (RadioButton) findViewById(R.id.tab_rb_b);
		tabC = (RadioButton) findViewById(R.id.tab_rb_c);

		backView = (ImageView) findViewById(R.id.back_bn);
		titleView = (TextView) findViewById(R.id.title_backbase);

	}

	private void initFragments()
	{
		// The fragments are created on this thread, so their handlers bind to its looper.
		fragments.add(new UserReviewFragment());
		fragments.add(new UserMessageFragment());
		fragments.add(new SysMessageFragment());

		// Needs tabGroup from initViews, which must already have run.
		pagerAdapter = new FragmentTabAdapter(this, fragments, R.id.tab_content, tabGroup);
		// titleView comes from initViews, which must already have run.
		titleView.setText("评论及消息");

	}

	// 设置监听
	private void bindListeners()
	{
		// pagerAdapter is built in initFragments; calling this earlier would find it null.
		backView.setOnClickListener(new UserReViewAndMessageBackListener(this));
		pagerAdapter.setOnTabChangeListener(new UserReViewRadioListener(this));
	}

}
