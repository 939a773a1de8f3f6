/*
 * Backs a channel-group picker: getChannelList loads the groups of the personalised navigation
 * tied to the home-screen tab and publishes them, while selectList keeps one flag per group at the
 * same index. initSelect must run before changeSelect, which sets a flag and moves the count that
 * getOKText shows. getSelectedChannelIDs merges the fixed default IDs with the IDs of every
 * flagged group. All lookups go through getHomeScreenPersonalNav, which reads AppData afresh on
 * each call.
 */
package com.drabetro.client.ui.channelselect

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabetro.client.R
import com.drabetro.client.config.AppData
import com.drabetro.client.data.model.MenuListEntity.PersonaliseNav
import com.drabetro.common.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelGroupSelectViewModel : ViewModel() {
    /**
     * 当前选中的次数
     */
    private val _selectNum = MutableLiveData<Int>()
    /**
     * Holds no value until initSelect runs, so observers see nothing before then.
     */
    var selectNum: LiveData<Int> = this._selectNum
    /**
     * 频道分组集合
     */
    private val _channelList = MutableLiveData<ArrayList<PersonaliseNav.PersonaLise>>()
    var channelList: LiveData<ArrayList<PersonaliseNav.PersonaLise>> = this._channelList
    /**
     * 记录每个组选取情况
     */
    private val selectList = ArrayList<Boolean>()

    private fun updateChannelList(list: ArrayList<PersonaliseNav.PersonaLise>) {
        _channelList.value = list
    }

    suspend fun getChannelList(context: Context) {
        val list = ArrayList<PersonaliseNav.PersonaLise>()
        // Flags are cleared on the caller's dispatcher, but the new list is only published on
        // Main, so channelList briefly still holds the old groups.
        selectList.clear()
        if (getHomeScreenPersonalNav(context) != null) {
            list.addAll(getHomeScreenPersonalNav(context)!!.personaLise)
            for (personaLise in getHomeScreenPersonalNav(context)!!.personaLise) {
                selectList.add(false)
            }
        }
        // LiveData.value may only be set on the main thread.
        withContext(Dispatchers.Main) {
            updateChannelList(list)
        }

    }

    fun getOKText(context: Context): String {
        // The count is shown only when positive, e.g. 3 gives the chosen text plus " （3）".
        return if (_selectNum.value != null && _selectNum.value!! > 0) {
            context.getString(R.string.chosen) + " （" + _selectNum.value + "）";
        } else {
            context.getString(R.string.chosen)
        }
    }

    /**
     * 全部重置
     */
    fun initSelect() {
        _selectNum.value = 0
    }

    /**
     * 改变每个组选取的情况
     */
    fun changeSelect(select: Boolean, num: Int) {
        selectList[num] = select
        if (select) {
            // The !! throws if initSelect has not run yet; each call moves the count by one, e.g.
            // select, select, deselect leaves 1.
            _selectNum.value = (_selectNum.value!! + 1)
        } else {
            _selectNum.value = _selectNum.value!! - 1
        }
    }

    /**
     * 获取不可修改的ID
     */
    fun getInherentChannelIDs(context: Context): ArrayList<String> {
        val list = ArrayList<String>()
        if (getHomeScreenPersonalNav(context) != null &&
            getHomeScreenPersonalNav(context)!!.defaultMobileLists != null
        ) {
            // Returns an empty list when no home-screen personalisation is found.
            list.addAll(getHomeScreenPersonalNav(context)!!.defaultMobileLists)
        }
        return list
    }

    /**
     * 生成新的id集合
     */
    fun getSelectedChannelIDs(context: Context): ArrayList<String> {
        // 首先将不可改变的原始数据导进去
        val list = ArrayList<String>()
        // Defaults come first, then selected groups' IDs in group order.
        if (getHomeScreenPersonalNav(context) != null &&
            getHomeScreenPersonalNav(context)!!.defaultMobileLists != null
        ) {
            list.addAll(getHomeScreenPersonalNav(context)!!.defaultMobileLists)
        }
        // 选中的Id
        for (i in selectList.indices) {
            // Groups are read by the same index as their flag; if channelList is still null, only
            // the defaults are returned.
            if (selectList[i] && channelList.value != null) {
                for (channell in channelList.value!![i].list) {
                    list.add(channell)
                }
            }
        }
        return list
    }

    /**
     * 获取个人化主屏设置
     * @return 如果没获取到返回null
     */
    fun getHomeScreenPersonalNav(context: Context): PersonaliseNav? {
        if (AppData.getInstance().getAppPersonaliseNav(context) == null || AppData.getInstance()
                .getAppPersonaliseNav(context).isEmpty()
        ) {
            return null;
        }
        var binding: String = ""
        // Takes the binding of the first navigation item marked as home screen.
        for (i in 0 until AppData.getAppInfoEntity(context).bottomNavigationBar.navigationItems.size) {
            if (AppData.getAppInfoEntity(context).bottomNavigationBar.navigationItems[i].isHomeScreen) {
                binding = AppData.getAppInfoEntity(context).bottomNavigationBar.navigationItems[i].binding
                break
            }
        }
        // Returns the first enabled personalisation whose binding matches; otherwise null.
        for (i in 0 until AppData.getInstance().getAppPersonaliseNav(context).size) {
            if (AppData.getInstance().getAppPersonaliseNav(context)[i].isEnablePersonalise &&
                StringUtils.isEqual(AppData.getInstance().getAppPersonaliseNav(context)[i].binding,binding)) {
                return AppData.getInstance().getAppPersonaliseNav(context)[i]
            }
        }
        return null
    }
}
