/*
 * WebView client that hides the given loading view once a page finishes, so the view shows only
 * while the page loads.
 */
package ir.melvono.nininews;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GuideWebViewClient extends WebViewClient{
	final View loadingView;

	GuideWebViewClient(View loadingView){
		super();
		this.loadingView=loadingView;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		loadingView.setVisibility(View.GONE);
	}
}
