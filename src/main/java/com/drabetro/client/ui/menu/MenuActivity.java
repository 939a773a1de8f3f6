/*
 * Runs the channel editor for one bottom-navigation tab. It shows the user's own channels in a
 * draggable four-column grid, the fixed channels from which the home page is picked, a strip of
 * channel groups, and a "more channels" grid. initData reads the lists from the intent, and
 * afterInitView builds the four adapters and works out which groups and extra channels are already
 * taken. Adds and removes then arrive as EventBus events: they animate a floating copy between
 * grids and update menus, the adapters and the two selection-flag lists. The presenter's
 * canAddOrRemove flag and a touch-swallowing listener on the scroll view let only one such
 * operation run at a time, until a 100 ms delayed callback frees it. Pending changes wait in
 * updateMenuEvent and are posted, with the chosen MenuEntity, when the user leaves.
 */
package com.drabetro.client.ui.menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.animation.Animator;
import androidx.core.animation.AnimatorListenerAdapter;
import androidx.core.animation.AnimatorSet;
import androidx.core.animation.ObjectAnimator;
import androidx.core.animation.ValueAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BottomNavigationBarItem;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.databinding.ActivityMenuBinding;
import com.drabetro.client.event.ChannelAddEvent;
import com.drabetro.client.event.ChannelGroupAddEvent;
import com.drabetro.client.event.ChannelRemoveEvent;
import com.drabetro.client.event.ShowChannelDeleteIconEvent;
import com.drabetro.client.event.ShowTvFinishEvent;
import com.drabetro.client.event.UpdateMenuEvent;
import com.drabetro.client.ui.card.FlyCardActivity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuActivity extends BaseMvpActivity<ActivityMenuBinding, MenuContract.IMenuPresenter> implements MenuContract.IMenuView, MenuItemTouchHelper.ItemTouchStatus {
    /**
     * The "my channels" list. initData assigns it from navigationBarItem.groups without copying,
     * and the same list is handed to MenuItemTouchHelper, so drags, adds and removes all act on
     * it.
     */
    private List<MenuEntity> menus;
    private List<MenuEntity> unSelectMenus;//我的频道下方多余菜单
    /**
     * Keeps the order and length the screen opened with; selectMoreChannelList is indexed against
     * this list, not against unSelectMenus.
     */
    private List<MenuEntity> fullUnSelectMenus;//编辑栏下方完整频道菜单
    /**
     * Entries of menus whose location is 1; setHomePageMenu keeps isHomePage true on exactly one
     * of them.
     */
    private List<MenuEntity> fixedMenus;
    private FixedMenuAdapter fixedMenuAdapter;
    private MenuAdapter menuAdapter;
    private MenuChannelGroupAdapter menuChannelAdapter;
    private MoreChannelAdapter moreChannelAdapter;
    private ArrayList<MenuListEntity.PersonaliseNav.PersonaLise> channelGroup;  //频道组菜单
    private ArrayList<MenuListEntity.PersonaliseNav.PersonaLise> fullChannelGroup;  //频道组完整菜单
    /**
     * Indexed like fullChannelGroup; true means every channel of that group is already in menus,
     * so the group is hidden from the strip.
     */
    private ArrayList<Boolean> selectChannelGroup;//频道组选中状态
    /**
     * Indexed like fullUnSelectMenus; true means that channel has moved into my channels. A
     * removal inserts a false flag at index 0.
     */
    private ArrayList<Boolean> selectMoreChannelList;//更多频道选中状态
    private BottomNavigationBarItem navigationBarItem;
    private BottomNavigationBarItem unSelectNavigationBarItem;
    private BottomNavigationBarItem fullUnSelectNavigationBarItem;
    /**
     * The entry the caller had open. On exit the adapter item with the same id is posted back.
     */
    private MenuEntity current;
    private String binding;
    /**
     * Pending change posted when the screen is left. It stays null until a drag, add, remove or
     * Finish happens, and then nothing is posted for it.
     */
    private UpdateMenuEvent updateMenuEvent;
    /**
     * Ids that can never be removed. Items with these ids get no delete badge and ignore remove
     * taps.
     */
    private List<String> inherentMenuIDs;
    private boolean isShake;
    /**
     * Edit mode. While true and personalisation is on, a tap on my channels posts a
     * ChannelRemoveEvent instead of opening the channel.
     */
    private boolean isEdit = false;
    //需要显示红点的频道ID
    private HashSet<String> myChannelRedDotIDs;
    /**
     * Ids saved under the binding's "newChannel" key, read before that key is cleared, so the dots
     * still show during this visit.
     */
    private HashSet<String> moreChannelRedDotIDs;
    /**
     * Index into navigationBarItem.groups that picks current; it is 0 when the intent lacks it.
     */
    private int selectPosition;
    /**
     * Set when an add animation wraps to a new grid row and bottom padding was added to make room;
     * the padding is removed and the flag cleared when the animation ends.
     */
    boolean isExpand = false;
    /**
     * Decided in afterInitView. It gates dragging, red dots, delete badges and remove taps.
     */
    boolean enablePersonalise = true;//是否开启自定义排序
    /**
     * Id of the fixed channel to preselect as home page; empty means no preselection.
     */
    String homepageID = "";

    @Override
    protected MenuContract.IMenuPresenter createPresenter() {
        return new MenuPresenter(activity);
    }

    private static ObjectAnimator swingAnimator;

    @Override
    protected void initData() {
        super.initData();
        // Needed before any event arrives for the @Subscribe methods below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // binding is joined with the local domain to form the preference keys, and it selects
            // the matching personalise-nav entry.
            binding = intent.getStringExtra("binding");
            homepageID = intent.getStringExtra("homepageID");
            inherentMenuIDs = intent.getStringArrayListExtra("inherentMenuIDs");
            // The home screen passes null until the server or the group choice has fixed channels.
            if (inherentMenuIDs == null) {
                inherentMenuIDs = new ArrayList<>();
            }
            // An int extra cannot be null, so a missing value gives 0, the first group.
            selectPosition = intent.getIntExtra("selectPosition", 0);
            navigationBarItem = (BottomNavigationBarItem) intent.getSerializableExtra("navigationBarItem");
            unSelectNavigationBarItem = (BottomNavigationBarItem) intent.getSerializableExtra("unSelectNavigationBarItem");
            fullUnSelectNavigationBarItem = (BottomNavigationBarItem) intent.getSerializableExtra("fullUnSelectNavigationBarItem");
        }
        // Without groups there is nothing to edit, and the return keeps the rest from
        // dereferencing an empty list.
        if (navigationBarItem == null || navigationBarItem.groups == null || navigationBarItem.groups.size() == 0) {
            finish();
            return;
        }
        // For example, selectPosition 2 makes the third group current and marks it selected in the
        // loop below.
        current = navigationBarItem.groups.get(selectPosition);
        fixedMenus = new ArrayList<>();
        menus = navigationBarItem.groups;
        // The unselected item becomes the live more-channel list; the full item's list is kept to
        // index the flag list.
        unSelectMenus = unSelectNavigationBarItem.groups;
        fullUnSelectMenus = fullUnSelectNavigationBarItem.groups;
        //获取所有未阅频道设置红点
        myChannelRedDotIDs = new HashSet<>();
        // Every channel that starts in the more list is remembered, so if it is later added to my
        // channels it shows a red dot there.
        if (unSelectMenus != null && !unSelectMenus.isEmpty()) {
            for (int i = 0; i < unSelectMenus.size(); i++) {
                myChannelRedDotIDs.add(unSelectMenus.get(i).id);
            }
        }
        //获取已保存的首页menu_id
        String menu_id = SharedPreferencesHelper.getInstance(activity).getKeyStringValue(SwitchServerUtils.getLocalDomain(this) + "app_home_page_menu_id", null);
        if (menus == null || menus.size() == 0) return;
        // With no saved home page, the first menu becomes the reference, so a first fixed menu
        // with that id is marked as home page.
        if (TextUtils.isEmpty(menu_id) && menus.size() > 0) {
            menu_id = menus.get(0).id;
        }
        for (int i = 0; i < menus.size(); i++) {
            //设置选中状态
            MenuEntity menu = menus.get(i);
            // Only the entry whose id matches current gets select set; the others keep whatever
            // the intent carried.
            if (current != null && current.id.equals(menu.id)) {
                menu.select = true;
            }
            //固定首页,判断选中状态
            if (menu.location == 1) {
                menu.isHomePage = menu.id.equals(menu_id);
                fixedMenus.add(menu);
            }
        }
    }


    @Override
    protected void afterInitView() {
        super.afterInitView();
        viewBinding.tvMyChannel.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvFixedChannel.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvChannelGroup.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvMoreChannel.setTypeface(TypefaceUtils.getMediumTypeface(this));
        //判断是否开启个性化配置栏目
        if (AppData.getInstance().getAppPersonaliseNav(this) != null && !AppData.getInstance().getAppPersonaliseNav(this).isEmpty()) {
            for (int i = 0; i < AppData.getInstance().getAppPersonaliseNav(this).size(); i++) {
                if (StringUtils.isEqual(binding, AppData.getInstance().getAppPersonaliseNav(this).get(i).getBinding())) {
                    enablePersonalise = true;
                    break;
                } else {
                    enablePersonalise = false;
                }
            }
        } else {
            enablePersonalise = false;
        }
        //更多频道红点
        ArrayList<String> newChannelIDs = SharedPreferencesHelper.getInstance(this).getArrayListStringValue(SwitchServerUtils.getLocalDomain(this) + binding + "newChannel");
        moreChannelRedDotIDs = new HashSet<>();
        if (newChannelIDs != null && !newChannelIDs.isEmpty()) {
            moreChannelRedDotIDs.addAll(newChannelIDs);
        }
        //更新全部栏目数据
        ArrayList<String> channelList = new ArrayList<>();
        if (menus != null && !menus.isEmpty()) {
            for (int i = 0; i < menus.size(); i++) {
                channelList.add(menus.get(i).id);
            }
        }
        if (unSelectMenus != null && !unSelectMenus.isEmpty()) {
            for (int i = 0; i < unSelectMenus.size(); i++) {
                channelList.add(unSelectMenus.get(i).id);
            }
        }
        SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + binding + "showedChannel", channelList);
        //更多频道红点默认已阅
        SharedPreferencesHelper.getInstance(this).removeKey(SwitchServerUtils.getLocalDomain(this) + binding + "newChannel");
        SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + binding + "newChannelClear", true);
        SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + binding + "isChannelReset", false);
        viewBinding.titleView.setOnTvFinishClickListener(v -> {
            finishClick();
        });
        // Does the same as onBackPressed and then finishes. It posts the adapter item matching
        // current, falls back to item 0 when no id matches, and posts nothing when the grid is
        // empty.
        viewBinding.titleView.setOnBackBtnClickListener(v -> {
            SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + binding + "isChannelReset", false);
            if (null != updateMenuEvent) {
                EventBus.getDefault().post(updateMenuEvent);
            }
            int position = -1;
            if (menuAdapter.getItemCount() > 0) {
                position = 0;
            }
            for (int i = 0; i < menuAdapter.getItemCount(); i++) {
                if (StringUtils.isEqual(menuAdapter.getItem(i).id, current.id)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                EventBus.getDefault().post(menuAdapter.getItem(position));
            }
            finish();
        });
        // Four columns; the row-wrap arithmetic in createAndStartMoveAnimation relies on this
        // count.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        menuAdapter = new MenuAdapter(R.layout.menu_item_view, inherentMenuIDs);
        viewBinding.recyclerView.setAdapter(menuAdapter);
        menuAdapter.setList(menus);
        if (enablePersonalise) {//自定义排序是否开启
            // The callback gets the same menus list and reports drags through onItemMove.
            ItemTouchHelper helper = new ItemTouchHelper(new MenuItemTouchHelper(menus, this));
            helper.attachToRecyclerView(viewBinding.recyclerView);
            viewBinding.tvDragToAdjustPosition.setVisibility(View.VISIBLE);
        }
        if (menus == null || menus.isEmpty()) {
            viewBinding.llMyChannelTitle.setVisibility(View.GONE);
        }

        viewBinding.mainRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        fixedMenuAdapter = new FixedMenuAdapter(R.layout.menu_item_view);
        viewBinding.mainRecyclerView.setAdapter(fixedMenuAdapter);
        fixedMenuAdapter.setList(fixedMenus);
        if (fixedMenus == null || fixedMenus.isEmpty()) {
            viewBinding.llFixedMenuTitle.setVisibility(View.GONE);
        }
        //编辑页首页菜单默认选中
        for (int i = 0; i < fixedMenuAdapter.getItemCount(); i++) {
            if (!StringUtils.isEmpty(homepageID) && StringUtils.isEqual(fixedMenuAdapter.getItem(i).id, homepageID)) {
                setHomePageMenu(fixedMenus.get(i));
                fixedMenuAdapter.notifyDataSetChanged();
                break;
            }
        }
        viewBinding.channelGroupRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        channelGroup = new ArrayList<>();
        fullChannelGroup = new ArrayList<>();
        List<MenuListEntity.PersonaliseNav> personaliseNav = AppData.getInstance().getAppPersonaliseNav(this);
        // Every personalise-nav entry with this binding adds its groups to both lists, so the two
        // start identical.
        if (personaliseNav != null) {
            for (int i = 0; i < personaliseNav.size(); i++) {
                if (StringUtils.isEqual(personaliseNav.get(i).getBinding(), binding)) {
                    channelGroup.addAll(personaliseNav.get(i).getPersonaLise());
                    fullChannelGroup.addAll(personaliseNav.get(i).getPersonaLise());
                }
            }
        }
        selectChannelGroup = new ArrayList<>();
        for (int i = 0; i < channelGroup.size(); i++) {
            selectChannelGroup.add(false);
        }
        // menuChannelAdapter is still null here, so channelGroupClean removes fully covered groups
        // straight from channelGroup and marks them in selectChannelGroup.
        channelGroupClean();//频道组数据更新
        // Walks the trimmed list against the full one and flags each full entry that was skipped.
        // For full [G1, G2, G3] and trimmed [G1, G3]: at i=1, full[1]=G2 differs from G3, so flag
        // 1 is set and the offset grows to 1.
        for (int i = 0, removeIndex = 0; i < channelGroup.size(); i++) {
            if (!Objects.equals(fullChannelGroup.get(i + removeIndex).getId(), channelGroup.get(i).getId())) {
                selectChannelGroup.set(i + removeIndex, true);
                removeIndex++;
            }
        }
        menuChannelAdapter = new MenuChannelGroupAdapter(activity, channelGroup);
        viewBinding.channelGroupRecyclerView.setAdapter(menuChannelAdapter);
        if (channelGroup == null || channelGroup.isEmpty()) {
            viewBinding.llChannelGroupTitle.setVisibility(View.GONE);
            viewBinding.channelGroupRecyclerView.setVisibility(View.GONE);
        }

        viewBinding.moreChannelRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        if (unSelectMenus == null) {
            unSelectMenus = new ArrayList<>();
        }
        // The raw cast hands the adapter the live unSelectMenus list.
        moreChannelAdapter = new MoreChannelAdapter(this, (ArrayList) unSelectMenus);
        //更多频道数据更新
        selectMoreChannelList = new ArrayList<>();
        for (int i = 0; i < fullUnSelectMenus.size(); i++) {
            selectMoreChannelList.add(false);
        }
        if (!unSelectMenus.isEmpty()) {
            for (int i = 0, removeIndex = 0; i < unSelectMenus.size(); i++) {
                if (!StringUtils.isEqual(fullUnSelectMenus.get(i + removeIndex).id, unSelectMenus.get(i).id)) {
                    selectMoreChannelList.set(i + removeIndex, true);
                    removeIndex++;
                }
            }
        }
        viewBinding.moreChannelRecyclerView.setAdapter(moreChannelAdapter);
        if (unSelectMenus == null || unSelectMenus.isEmpty()) {
            viewBinding.llMoreChannelTitle.setVisibility(View.GONE);
            viewBinding.moreChannelRecyclerView.setVisibility(View.GONE);
        }

        // A tap moves the home-page mark and refreshes the whole fixed grid, because the previous
        // home page changes too.
        fixedMenuAdapter.setOnItemClickListener((adapter, view1, position) -> {
            setHomePageMenu(fixedMenus.get(position));
            fixedMenuAdapter.notifyDataSetChanged();
        });

        // Taps are ignored while an add or remove is running. Outside edit mode, the pending
        // update is posted first, then fly_card layouts open FlyCardActivity, applet types open a
        // mini program, and any other channel is posted as an event. Every path ends by finishing.
        menuAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (mPresenter instanceof MenuPresenter && !(((MenuPresenter) mPresenter).getCanAddOrRemove())) {
                return;
            }
            if (enablePersonalise) {
                if (isEdit) {//编辑状态下点击移除频道
                    boolean isInherent = false;//是否为固有栏目，true不显示角标、false显示角标
                    for (int i = 0; i < inherentMenuIDs.size(); i++) {
                        if (StringUtils.isEqual(inherentMenuIDs.get(i), menus.get(position).id)) {
                            isInherent = true;
                            break;
                        }
                    }
                    // Fixed and inherent channels ignore a tap in edit mode; the return also keeps
                    // them from opening.
                    if (menus.get(position).location != 1 && !isInherent) {
                        EventBus.getDefault().post(new ChannelRemoveEvent(view1, menus.get(position), position));
                    }
                    return;
                }
            }
            if (null != updateMenuEvent) {
                EventBus.getDefault().post(updateMenuEvent);
            }
            MenuEntity menu = menus.get(position);
            if ("fly_card".equals(menu.layout)) {
                Intent intent = new Intent();
                intent.setClass(activity, FlyCardActivity.class);
                intent.putExtra("menuEntity", menu);
                AnimationUtil.setActivityAnimation(activity, intent, 0);
            } else if ("applet".equals(menu.type)) {
                Intent intent = new Intent();
                ActivityUtils.startUniMpOpenActivity(activity, intent, menu.appletAppId, "");
            } else {
                EventBus.getDefault().post(menu);
            }
            finish();
        });
        if (enablePersonalise) {
            // findViewHolderForAdapterPosition returns null for items not yet laid out, so the
            // dots are drawn after a short delay to let the grids bind their holders.
            new Handler().postDelayed(() -> {
                //我的页面红点
                handleRedDot();
            }, 100);
        }
    }

    /**
     * Commits the edit: the current order is saved as "selectedChannelList", the full menus become
     * the pending update, and edit mode, delete badges and the Finish button are turned off.
     */
    private void finishClick() {
        ArrayList<String> channelList = new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            channelList.add(menus.get(i).id);
        }
        SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + binding + "selectedChannelList", channelList);
        if (menus != null && !menus.isEmpty()) {
            updateMenuEvent = new UpdateMenuEvent(menus);
        }
        isEdit = false;
        showDeleteIcon(new ShowChannelDeleteIconEvent(isEdit));
        viewBinding.titleView.showTvFinish(false);
    }

    @Override
    public void onBackPressed() {
        // The screen is already finishing when the events below are posted; they go out in the
        // same order as on the title back button.
        super.onBackPressed();
        SharedPreferencesHelper.getInstance(this).saveKey(SwitchServerUtils.getLocalDomain(this) + binding + "isChannelReset", false);
        if (null != updateMenuEvent) {
            EventBus.getDefault().post(updateMenuEvent);
        }
        int position = -1;
        if (menuAdapter.getItemCount() > 0) {
            position = 0;
        }
        for (int i = 0; i < menuAdapter.getItemCount(); i++) {
            if (StringUtils.isEqual(menuAdapter.getItem(i).id, current.id)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            EventBus.getDefault().post(menuAdapter.getItem(position));
        }
    }

    /**
     * 设置首页菜单
     *
     * @param menuEntity 点击的菜单
     */
    private void setHomePageMenu(MenuEntity menuEntity) {
        for (int i = 0; i < fixedMenus.size(); i++) {
            MenuEntity temp = fixedMenus.get(i);
            temp.isHomePage = StringUtils.isEqual(menuEntity.id, temp.id);
        }
        SharedPreferencesHelper.getInstance(activity).saveKey(SwitchServerUtils.getLocalDomain(this) + "app_home_page_menu_id", menuEntity.id);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void sortMenuResult(boolean isOk) {
        if (isOk) {
            navigationBarItem.groups = menus;
            AppData.getInstance().saveBottomNavigationBarItem(activity, navigationBarItem);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        mPresenter.sortMenu(menus);
        updateMenuEvent = new UpdateMenuEvent(fromPosition, toPosition);
        List<MenuEntity> list = new ArrayList<>(menus);
        list.addAll(unSelectMenus);
        updateMenuEvent.list = list;
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initData and stops further event
        // delivery.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelGroupAddEvent event) {
        if (mPresenter instanceof MenuPresenter && !(((MenuPresenter) mPresenter).getCanAddOrRemove())) {
            return;
        }
        //获取更多频道中所有频道ID
        HashSet<String> idSet = new HashSet<>();
        for (int i = 0; i < unSelectMenus.size(); i++) idSet.add(unSelectMenus.get(i).id);
        //过滤掉更多频道中没有的ID
        List<String> list = new ArrayList<>(event.getChannelIDList());
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!idSet.contains(list.get(i))) {
                list.remove(i);
            }
        }
        List<ChannelAddEvent> channelAddEvents = new ArrayList<>();
        for (int i = 0; i < unSelectMenus.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (StringUtils.isEqual(unSelectMenus.get(i).id, list.get(j))) {
                    channelAddEvents.add(new ChannelAddEvent(viewBinding.moreChannelRecyclerView.getChildAt(i),
                            unSelectMenus.get(i), i));
                }
            }
        }
        // List.sort needs API 24; on older versions the list keeps the order in which it was
        // built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            channelAddEvents.sort(Comparator.comparingInt(ChannelAddEvent::getPosition));
        }
        viewBinding.titleView.showTvFinish(true);
        // Locks out further adds and removes and blocks scrolling until the delayed callback below
        // releases both.
        if (mPresenter instanceof MenuPresenter) {
            ((MenuPresenter) mPresenter).setCanAddOrRemove(false);
            //禁用ScrollView内部触摸事件
            viewBinding.nestedScrollView.setOnTouchListener((v, event1) -> true);
        }
        for (int i = 0; i < channelAddEvents.size(); i++) {
            ChannelAddEvent channelAddEvent = channelAddEvents.get(i);
            selectMoreChannelList.set(channelAddEvent.getPosition(), true);
            // Removes by id rather than index, because earlier removals in this loop shift the
            // adapter positions.
            for (int j = 0; j < moreChannelAdapter.getItemCount(); j++) {
                if (StringUtils.isEqual(moreChannelAdapter.getItemPostID(j), channelAddEvent.getChannel().id)) {
                    moreChannelAdapter.removeItem(j);
                }
            }
            //主菜单新增item
            menus.add(channelAddEvent.getChannel());
            menuAdapter.addData(channelAddEvent.getChannel());
            menuAdapter.notifyItemInserted(menuAdapter.getItemCount() - 1);
            if (channelAddEvent.getChannel().isHomePage) {
                fixedMenus.add(channelAddEvent.getChannel());
                fixedMenuAdapter.addData(channelAddEvent.getChannel());
                fixedMenuAdapter.notifyItemInserted(fixedMenuAdapter.getItemCount() - 1);
            }
            // Rebuilt on each pass, so the last snapshot holds every added channel.
            List<MenuEntity> list1 = new ArrayList<>(menus);
            list1.addAll(unSelectMenus);
            updateMenuEvent = new UpdateMenuEvent(list1);
        }
        channelGroupClean();//频道组数据更新
        if (menuChannelAdapter.getItemCount() == 0) {
            viewBinding.llChannelGroupTitle.setVisibility(View.GONE);
            viewBinding.channelGroupRecyclerView.setVisibility(View.GONE);
        }
        if (moreChannelAdapter.getItemCount() == 0) {
            viewBinding.moreChannelRecyclerView.setVisibility(View.GONE);
            viewBinding.llMoreChannelTitle.setVisibility(View.GONE);
        }
        if (menuAdapter.getItemCount() == 0) {
            viewBinding.recyclerView.setVisibility(View.GONE);
            viewBinding.llMyChannelTitle.setVisibility(View.GONE);
        }
        // Releases the lock after 100 ms, once the grids have re-laid out. It also redraws badges
        // in edit mode or red dots otherwise.
        new Handler().postDelayed(() -> {
            if (isEdit) {
                showDeleteIcon(new ShowChannelDeleteIconEvent(isEdit));
            } else {
                handleRedDot();
            }
            viewBinding.nestedScrollView.setOnTouchListener((v1, event1) -> false);
            if (mPresenter instanceof MenuPresenter) {
                ((MenuPresenter) mPresenter).setCanAddOrRemove(true);
            }
        }, 100);
        // Outside edit mode the addition is committed at once through finishClick; in edit mode
        // the Finish button and badges stay up.
        if (!isEdit) {
            finishClick();
        } else {
            viewBinding.titleView.showTvFinish(true);
            showDeleteIcon(new ShowChannelDeleteIconEvent(true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelAddEvent event) {
        if (mPresenter instanceof MenuPresenter && !(((MenuPresenter) mPresenter).getCanAddOrRemove())) {
            return;
        }
        if (mPresenter instanceof MenuPresenter) {
            ((MenuPresenter) mPresenter).setCanAddOrRemove(false);
            //禁用ScrollView内部触摸事件
            viewBinding.nestedScrollView.setOnTouchListener((v, event1) -> true);
        }
        createAndStartMoveAnimation(event.getView(), event.getPosition(), event.getChannel());
    }

    /**
     * The moving copy is an ImageView placed at the tapped view's screen position inside the root
     * layout. Over 300 ms it slides toward the slot after the last of my channels and cross-fades
     * between the two text styles; the data changes in the animation listener.
     */
    private void createAndStartMoveAnimation(final View view, final int position, final MenuEntity menuEntity) {
        //显示我的频道区域
        viewBinding.recyclerView.setVisibility(View.VISIBLE);
        viewBinding.llMyChannelTitle.setVisibility(View.VISIBLE);
        //创建文本Drawable
        TextDrawable srcDrawable = ViewUtils.getBackgroundDrawableWithText(this,
                menuEntity.name, 1, R.color.white, R.color.quaternaryText, 7, 0);
        TextDrawable destDrawable = ViewUtils.getBackgroundDrawableWithText(this,
                menuEntity.name, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 7, 0);
        // 创建临时ImageView
        final ImageView tempView = new ImageView(this);
        // 初始化动画
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int startX = location[0];
        final int startY = location[1];
        final int width = view.getWidth();
        final int height = view.getHeight();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = startX;
        params.topMargin = startY;
        tempView.setLayoutParams(params);
        tempView.setPadding(6, 6, 6, 6);
        viewBinding.getRoot().addView(tempView);
        // 合并两个图像的 Drawable，srcDrawable 在下层，destDrawable 在上层
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{srcDrawable, destDrawable});
        layerDrawable.getDrawable(0).setAlpha(255); // 初始时使用透明度变化
        layerDrawable.getDrawable(1).setAlpha(0);   // 初始时destDrawable是透明的
        // 设置ImageView的图像为合并的 Drawable
        tempView.setImageDrawable(layerDrawable);
        // 获取添加目标位置
        int[] dstStartLocation = new int[2];
        // The start point is read from the more-grid child at the event position, so translations
        // are relative to the tapped cell.
        viewBinding.moreChannelRecyclerView.getChildAt(position).getLocationOnScreen(dstStartLocation);
        int[] dstEndLocation = new int[2];
        // Aims at the current last item, or at the grid's own origin when my channels is empty.
        if (menuAdapter.getItemCount() > 0) {
            viewBinding.recyclerView.getChildAt(menuAdapter.getItemCount() - 1).getLocationOnScreen(dstEndLocation);
        } else {
            viewBinding.recyclerView.getLocationOnScreen(dstEndLocation);
        }
        // 计算目标位置
        int dx = -dstStartLocation[0] + dstEndLocation[0];
        int dy = -dstStartLocation[1] + dstEndLocation[1];
        int endX = dx;
        int endY = dy;
        // With n items, index n-1 is the last cell. When (n-1-3) % 4 == 0, that cell ends a row,
        // so the new item wraps to the next row's left edge and the grid gets bottom padding for
        // it. For example, n=4 gives 0 and wraps, n=5 gives 1 and steps right by one cell width
        // plus padding, and n=2 steps right.
        if (menuAdapter.getItemCount() - 1 >= 3) {
            if ((menuAdapter.getItemCount() - 1 - 3) % 4 == 0) {
                endX = -startX + 3 * view.getPaddingStart();
                endY += view.getHeight();
                endY += view.getPaddingTop();
                isExpand = true;
                viewBinding.recyclerView.setPadding(0, 0, 0, view.getHeight());
            } else {
                endX += view.getWidth();
                endX += view.getPaddingStart();
            }
        } else {
            endX += view.getWidth();
            endX += view.getPaddingStart();
        }
        final float yTransform = endY;
        // 创建动画
        // 单独创建位移动画
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(tempView, "translationY", yTransform);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(tempView, "translationX", endX);
        // 组合动画
        AnimatorSet animatorMove = new AnimatorSet();
        animatorMove.play(animatorX).with(animatorY);
        animatorMove.setDuration(300);
        // 单独创建颜色变化动画
        ValueAnimator animatorColor = ValueAnimator.ofInt(0, 255);
        animatorColor.setDuration(300);
        // 设置监听器和开始动画
        animatorMove.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The item leaves the more grid as soon as the flight starts, so the position must
                // still be valid at that moment.
                moreChannelAdapter.removeItem(position);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 动画结束后执行的操作，例如移除临时视图
                layerDrawable.getDrawable(0).setAlpha(0);
                selectMoreChannelList.set(position, true);
                //主菜单新增item
                menus.add(menuEntity);
                menuAdapter.addData(menuEntity);
                menuAdapter.notifyItemInserted(menuAdapter.getItemCount() - 1);
                if (menuEntity.isHomePage) {
                    fixedMenus.add(menuEntity);
                    fixedMenuAdapter.addData(menuEntity);
                    fixedMenuAdapter.notifyItemInserted(fixedMenuAdapter.getItemCount() - 1);
                }
                List<MenuEntity> list = new ArrayList<>(menus);
                list.addAll(unSelectMenus);
                updateMenuEvent = new UpdateMenuEvent(list);
                // The new channel may complete a group, so groups whose channels are now all
                // selected drop out of the strip.
                channelGroupClean();//频道组数据更新
                ((ViewGroup) tempView.getParent()).removeView(tempView);
                // Child counts are checked after the adapter changes; empty sections lose both
                // their title and grid.
                if (viewBinding.channelGroupRecyclerView.getChildCount() == 0) {
                    viewBinding.llChannelGroupTitle.setVisibility(View.GONE);
                    viewBinding.channelGroupRecyclerView.setVisibility(View.GONE);
                }
                if (viewBinding.moreChannelRecyclerView.getChildCount() == 0) {
                    viewBinding.moreChannelRecyclerView.setVisibility(View.GONE);
                    viewBinding.llMoreChannelTitle.setVisibility(View.GONE);
                }
                if (menuAdapter.getItemCount() == 0) {
                    viewBinding.recyclerView.setVisibility(View.GONE);
                    viewBinding.llMyChannelTitle.setVisibility(View.GONE);
                }
                if (isExpand) {
                    isExpand = false;
                    viewBinding.recyclerView.setPadding(0, 0, 0, 0);
                }
                // Waits 100 ms so the new holder is bound before badges or dots are drawn, then
                // releases the lock. Outside edit mode it commits through finishClick; otherwise
                // it keeps Finish and badges visible.
                new Handler().postDelayed(() -> {
                    if (isEdit) {
                        showDeleteIcon(new ShowChannelDeleteIconEvent(isEdit));
                    } else {
                        handleRedDot();
                    }
                    viewBinding.nestedScrollView.setOnTouchListener((v, event) -> false);
                    if (mPresenter instanceof MenuPresenter) {
                        ((MenuPresenter) mPresenter).setCanAddOrRemove(true);
                    }
                    if (!isEdit) {
                        finishClick();
                    } else {
                        viewBinding.titleView.showTvFinish(true);
                        showDeleteIcon(new ShowChannelDeleteIconEvent(true));
                    }
                }, 100);
            }
        });
        // Each frame sets the two layers to complementary alphas. For example, value 100 gives the
        // bottom layer 155 and the top layer 100.
        animatorColor.addUpdateListener(animation -> {
            int value = (int) ((ValueAnimator) animation).getAnimatedValue();
            layerDrawable.getDrawable(0).setAlpha(255 - value); // 逐渐减少srcDrawable的透明度
            layerDrawable.getDrawable(1).setAlpha(value); // 逐渐增加destDrawable的透明度
            layerDrawable.invalidateSelf();
        });
        animatorColor.start();
        animatorMove.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelRemoveEvent event) {
        if (mPresenter instanceof MenuPresenter && !(((MenuPresenter) mPresenter).getCanAddOrRemove())) {
            return;
        }
        if (mPresenter instanceof MenuPresenter) {
            ((MenuPresenter) mPresenter).setCanAddOrRemove(false);
            //禁用ScrollView内部触摸事件
            viewBinding.nestedScrollView.setOnTouchListener((v, event1) -> true);
        }
        createAndStartRemoveMoveAnimation(event.getView(), event.getPosition(), event.getChannel());
    }

    /**
     * Works like createAndStartMoveAnimation in reverse. The copy flies from the removed cell to
     * the first cell of the more grid, with no row-wrap adjustment, and the layers are stacked so
     * the selected style fades into the unselected one.
     */
    private void createAndStartRemoveMoveAnimation(final View view, final int position, final MenuEntity menuEntity) {
        // Removing counts as an unsaved change, so Finish appears and the more section is shown
        // even if it was hidden because it was empty.
        viewBinding.titleView.showTvFinish(true);
        viewBinding.moreChannelRecyclerView.setVisibility(View.VISIBLE);
        viewBinding.llMoreChannelTitle.setVisibility(View.VISIBLE);
        // The removed channel is inserted at index 0 of the more list, so an unset flag is
        // inserted there to match.
        selectMoreChannelList.add(0, false);
        //创建文本Drawable
        TextDrawable srcDrawable = ViewUtils.getBackgroundDrawableWithText(this,
                menuEntity.name, 1, R.color.white, R.color.quaternaryText, 7, 0);
        TextDrawable destDrawable = ViewUtils.getBackgroundDrawableWithText(this,
                menuEntity.name, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 7, 0);
        // 创建临时ImageView
        final ImageView tempView = new ImageView(this);
        // 初始化动画
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int startX = location[0];
        final int startY = location[1];
        final int width = view.getWidth();
        final int height = view.getHeight();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = startX;
        params.topMargin = startY;
        tempView.setLayoutParams(params);
        tempView.setPadding(6, 6, 6, 6);
        viewBinding.getRoot().addView(tempView);
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{destDrawable, srcDrawable});
        layerDrawable.getDrawable(0).setAlpha(255); // 初始时使用透明度变化
        layerDrawable.getDrawable(1).setAlpha(0);   // 初始时srcDrawable是透明的
        // 设置ImageView的图像为合并的 Drawable
        tempView.setImageDrawable(layerDrawable);
        // 获取添加的移动目标位置
        int[] dstStartLocation = new int[2];
        // Measures from my-channel child at the removed position, which is the view the flight
        // starts from.
        viewBinding.recyclerView.getChildAt(position).getLocationOnScreen(dstStartLocation);
        int[] dstEndLocation = new int[2];
        // Targets the first more-channel cell, or the grid origin when it has no children.
        if (viewBinding.moreChannelRecyclerView.getChildCount() < 0) {
            viewBinding.recyclerView.getChildAt(position).getLocationOnScreen(dstStartLocation);
        } else if (viewBinding.moreChannelRecyclerView.getChildCount() != 0) {
            viewBinding.moreChannelRecyclerView.getChildAt(0).getLocationOnScreen(dstEndLocation);
        } else {
            viewBinding.moreChannelRecyclerView.getLocationOnScreen(dstEndLocation);
        }
        // 计算目标位置
        int dx = -dstStartLocation[0] + dstEndLocation[0];
        int dy = -dstStartLocation[1] + dstEndLocation[1];
        int endX = dx;
        int endY = dy;
        final float yTransform = endY;
        final float xTransform = endX;
        // 创建动画
        // 单独创建位移动画
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(tempView, "translationY", yTransform);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(tempView, "translationX", xTransform);
        // 组合动画
        AnimatorSet animatorMove = new AnimatorSet();
        animatorMove.play(animatorX).with(animatorY);
        animatorMove.setDuration(300);
        // 单独创建颜色变化动画
        ValueAnimator animatorColor = ValueAnimator.ofInt(0, 255);
        animatorColor.setDuration(300);
        // 设置监听器和开始动画
        animatorMove.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Badges are hidden before the list is rebuilt, so a badge left on a recycled
                // holder does not show during the flight.
                for (int i = 0; i < menuAdapter.getItemCount(); i++) {
                    if (menuAdapter.getViewByPosition(i, R.id.delete) != null)
                        menuAdapter.getViewByPosition(i, R.id.delete).setVisibility(View.GONE);
                }
                // Removal goes by object equality on the entity passed in the event; the adapter
                // is then reset from the shortened list.
                menus.remove(menuEntity);
                menuAdapter.setList(menus);
                menuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 动画结束后执行的操作，例如移除临时视图
                layerDrawable.getDrawable(0).setAlpha(0);
                // Index 0 matches the flag inserted at the start and the point the flight targets.
                moreChannelAdapter.addItem(0, menuEntity);
                if (menuEntity.isHomePage) {
                    // Finds the fixed entry with the same id. If none matches, i ends at
                    // fixedMenus.size() and is set to 0, so index 0 is removed.
                    int i = 0;
                    for (; i < fixedMenus.size(); i++) {
                        if (StringUtils.isEqual(fixedMenus.get(i).id, menuEntity.id)) {
                            break;
                        }
                    }
                    if (i >= fixedMenus.size()) {
                        i = 0;
                    }
                    fixedMenus.remove(i);
                    fixedMenuAdapter.removeAt(i);
                    fixedMenuAdapter.notifyItemRemoved(i);
                }
                List<MenuEntity> list = new ArrayList<>(menus);
                list.addAll(unSelectMenus);
                updateMenuEvent = new UpdateMenuEvent(list);
                // The removed channel may break a group that was fully selected, so that group can
                // return to the strip.
                channelGroupAdd();//频道组数据更新
                ((ViewGroup) tempView.getParent()).removeView(tempView);
                if (isExpand) {
                    isExpand = false;
                    viewBinding.recyclerView.setPadding(0, 0, 0, 0);
                }
                // After a removal, edit mode is forced on even if it was off, so the remaining
                // badges reappear and more removals are possible before Finish.
                new Handler().postDelayed(() -> {
                    isEdit = true;
                    showDeleteIcon(new ShowChannelDeleteIconEvent(isEdit));
                    viewBinding.nestedScrollView.setOnTouchListener((v, event) -> false);
                    if (mPresenter instanceof MenuPresenter) {
                        ((MenuPresenter) mPresenter).setCanAddOrRemove(true);
                    }
                }, 100);
            }
        });
        animatorColor.addUpdateListener(animation -> {
            int value = (int) ((ValueAnimator) animation).getAnimatedValue();
            layerDrawable.getDrawable(0).setAlpha(255 - value); // 逐渐减少destDrawable的透明度
            layerDrawable.getDrawable(1).setAlpha(value); // 逐渐增加srcDrawable的透明度
            layerDrawable.invalidateSelf();
        });
        animatorColor.start();
        animatorMove.start();
    }

    /**
     * Hides every shown group whose channel ids are all in menus and marks it in
     * selectChannelGroup under its index in fullChannelGroup, matched by id. The walk goes
     * backwards so removing index i leaves the unvisited lower indexes in place. A group with an
     * empty channel list counts as covered and is removed.
     */
    public void channelGroupClean() {
        // 创建多选菜单名数组
        HashSet<String> idSet2 = new HashSet<>();
        for (int i = 0; i < menus.size(); i++) {
            idSet2.add(menus.get(i).id);
        }
        ////频道组数据更新////
        // 遍历菜单数组
        boolean isInList;//用于记录当前频道组元素是否在id2Set中完全存在
        for (int i = channelGroup.size() - 1; i >= 0; i--) {
            isInList = true;
            // 遍历频道组相关频道元素
            for (int j = 0; j < channelGroup.get(i).getList().size(); j++) {
                // 如果频道组中的相关频道元素list完全在id2Set中存在
                if (!idSet2.contains(channelGroup.get(i).getList().get(j))) {
                    isInList = false;
                    break;
                }
            }
            if (isInList) {
                for (int j = 0; j < fullChannelGroup.size(); j++) {
                    if (Objects.equals(channelGroup.get(i).getId(), fullChannelGroup.get(j).getId())) {
                        selectChannelGroup.set(j, true);
                    }
                }
                // 删除菜单中所有的频道组相关item
                if (menuChannelAdapter != null) {
                    menuChannelAdapter.removeItem(i);
                    if (menuChannelAdapter.getItemCount() == 0) {
                        viewBinding.llChannelGroupTitle.setVisibility(View.GONE);
                        viewBinding.channelGroupRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    channelGroup.remove(i);
                    if (channelGroup.size() == 0) {
                        viewBinding.llChannelGroupTitle.setVisibility(View.GONE);
                        viewBinding.channelGroupRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Brings back groups that are hidden and no longer fully covered by menus. Each returns at an
     * index equal to the number of groups before it in fullChannelGroup that are not flagged. For
     * flags [false, true, true] and i=2 the index is 1. Flags are cleared as groups come back in
     * ascending order, so groups restored earlier in the same pass count toward later indexes.
     */
    public void channelGroupAdd() {
        HashSet<String> idSet2 = new HashSet<>();
        for (int i = 0; i < menus.size(); i++) {
            idSet2.add(menus.get(i).id);
        }
        ////频道组数据更新////
        // 遍历菜单数组
        boolean isInList;//用于记录当前频道组元素是否在id2Set中完全存在
        for (int i = 0; i < fullChannelGroup.size(); i++) {
            isInList = true;
            // 遍历频道组相关频道元素
            for (int j = 0; j < fullChannelGroup.get(i).getList().size(); j++) {
                // 如果频道组中的相关频道元素list不完全在id2Set中存在
                if (!idSet2.contains(fullChannelGroup.get(i).getList().get(j))) {
                    isInList = false;
                    break;
                }
            }
            if (!isInList) {
                //在频道组已被选中的情况下，将其添加到页面中
                if (selectChannelGroup.get(i)) {
                    int index = 0;
                    for (int k = 0; k < i; k++) {
                        if (!selectChannelGroup.get(k)) {
                            index++;
                        }
                    }
                    // 添加更新后的相关item
                    if (menuChannelAdapter != null) {
                        // The strip and its title are made visible only while the more grid still
                        // has items.
                        if (moreChannelAdapter.getItemCount() > 0) {
                            viewBinding.llChannelGroupTitle.setVisibility(View.VISIBLE);
                            viewBinding.channelGroupRecyclerView.setVisibility(View.VISIBLE);
                        }
                        menuChannelAdapter.addItem(index, fullChannelGroup.get(i));
                    } else {
                        fullChannelGroup.add(index, fullChannelGroup.get(i));
                        fullChannelGroup.size();
                        viewBinding.llChannelGroupTitle.setVisibility(View.VISIBLE);
                        viewBinding.channelGroupRecyclerView.setVisibility(View.VISIBLE);
                    }
                    selectChannelGroup.set(i, false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeleteIcon(ShowChannelDeleteIconEvent event) {
        isEdit = event.getShow();
        if (!enablePersonalise) return;
        if (event.getShow()) {
            for (int i = 0; i < menuAdapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = viewBinding.recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    View view = holder.itemView.findViewById(R.id.ivRedDot);
                    view.setVisibility(View.GONE);
                }
            }
        } else {
            handleRedDot();
        }
        for (int i = 0; i < menus.size(); i++) {
            boolean isInherent = false;//是否为固有栏目，true不显示角标、false显示角标
            for (int j = 0; j < inherentMenuIDs.size(); j++) {
                if (StringUtils.isEqual(inherentMenuIDs.get(j), menus.get(i).id)) {
                    isInherent = true;
                    break;
                }
            }
            RecyclerView.ViewHolder holder = viewBinding.recyclerView.findViewHolderForAdapterPosition(i);
            // Delete badges show only on channels that are neither fixed (location 1) nor
            // inherent, and only while the event asks to show them; every other bound holder is
            // cleared.
            if (menus.get(i).location != 1 && !isInherent) {
                if (holder != null) {
                    if (event.getShow()) {
                        View view = holder.itemView.findViewById(R.id.delete);
                        view.setVisibility(View.VISIBLE);
                    } else {
                        View view = holder.itemView.findViewById(R.id.delete);
                        view.setVisibility(View.GONE);
                    }
                }
            } else {
                if (holder != null) {
                    View view = holder.itemView.findViewById(R.id.delete);
                    view.setVisibility(View.GONE);
                }
            }
        }
        // The adapter's animation follows the same on/off state as the badges.
        if (event.getShow()) {
            menuAdapter.startAnimation();
        } else {
            menuAdapter.stopAnimation();
        }
    }

    /**
     * Shows red dots; it never hides them, since that is left to showDeleteIcon. For each listed
     * id it uses position i when the adapter holds that id and position 0 when it does not. A dot
     * is drawn only if that position has a bound holder.
     */
    public void handleRedDot() {
        if (!enablePersonalise) return;
        for (int i = 0; i < menus.size(); i++) {
            if (myChannelRedDotIDs.contains(menus.get(i).id)) {
                int index = 0;
                for (int j = 0; j < menuAdapter.getItemCount(); j++) {
                    if (StringUtils.isEqual(menus.get(i).id, menuAdapter.getItem(j).id)) {
                        index = i;
                        break;
                    }
                }
                RecyclerView.ViewHolder holder = viewBinding.recyclerView.findViewHolderForAdapterPosition(index);
                if (holder != null) {
                    holder.itemView.findViewById(R.id.ivRedDot).setVisibility(View.VISIBLE);
                }
            }
        }
        // The same lookup for the more grid, using moreChannelRedDotIDs and the adapter's post
        // ids.
        for (int i = 0; i < unSelectMenus.size(); i++) {
            if (moreChannelRedDotIDs.contains(unSelectMenus.get(i).id)) {
                int index = 0;
                for (int j = 0; j < moreChannelAdapter.getItemCount(); j++) {
                    if (StringUtils.isEqual(unSelectMenus.get(i).id, moreChannelAdapter.getItemPostID(j))) {
                        index = i;
                        break;
                    }
                }
                MoreChannelAdapter.MoreChannelViewHolder holder =
                        (MoreChannelAdapter.MoreChannelViewHolder) viewBinding.moreChannelRecyclerView.findViewHolderForAdapterPosition(index);
                if (holder != null) {
                    holder.getBinding().ivRedDot.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowTvFinishEvent event) {
        viewBinding.titleView.showTvFinish(true);
    }
}
