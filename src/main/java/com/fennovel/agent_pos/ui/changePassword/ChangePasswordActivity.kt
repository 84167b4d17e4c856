/*
 * Drives a password-change screen. It binds the two password fields and their reveal toggles,
 * checks the new password as it is typed and again on submit, and sends a NewChangePasswordRequest
 * through ChangePasswordViewModel. Submitting shows a loading dialog and starts a 30-second timer,
 * and the dialog is dismissed by whichever comes first: a value on changePasswordNew, a value on
 * changePasswordError, or the timer's end. A successful change clears the saved login in the
 * HitPOS preferences and opens LoginActivity. A failed change shows its message and keeps the user
 * on this screen.
 */
package com.fennovel.agent_pos.ui.changePassword

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.utils.gone
import com.fennovel.agent_pos.utils.show

import app.databinding.ChangePasswordBinding

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Hilt entry point for this screen; its views, listeners and observers are all set up in onCreate,
 * and the fields below carry the state shared between them.
 */
@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    /**
     * Assigned in onCreate before any listener or observer is registered; every handler below
     * reads the views through it.
     */
    lateinit var binding : ChangePasswordBinding
    // viewModel
    internal val viewModel: ChangePasswordViewModel by viewModels()

    private var toolbar: Toolbar? = null
    /**
     * Loading dialog, assigned only on the first valid submit, so every dismiss first checks
     * isInitialized; the timer, both observers and onDestroy all dismiss it.
     */
    lateinit var dialouge: Dialog
    /**
     * Null until the first submit; startTimer replaces it and onDestroy cancels it.
     */
    var cTimer: CountDownTimer? = null

    //    Dialog
    lateinit var nfcSuccessDialog: AwesomeDialog

    /**
     * Live check on the new-password field: it sets the R.string.type error when the field is
     * empty or fails isValidPassword, and nothing in this watcher clears that error again.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (binding.etNewPassword.getText().toString().length == 0) {
                binding.etNewPassword.error = getString(R.string.type)
            } else if (!isValidPassword(s.toString())) {
                binding.etNewPassword.error = getString(R.string.type)
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Only logs under the CHeckData tag; no input handling happens before or after a
            // change.
            Log.e("CHeckData", "beforeTextChanged")
        }

        override fun afterTextChanged(s: Editable?) {
            Log.e("CHeckData", "afterTextChanged")
        }
    }

    /**
     * Wires one pair of toggle icons per field. Tapping a Hide icon shows the text plainly via
     * HideReturnsTransformationMethod and swaps to its View icon. Tapping the View icon masks the
     * text again with PasswordTransformationMethod. Needs binding to be set first.
     */
    private fun passwordHideAndGone() {
        binding.ivNPHide.setOnClickListener(View.OnClickListener {
            binding.ivNPView.show()
            binding.ivNPHide.gone()
            binding.etNewPassword.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        })
        binding.ivNPView.setOnClickListener(View.OnClickListener {
            binding.ivNPHide.show()
            binding.ivNPView.gone()
            binding.etNewPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
        })
        binding.ivCvHide.setOnClickListener(View.OnClickListener {
            binding.ivCvView.show()
            binding.ivCvHide.gone()
            binding.etConfirmPassword.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        })
        binding.ivCvView.setOnClickListener(View.OnClickListener {
            binding.ivCvHide.show()
            binding.ivCvView.gone()
            binding.etConfirmPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
        })
    }

    // Validation
    private fun validation(): Boolean {
        // Checks run in this order and stop at the first failure, which gets focus and an error:
        // new empty, confirm empty, new shorter than 8, confirm shorter than 4, then mismatch. For
        // example, new "abc@defg" and confirm "abc@defh" pass every length check and fail only on
        // the mismatch.
        if (binding.etNewPassword.getText().toString().length == 0) {
            binding.etNewPassword.requestFocus()
            binding.etNewPassword.error = getString(R.string.your_password)
            return false
        } else if (binding.etConfirmPassword.getText().toString().length == 0) {
            binding.etConfirmPassword.requestFocus()
            binding.etConfirmPassword.error = getString(R.string.your_password)
            return false
        } else if (binding.etNewPassword.getText().toString().length < 8) {
            binding.etNewPassword.requestFocus()
            binding.etNewPassword.error = getString(R.string.password_sort)
            return false
        } else if (binding.etConfirmPassword.getText().toString().length < 4) {
            binding.etConfirmPassword.requestFocus()
            binding.etConfirmPassword.error = getString(R.string.password_sort)
            return false
        } else if (binding.etNewPassword.getText()
                .toString() != binding.etConfirmPassword.getText().toString()
        ) {
            binding.etConfirmPassword.requestFocus()
            binding.etConfirmPassword.error = getString(R.string.password_match)
            return false
        }
        return true
    }

    /**
     * Matches only if the whole string has at least one lowercase letter, at least one of
     * @#$%^&+=*., no whitespace and at least 4 characters. "pass@1" matches, "PASS@1" fails for
     * lack of a lowercase letter, and "pa ss@" fails on the space.
     */
    fun isValidPassword(password: String): Boolean {
        val pattern: Pattern
        val matcher: Matcher
        val PASSWORD_PATTERN =
            "^(?=.*[a-z])(?=.*[@#$%^&+=*.])(?=\\S+$).{4,}$"
        pattern = Pattern.compile(PASSWORD_PATTERN)
        matcher = pattern.matcher(password)
        return matcher.matches()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        // Inflated separately so the lookups below can report which view is missing; this tree
        // becomes the shown content once it is bound.
        val view = layoutInflater.inflate(R.layout.activity_change_password, null, false)
        // Each required view is looked up in turn; id holds the one that is missing
        var id = R.id.etConfirmPassword
        // If any findChildViewById returns null, the block returns null, and the elvis below
        // throws naming the id that was being looked up. ivLogo and the two title views are only
        // checked for presence and are not kept in the binding.
        binding = run bind@{
            val etConfirmPassword = ViewBindings.findChildViewById(view, id) as EditText? ?: return@bind null
            id = R.id.etNewPassword
            val etNewPassword = ViewBindings.findChildViewById(view, id) as EditText? ?: return@bind null
            id = R.id.ivCvHide
            val ivCvHide = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.ivCvView
            val ivCvView = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.ivLogo
            ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.ivNPHide
            val ivNPHide = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.ivNPView
            val ivNPView = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind null
            id = R.id.tvChangPassWord
            val tvChangPassWord = ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.tvConfirmPasswordTitle
            ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.tvNewPasswordTitle
            ViewBindings.findChildViewById(view, id) as AppCompatTextView? ?: return@bind null
            ChangePasswordBinding(
                view as ConstraintLayout,
                etConfirmPassword,
                etNewPassword,
                ivCvHide,
                ivCvView,
                ivNPHide,
                ivNPView,
                tvChangPassWord
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Must follow the binding so that the views on screen are the same ones the listeners
        // below are attached to.
        setContentView(binding.root)

        val actionBar = supportActionBar
        // Hides the support action bar only when the theme provides one; otherwise
        // supportActionBar is null and nothing happens.
        actionBar?.hide()

        passwordHideAndGone()
        binding.etNewPassword.addTextChangedListener(textWatcher)

        val preferences = getSharedPreferences("HitPOS", MODE_PRIVATE)
        preferences?.getString("token", "")
        // Read once here; a missing key gives an empty string, which is then sent as-is in every
        // request from this screen.
        val userID = preferences?.getString("userId","") ?: ""

        binding.tvChangPassWord.setOnClickListener {
            if (validation()) {
                if (binding.etNewPassword.getText().toString().length == 0) {
                    binding.etNewPassword.error = getString(R.string.type)
                } else if (!isValidPassword(binding.etNewPassword.getText().toString())) {
                    binding.etNewPassword.error = getString(R.string.type)
                } else {
                    // Starts the 30000 ms fallback along with the loading dialog, so the dialog is
                    // dismissed after about 30 seconds even if neither observer fires.
                    startTimer(30000)
                    // Keeps the returned dialog in dialouge so the timer, the observers and
                    // onDestroy can dismiss it.
                    dialouge = ConstValue.animation(this, 0)
                    // Carries the userId read in onCreate and both field values, in that order.
                    val changePasswordRequest = NewChangePasswordRequest(
                        userID,
                        binding.etNewPassword.getText().toString(),
                        binding.etConfirmPassword.getText().toString()
                    )
                    viewModel.getNewChangeRequest(changePasswordRequest)
                }
            }
        }

        // Handles change results: a null value is ignored; otherwise the loading dialog is
        // dismissed and a result dialog built from it.success and it.message is shown.
        viewModel.changePasswordNew.observe(this){ it ->
            if (it != null) {
                if (this@ChangePasswordActivity::dialouge.isInitialized)
                    dialouge.dismiss()
                if (it.success) {
                    // Reuses the nfcSuccessDialog field, so each OK lambda dismisses whichever
                    // dialog was assigned to it last.
                    nfcSuccessDialog = AwesomeDialog(this, AwesomeDialog.ButtonLayout.HORIZONTAL)
                    nfcSuccessDialog.setCancelable(false)
                        .setIcon(R.drawable.ic_baseline_check_circle_70)
                        .setTitle("Success")
                        .setTitleColor(ContextCompat.getColor(this, R.color.green))
                        .setMessage(it.message)
                        .setPositiveButtonColor(resources.getColor(R.color.white))
                        .setNeutralButton("OK") {
                            nfcSuccessDialog.dismiss()
                            // Logout userID
                            val editor: SharedPreferences.Editor = getSharedPreferences("HitPOS", MODE_PRIVATE).edit()
                            editor.putBoolean("isLoggedIn", false)
                            editor.putString("token", "")
                            editor.putString("userId", "")
                            editor.apply()

                            startActivity(Intent(this, LoginActivity::class.java))
                            // Finishing removes this screen from the back stack, so going back
                            // from the login screen does not return here.
                            finish()
                        }
                        .setNeutralButtonColor(ContextCompat.getColor(this, R.color.green))
                        .setNeutralButtonTextColor(ContextCompat.getColor(this, R.color.white))
                        .also { nfcSuccessDialog.show() }
                } else {
                    nfcSuccessDialog = AwesomeDialog(this, AwesomeDialog.ButtonLayout.HORIZONTAL)
                    nfcSuccessDialog.setCancelable(false)
                        .setIcon(R.drawable.ic_baseline_cancel_70)
                        .setTitle("Error")
                        .setTitleColor(ContextCompat.getColor(this, R.color.red))
                        .setMessage(it.message)
                        .setPositiveButtonColor(resources.getColor(R.color.white))
                        .setNeutralButton("OK") {
                            // On failure only the dialog closes; the user stays here with both
                            // fields intact to try again.
                            nfcSuccessDialog.dismiss()
                        }
                        .setNeutralButtonColor(ContextCompat.getColor(this, R.color.green))
                        .setNeutralButtonTextColor(ContextCompat.getColor(this, R.color.white))
                        .also { nfcSuccessDialog.show() }
                }
            }
        }


        lifecycleScope.launch{
            // Error path: calls viewModel.clera() before showing the message. Its OK button opens
            // LoginActivity and finishes without changing the stored preferences.
            viewModel.changePasswordError.observe(this@ChangePasswordActivity) {
                if (it != null) {

                    viewModel.clera()
                    if (this@ChangePasswordActivity::dialouge.isInitialized)
                        dialouge.dismiss()
                    nfcSuccessDialog = AwesomeDialog(this@ChangePasswordActivity, AwesomeDialog.ButtonLayout.HORIZONTAL)
                    nfcSuccessDialog.setCancelable(false)
                        .setIcon(R.drawable.ic_baseline_cancel_70)
                        .setTitle("Error")
                        .setTitleColor(ContextCompat.getColor(this@ChangePasswordActivity, R.color.red))
                        .setMessage(it)
                        .setPositiveButtonColor(resources.getColor(R.color.white))
                        .setNeutralButton("OK") {
                            nfcSuccessDialog.dismiss()
                            startActivity(Intent(this@ChangePasswordActivity, LoginActivity::class.java))
                            finish()
                        }
                        .setNeutralButtonColor(ContextCompat.getColor(this@ChangePasswordActivity, R.color.green))
                        .setNeutralButtonTextColor(ContextCompat.getColor(this@ChangePasswordActivity, R.color.white))
                        .also { nfcSuccessDialog.show() }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so its onFinish cannot run after destruction. A still-showing loading
        // dialog is dismissed so its window is not left attached to a destroyed activity.
        cancelTimer()
        if (this::dialouge.isInitialized && dialouge.isShowing)
            dialouge.dismiss()
    }

    /**
     * Cancels any running timer first, so repeated submits keep only one countdown. The ticks
     * every 1000 ms do nothing; only onFinish acts, dismissing the loading dialog if one exists.
     * startTimer(30000) therefore fires onFinish once, about 30 s later.
     */
    fun startTimer(total_milisecond: Long) {
        cTimer?.cancel()
        cTimer = object : CountDownTimer(total_milisecond, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (this@ChangePasswordActivity::dialouge.isInitialized)
                    dialouge.dismiss()
            }
        }.start()
    }

    /**
     * Does nothing when no timer has been started, since cTimer is still null then.
     */
    fun cancelTimer() {
        cTimer?.cancel()
    }

}
