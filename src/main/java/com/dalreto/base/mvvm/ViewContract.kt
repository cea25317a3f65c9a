package com.dalreto.base.mvvm

/**
 *描述: ViewModel通信协议
 */
interface ViewContract {

}
