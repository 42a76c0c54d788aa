/*
 * Gson fills these from response JSON, so each property name must match its JSON key.
 */
package com.valdevik.app.bean

class LoginBean(val token: String, val account: String)

class UserInfoBean(val user_name: String?, val account: String)

class MyIntegralBean(val integral_list: List<IntegralBean>)

class IntegralBean(val integral_num: String)
