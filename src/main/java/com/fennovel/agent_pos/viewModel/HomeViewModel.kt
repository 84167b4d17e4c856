/*
 * Builds the home screen menu and tracks the selected item. getHomeList runs a fixed series of
 * ConstValue role and menu checks on the main dispatcher, gathers a HomeCategoryItem for each
 * check that passes, and publishes the result through homeCategoryList. setSelectItem keeps the
 * selectItem StateFlow and the selectItemMutable LiveData in step, while selectValueInit resets
 * only the StateFlow.
 */
package com.fennovel.agent_pos.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.HomeCategoryItem
import com.fennovel.agent_pos.utils.ConstValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    /**
     * Scratch list reused by each getHomeList call; only clear and the launched coroutine touch
     * it, and it is never exposed directly.
     */
    private var _homeItemList = ArrayList<HomeCategoryItem>()
    private var _homeCategoryList = MutableStateFlow<List<HomeCategoryItem>>(emptyList())
    /**
     * Stays empty until the first getHomeList coroutine finishes; collectors then receive the
     * whole filtered menu in one emission.
     */
    val homeCategoryList: StateFlow<List<HomeCategoryItem>> = _homeCategoryList

    private var _selectItem = MutableStateFlow(-1)
    var selectItem: StateFlow<Int> = _selectItem

    /**
     * LiveData mirror of the selection for LiveData observers; it holds no value until the first
     * setSelectItem call.
     */
    var selectItemMutable = MutableLiveData<Int>()

    fun getHomeList(homeList: CopyOnWriteArrayList<Int>) {
        // Cleared at once on the caller's thread, while the items are added later, when the
        // launched coroutine runs on the main dispatcher.
        _homeItemList.clear()
        viewModelScope.launch(Dispatchers.Main) {
            // Menu entries are shown according to the user's role and menu permissions
            with(ConstValue) {
                // Each entry is added only when its check returns true, so the list keeps this
                // code order rather than frameIndex order; for example, if only checks 212 and 216
                // pass, the list is recharge gas (frameIndex 1) followed by sales history
                // (frameIndex 5).
                if (checkRole(212) ){
                    _homeItemList.add(
                        HomeCategoryItem(
                            imageResource = R.drawable.ic_baseline_gas_meter_24,
                            title = R.string.recharge_gas,
                            backGround = R.drawable.home_gradient_red,
                            spotlight = R.drawable.abstract_back_1,
                            frameIndex = 1
                        )
                    )
                }

                // Added when either the role check or the menu check passes, so one of them alone
                // is enough.
                if (checkRole(213) || checkMenu(80)){
                    _homeItemList.add(
                        HomeCategoryItem(
                            imageResource = R.drawable.ic_baseline_person_24,
                            title = R.string.search_customer,
                            backGround = R.drawable.home_gradient_green,
                            spotlight = R.drawable.abstract_back_2,
                            frameIndex = 2
                        )

                    )
                }
                if (checkRole(214) || checkMenu(78)){
                    _homeItemList.add(
                        HomeCategoryItem(
                            imageResource = R.drawable.ic_baseline_credit_card_60,
                            title = R.string.inspect_card,
                            backGround = R.drawable.home_gradient_usermanual,
                            spotlight = R.drawable.abstract_back_3,
                            frameIndex = 3
                        )

                    )
                }
                if (checkRole(215)){
                    _homeItemList.add(
                        HomeCategoryItem(
                            imageResource = R.drawable.ic_baseline_settings_backup_restore_24,
                            title = R.string.refund_gas,
                            backGround = R.drawable.home_gradient_blue,
                            spotlight = R.drawable.abstract_back_2,
                            frameIndex = 4
                        )

                    )
                }
                // Due payment comes before support and sales history here, so when all three pass,
                // its frameIndex 7 appears ahead of 6 and 5.
                if (checkRole(218)){
                    _homeItemList.add(
                        HomeCategoryItem(
                             imageResource = R.drawable.invoice_bill,
                        title = R.string.due_payment,
                        backGround = R.drawable.home_gradient_sky,
                        spotlight = R.drawable.abstract_back_3,
                        frameIndex = 7
                        )
                    )
                }

                if (checkRole(217)){
                    _homeItemList.add(
                        HomeCategoryItem(
                             imageResource = R.drawable.ic_baseline_support_24,
                        title = R.string.support,
                        backGround = R.drawable.home_gradient_violet,
                        spotlight = R.drawable.abstract_back_3,
                        frameIndex = 6
                        )
                    )
                }

                if (checkRole(216)){
                    _homeItemList.add(
                        HomeCategoryItem(
                             imageResource = R.drawable.ic_baseline_history_24,
                        title = R.string.sales_history,
                        backGround = R.drawable.home_gradient_blue_light,
                        spotlight = R.drawable.abstract_back_1,
                        frameIndex = 5
                        )
                    )
                }
                if (checkRole(219)){
                    _homeItemList.add(
                        HomeCategoryItem(
                             imageResource = R.drawable.info,
                        title = R.string.manual,
                        backGround = R.drawable.home_gradient_yellow,
                        spotlight = R.drawable.abstract_back_3,
                        frameIndex = 8
                        )
                    )
                }

                if (checkRole(320)){
                    _homeItemList.add(
                        HomeCategoryItem(
                            imageResource = R.drawable.info,
                            title = R.string.recharge_support,
                            backGround = R.drawable.home_gradient_sky,
                            spotlight = R.drawable.abstract_back_3,
                            frameIndex = 10
                        )


                    )
                }

                // Published once, after every check, so collectors never see a half-built menu.
                // A copy: the next getHomeList clears _homeItemList while home subscribes again.
                _homeCategoryList.value = _homeItemList.toList()
            }
        }

    }

    /**
     * Writes the same index to both holders; the StateFlow updates at once, while postValue hands
     * the LiveData update to the main thread, so LiveData observers see it afterwards.
     */
    fun setSelectItem(index: Int) {
        // StateFlow drops a value equal to the current one, so selecting index 2 twice emits to
        // StateFlow collectors only once, while the LiveData is still posted again.
        _selectItem.value = index
        selectItemMutable.postValue(index)
    }

    /**
     * Puts the StateFlow back to its initial -1; selectItemMutable keeps whatever index was last
     * posted.
     */
    fun selectValueInit() {
        _selectItem.value = -1
    }
}
