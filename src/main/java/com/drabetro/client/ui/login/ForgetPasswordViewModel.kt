/*
 * Holds the state of a password-reset screen in LiveData and runs its three server steps.
 * sendSMSCode asks for an SMS code, verifyCode trades the phone number and code for a ticket, and
 * changePassword sends hashed credentials with that ticket. Each reply is parsed as JSON and
 * posted as a VerifyCodeResult, a success flag plus a message or ticket, into its own LiveData for
 * the screen to observe. initLoginRequestAndLoadDialog must run before any request. changePassword
 * reads the ticket LiveData, so updateTicket must be given the ticket from verifyCode first.
 */
package com.drabetro.client.ui.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.drabetro.client.R
import com.drabetro.client.config.APPConfig
import com.drabetro.client.data.LoginRequest
import com.drabetro.client.ui.link.CaptchaVcodeActivity
import com.drabetro.client.utils.AnimationUtil
import com.drabetro.client.utils.DialogUtils
import com.drabetro.common.HMacSHA256Utils
import com.drabetro.common.InputFormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class ForgetPasswordViewModel : ViewModel() {
    private var loginRequest: LoginRequest? = null
    var loginView: Dialog? = null
    /**
     * Lateinit and set only by initLoginRequestAndLoadDialog; every reply handler reads it for
     * strings, so a reply handled before that call throws.
     */
    lateinit var context: Activity
    var countDownTimer: CountDownTimer? = null

    /**
     * Each MutableLiveData is private and written only by this class, while the screen reads the
     * read-only LiveData paired with it.
     */
    private val _phoneNumber = MutableLiveData<String>()
    val phoneNumber: LiveData<String> = _phoneNumber
    private val _code = MutableLiveData<String>()
    val code: LiveData<String> = _code
    private val _changePassword = MutableLiveData<Boolean>()
    val changePassword: LiveData<Boolean> = _changePassword
    private val _ticket = MutableLiveData<String>()
    val ticket: LiveData<String> = _ticket
    private val _secondPasswordOpen = MutableLiveData<Boolean>()
    val secondPasswordOpen: LiveData<Boolean> = _secondPasswordOpen
    private val _firstPasswordOpen = MutableLiveData<Boolean>()
    val firstPasswordOpen: LiveData<Boolean> = _firstPasswordOpen
    private val _success = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = _success
    private val _sendCodeResult = MutableLiveData<VerifyCodeResult>()
    val sendCodeResult: LiveData<VerifyCodeResult> = _sendCodeResult
    private val _requestCodeResult = MutableLiveData<VerifyCodeResult>()
    val requestCodeResult: LiveData<VerifyCodeResult> = _requestCodeResult
    private val _changePasswordResult = MutableLiveData<VerifyCodeResult>()
    val changePasswordResult: LiveData<VerifyCodeResult> = _changePasswordResult
    lateinit var scope: CoroutineScope


    fun updatePhoneNumber(value: String) {
        _phoneNumber.value = value
    }

    fun updateCode(value: String) {
        _code.value = value
    }

    fun updateChangePassword(value: Boolean) {
        _changePassword.value = value
    }

    fun updateTicket(value: String) {
        _ticket.value = value
    }

    fun updateFirstPasswordVisibility(value: Boolean) {
        _firstPasswordOpen.value = value
    }

    fun updateSecondPasswordVisibility(value: Boolean) {
        _secondPasswordOpen.value = value
    }

    /**
     * Only ever sets true; nothing here resets it to false.
     */
    fun updateSuccess() {
        _success.value = true
    }

    /**
     * These setters assign value, which LiveData allows only on the main thread, so the request
     * callbacks that call them must run there.
     */
    fun updateRequestCodeResult(result: VerifyCodeResult) {
        _requestCodeResult.value = result
    }

    fun updateSendCodeResult(result: VerifyCodeResult) {
        _sendCodeResult.value = result
    }

    fun updateChangePasswordResult(result: VerifyCodeResult) {
        _changePasswordResult.value = result
    }

    /**
     * Gives observers a defined first value: empty strings, false flags and failed results with
     * empty messages. ticket and both visibility flags start unset, so they read as null until
     * updated.
     */
    init {
        _phoneNumber.value = ""
        _code.value = ""
        _changePassword.value = false
        _success.value = false
        _requestCodeResult.value = VerifyCodeResult(false, "")
        _sendCodeResult.value = VerifyCodeResult(false, "")
        _changePasswordResult.value = VerifyCodeResult(false, "")
    }

    /**
     * Fills loginRequest, context and scope, which the other methods dereference without checks.
     * The progress dialog kept in loginView also gates changePassword's reply handling.
     */
    fun initLoginRequestAndLoadDialog(context: Activity) {
        loginRequest = LoginRequest.getInstance(context)
        loginView = DialogUtils.getInstance(context).createProgressDialog(null)
        this.context = context
        scope = CoroutineScope(Dispatchers.IO)
    }

    /**
     * scope is lateinit, so calling this before initLoginRequestAndLoadDialog throws
     * UninitializedPropertyAccessException.
     */
    fun cancelAllCoroutines() {
        scope.cancel()
    }

    /**
     * A null or empty number returns false without calling isMobilPhone; any other value is judged
     * by the format check alone.
     */
    fun checkoutPhoneNum(): Boolean {
        return if (TextUtils.isEmpty(_phoneNumber.value)) {
            false
        } else InputFormatUtils.isMobilPhone(_phoneNumber.value)
    }

    fun sendSMSCode(ticket: String) {

        // Code 0 posts the sent text, 22000 opens the captcha page, and any other code posts the
        // server message. A reply that fails to parse posts the send_fail text instead.
        loginRequest!!.sendSMSCode(1, _phoneNumber.value, ticket) { result ->
            try {
                val jsonObject = JSON.parseObject(result)
                val code = jsonObject.getIntValue("code")
                val message = jsonObject.getString("message")
                if (code == 0) {
                    val result = context.getString(R.string.verification_code_sent_successfully)
                    updateRequestCodeResult(VerifyCodeResult(true, result))
                } else if (22000 == code) {
                    // Server asks for a captcha check first
                    val intent = Intent(context, CaptchaVcodeActivity::class.java)
                    // The captcha page gets its URL in the linkUrl extra. No requestCodeResult is
                    // posted on this path, so observers keep the previous value.
                    intent.putExtra("linkUrl", APPConfig.getCaptchaVcodeUrl(context))
                    AnimationUtil.setActivityAnimation(context, intent, 0)
                } else {
                    updateRequestCodeResult(VerifyCodeResult(false, message))
                }
            } catch (e: Exception) {
                val result = context.getString(R.string.send_fail)
                updateRequestCodeResult(VerifyCodeResult(false, result))
            }
        }
    }

    /**
     * On code 0 the data.ticket string goes into sendCodeResult's message slot, so observers must
     * read it as the ticket. A missing data object throws and posts submit_fail.
     */
    fun verifyCode() {
        loginRequest!!.verifyCode(_phoneNumber.value, _code.value) { result ->
            try {
                val jsonObject = JSON.parseObject(result)
                val code = jsonObject.getIntValue("code")
                if (code == 0) {
                    val dataObject = jsonObject.getJSONObject("data")
                    val ticket = dataObject.getString("ticket")
                    updateSendCodeResult(VerifyCodeResult(true, ticket))
                } else {
                    val message = jsonObject.getString("message")
                    updateSendCodeResult(VerifyCodeResult(false, message))
                }
            } catch (e: Exception) {
                val message = context.getString(R.string.submit_fail)
                updateSendCodeResult(VerifyCodeResult(false, message))
            }
        }
    }

    fun changePassword() {
        // The phone number and code are sent only as HMAC-SHA256 digests, while the ticket from
        // verifyCode goes as it is, so the same key must be used wherever these digests are
        // checked: the key of LoginPresent, whose password login must accept the new password.
        val account =
            HMacSHA256Utils.hmacSHA256("YOUR_HMAC_KEY", _phoneNumber.value)
        val verificationCode = HMacSHA256Utils.hmacSHA256("YOUR_HMAC_KEY", _code.value)
        // ticket.value is read when the call is made, so it is null unless updateTicket ran. A
        // reply arriving while loginView is null is dropped and posts nothing.
        loginRequest!!.changePassword(
            account,
            ticket.value, verificationCode
        ) { result ->
            if (null == loginView) return@changePassword
            try {
                val jsonObject = JSON.parseObject(result)
                val code = jsonObject.getIntValue("code")
                if (code == 0) {
                    // On success the data field is passed on as the message. Any nonzero code
                    // posts the fixed modify_fail text rather than the server's message, unlike
                    // the other two requests.
                    val message = jsonObject.getString("data")
                    updateChangePasswordResult(VerifyCodeResult(true, message))
                } else {
                    val message = context.getString(R.string.modify_fail)
                    updateChangePasswordResult(VerifyCodeResult(false, message))
                }
            } catch (e: Exception) {
                val message = context.getString(R.string.modify_fail)
                updateChangePasswordResult(VerifyCodeResult(false, message))
            }
        }
    }

    //初始化首次倒计时的总时长
    val COUNT_DOWN_TIME: Long = 60100

    /**
     * Both values are instance vals, not companion constants, so each view model holds its own
     * copy.
     */
    val COUNT_DOWN_INTERVAL: Long = 1000 //时间间隔
}
