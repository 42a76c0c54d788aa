/*
 * Keeps the logged-in user, where null means logged out, plus a success callback type and a
 * fallback helper for empty strings.
 */
package com.valdevik.app

import com.valdevik.app.bean.LoginBean

abstract class NetCallback<T> {
    abstract fun onSuccess(data: T)
}

object StringUtil {
    fun orDefault(s: String?, default: String) = if (s.isNullOrEmpty()) default else s
}

object UserManager {
    var user: LoginBean? = null

    fun isLogin() = user != null

    fun getAccount() = user?.account
}
