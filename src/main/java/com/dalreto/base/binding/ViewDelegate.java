package com.dalreto.base.binding;

import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Contract used by DelegateManager: attach to a container, then onDestroy when released.
 */
public interface ViewDelegate {
    /**
     * 替换父容器
     *
     * @param contentParentView 要替换的父类
     * @param bundle            参数
     */
    <T extends ViewGroup> ViewDelegate replaceContainer(T contentParentView, Bundle bundle);

    /**
     * 销毁view
     */
    void onDestroy();

}
