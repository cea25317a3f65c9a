package app.codes

/**书架页 4个菜单*/
enum class TabType2(val index:Int) {
    /*书架*/
    BOOKSHELF(0),
    /*全部*/
    CATEGORY(1),
    /*推荐页 */
    RECOMMEND(2),
    /*我的页面*/
    MINE(3),
}
