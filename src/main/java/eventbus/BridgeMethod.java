/*
 * Describes one bridge method: the reflected Method it invokes, its name and alias, an owner
 * object and the parameter descriptors. Every field is set only in the constructor and exposed
 * through getters, and alias is never reassigned in this class even though it is not final.
 */
package eventbus;

import java.lang.reflect.Method;

/**
 * cn: 桥接方法
 * en:(execute Class's method with Object)
 */
public class BridgeMethod {
    private final Method method;  //interface method
    private final String name;    // bridgeMethod's name
    private String alias;

    private final com.bytedance.sdk.bytebridge.base.model.a_2 owner;
    private final BridgeParam[] params;  //params of the method

    public BridgeMethod(Method method, String name, String alias, com.bytedance.sdk.bytebridge.base.model.a_2 owner, BridgeParam[] bridgeParams) {
        this.method = method;
        this.name = name;
        this.alias = alias;
        this.owner = owner;
        this.params = bridgeParams;
    }

    public String getName() {
        return name;
    }

    public BridgeParam[] getParams() {
        return params;
    }

    public Method getMethod() {
        return method;
    }

    public String getAlias() {
        return alias;
    }

    public com.bytedance.sdk.bytebridge.base.model.a_2 getOwner() {
        return owner;
    }
}
