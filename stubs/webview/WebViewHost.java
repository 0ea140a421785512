// Stand-in for the plugin's web view holder: keeps its WebView.
package webview;

import android.webkit.WebView;

public class WebViewHost {

    public final WebView webView;

    public WebViewHost(WebView webView) {
        this.webView = webView;
    }
}
