/*
 * Shows the home screen's category grid and loads the signed-in user's role and menu ids from the
 * "HitPOS" shared preferences. onCreateView inflates the layout, builds the binding by hand and
 * refills the two shared companion lists. onViewCreated then asks the activity-scoped
 * HomeViewModel for the home list using the role ids and starts collecting its category flow. Each
 * emitted list gets a new adapter in a two-column grid, and item taps go back to the view model by
 * position.
 */
package com.fennovel.agent_pos.ui.homepage

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintRecyclerBinding
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.db.PendingRechargeDatabase
import com.fennovel.agent_pos.ui.homepage.adapter.HomeCategoryAdapter
import com.fennovel.agent_pos.ui.interfcae.OnItemClickListener
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.awesome_dialog.AwesomeDialog
import com.fennovel.agent_pos.viewModel.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import java.util.StringTokenizer
import java.util.concurrent.CopyOnWriteArrayList

class HomeFragment : Fragment(), OnItemClickListener {

    private val viewModel: HomeViewModel by activityViewModels()
    private var appDatabase: PendingRechargeDatabase? = null
    private var token = ""
    companion object {
        /**
         * These lists live in the companion, so all instances share them and each onCreateView
         * rebuilds them. Copy-on-write means an iteration that is already running keeps its
         * snapshot while the list is cleared and refilled.
         */
        var arraylistRoles = CopyOnWriteArrayList<Int>()
        var arraylistMenus = CopyOnWriteArrayList<Int>()
    }



    lateinit var homeBinding: ConstraintRecyclerBinding

    private lateinit var networkErrorDialog: AwesomeDialog

    /**
     * Builds a dialog that cannot be cancelled and whose only button is a neutral "OK" that
     * dismisses it. Each call replaces the field with a new dialog.
     */
    fun noInternetDialog() {
        networkErrorDialog =
            AwesomeDialog(requireActivity(), AwesomeDialog.ButtonLayout.HORIZONTAL)
        networkErrorDialog.setCancelable(false)
            .setIcon(R.drawable.ic_baseline_cancel_70)
            .setTitle(getString(R.string.no_internet_connection))
            .setTitleColor(ContextCompat.getColor(requireActivity(), R.color.red))
            .setMessage(getString(R.string.connect_to_internet))
            .setPositiveButtonColor(resources.getColor(R.color.white))
            .setNeutralButton("OK", View.OnClickListener {
                networkErrorDialog.dismiss()
            })
            .setNeutralButtonColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.green
                )
            )
            .setNeutralButtonTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
        networkErrorDialog.show()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val homeView = inflater.inflate(R.layout.fragment_home, container, false)
        val recyclerView: RecyclerView? = homeView.findViewById(R.id.rvCategoryList)
        // Fails at inflation with the resource name, so a layout without rvCategoryList is
        // reported here and not at first use of the binding.
        if (recyclerView == null) {
            val resourceName = homeView.resources.getResourceName(R.id.rvCategoryList)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val tvDate: TextView? = homeView.findViewById(R.id.textView3)
        // The cast throws ClassCastException if the layout's root view is not a ConstraintLayout.
        homeBinding = ConstraintRecyclerBinding(
            homeView as ConstraintLayout,
            recyclerView,
        )
        val sharedPref: SharedPreferences? =
            requireActivity().getSharedPreferences("HitPOS", Context.MODE_PRIVATE)
        val roles = sharedPref?.getString("roles", "") ?: ""
        token = sharedPref?.getString("token", "") ?: ""
        val roleSize = sharedPref?.getString("roles_size", "") ?: ""
        // Each value is stored as comma-separated integer ids with a separate count. For example,
        // roles "3,7" with roles_size "2" gives the list [3, 7].
        val roleString = StringTokenizer(roles, ",")
        val menus = sharedPref?.getString("menus", "") ?: ""
        val menuSize = sharedPref?.getString("menus_size", "") ?: ""
        val menu = StringTokenizer(menus, ",")
        arraylistMenus.clear()
        // The stored count decides how many tokens are read. Tokens beyond the count are ignored.
        // A count larger than the number of tokens throws NoSuchElementException, and a
        // non-numeric value throws NumberFormatException.
        if (menuSize.isNotEmpty() && menus.isNotEmpty()){
            val menusSizeInt = menuSize.toInt()
            for (i in 1..menusSizeInt){
                arraylistMenus.add(menu.nextToken().toInt())
            }
        }
        // Clearing first keeps the ids from being duplicated when the view is created again.
        arraylistRoles.clear()
        if (roleSize.isNotEmpty() && roles.isNotEmpty()) {
            val roleSizeInt = roleSize.toInt()
            for (i in 1..roleSizeInt) {
                arraylistRoles.add(roleString.nextToken().toInt())
            }
        }

        arraylistRoles.forEach { _ -> }

        return homeBinding.root
    }


    override fun onResume() {
        super.onResume()
        // Resets the shared ConstValue.netState to 0 each time this screen resumes.
        ConstValue.netState = 0
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so arraylistRoles has already been filled from preferences.
        viewModel.getHomeList(arraylistRoles)
        homeCategoryViewCreate()
    }


    // It will view home category recyclerview
    private fun homeCategoryViewCreate() {
        // Collection is tied to the view's lifecycle. collectLatest cancels work on an older list
        // when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.homeCategoryList.collectLatest {
                val catAdapter =
                    HomeCategoryAdapter(
                        it,
                        this@HomeFragment,
                        arraylistRoles
                    )
                // The layout manager and adapter are replaced on every emission. The adapter
                // receives the role ids and this fragment as its click listener.
                homeBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
                homeBinding.recyclerView.adapter = catAdapter
                requireNotNull(homeBinding.recyclerView)
            }
        }
    }


    override fun itemClickListener(position: Int) {
        // Passes the tapped position on to the view model.
        viewModel.setSelectItem(position)
    }
}
