package app.ad2

/**
 * UN_KNOW means no scene is marked; canShowAd refuses it.
 */
enum class InsertScene{
    UN_KNOW,//初始情况
    START,//冷启动
    HOT_START,//热启动
    EXIT_READER,//退出阅读器页面
    READ_NO_OPERA_DURATION//阅读无操作页面
}
