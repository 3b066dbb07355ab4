package ir.melvono.nininews;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GuideWebViewClient extends WebViewClient{
	final Guide_About_Activity activity;

	GuideWebViewClient(Guide_About_Activity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// Called for every finished page load; after the first, the loading view stays hidden.
		activity.loadingView.setVisibility(View.GONE);
	}
}
