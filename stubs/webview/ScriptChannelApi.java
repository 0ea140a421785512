// Stand-in for the web view plugin's JavaScript channel API: its registrar.
package webview;

import pigeon.ApiRegistrar;

public class ScriptChannelApi {

    public final ApiRegistrar registrar;

    public ScriptChannelApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
