package com.hk.zalratec.module.library.style_a

//类别：男生，女生
const val KEY_SUIT_GENDER="key_suit_gender"
