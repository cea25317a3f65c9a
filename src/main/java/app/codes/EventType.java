/*
 * Named event codes, each carrying a fixed integer value.
 */
package app.codes;

public enum EventType {
    刷新用户信息(1),
    刷新正文内容(2),
    跳转到推荐页面(3),
    隐藏TAB页横幅广告(4),
    跳转至分类页(5),
    隐藏签到按钮(6),
    分类加载完成(7),
    刷新充值页面内容(8),
    正文听书(9),
    正文下载(10),
    正文阅读(11),
    详情页下载(12),
    刷新书架信息(13),
    显示充值套餐(14),
    关闭已经打开的详情(15),
    关闭偏好设置(9997),
    关闭阅读器(9998),
    切换青少年模式(9999);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Returns the numeric code, so concatenation yields e.g. "9997" instead of the constant
        // name; use name() for the name.
        return String.valueOf(value);
    }
}
