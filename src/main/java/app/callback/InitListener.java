/*
 * Single-method callback signalling that an initialization finished successfully.
 */
package app.callback;

/**
 * 回调接口
 */
public interface InitListener {

    void initSuccess();
}
