/*
 * Ad types permitted on days 2–3 and on days 4–6 for one user group.
 */
package com.hk.zalratec.ad

data class Plan(
    val plan2_3: List<AdType>,
    val plan4_6: List<AdType>
)
