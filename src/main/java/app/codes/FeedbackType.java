/*
 * Feedback categories, each mapped to an integer code from 1 to 6.
 */
package app.codes;

import android.util.SparseArray;

// 意见反馈类型
public enum FeedbackType {
    书籍纠错(1),
    产品问题(2),
    缺少书籍(3),
    程序异常(4),
    默认搜索(5),
    全网搜索(6);

    private final int value;

    FeedbackType(int value) {
        this.value = value;
    }

    private static final SparseArray<FeedbackType> lookup = new SparseArray<>();

    static {
        for (FeedbackType e : FeedbackType.values()) {
            lookup.put(e.getValue(), e);
        }
    }

    @Override
    public String toString() {
        // Gives the code and not the constant name, e.g. "4" for 程序异常.
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
