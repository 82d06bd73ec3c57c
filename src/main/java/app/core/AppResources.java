package app.core;

import belronex.com.R;

/**
 * The view ids the More screens look up, under the names they use (R.id).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class ViewIds {
        public static final int rv_ecommerce = R.id.rv_ecommerce;
        public static final int webview = R.id.webview;
        public static final int iv_navigation_mid = R.id.iv_navigation_mid;
        public static final int rv_notification_list = R.id.rv_notification_list;

        private ViewIds() {
        }
    }
}
