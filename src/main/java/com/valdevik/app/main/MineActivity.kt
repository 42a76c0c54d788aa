/*
 * Shows the signed-in user's profile screen as an activity. On each resume, if UserManager reports
 * a login, two independent requests through launchNet fill the name, account and score views.
 * Meanwhile, setListener wires each row to the screen it opens. Feedback and settings go through
 * startActivityMaybeLogin, which redirects to LoginActivity when no one is logged in; the other
 * rows open their targets directly. The two loads share only the activity's scope and write to
 * separate views, so their completion order does not matter.
 */
package com.valdevik.app.main

import android.content.Intent

import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.app.NetCallback
import com.valdevik.app.StringUtil
import com.valdevik.app.UserManager
import com.valdevik.app.api.MineApi
import com.valdevik.app.api.UserApi
import com.valdevik.app.bean.MyIntegralBean
import com.valdevik.app.bean.UserInfoBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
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

import org.jetbrains.anko.startActivity

class MineActivity : BaseActivity() {

    override fun getContentView()= R.layout.activity_mine

    override fun initView() {

        // The title bar view rl_title2 is handed to StatusBarUtil.setPaddingSmart together with
        // this activity once, during setup.
        StatusBarUtil.setPaddingSmart(activity,rl_title2)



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
            // auth is true here, so a logged-out tap lands on LoginActivity instead of
            // FeedbackActivity.
            startActivityMaybeLogin(true, FeedbackActivity::class.java)

        }
        tv_about_us.setOnClickListener{
            // Both information pages are web pages opened through WebUrlActivity.start with a
            // fixed address, not native screens.
            WebUrlActivity.start(activity,"https://www.portal.example/mobile/#pages/person/about")

        }
        tv_use_help.setOnClickListener{
            WebUrlActivity.start(activity,"https://www.portal.example/mobile/#pages/person/explan")

        }
        tv_setting.setOnClickListener{
            startActivityMaybeLogin(true, SettingActivity::class.java)

        }
        ll_score.setOnClickListener {
            startActivity<MyIntegralActivity>()
        }
        // Closes only this screen.
        imgClose.setOnClickListener {
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from any screen opened here issues fresh requests;
        // when logged out nothing is requested and the views keep whatever text they already had.
        if (UserManager.isLogin()){

            loadUserInfo()
            loadIntegral()
        }
    }
    private fun loadIntegral() {
        launchNet<MyIntegralBean>(
            apiCall = RetrofitClient.getInstance().create(
                MineApi::class.java
            ).getMyIntegral(),
            onSuccess = object : NetCallback<MyIntegralBean>(){
                override fun onSuccess(data: MyIntegralBean) {
                    try {
                        // Shows only the first entry's integral_num. An empty integral_list throws
                        // on index 0, the catch drops the exception, and tv_score keeps its
                        // previous text.
                        tv_score.text =  data.integral_list[0].integral_num
                    }catch (e:Exception){
                    }

                }
            },

            scope = scope,
        )
    }

    private fun loadUserInfo() {
        launchNet<UserInfoBean>(
            apiCall = RetrofitClient.getInstance().create(
                UserApi::class.java
            ).getUserInfo(),
            onSuccess = object : NetCallback<UserInfoBean>(){
                override fun onSuccess(data: UserInfoBean) {
                    tv_name.text = "姓名：${StringUtil.orDefault(data.user_name,"未填写")}"
                    // Unlike the name, the account is shown exactly as returned, with no fallback.
                    tv_account.text = "账号：${data.account}"
                }
            },
            scope = scope,
        )
    }

    // opens the login page instead when auth is required and no user is logged in
    private fun startActivityMaybeLogin(auth: Boolean, clazz:Class<*>) {
        // Example: auth true while logged out opens LoginActivity; auth false always opens clazz,
        // whatever the login state.
        if (auth && !UserManager.isLogin()) {
            startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            startActivity(Intent(activity, clazz))
        }
    }
}
