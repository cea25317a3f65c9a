/*
 * Holds the list of ad strategies read from adv_zones.
 */
package com.hk.draberex.bean

import com.hk.draberex.bean.AdStrategy

class FreeAdInfo(
    val adv_zones:List<AdStrategy>,
)
