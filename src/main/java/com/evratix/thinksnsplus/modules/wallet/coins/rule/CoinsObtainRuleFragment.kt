/*
 * Shows the user's score and the check-in rule, and offers a check-in button. Every value comes
 * from the presenter: initData asks for data, and the presenter answers through updateScore and
 * updateCheckIn.
 */
package com.evratix.thinksnsplus.modules.wallet.coins.rule

import android.view.View
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.CheckInBean
import kotlinx.android.synthetic.main.fragment_coins_obtain_rule.*

/**
 * The user's score, the check-in rule and the check-in button, usable once a day.
 */
class CoinsObtainRuleFragment : TSFragment<CoinsObtainRuleContract.Presenter>(), CoinsObtainRuleContract.View {

    override fun getBodyLayoutId() = R.layout.fragment_coins_obtain_rule

    override fun setCenterTitle(): String = getString(R.string.video_mine_coins)

    override fun initView(rootView: View) {
        super.initView(rootView)
        // The button stays disabled until the first updateCheckIn, so no check-in can be sent
        // before the day's state is known.
        bt_check_in.isEnabled = false
        bt_check_in.setOnClickListener { mPresenter.checkIn() }
    }

    override fun initData() {
        mPresenter.requestData()
    }

    override fun updateScore(score: Long) {
        tv_score.text = score.toString()
    }

    // Example: when checked_in is true, the button is disabled and reads checked_in. When it is
    // false, the button is enabled and reads check_in. attach_balance is shown as an Int.
    override fun updateCheckIn(checkIn: CheckInBean) {
        tv_check_in_rule.text = getString(R.string.check_in_rule, checkIn.attach_balance.toInt(), checkIn.checkin_count)
        bt_check_in.isEnabled = !checkIn.checked_in
        bt_check_in.setText(if (checkIn.checked_in) R.string.checked_in else R.string.check_in)
    }
}
