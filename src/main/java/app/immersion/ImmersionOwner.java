/*
 * Callbacks that ImmersionDelegate invokes on its fragment as visibility and lifecycle change.
 */
package app.immersion;

/**
 * 沉浸式所有者接口
 */
public interface ImmersionOwner {

    /*是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法*/
    boolean isImmersionEnabled();

    /*初始化沉浸式*/
    void initImmersionBar();

    void onInvisible();

    void onFirstVisible();

    void onLazyLoad();

    void onVisible();
}
