/*
 * Login screen that offers account/password login, SMS code login, third-party platform login and
 * one-tap login through GYManager, with the mode picked from module configuration. Flags and
 * colours read in getModuleData decide, in initView and onCreate, whether only the one-tap path
 * runs or the full input form is built. User actions call into XYLoginViewModel, and subscribeUI
 * reacts to its LiveData: a countdown for the code button, a login token that is turned into
 * member info, and a final success callback that calls loginSuccessBack. Third-party tokens arrive
 * through the IThirdPlat callback or an event-bus message and are checked for a bound phone first.
 * The one-tap path runs pre-login, then the auth dialog, then posts to the server and feeds the
 * returned token into the same member-info step.
 */
package com.zenbefen.android.factory

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.henley.safekeyboard.KeyboardEditTextTouchListener
import com.henley.safekeyboard.SafeKeyboard
import com.zenbefen.android.factory.adapter.PlatGridAdapter
import com.zenbefen.android.factory.bean.UserBean
import com.zenbefen.android.factory.bean.XYLoginResult
import com.zenbefen.android.factory.bean.XYSnsItem
import com.zenbefen.android.factory.comploginstyle15.R
import com.zenbefen.android.factory.constants.Constants
import com.zenbefen.android.factory.ext.getDp
import com.zenbefen.android.factory.ext.gone
import com.zenbefen.android.factory.ext.safeClick
import com.zenbefen.android.factory.ext.show
import com.zenbefen.android.factory.ext.whenTextChanged
import com.zenbefen.android.factory.member.MemberManager
import com.zenbefen.android.factory.teenagermode.TeenagerModeUtils
import com.zenbefen.android.factory.util.ConfigureUtils
import com.zenbefen.android.factory.util.ConfigureUtils.api_map
import com.zenbefen.android.factory.util.ConfigureUtils.config_map
import com.zenbefen.android.factory.util.ConfigureUtils.getMultiColor
import com.zenbefen.android.factory.util.ConfigureUtils.getMultiValue
import com.zenbefen.android.factory.util.ConfigureUtils.getUrl
import com.zenbefen.android.factory.util.Go2Util
import com.zenbefen.android.factory.util.LoginBaseUtil
import com.zenbefen.android.factory.util.MobileLoginUtil
import com.zenbefen.android.factory.util.Util
import com.zenbefen.android.factory.util.ValidateHelper
import com.zenbefen.android.factory.util.XYThirdPlatUtil
import com.zenbefen.android.factory.util.json.JsonUtil
import com.zenbefen.android.factory.util.permission.PermissionBaseUtil
import com.zenbefen.android.factory.util.ui.ThemeUtil
import com.zenbefen.android.factory.util.ui.ToastUtil
import com.zenbefen.android.factory.variable.ThirdPlatVariable
import com.zenbefen.android.factory.viewmodel.XYLoginViewModel
import com.zenbefen.android.library.EventUtil
import com.zenbefen.android.library.bean.EventBean
import com.zenbefen.android.statistics.bean.StatsActionType
import com.zenbefen.android.util.ConvertUtils
import com.zenbefen.android.util.HGLNet
import com.zenbefen.android.util.KeyboardUtils
import com.zenbefen.android.util.LogUtil
import com.zenbefen.android.util.ResourceUtils
import com.zenbefen.android.util.SharedPreferenceService
import kotlinx.android.synthetic.main.login15_main_layout.*
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements XYThirdPlatUtil.IThirdPlat so third-party SDK results come back through
 * onGetThirdPlatToken.
 */
class CompLoginStyle15Activity : LoginBaseActivity(), XYThirdPlatUtil.IThirdPlat, LifecycleOwner {
    /**
     * Scoped to this activity through ViewModelProvider, so the observers registered in
     * subscribeUI and the calls made from click handlers share one XYLoginViewModel instance.
     */
    private val mLoginViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        ).get(XYLoginViewModel::class.java)
    }

    private val xyThirdPlatUtil by lazy {
        XYThirdPlatUtil.getInstance(this, this)
    }

    /**
     * Both getters read the current EditText text on every access, so validation always sees what
     * is typed at that moment, not a cached copy.
     */
    private val mInputId: String get() = login_user_input.text.toString()
    private val mInputPsw: String get() = login_psw_input.text.toString()

    /**
     * Lazy, so setMainColor captures mainColor at first access; the first use is in initView, and
     * mainColor must already hold its configured value by then or the button keeps colour 0.
     */
    private val mLoginUtil: MobileLoginUtil by lazy {
        MobileLoginUtil.getInstance(mActivity, fdb, 1).apply {
            setBtnCorner((45f / 2f).getDp())
            setMainColor(mainColor)
        }
    }

    private var mainColor: Int = 0
    private var onlyShowGeYanLogin: Boolean = false    // 是否仅显示一键登录
    private var showGeYanLoginEntry: Boolean = false   // 是否在短信登录页面显示一键登录的入口
    private var aboutPlant: String? = null
    private var aboutPrivacy: String? = null
    private var safeKB: SafeKeyboard? = null
    /**
     * Replaced in onCreate with a message that depends on onlyShowGeYanLogin; used as the fallback
     * toast for every one-tap failure.
     */
    private var toastEloginInvalid: String = ResourceUtils.getString(R.string.login15_use_login_account)
    /**
     * Filled by the pre-login success callback and later sent as member_name when the one-tap
     * result is posted; stays empty if pre-login fails.
     */
    private var gy_msg_number: String = ""  // 预取号返回的号码


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // initView must run after the layout is set because it reaches views through the synthetic
        // properties of login15_main_layout.
        setContentView(R.layout.login15_main_layout, false)
        initView()
        subscribeUI()
        // One-tap pre-login is started in both modes; only the full-form mode also builds the
        // secure keyboard and requests the third-party platform list, whose result arrives in
        // snsListLiveData.
        toastEloginInvalid = if (onlyShowGeYanLogin) {
            goGyELogin()
            ResourceUtils.getString(R.string.login15_elogin_invalid)
        } else {
            goGyELogin()
            initSafeKeyBoard()
            mLoginViewModel.getThirdPlat()
            ResourceUtils.getString(R.string.login15_use_login_account)
        }
    }

    override fun initView() {
        super.initView()
        ThemeUtil.setImageResource(login_app_logo, R.drawable.app_logo)
        // In one-tap-only mode the input form is hidden and none of its listeners, colours or
        // login-mode setup are applied.
        if (onlyShowGeYanLogin) {
            login_elogin_bg_layout.visibility = View.VISIBLE
            login_input_layout.visibility = View.GONE
        } else {
            login_elogin_bg_layout.visibility = View.GONE
            login_input_layout.visibility = View.VISIBLE
            // mLoginLine and mGridLayout are handed to the base class, and changeThirdPlatState in
            // setThirdPlat toggles them together.
            mLoginLine = login_third_line
            mGridLayout = login_layout_gv

            login_normal_btn.setTextColor(Color.WHITE)
            login_privacy.setTextColor(mainColor)
            login_privacy2.setTextColor(mainColor)

            tv_login_by_psw.setTextColor(mainColor)
            tv_go_elogin.setTextColor(mainColor)

            // Both the login button and the send-code button start disabled; the text watchers
            // below are the only code in this file that enables them.
            mLoginUtil.setDisableColor(ContextCompat.getColor(mContext, R.color.login15_grey_color))
            mLoginUtil.enableButton(login_normal_btn, false)
            mLoginUtil.enableSendCodeNoBg(login_send_code, false)

            login_user_input.onFocusChange { _, hasFocus ->
                markLineFocus(login_user_line, hasFocus)
            }

            // An account value enables the send-code button on its own, while the login button
            // needs both the account and the password or code field; for example, account filled
            // and code empty leaves login disabled.
            login_user_input.whenTextChanged {
                if (it.isNotEmpty()) {
                    mLoginUtil.enableSendCodeNoBg(login_send_code, true)

                    //手机号输入框和密码输入框都有值时 才能点登录按钮
                    mLoginUtil.enableButton(login_normal_btn, mInputPsw.isNotEmpty() && mInputId.isNotEmpty())
                } else {
                    mLoginUtil.enableSendCodeNoBg(login_send_code, false)
                    mLoginUtil.enableButton(login_normal_btn, false)
                }
                iv_clear_account.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE

            }

            // The account field has its own watcher, so emptying either field re-checks the pair
            // and can disable the login button.
            login_psw_input.whenTextChanged {
                iv_clear_psw.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                mLoginUtil.enableButton(login_normal_btn, mInputPsw.isNotEmpty() && mInputId.isNotEmpty())
            }

            aboutPlant = getUrl(api_map, "userInfo/aboutplant")
            aboutPrivacy = getUrl(api_map, "userInfo/aboutprivacy")
            setListener()

            // Only the exact value "1" starts in password mode; any other value, including the
            // default "0", starts in SMS code mode.
            val accountLoginFirst = getMultiValue(module_data, "attrs//CompLogin/accountLoginFirst", "0")
            if (!TextUtils.isEmpty(accountLoginFirst) && accountLoginFirst == "1") {
                displayLoginByPsw()
            } else {
                displayLoginByCode()
            }
        }
    }

    override fun initActionBar() {
        super.initActionBar()
        actionBar.setHide_actionBar(true)
        actionBar.setBackgroundColor(Color.TRANSPARENT)
        actionBar.setDividerColor(Color.TRANSPARENT)
    }

    override fun setListener() {
        // The reset screen gets psw_type "1" as an extra.
        tv_forget_psw.safeClick {
            startActivity(Intent(this, CompLoginStyle15ResetPasswordActivity::class.java).apply {
                putExtra("psw_type", "1")
            })
        }

        iv_clear_psw.safeClick {
            login_psw_input.setText("")
        }

        iv_clear_account.safeClick {
            login_user_input.setText("")
        }

        login_normal_btn.safeClick {
            onNormalLoginClick()
        }

        tv_login_by_psw.safeClick {
            displayLoginByPsw()
        }
        tv_login_by_code.safeClick {
            displayLoginByCode()
        }
        tv_go_elogin.safeClick {
            goGyELogin()
        }

        // Selected means the password is shown as plain text; moving the cursor to the end keeps
        // it there after the transformation change, which otherwise resets the selection.
        iv_psw_eye.safeClick {
            iv_psw_eye.isSelected = !iv_psw_eye.isSelected
            login_psw_input.transformationMethod = if (iv_psw_eye.isSelected) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            login_psw_input.setSelection(login_psw_input.length())
        }

        iv_account_eye.safeClick {
            iv_account_eye.isSelected = !iv_account_eye.isSelected
            login_user_input.transformationMethod = if (iv_account_eye.isSelected) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            login_user_input.setSelection(login_user_input.length())
        }

        // The privacy box must be ticked before a code is requested; if not, the dialog in
        // showCodePrivacy asks for consent and, on confirm, ticks it and continues.
        login_send_code.safeClick {
            if (login_privacy_check.isChecked) {
                judgeMobileAndSendCode()
            } else {
                showCodePrivacy()
            }
        }

        // Both agreement links open the same about screen and differ only in the title and the URL
        // read in initView.
        login_privacy.safeClick {
            val bundle = Bundle()
            bundle.putString("ABOUT_TYPE", "0")
            bundle.putString("about_title", "用户协议")
            bundle.putString("url", aboutPlant)
            Go2Util.goAbout(mContext, bundle)
        }

        login_privacy2.safeClick {
            val bundle = Bundle()
            bundle.putString("ABOUT_TYPE", "0")
            bundle.putString("about_title", "隐私政策")
            bundle.putString("url", aboutPrivacy)
            Go2Util.goAbout(mContext, bundle)
        }

    }

    private fun initSafeKeyBoard() {
        makeSafeKeyBoard(6)
    }

    /**
     * The SafeKeyboard is built once and reused; later calls only re-attach the touch and focus
     * listeners and switch its keyboard type, so switching login mode does not create a new
     * keyboard.
     */
    private fun makeSafeKeyBoard(keyboardType: Int) {
        if (safeKB == null) {
            safeKB = SafeKeyboard.newBuilder(this)
                .setRandom(false)
                .setUpperLetter(false)
                .setEditText(login_psw_input)
                .setKeyboardView(keyboardview)
                .setKeyboardType(keyboardType)
                .setKeyboardState(2)
                .build()
        }
        login_psw_input.setOnTouchListener(KeyboardEditTextTouchListener(safeKB, keyboardType))
        // The focus listener both colours the underline and shows or hides the secure keyboard, so
        // focus alone controls keyboard visibility for the password field.
        login_psw_input.onFocusChange { _, hasFocus ->
            markLineFocus(login_psw_line, hasFocus)
            if (hasFocus) {
                safeKB?.show()
            } else {
                safeKB?.hide()
            }
        }
        safeKB?.setKeyboardType(keyboardType)
    }

    private fun markLineFocus(targetLine: View, focus: Boolean) {
        // Focused lines take the configured mainColor; unfocused lines fall back to a fixed light
        // grey.
        targetLine.setBackgroundColor(if (focus) mainColor else Color.parseColor("#ebebeb"))
    }

    private fun subscribeUI() {
        // A non-zero value is the remaining countdown and blocks further sends; reaching 0
        // re-enables the button and changes its label, so a new code can be requested.
        mLoginViewModel.mobileCodeCountDownLiveData.observe(this, Observer {
            if (it != 0) {
                login_send_code.isClickable = false
                login_send_code.text = String.format(getString(R.string.login15_code_countdown), it)
                mLoginUtil.enableSendCodeNoBg(login_send_code, false)
            } else {
                login_send_code.isClickable = true
                login_send_code.text = "重新发送"
                mLoginUtil.enableSendCodeNoBg(login_send_code, true)
            }
        })

        // loginSuccessBack runs first in every case; statistics and the teenager-mode check run
        // only when the result carries data.
        mLoginViewModel.loginSuccessCallbackLiveData.observe(this, Observer {
            loginSuccessBack()
            if (it?.data != null) {
                LoginBaseUtil.sendStatisticsUserInfo(it.data, StatsActionType.login.toString(), it.data!!.type)
                TeenagerModeUtils.checkTeenagerMode(mContext)
            }
        })

        // The progress shown in onNormalLoginClick is hidden on every emission; a null result
        // stops here, and a non-null token goes on to the member-info request.
        mLoginViewModel.loginLiveData.observe(this, Observer {
            hideLoginProgress()
            if (it != null) {
                mLoginViewModel.getMemberInfo(it)
            }
        })

        mLoginViewModel.snsListLiveData.observe(this, Observer {
            setThirdPlat(it)
        })

        // An empty or null openid means the third-party account can log in directly with the
        // returned token; otherwise the user is sent to the bind screen with the openid, and that
        // screen's success event is handled in onEventMainThread.
        mLoginViewModel.snsCheckBindPhoneLiveData.observe(this, Observer {
            if (it?.openid.isNullOrEmpty()) {
                mLoginViewModel.getMemberInfo(
                    XYLoginResult(
                        it?.token_type,
                        it?.access_token,
                        "",
                        null
                    )
                )
            } else {
                //跳转去第三方绑定手机号界面
                val intent = Intent(this, CompLoginStyle15BindActivity::class.java)
                intent.putExtra("openid", it?.openid)
                intent.putExtra("type", "login")
                startActivity(intent)
            }
        })
    }

    /** 密码登录 */
    private fun displayLoginByPsw() {
        // The account field accepts free text here because it may hold an account name or a phone
        // number, unlike code mode, which restricts it to digits.
        login_user_input.hint = "请输入账号/手机号"
        iv_account_eye.show()
        iv_account_eye.isSelected = true
        login_user_input.transformationMethod = null
        login_user_input.inputType = InputType.TYPE_CLASS_TEXT
        // Clearing and unfocusing the second field on each mode switch drops a code typed in the
        // other mode and hides the secure keyboard through the focus listener.
        login_psw_input.setText("")
        login_psw_input.clearFocus()
        login_psw_input.hint = "请输入密码"
        makeSafeKeyBoard(6)

        // group_to_code visible marks password mode; onNormalLoginClick reads this visibility to
        // tell which mode is active.
        group_to_code.show()
        group_to_psw.gone()
        tv_go_elogin.gone()

        // The password field starts masked and its eye icon unselected on every switch into this
        // mode.
        login_psw_input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        iv_psw_eye.isSelected = false
        login_psw_input.transformationMethod = PasswordTransformationMethod.getInstance()

        val constraintLayout = cs_root
        val set = ConstraintSet()
        // ConstraintSet.clone needs every child of the ConstraintLayout to have an id, so children
        // without one get a generated id before cloning.
        constraintLayout.forEach {
            if (it.id == View.NO_ID) {
                it.id = View.generateViewId()  // 动态设置没有id的子节点的id
            }
        }
        set.clone(constraintLayout)
        // The clear icon is re-anchored to the eye icon with a 10dp gap, because in password mode
        // the eye sits where the send-code button is in code mode.
        set.clear(iv_clear_psw.id, ConstraintSet.END)
        set.connect(iv_clear_psw.id, ConstraintSet.END, iv_psw_eye.id, ConstraintSet.START, 10f.getDp())
        set.applyTo(constraintLayout)

    }

    /** 验证码登录 */
    private fun displayLoginByCode() {
        login_user_input.hint = "请输入手机号"
        iv_account_eye.gone()
        login_user_input.transformationMethod = null
        // Number-only input suits the phone number required in this mode.
        login_user_input.inputType = InputType.TYPE_CLASS_NUMBER
        login_psw_input.setText("")
        login_psw_input.clearFocus()
        makeSafeKeyBoard(1)

        // group_to_code hidden marks code mode, and the one-tap entry shows only when
        // showGeYanLoginEntry is configured.
        group_to_code.gone()
        group_to_psw.show()
        tv_go_elogin.isVisible = showGeYanLoginEntry

        login_psw_input.hint = getString(R.string.login15_code_hint)
        // The code stays readable because HideReturnsTransformationMethod does not mask
        // characters.
        login_psw_input.transformationMethod = HideReturnsTransformationMethod.getInstance()

        val constraintLayout = cs_root
        val set = ConstraintSet()
        constraintLayout.forEach {
            if (it.id == View.NO_ID) {
                it.id = View.generateViewId()  // 动态设置没有id的子节点的id
            }
        }
        set.clone(constraintLayout)
        set.clear(iv_clear_psw.id, ConstraintSet.END)
        // Here the clear icon sits 10dp before the send-code button instead of the eye icon.
        set.connect(iv_clear_psw.id, ConstraintSet.END, login_send_code.id, ConstraintSet.START, 10f.getDp())
        set.applyTo(constraintLayout)
    }

    /**
     * 判断手机号，发送验证码
     */
    private fun judgeMobileAndSendCode() {
        onSendCodeClick()
    }

    /** 获取短信验证码隐私协议弹窗 */
    private fun showCodePrivacy() {
        // Builds HTML with anchor links for the two agreements; spaces are stripped from the URLs,
        // and a null URL becomes an empty href.
        val desc = "获取短信验证码即代表同意" +
                "<a href=" + (aboutPlant ?: "").replace(Regex(" "), "") + ">《用户协议》</a>和" +
                "<a href=" + (aboutPrivacy ?: "").replace(Regex(" "), "") + ">《隐私政策》</a>"
        // Resets the stored value under the privacy key plus "sms_code" before PermissionBaseUtil
        // shows the dialog keyed by the same "sms_code" suffix.
        SharedPreferenceService.getInstance(mContext).put(Constants.SP_VERSION_FOR_PRIVACY + "sms_code", "")
        PermissionBaseUtil.showPermissionPrivacy(mContext, "温馨提示", desc, 3f,
                "sms_code", object : PermissionBaseUtil.PermissionCallbck {
            // Consent ticks the privacy box and then sends the code, so the user does not have to
            // tap send again; cancelling does nothing.
            override fun confirm() {
                login_privacy_check.isChecked = true
                judgeMobileAndSendCode()
            }

            override fun cancle() {
            }
        })
    }

    /** 点击正常登录按钮 */
    private fun onNormalLoginClick() {
        KeyboardUtils.hideSoftInput(mContext as Activity)

        // The phone number check applies only in code mode (group_to_code hidden); password mode
        // accepts any non-empty account text.
        if (group_to_code.visibility == View.GONE && !mLoginUtil.judgeMobile(mInputId)) return

        // The empty-field message matches the mode: in code mode the second field holds the SMS
        // code, in password mode the password.
        if (TextUtils.isEmpty(mInputPsw)) {
            if (group_to_code.visibility == View.GONE) {
                showToast("验证码不能为空")
            } else {
                showToast("密码不能为空")
            }
            return
        }

        // The privacy check comes after field validation, so field errors are reported first.
        if (!login_privacy_check.isChecked) {
            ToastUtil.showToast(mContext, ResourceUtils.getString(R.string.login15_privacy_toast))
            return
        }
        showLoginProgress()
        // The same login call serves both modes, passing the second field's text as password or
        // code.
        mLoginViewModel.login(mInputId, mInputPsw)
    }

    private fun onSendCodeClick() {
        // judgeMobile returns false for an invalid number, and no request is sent in that case.
        if (!mLoginUtil.judgeMobile(mInputId)) {
            return
        }
        mLoginViewModel.sendMobileCode(mInputId)
    }

    override fun forgetPwdAction() {
    }

    override fun registerAction() {
    }

    override fun left2Right() {
    }

    override fun getModuleData() {
        super.getModuleData()
        // mainColor takes the module's button colour, falling back to the global colorScheme and
        // then to white.
        mainColor = getMultiColor(module_data, "attrs/button_backgroundcolor", getMultiValue(config_map, "attrs/colorScheme", "#ffffff"))
        // Both flags default to "0", which ConvertUtils.toBoolean turns into false unless
        // configured otherwise.
        onlyShowGeYanLogin = ConvertUtils.toBoolean(getMultiValue(module_data, "attrs//CompLogin/onlyShowGeYanLogin", "0"))
        showGeYanLoginEntry = ConvertUtils.toBoolean(getMultiValue(module_data, "attrs//CompLogin/isShowGeYanLoginEntry", "0"))
    }

    /**
     * 解析第三方登录平台列表，并进行展示
     */
    private fun setThirdPlat(listOrig: List<XYSnsItem>) {
        // An empty list, or one with no supported platform, hides the third-party area through
        // changeThirdPlatState(false).
        if (listOrig.isEmpty()) {
            changeThirdPlatState(false)
            return
        }

        // Only sina, weixin and qq entries are kept; any other config_key is dropped before
        // display.
        val list = listOrig.filter { it.config_key == "sina" || it.config_key == "weixin" || it.config_key == "qq" }
        if (list.isEmpty()) {
            changeThirdPlatState(false)
            return
        }

        changeThirdPlatState(true)

        val count = list.size
        // With 3 items the grid has 3 columns, with 8 it has 4 columns in two full rows, and with
        // 5 it has 3 columns because 5 is neither at most 4 nor a multiple of 4.
        val columnCount = when {
            // 平台列表项不多于4项 设为全屏平分
            count <= 4 -> count
            // 平台列表项是4的倍数，则每行展示四个
            count % 4 == 0 -> 4
            // 其他情况 每行显示3项
            else -> 3
        }
        login_layout_gv.numColumns = columnCount

        val adapter = PlatGridAdapter(this, 50f.getDp(), list)
        login_layout_gv.adapter = adapter

        // The click position indexes the filtered list, matching what the adapter displays; the
        // privacy box must be ticked before any platform login starts.
        login_layout_gv.setOnItemClickListener { _, _, position, _ ->
            if (!login_privacy_check.isChecked) {
                ToastUtil.showToast(mContext, ResourceUtils.getString(R.string.login15_privacy_toast))
                return@setOnItemClickListener
            }

            when (list[position].config_key) {
                "sina" -> xyThirdPlatUtil.loginBySina(this)
                "qq" -> xyThirdPlatUtil.loginByQQ(this)
                "weixin" -> xyThirdPlatUtil.loginByWx(this)
            }
        }
    }

    override fun onEventMainThread(event: EventBean) {
        // A weixin entry event carries the token in event.object, and it goes through the same
        // bind-phone check as other platforms.
        if (EventUtil.isEvent(event, "weixin", "weixin_entry_action")) {
            val token = event.`object` as String
            onGetThirdPlatToken("weixin", token, null)
        } else {
            // 如果在绑定页面绑定成功了，那么直接关闭整个登录页面
            if (TextUtils.equals("MANDATORY_BIND_SUCCESS", event.action)) {
                loginSuccessBack()
            }
            if (TextUtils.equals(event.action, "login_success")) {
                loginSuccessBack()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All activity results are forwarded to XYThirdPlatUtil so the third-party SDKs can finish
        // their login flow.
        xyThirdPlatUtil.onActivityResultAction(this, requestCode, resultCode, data)
    }

    override fun onGetThirdPlatToken(type: String, token: String?, extra: MutableMap<String, String>?) {
        LogUtil.d("onGetThirdPlatToken", "toke === $token")
        // A null token is sent as an empty string to the bind-phone check.
        mLoginViewModel.checkSnsBindPhone(type, token ?: "", extra)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the third-party helper when the activity is destroyed.
        xyThirdPlatUtil.destroy()
    }

    /**
     * 已配置一键登录的appId和appKey时，进行预取号
     */
    fun goGyELogin() {
        // Pre-login runs only when both the app id and the app key are non-empty and neither
        // equals the literal "111111"; otherwise no one-tap step starts.
        if (!TextUtils.isEmpty(ThirdPlatVariable.GEYAN_APPID)
                && !TextUtils.isEmpty(ThirdPlatVariable.GEYAN_APPKEY)
                && !TextUtils.equals(ThirdPlatVariable.GEYAN_APPID, "111111")
                && !TextUtils.equals(ThirdPlatVariable.GEYAN_APPKEY, "111111")) {
            checkPreLogin()
        }
    }

    /** 检查eLogin环境预登录 */
    private fun checkPreLogin() {
        // Pre-login is given a 5000 timeout; on success the number in its JSON message is kept for
        // the later server post and the auth dialog opens at once.
        GYManager.getInstance().ePreLogin(5000, object : GyCallBack {
            override fun onSuccess(response: GYResponse) {
                val jsonObject = JSONObject(response.msg)
                gy_msg_number = jsonObject.optString("number")

                // 跳转登录页面
                onGyELoginClick()
            }

            override fun onFailed(response: GYResponse) {
                preLoginFailed(response)
            }
        })
    }

    /** 调起一键登录页面 */
    private fun onGyELoginClick() {
        // The dialog is configured from mainColor and onlyShowGeYanLogin through Login15Util; the
        // auth activity is closed on both success and failure.
        GYManager.getInstance().eAccountLogin(
                Login15Util.getDialogConfig(mainColor, onlyShowGeYanLogin), object : GyCallBack {
            override fun onSuccess(response: GYResponse?) {
                LogUtil.d("geyan-eAccountLogin", "onSuccess:" + response?.gyuid)
                LogUtil.d("geyan-eAccountLogin", "onSuccess:" + response?.msg)
                GYManager.getInstance().finishAuthActivity()    // 关闭一键登录页面

                onELoginSuccess(response)
            }

            override fun onFailed(response: GYResponse?) {
                LogUtil.d("geyan-eAccountLogin", "onFailed:" + response?.code + "=" + response?.msg)
                GYManager.getInstance().finishAuthActivity()    // 关闭一键登录页面

                // For error code "-20301", one-tap-only mode leaves the screen after 200 ms
                // without a toast, while full-form mode shows toastEloginInvalid; other codes show
                // the error_data text or that same fallback.
                if (response != null) {
                    val jsonObject = JSONObject(response.msg)
                    val errorCode = JsonUtil.parseJsonBykey(jsonObject, "errorCode")
                    val erroData = jsonObject.optJSONObject("metadata")?.optString("error_data")
                    if (TextUtils.equals(errorCode, "-20301")) {
                        if (onlyShowGeYanLogin) {
                            delayGoBack(200)
                        } else {
                            ToastUtil.showToast(mContext, toastEloginInvalid)
                        }
                    } else {
                        ToastUtil.showToast(mContext, if (TextUtils.isEmpty(erroData)) toastEloginInvalid else erroData)
                    }
                } else {
                    // A null failure response leaves the screen in one-tap-only mode and shows the
                    // fallback toast in both modes.
                    if (onlyShowGeYanLogin) {
                        delayGoBack(200)
                    }
                    ToastUtil.showToast(mContext, toastEloginInvalid)
                }

            }
        })
    }

    private fun delayGoBack(time: Long) {
        // Posts goBack through the handler so it runs after the given delay in milliseconds.
        handler.postDelayed({
            goBack()
        }, time)
    }

    /**
     * 点击eLogin登录后的回调
     * */
    private fun onELoginSuccess(response: GYResponse?) {
        // Missing response or no connection stop the flow with a toast before any request is
        // built.
        if (response == null) {
            ToastUtil.showToast(mContext, toastEloginInvalid)
            return
        }
        if (!Util.isConnected()) {
            ToastUtil.showToast(mContext, ResourceUtils.getString(R.string.no_connection))
            return
        }

        val url = ConfigureUtils.getUrl(api_map, "CompGeYan/OneClickLogin")

        // The gyuid is sent under gyuid, mobile_uid and uid, and member_name carries the number
        // kept from pre-login.
        val map = hashMapOf<String, Any>()
        map["gyuid"] = response.gyuid
        map["appId"] = ThirdPlatVariable.GEYAN_APPID
        map["appKey"] = ThirdPlatVariable.GEYAN_APPKEY
        map["mobile_uid"] = response.gyuid
        map["uid"] = response.gyuid
        map["member_name"] = gy_msg_number
        val responseMsg = response.msg
        if (!TextUtils.isEmpty(responseMsg)) {
            try {
                val jsonObject = JSONObject(responseMsg)

                val dataJsonObject = jsonObject.optJSONObject("data")
                // A token inside the message's data object is sent under both mobile_token and
                // token; a malformed message is only logged and the request goes on without them.
                if (dataJsonObject != null && dataJsonObject.has("token")) {
                    val token = dataJsonObject.optString("token")
                    map["mobile_token"] = token
                    map["token"] = token
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        mDataRequestUtil.post(url, HGLNet.SuccessResponseListener<String> {
            // Invalid data according to ValidateHelper ends with the fallback toast.
            if (!ValidateHelper.isHogeValidData(mContext, it, false)) {
                ToastUtil.showToast(mContext, toastEloginInvalid)
                return@SuccessResponseListener
            }
            val jsonObject = JSONObject(it)
            // A result object gives access and token types that go to getMemberInfo, the same step
            // used by password login.
            if (jsonObject.has("result")) {
                val resultObject = jsonObject.optJSONObject("result")
                if (resultObject != null) {
                    val accessToken = resultObject.optString("access_token")
                    val tokenType = resultObject.optString("token_type")
                    mLoginViewModel.getMemberInfo(
                        XYLoginResult(
                            tokenType,
                            accessToken,
                            "",
                            null
                        )
                    )
                }
            } else {
                try {
                    // Without a result, the body is read as a user list and its first entry is
                    // logged in directly; an empty list or a parse error is caught and shows the
                    // fallback toast.
                    val user = JsonUtil.getSettingList<UserBean>(it)[0]
                    val sharedPreferenceService = SharedPreferenceService.getInstance(mContext)
                    sharedPreferenceService.put("last_login_name", user.member_name)
                    MemberManager.onUserLogin(mContext, user)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showToast(mContext, toastEloginInvalid)
                }
            }

        }, HGLNet.ErrorResponseListener<String> {
            // Network errors show the listener's message as a toast.
            ToastUtil.showToast(mContext, it)
        }, map)
    }

    /**
     * 预取号失败时的回调
     * */
    private fun preLoginFailed(response: GYResponse) {
        LogUtil.d("geyan-ePreLogin", "onFailed:" + response.code + "=" + response.msg)

        // The toast uses error_data from the failure metadata when present, or else a fixed
        // message.
        val jsonObject = JSONObject(response.msg)
        val erroData = jsonObject.optJSONObject("metadata")?.optString("error_data")
        val msg = if (TextUtils.isEmpty(erroData)) ResourceUtils.getString(R.string.login15_elogin_4G_invalid) else erroData
        ToastUtil.showToast(mContext, msg)
        // In one-tap-only mode there is no other way to log in here, so the screen is left after
        // 800 ms.
        if (onlyShowGeYanLogin) {
            delayGoBack(800)
        }
    }

}
