/*
 * Kinds of ad that AdPlanManager checks against a user group's plan.
 */
package com.hk.zalratec.ad

enum class AdType {
    REWARD_VIDEO,
    DOWN_LOAD,
    LISTENER,
    BANNER,
    FLOW_INFORMATION
}
