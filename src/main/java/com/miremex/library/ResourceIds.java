package com.miremex.library;

import com.miremex.jomashopen.R;

/**
 * The resource ids the library widgets use (MyListView, ExpandableTextView, CircleImageView),
 * pointing at the app's resources.
 */
public final class ResourceIds {

	public static final class Styleable {
		/** 0 sticky header layout, 1 header fade-in anim, 2 header fade-out anim */
		public static final int[] myListView = R.styleable.MyListView;
		/** 0 starts expanded, 1 collapsed line count */
		public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
		/** 0 border width, 1 border colour */
		public static final int[] CircleImageView = R.styleable.CircleImageView;
	}

	public static final class Anim {
		public static final int fadeIn = R.anim.fade_in;
		public static final int fadeOut = R.anim.fade_out;
	}

	public static final class Layout {
		/** The load-more footer of a list */
		public static final int listFooter = R.layout.loadingmore;
	}

	public static final class Id {
		public static final int footerLayout = R.id.footer_layout;
		public static final int footerProgress = R.id.footer_progress;
		public static final int footerText = R.id.footer_text;
		public static final int remeasure_tag = R.id.remeasure_tag;
	}

	public static final class Strings {
		public static final int loading = R.string.mylistview_loading;
		public static final int loadComplete = R.string.mylistview_load_complete;
		public static final int noMore = R.string.mylistview_no_more;
	}
}
