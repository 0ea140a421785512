// Stand-in for the plugin's web view bridge: keeps its host.
package webview;

public class WebViewBridge {

    public final WebViewHost host;

    public WebViewBridge(WebViewHost host) {
        this.host = host;
    }
}
