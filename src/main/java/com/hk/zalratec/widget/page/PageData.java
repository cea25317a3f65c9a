/*
 * Plain holder for one reader page: its title or text, display lines, chapter number, position and
 * flags.
 */
package com.hk.zalratec.widget.page;

import java.util.List;

/**
 * 页面数据
 */
public class PageData {
    public String title;          // 标题或文本内容
    public List<String> lines;
    public int chapterId;
    public boolean isLast;
    public String type = "content"; // 页面类型
    public int index;
    public int offset = -100;
    public int flagG;
    public boolean flagE;
}
