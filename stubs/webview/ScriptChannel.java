// Stand-in for the web view plugin's JavaScript channel: the API it posts through.
package webview;

public class ScriptChannel {

    public final ScriptChannelApi api;

    public ScriptChannel(ScriptChannelApi api) {
        this.api = api;
    }
}
