package app.immersion;

/**
 * 简单沉浸所有者接口
 */
public interface SimpleImmersionOwner {

    /*是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法*/
    boolean isImmersionEnabled();

    /*初始化沉浸式*/
    void initImmersionBar();
}
