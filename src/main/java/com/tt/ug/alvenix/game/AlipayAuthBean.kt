/*
 * Holds the authCode and userId that UserInfoRequestTask posts to the server.
 */
package com.tt.ug.alvenix.game

data class AlipayAuthBean(val authCode: String, val userId: String)
