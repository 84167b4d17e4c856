/*
 * Shows a user manual in a WebView, with its address fetched through a view model shared with the
 * host activity. When the activity is created, the fragment hides the host's menu icon and wires
 * up its back icon, reads the stored token and builds a loading dialog. It then asks the view
 * model for the manual and collects two flows: response codes, which raise error popups, and the
 * manual response, which sets up the WebView and loads the address. A 401 code's popup clears the
 * stored session and returns to login.
 */
package com.fennovel.agent_pos.ui.user_manual

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fennovel.agent_pos.R
import app.databinding.WebViewBinding
import com.fennovel.agent_pos.ui.login.LoginActivity
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryViewModel
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class UserManualFragment : Hilt_UserManualFragment() {
    /**
     * activityViewModels returns the instance scoped to the host activity, so its flows may
     * already hold values from earlier screens when collection starts.
     */
    private val viewModel: SalesHistoryViewModel by activityViewModels()
    private var token: String = ""
    private lateinit var nfcErrorDialog: AwesomeDialog
    lateinit var binding: WebViewBinding
    lateinit var pdfUrl: String
    lateinit var ivBackButton: ImageView
    lateinit var ivMenu: ImageView
    lateinit var dialouge: Dialog

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("JavascriptInterface")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both icons live in the activity's layout, not this fragment's binding, so they are
        // looked up through requireActivity().
        ivMenu = requireActivity().findViewById(R.id.ivMenu)
        ivMenu.visibility = View.GONE
        ivBackButton = requireActivity().findViewById(R.id.ivBackButton)
        ivBackButton.visibility = View.VISIBLE

        ivBackButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        val sharedPref: SharedPreferences? =
            context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        // A missing preferences object and a missing key both leave the token empty.
        token = sharedPref?.getString("token", "") ?: ""
        // Built before getUserManual() so the code collector and the WebView callbacks can show or
        // dismiss it.
        dialouge = ConstValue.animation(requireActivity(), 0)
        viewModel.getUserManual()

        // collectLatest cancels handling of a previous code when a new one arrives;
        // launchWhenCreated ties collection to the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.responseCode.collectLatest { code ->

                if (code == "401") {
                    errorPopup(code, getString(R.string.you_are_unauthenticate), true)
                }

                // A "401" passes this check as well, so after the logout popup it still gets the
                // dismissal and dataClear(), but not the generic popup. For example, a code of
                // "Server error" is neither "0" nor "200", so the dialog is dismissed, that text
                // is shown and the state is cleared.
                if (code != "0" && code != "200") {
                    if (::dialouge.isInitialized) {
                        dialouge.dismiss()
                    }
                    // The view model carries the server's message text here, so it is shown as
                    // it is; dataClear() keeps it from replaying when the screen opens again.
                    if (code != "401") errorPopup(code, code, false)
                    viewModel.dataClear()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.userManualResponse.collectLatest {
                // A null value means no manual has arrived or the state was cleared, so nothing is
                // loaded.
                if (it != null) {
                    // Set before the client is attached, so every callback below reads an assigned
                    // URL.
                    pdfUrl = it.data.agent
                    binding.webView.settings.javaScriptEnabled = true
                    binding.webView.webViewClient = object : WebViewClient() {

                        // Any navigation inside the page reloads the manual URL instead
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: String?
                        ): Boolean {
                            // Returning true stops WebView from loading the requested address
                            // itself.
                            view?.loadUrl(pdfUrl)
                            return true
                        }

                        override fun onPageStarted(
                            view: WebView?,
                            url: String?,
                            favicon: Bitmap?
                        ) {
                            super.onPageStarted(view, url, favicon)

                            // Runs on every page start, including reloads forced by link taps;
                            // onPageFinished hides the dialog again.
                            dialouge.show()
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            dialouge.dismiss()
                        }
                    }
                    try {
                        binding.webView.loadUrl(pdfUrl)
                        // loadUrl only queues the load, so this dismissal happens before any page
                        // callback, which may show the dialog again.
                        dialouge.dismiss()
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        }
    }




    fun errorPopup(code: String, message: String, flag: Boolean) {
        // A new dialog is built on each call and replaces the stored reference; it cannot be
        // cancelled, so OK is the only way out.
        nfcErrorDialog = AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
        nfcErrorDialog.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle("Error")
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setMessage(message)
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK") {
                nfcErrorDialog.dismiss()
                // Only the session-expired popup (flag true) logs out; others just close.
                if (!flag) return@setNeutralButton
                // The session is ended by marking the user logged out and emptying the token;
                // apply() writes in the background.
                val sharedPref = context?.getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
                with(sharedPref?.edit()) {
                    this?.putBoolean("isLoggedIn", false)
                    this?.putString("token", "")
                    this?.apply()
                }
                startActivity(Intent(context, LoginActivity::class.java))
                // The host activity is finished, so pressing back from login does not return here.
                requireActivity().finish()
            }
            .setNeutralButtonColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setNeutralButtonTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        nfcErrorDialog.show()
    }
}
