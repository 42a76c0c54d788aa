/*
 * Screens of the app. MainActivity hosts MineFragment, and WebUrlActivity shows the page passed in
 * the url extra. LoginActivity posts the typed account and password, stores the returned user and
 * closes itself. The remaining screens have no code of their own.
 */
package com.valdevik.app.main.activity

import android.app.Activity
import android.content.*
import android.os.Bundle
import android.webkit.WebView
import com.valdevik.app.*
import com.valdevik.app.api.UserApi
import com.valdevik.app.bean.LoginBean
import com.valdevik.app.core.RetrofitClient
import com.valdevik.app.core.base.BaseActivity
import com.valdevik.app.core.extension.launchNet
import com.valdevik.app.main.MineFragment
import com.valdevik.dqxtang.R
import kotlinx.android.synthetic.main.activity_login.*

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replacing into android.R.id.content puts the fragment at the window's root, with no
        // layout file.
        fragmentManager.beginTransaction().replace(android.R.id.content, MineFragment()).commit()
    }
}

class WebUrlActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The url extra must be present; start below sets it, and without it the !! throws.
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url")!!) })
    }

    companion object {
        fun start(context: Context, url: String) =
            context.startActivity(Intent(context, WebUrlActivity::class.java).putExtra("url", url))
    }
}

class ChangePhoneActivity : Activity()

class ChangePwdActivity : Activity()

class FeedbackActivity : Activity()

class InfoActivity : Activity()

class MyIntegralActivity : Activity()

class MyLearningActivity : Activity()

class SettingActivity : Activity()

class LoginActivity : BaseActivity() {
    override fun getContentView() = R.layout.activity_login

    override fun setListener() {
        btn_login.setOnClickListener {
            val form = mapOf("account" to et_account.text.toString(), "password" to et_pwd.text.toString())
            // The callback runs only when a body comes back; otherwise the screen stays open and
            // shows no message.
            launchNet(
                apiCall = RetrofitClient.getInstance().create(UserApi::class.java).login(form),
                onSuccess = object : NetCallback<LoginBean>() {
                    override fun onSuccess(data: LoginBean) {
                        // Storing the user makes later requests carry its token through the
                        // client's interceptor.
                        UserManager.user = data
                        finish()
                    }
                },
                scope = scope,
            )
        }
    }
}
