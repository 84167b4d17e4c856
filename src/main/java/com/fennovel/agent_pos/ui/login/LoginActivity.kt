/*
 * Runs the login screen. It checks the email and password fields, then asks LoginViewModel to log
 * in with the device's Android ID. It reacts to the view model's response and error streams
 * through collectors started once in onCreate. The chosen server is shared through the "HitPOS"
 * preferences, where "status_code" and "b_url" hold the choice and ConstValue.baseUrl holds its
 * URL at run time; the settings dialog writes them through onServerSelected, and sign-in fills in
 * the DC default when nothing is saved. Error dialogs restart the activity, and onResume checks
 * Play for an update that allows the immediate flow.
 */
package com.fennovel.agent_pos.ui.login

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MotionEvent
import android.view.Window
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.homepage.HomeFragment
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.gone
import com.fennovel.agent_pos.utils.show
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityLoginBinding
import databinding.DcDrDialogBinding

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : com.fennovel.agent_pos.ui.login.Hilt_LoginActivity() {
    /**
     * Created on first access by viewModels() and scoped to this activity; the collectors in
     * onCreate and showDialogErrorRecharge all read its streams.
     */
    internal val viewModel: LoginViewModel by viewModels()
    lateinit var binding: ActivityLoginBinding
    /**
     * Filled from the saved "loginEmail" in onCreate and shown in the email field; sign-in sends
     * the field's text, not this value.
     */
    var email = ""
    /**
     * The loader returned by ConstValue.animation when a login starts. It stays unset until the
     * first sign-in attempt, which is why every dismissal first checks isInitialized.
     */
    lateinit var dialouge: Dialog
    /**
     * Holds the latest non-null value from viewModel.responseCode.
     */
    var responseMessage = ""
    private lateinit var nfcErrorDialog: AwesomeDialog
    /**
     * Reused for both the offline notice and errorDialog; errorDialog dismisses the previous one
     * before replacing it.
     */
    lateinit var nfcSuccessDialog: AwesomeDialog
    /**
     * Stays -1 until the settings dialog opens, which sets it to 0 for DC or 1 for DR;
     * onServerSelected treats any value other than 0 as DR.
     */
    var status = -1
    /**
     * Starts as the DR URL and is rewritten by onServerSelected with the URL just saved under
     * "b_url"; BASE_URL1 mirrors it.
     */
    var b_url = ConstValue.BASE_URL_DR
    var BASE_URL1 = b_url

    /**
     * Replaces the default back behaviour with a confirmation. No only closes the dialog, and Yes
     * opens the launcher home screen without finishing this activity.
     */
    override fun onBackPressed() {
        AwesomeDialog(this, AwesomeDialog.ButtonLayout.HORIZONTAL)
            .setNegativeButton("No", null)
            .setPositiveButton("Yes") {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                // NEW_TASK lets the home intent start the launcher in its own task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            .setTitle("Confirmation")
            .setMessage("Are you sure you want to exit?")
            .show()
    }

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ccToken.gone()
        binding.tvversion.text = getString(R.string.version) + "1.1.7"

        val sharedPreferences = getSharedPreferences("HitPOS", MODE_PRIVATE)
        // Prefills the last email saved after a login response; an absent key gives an empty
        // string.
        email = sharedPreferences?.getString("loginEmail", "").orEmpty()
        binding.etLoginEmail.setText(email)

        // The default "0" means DC when nothing is saved, while "1" leaves ConstValue.baseUrl
        // unchanged. The value goes through toInt, so only the numeric codes written by
        // onServerSelected and sign-in are expected here.
        val status_ = sharedPreferences?.getString("status_code", "0").orEmpty()
        if (status_.toInt() == 0) {
            ConstValue.baseUrl = ConstValue.BASE_URL_DC
        }

        binding.tvSignIn.setOnClickListener {
            // Empties the menu and role lists held on HomeFragment, so a new login does not start
            // with the previous user's entries.
            HomeFragment.arraylistMenus.clear()
            HomeFragment.arraylistRoles.clear()

            val preferences = getSharedPreferences("HitPOS", MODE_PRIVATE)
            val savedUrl = preferences?.getString("b_url", "").orEmpty()
            // Falls back to the DC server (status code 0, as onCreate and the settings dialog read an
            // unsaved choice) when no server has been chosen yet
            if (savedUrl.isEmpty()) {
                val editor = preferences.edit()
                ConstValue.baseUrl = ConstValue.BASE_URL_DC
                editor.putString("b_url", ConstValue.BASE_URL_DC)
                editor.putString("status_code", "0")
                editor.apply()
            }

            // Stored in the companion's androidId and sent as the device ID in the login request.
            androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            Log.i("deviceId", androidId)
            Log.i("deviceId", ConstValue.BASE_URL1)

            // An offline tap never reaches the view model. Online, validationCheck runs first, and
            // a failed check stops the request after marking the offending field.
            if (ConstValue.isOnline(this)) {
                if (validationCheck()) {
                    try {
                        // The loader is shown before the request so that the collectors below can
                        // dismiss it when a response or error arrives.
                        dialouge = ConstValue.animation(this, 0)
                        viewModel.getLoginRequest(
                            binding.etLoginEmail.text.toString(),
                            binding.etLoginPassword.text.toString(),
                            androidId,
                            ""
                        )
                    } catch (e: Exception) {
                    }
                }
            } else {
                // The offline notice is built fresh on each tap and kept in nfcSuccessDialog so
                // its OK handler can dismiss it.
                nfcSuccessDialog = AwesomeDialog(this, AwesomeDialog.ButtonLayout.HORIZONTAL)
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_baseline_cancel_70)
                    .setTitle(getString(R.string.no_internet_connection))
                    .setTitleColor(ContextCompat.getColor(this, R.color.red))
                    .setMessage(getString(R.string.connect_to_internet))
                    .setPositiveButtonColor(resources.getColor(R.color.white))
                    .setNeutralButton("OK") {
                        nfcSuccessDialog.dismiss()
                    }
                    .setNeutralButtonColor(ContextCompat.getColor(this, R.color.green))
                    .setNeutralButtonTextColor(ContextCompat.getColor(this, R.color.white))

                nfcSuccessDialog.show()
            }
        }

        // The collectors start once, here, not in the sign-in click.
        run {
            // Collects only while the activity is at least created. On each non-null response it
            // closes the loader and saves the typed email as "loginEmail", which onCreate uses to
            // prefill the field next time.
            lifecycleScope.launchWhenCreated {
                viewModel.loginResponse.collect { response ->
                    if (response != null) {
                        if (this@LoginActivity::dialouge.isInitialized) dialouge.dismiss()
                        getSharedPreferences("HitPOS", MODE_PRIVATE).edit()
                            .putString("loginEmail", binding.etLoginEmail.text.toString())
                            .apply()
                    }
                }
            }
            lifecycleScope.launch {
                // The LiveData is read as a Flow; each non-null error closes the loader and opens
                // errorDialog, whose OK button restarts the activity.
                viewModel.loginResponseError.asFlow().collect { error ->
                    if (error != null) {
                        if (this@LoginActivity::dialouge.isInitialized) dialouge.dismiss()
                        errorDialog(error.code, error.message)
                    }
                }
            }
            lifecycleScope.launch {
                // filterNotNull drops null emissions, so responseMessage keeps the last real
                // value.
                viewModel.responseCode.filterNotNull().collect { message ->
                    responseMessage = message
                }
            }
            lifecycleScope.launch {
                // showDialogErrorRecharge posts null back to this LiveData, so a later collection
                // receives null instead of the same error again.
                viewModel.globalErrorMutLiveData.asFlow().collect { error ->
                    if (error != null) showDialogErrorRecharge(error.code, error.message, false)
                }
            }
            lifecycleScope.launch { LoginResponseLoader(this@LoginActivity).run() }
            lifecycleScope.launch { observeResponseCode(this@LoginActivity) }
            lifecycleScope.launch { observeDeviceResponse(this@LoginActivity) }
            ResetDeviceErrorObserver.observe(this)
        }

        // Opens the DC/DR server picker. A checked switch means DC, and the switch starts from the
        // stored "status_code".
        binding.ivSetting.setOnClickListener {
            val preferences = getSharedPreferences("HitPOS", MODE_PRIVATE)
            val editor = preferences.edit()
            // Not cancellable, so it closes only through the cancel or OK icons.
            val settingsDialog = Dialog(this, R.style.CommonTrans)
            settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            settingsDialog.setCancelable(false)
            val dialogBinding = DcDrDialogBinding.inflate(layoutInflater)
            settingsDialog.setContentView(dialogBinding.root)

            val statusCode = preferences.getString("status_code", "0")
            // Example: status_code "1" leaves the switch off, shows DR and sets status to 1. "0"
            // or no saved value checks the switch, shows DC and, through the next check, sets
            // status to 0.
            if ((statusCode ?: "").toInt() == 0) {
                dialogBinding.selectedServerTV.text = "DC"
                dialogBinding.switchDcDr.isChecked = true
            } else {
                dialogBinding.switchDcDr.isChecked = false
                dialogBinding.selectedServerTV.text = "DR"
                status = 1
            }
            // When the stored server is DR, status is set to 1 above; onServerSelected sends every
            // non-zero value to DR, so DR is saved unless the switch is changed.
            if (dialogBinding.switchDcDr.isChecked) {
                status = 0
                dialogBinding.selectedServerTV.text = "DC"
            }

            if (ConstValue.BASE_URL_DR.isNotEmpty()) {
                // Toggling only records the choice in status; nothing is saved until OK calls
                // onServerSelected.
                dialogBinding.switchDcDr.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        dialogBinding.tvSwitchDC.setTextColor(ContextCompat.getColor(this, R.color.white))
                        dialogBinding.tvSwitchDR.setTextColor(ContextCompat.getColor(this, R.color.white))
                        status = 0
                    } else {
                        dialogBinding.tvSwitchDR.setTextColor(ContextCompat.getColor(this, R.color.white))
                        dialogBinding.tvSwitchDC.setTextColor(ContextCompat.getColor(this, R.color.white))
                        status = 1
                    }
                }
            } else {
                // Without a DR URL the switch is kept from toggling
                dialogBinding.switchDcDr.setOnTouchListener { _, event ->
                    event.action == MotionEvent.ACTION_UP
                }
            }

            // Cancel closes without writing anything. status may keep a toggled value, but the
            // next opening of the dialog sets it again from the stored code.
            dialogBinding.ivCancel.setOnClickListener { settingsDialog.dismiss() }
            dialogBinding.iVOk.setOnClickListener {
                onServerSelected(editor, preferences, settingsDialog)
            }

            try {
                settingsDialog.show()
            } catch (e: Exception) {
            }
        }

        // Wires the eye icons once. Each icon hides itself and shows the other, so the two
        // listeners alternate.
        hideAndShowPassword()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the store repeats the check.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                lifecycleScope.launch {
                    // Launched in lifecycleScope, so the coroutine is cancelled when the activity
                    // is destroyed.
                    showUpdateDialogOnResume(this@LoginActivity)
                }
            }
        }
    }

    /**
     * Builds a non-cancellable prompt with one button. The button tries the Play Store app's
     * market link first, falls back to the web page when no activity handles that link, then
     * finishes this activity.
     */
    fun showUpdateDialog() {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle("New version available")
            setMessage("Update latest version of Sample Agent App")
            setIcon(R.drawable.karnaphuli_png)
            setCancelable(false)
            setPositiveButton("Update now") { dialog, which ->
                val appPackageName = packageName
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
                finish();
            }
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }


    /**
     * Runs the checks in order and stops at the first failure, focusing that field and setting its
     * error: empty email, empty password, then a password under 6 characters. Example: password
     * "abc12" (5 characters) fails with "Invalid password", while "abc123" passes. The email
     * format is not checked.
     */
    fun validationCheck(): Boolean {
        if (binding.etLoginEmail.text.toString() == "") {
            binding.etLoginEmail.requestFocus()
            binding.etLoginEmail.error = getString(R.string.enter_your_email)
            return false
        }
        if (binding.etLoginPassword.text.toString() == "") {
            binding.etLoginPassword.requestFocus()
            binding.etLoginPassword.error = getString(R.string.your_password)
            return false
        }
        if (binding.etLoginEmail.text.isNullOrEmpty() || binding.etLoginPassword.text.isNullOrEmpty())
            return false
        if (binding.etLoginPassword.text.length < 6) {
            binding.etLoginPassword.requestFocus()
            binding.etLoginPassword.error = "Invalid password"
            return false
        }

        return true
    }


    /**
     * Shows an error dialog with the given code and message; its OK button restarts the screen.
     * */
    fun errorDialog(code: String, message: String) {
        // The previous dialog is dismissed first because the field is overwritten next; without
        // this, the old dialog would stay on screen with no reference left to close it.
        if (::nfcSuccessDialog.isInitialized) nfcSuccessDialog.dismiss()
        nfcSuccessDialog = AwesomeDialog(this, AwesomeDialog.ButtonLayout.HORIZONTAL)
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error ($code)")
            .setTitleColor(ContextCompat.getColor(this, R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                nfcSuccessDialog.dismiss()
                // Here the dialog is dismissed before restartFragment, while
                // showDialogErrorRecharge restarts first and dismisses afterwards.
                restartFragment()
            }
            .setNeutralButtonColor(ContextCompat.getColor(this, R.color.green))
            .setNeutralButtonTextColor(ContextCompat.getColor(this, R.color.white))

        nfcSuccessDialog.show()
    }

    fun hideAndShowPassword() {
        binding.ivVHide.setOnClickListener {
            binding.ivPView.show()
            binding.ivVHide.gone()
            binding.etLoginPassword.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        }

        binding.ivPView.setOnClickListener {
            binding.ivVHide.show()
            binding.ivPView.gone()
            binding.etLoginPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * Dismisses the loader and any open dialog, then shows an error dialog whose OK button
     * restarts the screen.
     * */
    internal fun showDialogErrorRecharge(code: String, message: String, retry: Boolean) {
        // Clearing the LiveData both before and after showing the dialog means the collector sees
        // null rather than this error again. postValue delivers on the main thread later, so the
        // null may arrive after the dialog is already up.
        viewModel.globalErrorMutLiveData.postValue(null)
        if (::dialouge.isInitialized) dialouge.dismiss()
        if (::nfcSuccessDialog.isInitialized) nfcSuccessDialog.dismiss()
        // Kept in nfcErrorDialog, separate from nfcSuccessDialog, so its OK handler closes this
        // dialog and not the one dismissed just above.
        nfcErrorDialog = AwesomeDialog(this, AwesomeDialog.ButtonLayout.HORIZONTAL)
            .setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error($code)")
            .setTitleColor(ContextCompat.getColor(this, R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                restartFragment()
                nfcErrorDialog.dismiss()
            }
            .setNeutralButtonColor(ContextCompat.getColor(this, R.color.red))
            .setNeutralButtonTextColor(ContextCompat.getColor(this, R.color.white))

        nfcErrorDialog.show()
        viewModel.globalErrorMutLiveData.postValue(null)
    }

    internal fun restartFragment() {
        // A new login screen is started on top of this one, and the current instance is
        // finished.
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing after startActivity removes the old instance from the back stack, so pressing
        // back on the new screen does not return to it.
        finish()
    }

    companion object {
        /**
         * Declared lateinit in the companion, so every instance shares it. It is set only when
         * sign-in is tapped, and reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var androidId: String
    }
}

/**
 * Saves the chosen server (status 0 is DC, any other value DR) and applies its URL.
 * */
private fun LoginActivity.onServerSelected(
    editor: SharedPreferences.Editor,
    sharedPreferences: SharedPreferences?,
    settingsDialog: Dialog
) {

    // Only status 0 selects DC; -1 and 1 both save DR. Example: status 1 writes "b_url" as
    // BASE_URL_DR and "status_code" as "1", then reads "b_url" back into b_url, BASE_URL1 and
    // ConstValue.baseUrl.
    if (status == 0) {
        ConstValue.baseUrl = ConstValue.BASE_URL_DC
        editor.putString("b_url", ConstValue.BASE_URL_DC)
        editor.putString("status_code", "0")
        editor.apply()
        // apply updates the in-memory preferences at once, so reading "b_url" back through the
        // same preferences returns the value just written even while the disk write is pending.
        b_url = sharedPreferences?.getString("b_url", "").orEmpty()
        BASE_URL1 = b_url
        ConstValue.baseUrl = b_url
        Toast.makeText(this, "DC server selected.", Toast.LENGTH_SHORT).show()
    } else {
        editor.putString("b_url", ConstValue.BASE_URL_DR)
        editor.putString("status_code", "1")
        editor.apply()
        b_url = sharedPreferences?.getString("b_url", "").orEmpty()
        BASE_URL1 = b_url
        ConstValue.baseUrl = b_url
        Toast.makeText(this, "DR server selected.", Toast.LENGTH_SHORT).show()
    }

    // The dialog closes only after the preferences and ConstValue.baseUrl are updated, so later
    // reads see the new server.
    settingsDialog.dismiss()
}
