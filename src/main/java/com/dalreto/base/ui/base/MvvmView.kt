package com.dalreto.base.ui.base

//view层的接口基类
interface MvvmView {
}
