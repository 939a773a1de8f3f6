package com.drabetro.client.ui.login

/**
 * Outcome of one step of the forgotten-password flow: success, and the message, ticket or server
 * answer that goes with it.
 */
data class VerifyCodeResult(val success: Boolean, val message: String)
