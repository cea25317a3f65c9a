package com.hk.draberex.bean

/**
 * Today's sign-in state for the shelf's sign-in entry: 1 and 2 are the reward states that have a
 * picture; any other value shows none.
 */
data class SignStatusRes(
    val signStatus: Int
)
