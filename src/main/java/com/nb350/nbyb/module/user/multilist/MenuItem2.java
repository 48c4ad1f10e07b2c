package com.nb350.nbyb.module.user.multilist;

/**
 * A null field switches a feature off. A null rightIcon hides the right icon, and a null action
 * makes a click do nothing.
 */
public class MenuItem2 {

	/**
	 * 标题。
	 */
	public String title;

	/**
	 * 左边图标。
	 */
	public int iconRes;

	/**
	 * 右边图标。
	 */
	public RightIconStyle rightIcon;

	/**
	 * 当前菜单项的点击行为。
	 */
	public MenuAction action;

	/**
	 * A zero in any field leaves the view's current image or size as it is.
	 */
	public static class RightIconStyle {

		/**
		 * 右边图片资源。
		 */
		public int iconRes;

		/**
		 * 图片宽度 (单位像素).
		 */
		public int width;

		/**
		 * 图片高度 (单位像素).
		 */
		public int height;
	}

	/**
	 * loggedIn is a copy of the login state, set by the adapter. A click with requiresLogin true
	 * and loggedIn false goes to the login page.
	 */
	public static class MenuAction {

		/**
		 * 动作枚举。
		 */
		public enum ActionType {

			/**
			 * 打开一个页面。
			 */
			OpenPage,

			/**
			 * 打开一个 H5 页面。
			 */
			OpenH5
		}

		/**
		 * 当前动作类型。
		 */
		public ActionType type;

		/**
		 * 用户是否已登录。
		 */
		public boolean loggedIn;

		/**
		 * 当前功能是否需要登录。
		 */
		public boolean requiresLogin;

		/**
		 * 要打开的页面。
		 */
		public Class pageClass;

		/**
		 * 要打开的 H5 页面。
		 */
		public String h5Url;
	}
}
