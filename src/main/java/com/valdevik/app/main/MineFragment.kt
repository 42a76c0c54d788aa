/*
 * Fragment form of the same profile screen, inflating the same activity_mine layout. On each
 * resume with a login, it requests user info to fill the name, while the account text comes from
 * UserManager rather than the response. No score request is made here. The click wiring mirrors
 * the activity, except that tv_score itself opens MyIntegralActivity and no close button is wired.
 */
package com.valdevik.app.main

import android.content.Intent

import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.app.NetCallback
import com.valdevik.app.StringUtil
import com.valdevik.app.UserManager
import com.valdevik.app.api.UserApi
import com.valdevik.app.bean.UserInfoBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseFragment
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.activity.ChangePhoneActivity
import com.valdevik.app.main.activity.ChangePwdActivity
import com.valdevik.app.main.activity.FeedbackActivity
import com.valdevik.app.main.activity.InfoActivity
import com.valdevik.app.main.activity.LoginActivity
import com.valdevik.app.main.activity.MyIntegralActivity
import com.valdevik.app.main.activity.MyLearningActivity
import com.valdevik.app.main.activity.SettingActivity
import com.valdevik.app.main.activity.WebUrlActivity
import com.valdevik.dqxtang.R

import kotlinx.android.synthetic.main.activity_mine.*

import org.jetbrains.anko.support.v4.startActivity

class MineFragment : BaseFragment() {
    override fun getLayoutId()= R.layout.activity_mine

    override fun initView() {


        // Uses mContext rather than an activity reference for the status bar adjustment of
        // rl_title2.
        StatusBarUtil.setPaddingSmart(mContext,rl_title2)
    }

    override fun onResume() {
        super.onResume()
        // Only user info reloads on resume; a logged-out user gets no request and the labels stay
        // as inflated.
        if (UserManager.isLogin()){
            loadUserInfo()
        }
    }

    private fun loadUserInfo() {
        launchNet<UserInfoBean>(
            apiCall = RetrofitClient.getInstance().create(
                UserApi::class.java
            ).getUserInfo(),
            onSuccess = object : NetCallback<UserInfoBean>(){
                override fun onSuccess(data: UserInfoBean) {
                    tv_name.text = "姓名：${StringUtil.orDefault(data.user_name,"未填写")}"
                    // The account is read from UserManager, so this label does not depend on what
                    // the response carries.
                    tv_account.text = "账号：${UserManager.getAccount()}"
                }
            },
            scope = scope,
        )
    }

    override fun setListener() {

        tv_xxjl.setOnClickListener{
            startActivity<MyLearningActivity>()
        }
        tv_change_info.setOnClickListener{
            startActivity<InfoActivity>()
        }
        tv_change_pwd.setOnClickListener{
            startActivity<ChangePwdActivity>()
        }
        tv_change_phone.setOnClickListener{
            startActivity<ChangePhoneActivity>()
        }
        tv_feedback.setOnClickListener{
            // Same guard as settings: a logged-out tap is sent to LoginActivity instead.
            startActivityMaybeLogin(true, FeedbackActivity::class.java)

        }
        tv_about_us.setOnClickListener{
           // These addresses differ from the ones MineActivity opens, so the two screens show
           // different pages for the same rows.
           WebUrlActivity.start(mContext, "https://www.portal.example/mobile/about.html")

        }
        tv_use_help.setOnClickListener{
            WebUrlActivity.start(mContext, "https://www.portal.example/mobile/help.html")

        }
        tv_setting.setOnClickListener{
            startActivityMaybeLogin(true, SettingActivity::class.java)

        }
        // Tapping the score text opens the integral screen; there is no login check on this path.
        tv_score.setOnClickListener {
            startActivity<MyIntegralActivity>()
        }
    }
    // opens the login page instead when auth is required and no user is logged in
    private fun startActivityMaybeLogin(auth: Boolean, clazz:Class<*>) {
        // The Intent is built on the hosting activity. auth true with no login picks
        // LoginActivity; otherwise clazz is started.
        if (auth && !UserManager.isLogin()) {
            startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            startActivity(Intent(activity, clazz))
        }
    }
}
