/*
 * Declares a fixed, Java-visible list of VIP benefit entries. Each entry is an Item built from a
 * title, a description and an integer.
 */
@file:JvmName("VipInterestShowDialogKt")

package com.hk.zalratec.module.recharge.v2.recharge_list

/**
 * There are two groups, of four and three entries, so consumers index the outer list by group and
 * then by entry.
 */
val adapterData = listOf(
    listOf(
        Item("阅读免广告", "阅读过程中，免阅读器内所有的广告，尊享畅快阅读", 2131558515),
        Item("听书免广告", "听书过程中，免阅读器内所有的广告", 2131558513),
        Item("下载免广告", "免广告无限次下载书籍，一键下全本", 2131558509),
        Item("阅听不限时", "阅读听书过程中，解除时长限制，畅想阅读听书", 2131558512)
    ),
    listOf(
        Item("尊贵标识", "尊贵VIP标识，随时随地展示尊贵身份", 2131558511),
        Item("专属推荐", "专属推荐书籍，不用搜索就可找到好书", 2131558516),
        Item("专属客服", "会员专属客服，及时解答您的疑惑", 2131558517)
    )
)
