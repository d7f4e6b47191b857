/*
 * Shows the login form and passes the account and password fields to the presenter on a login
 * button click, at most once a second. The presenter's callbacks drive the button: setLogining
 * disables it, and setLoginState enables it again. On success, setLoginState opens HomeActivity
 * and finishes this activity. showErrorTips fills and shows the error line.
 */
package com.evratix.thinksnsplus.modules.login

import android.content.Intent
import android.view.View
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.jakewharton.rxbinding.view.RxView
import kotlinx.android.synthetic.main.fragment_login.*
import java.util.concurrent.TimeUnit

/**
 * 登录：账号（用户名或手机号）与密码；成功后进入首页。
 */
class LoginFragment : TSFragment<LoginContract.Presenter>(), LoginContract.View {

    override fun getBodyLayoutId() = R.layout.fragment_login

    override fun setCenterTitle(): String = getString(R.string.login)

    override fun setLeftImg() = 0

    override fun initView(rootView: View) {
        super.initView(rootView)
        // throttleFirst passes a click, then ignores further clicks for one second.
        // bindToLifecycle ends the subscription with the fragment's lifecycle.
        RxView.clicks(bt_login)
            .throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe { mPresenter.login(et_login_account.text.toString(), et_login_password.text.toString()) }
    }

    override fun setLogining() {
        // The error line from an earlier attempt is hidden as soon as a new request starts.
        tv_error_tip.visibility = View.GONE
        bt_login.isEnabled = false
        bt_login.setText(R.string.login_doing)
    }

    override fun setLoginState(success: Boolean) {
        bt_login.isEnabled = true
        bt_login.setText(R.string.login)
        if (success) {
            startActivity(Intent(mActivity, HomeActivity::class.java))
            mActivity.finish()
        }
    }

    override fun showErrorTips(message: String?) {
        tv_error_tip.text = message
        tv_error_tip.visibility = View.VISIBLE
    }
}
