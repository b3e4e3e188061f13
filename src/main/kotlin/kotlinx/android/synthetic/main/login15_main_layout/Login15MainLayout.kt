// Hand-written replacement for what kotlin-android-extensions generated for res/layout/login15_main_layout.xml
package kotlinx.android.synthetic.main.login15_main_layout

import android.app.Activity
import android.inputmethodservice.KeyboardView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zenbefen.android.factory.comploginstyle15.R

/**
 * Each property calls findViewById on every access and caches nothing, so it reads the activity's
 * current content view. The view type comes from the declared property type, and the ids come from
 * the comploginstyle15 module's R.
 */
val Activity.login_user_input: EditText get() = findViewById(R.id.login_user_input)
val Activity.login_psw_input: EditText get() = findViewById(R.id.login_psw_input)
val Activity.login_app_logo: ImageView get() = findViewById(R.id.login_app_logo)
val Activity.login_elogin_bg_layout: View get() = findViewById(R.id.login_elogin_bg_layout)
val Activity.login_input_layout: View get() = findViewById(R.id.login_input_layout)
val Activity.login_third_line: View get() = findViewById(R.id.login_third_line)
/**
 * The tests read this grid's adapter count as the number of third-party platforms offered, and its
 * column count changes with the platform list.
 */
val Activity.login_layout_gv: GridView get() = findViewById(R.id.login_layout_gv)
val Activity.login_normal_btn: TextView get() = findViewById(R.id.login_normal_btn)
val Activity.login_privacy: TextView get() = findViewById(R.id.login_privacy)
val Activity.login_privacy2: TextView get() = findViewById(R.id.login_privacy2)
val Activity.tv_login_by_psw: TextView get() = findViewById(R.id.tv_login_by_psw)
val Activity.tv_login_by_code: TextView get() = findViewById(R.id.tv_login_by_code)
val Activity.tv_go_elogin: TextView get() = findViewById(R.id.tv_go_elogin)
val Activity.tv_forget_psw: TextView get() = findViewById(R.id.tv_forget_psw)
val Activity.login_send_code: TextView get() = findViewById(R.id.login_send_code)
val Activity.login_user_line: View get() = findViewById(R.id.login_user_line)
val Activity.login_psw_line: View get() = findViewById(R.id.login_psw_line)
val Activity.iv_clear_account: ImageView get() = findViewById(R.id.iv_clear_account)
val Activity.iv_clear_psw: ImageView get() = findViewById(R.id.iv_clear_psw)
val Activity.iv_psw_eye: ImageView get() = findViewById(R.id.iv_psw_eye)
val Activity.iv_account_eye: ImageView get() = findViewById(R.id.iv_account_eye)
/**
 * The tests tick this box with performClick before any send or login. While it is unticked, the
 * screen shows a dialog or a toast instead of sending anything.
 */
val Activity.login_privacy_check: CheckBox get() = findViewById(R.id.login_privacy_check)
/**
 * This is android.inputmethodservice.KeyboardView, a widget that draws its own key layout inside
 * the screen, not the system soft keyboard.
 */
val Activity.keyboardview: KeyboardView get() = findViewById(R.id.keyboardview)
/**
 * A ConstraintLayout Group applies its visibility to every view it references, so one call
 * switches a whole set of views at once.
 */
val Activity.group_to_code: Group get() = findViewById(R.id.group_to_code)
val Activity.group_to_psw: Group get() = findViewById(R.id.group_to_psw)
val Activity.cs_root: ConstraintLayout get() = findViewById(R.id.cs_root)
