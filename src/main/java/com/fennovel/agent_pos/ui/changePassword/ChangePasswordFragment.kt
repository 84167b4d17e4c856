/*
 * Lets a user change their password: the screen collects the old, new and confirmation passwords,
 * checks them locally and sends them through the view model. A click on the change button runs
 * validation first, and only when it passes is a loading dialog shown and stored in dialouge. The
 * view model's result handlers close that dialog. A success result shows a dialog whose OK clears
 * the saved session in the "HitPOS" preferences and opens the login screen. A failed result or an
 * error message shows an error dialog and keeps the user here. Eye icons toggle masking on each
 * field, and a text watcher flags new passwords as they are typed.
 */
package com.fennovel.agent_pos.ui.changePassword

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.request.ChangePasswordRequest
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.utils.gone
import com.fennovel.agent_pos.utils.show
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentChangePasswordBinding
import app.databinding.HeaderToolbarBinding
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {
    /**
     * Holds the latest result dialog. Each result replaces it with a new instance, and the OK
     * listeners read this field when clicked, so OK dismisses whichever dialog the field points to
     * at that moment.
     */
    private lateinit var nfcSuccessDialog: AwesomeDialog
    lateinit var binding : FragmentChangePasswordBinding
    lateinit var toolbarBinding: HeaderToolbarBinding
    lateinit var ivMenu: ImageView
    lateinit var ivBackButton: ImageView
    /**
     * The loading dialog is assigned only when a valid change is submitted. Every handler that
     * closes it checks isInitialized first, so closing it before the first submit does not throw.
     */
    lateinit var dialouge: Dialog

    private val viewModel: ChangePasswordViewModel by viewModels()

    /**
     * Wires three pairs of eye icons, one pair per field. In each pair a click hides the clicked
     * icon and shows its partner. The ...View icon masks its field, and the ...Hide icon shows the
     * text in plain form.
     */
    private fun passwordHideAndGone() {
        binding.apply {
            ivPView.setOnClickListener {
                ivVHide.show()
                ivPView.gone()
                etOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            ivVHide.setOnClickListener {
                ivPView.show()
                ivVHide.gone()
                etOldPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }

            ivNPView.setOnClickListener {
                ivNPHide.show()
                ivNPView.gone()
                etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            ivNPHide.setOnClickListener {
                ivNPView.show()
                ivNPHide.gone()
                etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            ivCvView.setOnClickListener {
                ivCvHide.show()
                ivCvView.gone()
                etConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            ivCvHide.setOnClickListener {
                ivCvView.show()
                ivCvHide.gone()
                etConfirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure, which focuses that field, puts
     * the error text on it and returns false; true means every check passed. Example: old "x", new
     * "abc1234" (7 chars) and confirm "abc1234" pass the three emptiness checks and stop at the
     * length-8 check on the new field. isValidPassword is not applied here.
     */
    private fun validation():Boolean{
        if (binding.etOldPassword.text.toString().isEmpty()){
            binding.etOldPassword.requestFocus()
            binding.etOldPassword.error = getString(R.string.your_password)
            return false
        }
        else if (binding.etNewPassword.text.toString().isEmpty()){
            binding.etNewPassword.requestFocus()
            binding.etNewPassword.error = getString(R.string.your_password)
            return false
        }
        else if (binding.etConfirmPassword.text.toString().isEmpty()){
            binding.etConfirmPassword.requestFocus()
            binding.etConfirmPassword.error = getString(R.string.your_password)
            return false
        }
        else if (binding.etNewPassword.text.toString().length<8){
            binding.etNewPassword.requestFocus()
            binding.etNewPassword.error = getString(R.string.password_sort)
            return false
        }
        else if (binding.etConfirmPassword.text.toString().length<4){
            binding.etConfirmPassword.requestFocus()
            binding.etConfirmPassword.error = getString(R.string.password_sort)
            return false
        }
        else if (binding.etNewPassword.text.toString() != binding.etConfirmPassword.text.toString()){
            binding.etConfirmPassword.requestFocus()
            binding.etConfirmPassword.error = getString(R.string.password_match)
            return false
        }
        return true
    }
    
    /**
     * It is registered only on etNewPassword, so s and the field's text hold the same value. On
     * each change it sets the R.string.type error when the text is empty or fails isValidPassword,
     * and it sets nothing otherwise.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val edEmail: String = binding.etNewPassword.text.toString()


            // Typing "abc" sets the error because there is no symbol, while "abc@" matches and
            // sets no error.
            if((edEmail.isEmpty() || !isValidPassword(s.toString()) ))
            {
                binding.etNewPassword.error = getString(R.string.type)
            }
        }
        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * The whole text must contain at least one lowercase a–z letter and at least one of @ # $ % ^
     * & + =, with no whitespace and at least 4 characters. Example: "ab@1" passes, "AB@1" fails
     * for lack of a lowercase letter, and "ab @" fails because of the space. The pattern is
     * compiled again on each call, which means on each keystroke.
     */
    fun isValidPassword(password: String): Boolean {
        val pattern: Pattern = Pattern.compile("^(?=.*[a-z])(?=.*[@#$%^&+=])(?=\\S+\$).{4,}\$")
        val matcher: Matcher = pattern.matcher(password)
        return matcher.matches()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent, so the root is returned unattached and the fragment manager
        // adds it to the container.
        binding = FragmentChangePasswordBinding.inflate(layoutInflater) // Initialize view binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hides the host activity's menu icon and shows its back icon, so the host layout must
        // contain both ids. activity!! throws if the fragment is not attached.
        ivMenu = activity!!.findViewById(R.id.ivMenu)
        ivMenu.visibility = View.GONE
        ivBackButton = activity!!.findViewById(R.id.ivBackButton)
        ivBackButton.visibility = View.VISIBLE
        ivBackButton.setOnClickListener{
            activity!!.onBackPressed()
        }

        passwordHideAndGone()

        // This runs in each onViewCreated on the newly inflated field, so a recreated view gets
        // its own listener.
        binding.etNewPassword.addTextChangedListener(textWatcher)


        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        sharedPreferences?.getString("token", "")


        // Nothing is sent unless validation passes. The loader is stored before the request so the
        // result handlers below can close it, and each passing click creates a new loader and
        // overwrites the reference.
        binding.tvChangPassWord.setOnClickListener {
            if (validation()){
                dialouge= ConstValue.animation(requireActivity(), 0)
                val changePasswordRequest =  ChangePasswordRequest(
                    current_password = binding.etOldPassword.text.toString(),
                    password = binding.etNewPassword.text.toString(),
                    confirm_password = binding.etConfirmPassword.text.toString()
                )
                viewModel.getChangeRequest(changePasswordRequest)
            }
        }

        // The observer is bound to this fragment's view lifecycle and is removed when the view is
        // destroyed. Null responses are ignored.
        viewModel.changePasswordNew.observe(viewLifecycleOwner) { response ->
            if (response != null){
                // The requireActivity calls below throw when the fragment is not attached, and
                // this check skips them in that case.
                if (isAdded) {
                    if (::dialouge.isInitialized) dialouge.dismiss()
                    // response.success chooses between the two dialogs. Both are non-cancelable,
                    // so only OK closes them, and both show the server's message as given.
                    if (response.success){
                        nfcSuccessDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
                        nfcSuccessDialog
                            .setCancelable(false)
                            .setIcon(R.drawable.ic_baseline_check_circle_70)
                            .setTitle("Success")
                            .setTitleColor(ContextCompat.getColor(requireActivity(), R.color.green))
                            .setMessage(response.message)
                            .setPositiveButtonColor(resources.getColor(R.color.white))
                            .setNeutralButton("OK",onClickListener = View.OnClickListener {
                                nfcSuccessDialog.dismiss()

                                val sharedPreferences: SharedPreferences = requireActivity().getSharedPreferences("HitPOS", Context.MODE_PRIVATE)

                                // Clear the stored session so the user has to log in again
                                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                                // The three keys are overwritten, not removed: isLoggedIn becomes
                                // false, and token and userId become empty strings. apply updates
                                // memory at once and writes to disk in the background.
                                editor.putBoolean("isLoggedIn", false)
                                editor.putString("token", "")
                                editor.putString("userId", "")

                                // Apply changes
                                editor.apply()

                                // Opens the login screen, then finishes the host activity so it
                                // leaves the task.
                                val intent = Intent(activity, LoginActivity::class.java)
                                startActivity(intent)

                                requireActivity().finish()

                            })
                            .setNeutralButtonColor(ContextCompat.getColor(requireActivity(), R.color.green))
                            .setNeutralButtonTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                        nfcSuccessDialog.show()
                    }else{
                        nfcSuccessDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
                        nfcSuccessDialog
                            .setCancelable(false)
                            .setIcon(R.drawable.ic_baseline_cancel_70)
                            .setTitle("Error")
                            .setTitleColor(ContextCompat.getColor(requireActivity(), R.color.red))
                            .setMessage(response.message)
                            .setPositiveButtonColor(resources.getColor(R.color.white))
                            .setNeutralButton("OK",onClickListener = View.OnClickListener {
                                nfcSuccessDialog.dismiss()
                            })
                            .setNeutralButtonColor(ContextCompat.getColor(requireActivity(), R.color.green))
                            .setNeutralButtonTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                        nfcSuccessDialog.show()
                    }
                }

            }
        }





        // A 422 or another failing status carries only a message: the loader closes and the
        // message shows.
        viewModel.changePasswordError.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                // Unlike the response observer, this handler has no isAdded check. It relies on
                // the viewLifecycleOwner binding, which delivers values only while the view
                // exists.
                if (::dialouge.isInitialized) dialouge.dismiss()
                nfcSuccessDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
                nfcSuccessDialog
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_baseline_cancel_70)
                    .setTitle("Error")
                    .setTitleColor(ContextCompat.getColor(requireActivity(), R.color.red))
                    .setMessage(message)
                    .setPositiveButtonColor(resources.getColor(R.color.white))
                    .setNeutralButton("OK", onClickListener = View.OnClickListener {
                        nfcSuccessDialog.dismiss()
                    })
                    .setNeutralButtonColor(ContextCompat.getColor(requireActivity(), R.color.green))
                    .setNeutralButtonTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                nfcSuccessDialog.show()
            }
        }

        // Collection runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed. Any code other than "0" calls viewModel.clera() and closes the loader,
        // whether or not the LiveData handlers above also ran.
        viewLifecycleOwner.lifecycleScope.launch {

            viewModel.responseCode.collect { collector->
                if (collector!="0"){
                    viewModel.clera()
                    if (::dialouge.isInitialized) dialouge.dismiss()
                }
            }

        }



    }
}
