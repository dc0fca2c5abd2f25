package com.valrerel.digitalcity.ui.mine;

import com.valrerel.digitalcity.ui.common.WebViewActivity;

/**
 * 找伴儿: the page of the "webview" extra.
 */
public class FoundActivity extends WebViewActivity {
}
