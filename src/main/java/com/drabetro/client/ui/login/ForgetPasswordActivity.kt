/*
 * Runs a two-stage password reset on a single screen. In the first stage the two fields hold a
 * phone number and an SMS code. The get-code button or a CaptchaEvent requests the code, and a
 * successful request starts a countdown kept on the view model. When the code is verified, the
 * view model's changePassword flag switches the same two fields into "new password" and "confirm
 * password". The finish button then validates them and calls changePassword, and a successful
 * result closes the activity. Both fields always write into the view model's phoneNumber and code,
 * whatever they hold in the current stage.
 */
package com.drabetro.client.ui.login

import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.drabetro.client.R
import com.drabetro.client.config.AppData
import com.drabetro.client.databinding.ActivityForgetPasswordBinding
import com.drabetro.client.utils.CustomToastUtils
import com.drabetro.client.utils.ViewUtils
import com.drabetro.common.InputFormatUtils
import com.drabetro.common.StringUtils
import com.drabetro.ctmediacloud.config.CaptchaEvent
import com.drabetro.keyboard.KeyboardUtils

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForgetPasswordActivity : LoginModuleActivity<ActivityForgetPasswordBinding>() {

    val viewModel: ForgetPasswordViewModel by lazy {
        ViewModelProvider(this).get(ForgetPasswordViewModel::class.java)
    }

    override fun findPasswordResult(success: Boolean, content: String) {
        super.findPasswordResult(success, content)
    }

    /**
     * Delivered on the main thread by EventBus; it is received only between the register call in
     * afterInitView and the unregister call in onDestroy. A non-null event re-requests the SMS
     * code with the event's ticket, while the get-code button passes an empty string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CaptchaEvent?) {
        if (event != null) {
            val ticket = event.ticket
            viewModel.sendSMSCode(ticket)
        }
    }

    override fun afterInitView() {
        super.afterInitView()

        EventBus.getDefault().register(this)
        viewModel.initLoginRequestAndLoadDialog(this)

        // Seeds the view model from the launching intent so the field can be pre-filled; the field
        // is set only when that value is non-empty.
        viewModel.updatePhoneNumber(intent.getStringExtra("phone_number").toString())
        if (!StringUtils.isEmpty(viewModel.phoneNumber.value)) {
            viewBinding.etPhoneInput.setText(viewModel.phoneNumber.value)
        }

        // 监听用户名输入框的变化
        viewBinding.etPhoneInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // 更新ViewModel中的用户名
                viewModel.updatePhoneNumber(s.toString())
            }
        })
        // This observer and the one on code apply the same rule, so the button style always
        // reflects both fields whichever one changed. It only changes the background colour; the
        // click handler still runs its own checks.
        viewModel.phoneNumber.observe(this) {
            if (!StringUtils.isEmpty(viewModel.phoneNumber.value) && !StringUtils.isEmpty(viewModel.code.value)
            ) {
                changeButtonClickable(true)
            } else {
                changeButtonClickable(false)

            }
        }

        // 监听验证码输入框的变化
        viewBinding.etCodeInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // 更新ViewModel中的验证码
                viewModel.updateCode(s.toString())
            }

        })

        viewModel.code.observe(this) {
            if (!StringUtils.isEmpty(viewModel.phoneNumber.value) && !StringUtils.isEmpty(viewModel.code.value)
            ) {
                changeButtonClickable(true)
            } else {
                changeButtonClickable(false)

            }
        }
        // Branches on the stage. While changePassword is false it validates the phone and code and
        // verifies the code; once true it submits the new password. The !! requires changePassword
        // to already hold a value.
        viewBinding.tvLoginBtn.setOnClickListener {
            if (!viewModel.changePassword.value!!) {
                // Checks run in order (empty phone, bad format, empty code), and only the first
                // failure is shown as a toast.
                if (StringUtils.isEmpty(viewModel.phoneNumber.value)) {
                    CustomToastUtils.showWithOffset(
                        this, 0,
                        getString(R.string.input_phone_number), true, 0, -300
                    )
                    return@setOnClickListener
                }

                if (!viewModel.checkoutPhoneNum()) {
                    CustomToastUtils.showWithOffset(
                        this, 0,
                        getString(R.string.phone_number_format_incorrect),
                        true, 0, -300
                    )
                    return@setOnClickListener
                }

                if (StringUtils.isEmpty(viewModel.code.value)) {
                    CustomToastUtils.showWithOffset(
                        this, 0,
                        getString(R.string.sms_code_input),
                        true, 0, -300
                    )
                    return@setOnClickListener
                }
                viewModel.verifyCode()
            } else {
                finishClick()
            }

        }

        // A successful result keeps event.message as the ticket and flips to the password stage; a
        // failure only shows the message.
        viewModel.sendCodeResult.observe(this) { event ->
            if (event.success) {
                viewModel.updateTicket(event.message)
                viewModel.updateChangePassword(true)
            } else {
                CustomToastUtils.showWithOffset(activity, 0, event.message, true, 0, -300)
            }
        }
        // Uses the same phone checks as the first-stage submit, then requests the code with an
        // empty ticket.
        viewBinding.tvGetCode.setOnClickListener {
            if (StringUtils.isEmpty(viewModel.phoneNumber.value)) {
                CustomToastUtils.showWithOffset(
                    this, 0,
                    getString(R.string.input_phone_number), true, 0, -300
                )
                return@setOnClickListener
            }

            if (!viewModel.checkoutPhoneNum()) {
                CustomToastUtils.showWithOffset(
                    this, 0,
                    getString(R.string.phone_number_format_incorrect),
                    true, 0, -300
                )
                return@setOnClickListener
            }
            viewModel.sendSMSCode("")
        }

        // The countdown starts only after the server accepts the request, so a failed request
        // leaves the button usable.
        viewModel.requestCodeResult.observe(this) { event ->
            if (event.success) {
                startTimer()
                CustomToastUtils.showWithOffset(
                    activity,
                    0,
                    getString(R.string.verification_code_sent_successfully),
                    true,
                    0, -300
                )

            } else {
                CustomToastUtils.showWithOffset(activity, 0, event.message, true, 0, -300)

            }
        }
        // The message is shown in both cases; only success sets the flag observed below, which
        // closes the screen.
        viewModel.changePasswordResult.observe(this) { event ->
            if (event.success) {
                CustomToastUtils.showWithOffset(activity, 0, event.message, true, 0, -300)
                viewModel.updateSuccess()

            } else {
                CustomToastUtils.showWithOffset(activity, 0, event.message, true, 0, -300)
            }
        }

        // Reuses the first-stage views for password entry instead of showing new ones. The phone
        // field becomes the new password and the code field becomes its confirmation, both capped
        // at 20 characters.
        viewModel.changePassword.observe(this) {
            if (it == true) {
                val maxLength = 20 // 设置最大长度
                val filterArray =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                // 设置etPhoneInput的过滤器
                viewBinding.etPhoneInput.setFilters(filterArray)
                // 设置etCodeInput的过滤器
                viewBinding.etCodeInput.setFilters(filterArray)
                viewBinding.tvPhoneIcon.setImageResource(R.mipmap.icon_password)
                viewBinding.tvCodeIcon.setImageResource(R.mipmap.icon_circle_correct)
                viewBinding.etPhoneInput.setHint(getString(R.string.reset_password_hint))
                viewBinding.etCodeInput.hint = getString(R.string.reset_password_second_hint)
                viewBinding.tvGetCode.visibility = View.GONE
                viewBinding.firstEye.visibility = View.VISIBLE
                viewBinding.secondEye.visibility = View.VISIBLE
                // The casts assume both views sit in a RelativeLayout; otherwise they throw
                // ClassCastException. Margins are cleared and widths copied so the second row
                // lines up with the first now that the get-code button is gone.
                val params = viewBinding.etCodeInput.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, 0, 0, 0);
                params.width = viewBinding.etPhoneInput.layoutParams.width
                viewBinding.etCodeInput.layoutParams = params
                val params2 = viewBinding.secondLine.layoutParams as RelativeLayout.LayoutParams
                params2.setMargins(0, 0, 0, 0);
                params2.width = viewBinding.firstLine.layoutParams.width
                viewBinding.secondLine.layoutParams = params2
                viewBinding.tvLoginBtn.setText(R.string.finish)
                ViewUtils.setBackground(
                    activity, viewBinding.tvLoginBtn, 0,
                    AppData.getThemeColorWithAlpha40(
                        activity
                    ), AppData.getThemeColorWithAlpha40(
                        activity
                    ), resources.getDimensionPixelSize(R.dimen.qb_px_2)
                )
                viewBinding.tvCodeHint.setText(R.string.please_set_on_new_password)
                // Clearing the fields fires the text watchers above, which pass empty strings to
                // updatePhoneNumber and updateCode. This way the old phone number and SMS code are
                // not compared as passwords.
                viewBinding.etPhoneInput.setText("")
                viewBinding.etCodeInput.setText("")
                // The get-code button is hidden, so a running countdown is stopped to keep its
                // ticks from rewriting tvGetCode.
                if (viewModel.countDownTimer != null) {
                    viewModel.countDownTimer!!.cancel()
                    viewModel.countDownTimer = null
                }

                // Starts both password fields masked; the visibility observers below set the input
                // type and eye icons.
                viewModel.updateFirstPasswordVisibility(false)
                viewModel.updateSecondPasswordVisibility(false)
                viewBinding.etPhoneInput.requestFocus()
            } else if (it == false) {
            }

        }
        viewBinding.firstEye.setOnClickListener {
            // Toggles the mask for the first field. The !! requires firstPasswordOpen to hold a
            // value before the eye is tapped.
            val open = viewModel.firstPasswordOpen.value!!
            viewModel.updateFirstPasswordVisibility(!open)

        }
        viewBinding.secondEye.setOnClickListener {
            val open = viewModel.secondPasswordOpen.value!!
            viewModel.updateSecondPasswordVisibility(!open)
        }
        viewModel.firstPasswordOpen.observe(this) { it ->
            val cursorPosition = viewBinding.etPhoneInput.selectionStart
            if (it == true) {
                viewBinding.firstEye.setImageResource(R.mipmap.open_eye)
                viewBinding.etPhoneInput.inputType = InputType.TYPE_CLASS_TEXT
                viewBinding.etPhoneInput.setSelection(cursorPosition)
                viewBinding.etPhoneInput.setHint(resources.getString(R.string.password_input))

            } else if (it == false) {
                viewBinding.firstEye.setImageResource(R.mipmap.close_eye)
                viewBinding.etPhoneInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                viewBinding.etPhoneInput.setSelection(cursorPosition)

            }
        }

        viewModel.secondPasswordOpen.observe(this) {
            // Same masking logic as the first field, applied to the confirmation field and its eye
            // icon.
            val cursorPosition = viewBinding.etCodeInput.selectionStart
            if (it == true) {
                viewBinding.secondEye.setImageResource(R.mipmap.open_eye)
                viewBinding.etCodeInput.inputType = InputType.TYPE_CLASS_TEXT
                viewBinding.etCodeInput.setSelection(cursorPosition)
                viewBinding.etCodeInput.hint = resources.getString(R.string.sms_code_input)
            } else if (it == false) {
                viewBinding.secondEye.setImageResource(R.mipmap.close_eye)
                viewBinding.etCodeInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                viewBinding.etCodeInput.setSelection(cursorPosition)
            }
        }

        // Finishing is delayed 500 ms inside lifecycleScope, so the success toast is shown first.
        // If the activity is destroyed during the delay, lifecycleScope.cancel in onDestroy drops
        // the pending finish.
        viewModel.success.observe(this) {
            if (it == true) {
                lifecycleScope.launch() {
                    delay(500)
                    finish()
                }
            } else if (it == false) {
            }

        }
    }

    /**
     * Only the look changes: full theme colour when both fields are filled, the 75-alpha variant
     * otherwise. The button stays clickable either way.
     */
    fun changeButtonClickable(canClick: Boolean) {
        if (canClick) {
            ViewUtils.setBackground(
                activity, viewBinding.tvLoginBtn, 0,
                AppData.getThemeColor(
                    activity
                ), AppData.getThemeColor(
                    activity
                ), resources.getDimensionPixelSize(R.dimen.qb_px_2)
            )
        } else {
            ViewUtils.setBackground(
                activity, viewBinding.tvLoginBtn, 0,
                AppData.getThemeColorWithAlpha75(
                    activity
                ), AppData.getThemeColorWithAlpha75(
                    activity
                ), resources.getDimensionPixelSize(R.dimen.qb_px_2)
            )
        }
    }


    /**
     * The timer is stored on the view model, so both the stage switch and onDestroy can cancel it.
     */
    private fun startTimer() {
        val countDownTime: Long = viewModel.COUNT_DOWN_TIME
        val countDownInterval: Long = viewModel.COUNT_DOWN_INTERVAL
        viewModel.countDownTimer = object : CountDownTimer(countDownTime, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left using integer division, for example 59,400 ms left
                // becomes 59 followed by "s" and the resend text.
                viewBinding.tvGetCode.setText((millisUntilFinished / 1000).toString() + "s" + getString(R.string.hou_chong_fa))
                // Disables the button on every tick, so it cannot be pressed again until onFinish
                // re-enables it.
                setCodeSendBtnStyle(false)
            }

            override fun onFinish() {
                setCodeSendBtnStyle(true)
            }
        }
        viewModel.countDownTimer!!.start()
    }

    /**
     * Unregisters from EventBus, stops the countdown so no tick touches the destroyed views, and
     * cancels both the view model's coroutines and any pending delayed finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
        if (viewModel.countDownTimer != null) {
            viewModel.countDownTimer!!.cancel()
            viewModel.countDownTimer = null
        }

        viewModel.cancelAllCoroutines()
        lifecycleScope.cancel()
    }

    /**
     * When disabled the label is left as the countdown text; when enabled it switches to the
     * send-again text.
     */
    private fun setCodeSendBtnStyle(isEnable: Boolean) {
        viewBinding.tvGetCode.setEnabled(isEnable)
        if (isEnable) {
            viewBinding.tvGetCode.setText(getString(R.string.verify_code_send_again))
        }

    }

    /**
     * In the password stage phoneNumber holds the new password and code holds the confirmation.
     * The checks run in order (must match, must pass InputFormatUtils.checkPassword, must contain
     * no space), and the first failure stops the submit.
     */
    fun finishClick() {
        KeyboardUtils.hideSoftInput(activity)
        if (!StringUtils.isEqual(viewModel.phoneNumber.value, viewModel.code.value)) {
            CustomToastUtils.showWithOffset(
                activity, 0, getString(R.string.two_passwords_do_not_match), true, 0, -300
            )
            return
        }
        if (!InputFormatUtils.checkPassword(viewModel.phoneNumber.value)) {
            CustomToastUtils.showWithOffset(
                activity, 0, getString(R.string.password_null_hint), true, 0, -300
            )
            return
        }
        // The !! requires phoneNumber to be non-null here; the two checks above do not guarantee
        // that themselves.
        if (viewModel.phoneNumber.value!!.contains(" ")) {
            CustomToastUtils.showWithOffset(
                activity, 0, getString(R.string.password_space_hint), true, 0, -300
            )
            return
        }
        viewModel.changePassword()


    }
}
