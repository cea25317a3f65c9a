/*
 * Defines fixed tag catalogs for the girl and boy channels, each a map from a section name to a
 * ClassifyInfo whose classifyName repeats that key. mapOf keeps insertion order, so sections come
 * out as 热门, 题材, 情节, 风格. Only the 热门 tags pass a mipmap icon; every other Tag is built from its
 * name alone.
 */
@file:JvmName("ClassifyDataKt")

package com.hk.zalratec.module.recommend.tag

import com.hk.zalratec.R

/**
 * Girl catalog with 4, 9, 6 and 6 tags in its four sections. Names can repeat across sections, for
 * example 幻言 sits in both 热门 and 风格, so a tag name alone does not identify its section.
 */
val CLASSIFY_GIRL: Map<String, ClassifyInfo> = mapOf(
        "热门" to ClassifyInfo(
                classifyName = "热门", info = listOf(
                Tag("现言", R.mipmap.ic_girl_xy),
                Tag("古言", R.mipmap.ic_girl_gy),
                Tag("幻言", R.mipmap.ic_girl_hy),
                Tag("悬疑", R.mipmap.ic_girl_xy)
        )
        ),
        "题材" to ClassifyInfo(
                classifyName = "题材", info = listOf(
                Tag("快穿"),
                Tag("种田"),
                Tag("娱乐圈"),
                Tag("灵异"),
                Tag("校园"),
                Tag("王妃"),
                Tag("萌宝"),
                Tag("庶女"),
                Tag("宠妻")
        )
        ),
        "情节" to ClassifyInfo(
                classifyName = "情节", info = listOf(
                Tag("嫡女"),
                Tag("女尊"),
                Tag("兽世"),
                Tag("团宠"),
                Tag("清穿"),
                Tag("宫斗")
        )
        ),
        "风格" to ClassifyInfo(
                classifyName = "风格", info = listOf(
                Tag("幻言"),
                Tag("甜宠"),
                Tag("纯爱"),
                Tag("虐恋"),
                Tag("腹黑"),
                Tag("青春")
        )
        )
)

/**
 * Boy catalog with 6, 11, 9 and 9 tags per section. 科幻 appears under 热门 and 情节, and 悬疑 under 热门
 * and 风格, so a lookup by name alone can match more than one section.
 */
val CLASSIFY_BOY: Map<String, ClassifyInfo> = mapOf(
        "热门" to ClassifyInfo(
                classifyName = "热门", info = listOf(
                Tag("都市", R.mipmap.ic_boy_ds),
                Tag("玄幻", R.mipmap.ic_boy_xh),
                Tag("历史", R.mipmap.ic_boy_ls),
                Tag("仙侠", R.mipmap.ic_boy_xx),
                Tag("悬疑", R.mipmap.ic_boy_xy),
                Tag("科幻", R.mipmap.ic_boy_kh)
        )
        ),
        "题材" to ClassifyInfo(
                classifyName = "题材", info = listOf(
                Tag("僵尸"),
                Tag("特种兵"),
                Tag("神豪"),
                Tag("末日"),
                Tag("洪荒"),
                Tag("穿越"),
                Tag("娱乐圈"),
                Tag("战争"),
                Tag("二次元"),
                Tag("直播"),
                Tag("大唐")
        )
        ),
        "情节" to ClassifyInfo(
                classifyName = "情节", info = listOf(
                Tag("签到"),
                Tag("扮猪吃虎"),
                Tag("科幻"),
                Tag("武侠"),
                Tag("盗墓"),
                Tag("体育"),
                Tag("异能"),
                Tag("奶爸"),
                Tag("三国")
        )
        ),
        "风格" to ClassifyInfo(
                classifyName = "风格", info = listOf(
                Tag("海岛"),
                Tag("灵异"),
                Tag("明朝"),
                Tag("神医"),
                Tag("赘婿"),
                Tag("鉴宝"),
                Tag("兵王"),
                Tag("悬疑"),
                Tag("无限流")
        )
        )
)
