/*
 * Answers the SDK's webview questions: whether to use TTWebview is read from TTWebviewHelper on
 * each call, while the pre-create flag is fixed by the constructor.
 */
package alvenix.config;

import com.bytedance.pangrowth.reward.helper.TTWebviewHelper;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatWebviewConfig;

public class WebviewConfig implements ILuckyCatWebviewConfig {

    private boolean preCreate;

    public WebviewConfig(boolean preCreate) {
        this.preCreate = preCreate;
    }
    @Override
    public boolean enableTTwebview() {
        return TTWebviewHelper.INSTANCE.isTTWebview();
    }

    @Override
    public boolean isNeedPrecreate() {
        return preCreate;
    }

}
