package com.hk.zalratec.module.bookshelf.edit

//新建分组 假Id
const val GROUP_NEW_GROUP = -1L

//从分组移动到书架 假Id
const val GROUP_MO_TO_BOOKSHELF = -2L
