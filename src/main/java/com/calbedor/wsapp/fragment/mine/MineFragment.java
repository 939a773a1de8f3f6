/*
 * Runs the "mine" tab: it shows the current user's avatar and nickname or a login prompt, a
 * night-mode switch, the app version and entry rows for personal lists, settings and update
 * checks. init binds the views, attaches one shared click listener, restores the switch from
 * SettingUtil and writes the version label. onResume re-reads the current AVUser into the user
 * field every time the fragment comes to the front. The click listener and openMyActivity consult
 * that field to choose between opening the login screen and the requested screen.
 */
package com.calbedor.wsapp.fragment.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.SettingUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.activity.LoginActivity;
import com.calbedor.wsapp.activity.MyActivity;
import com.calbedor.wsapp.activity.PersonActivity;
import com.calbedor.wsapp.activity.SettingActivity;
import com.calbedor.wsapp.entity.User;
import com.calbedor.wsapp.fragment.bsae.BaseFragment;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;

import solid.ren.skinlibrary.loader.SkinManager;

public class MineFragment extends BaseFragment
{
    private CircleImageView img_user;

    private TextView user_name;

    private LinearLayout ll_btn_check;

    private TextView btn_setting;

    private LinearLayout ll_btn_comment;

    private LinearLayout ll_btn_collect;

    private LinearLayout ll_btn_disclose;

    private LinearLayout ll_btn_point;

    private Switch btn_night;

    /**
     * Null means logged out; the value is only as fresh as the last onResume.
     */
    private User user;

    private TextView text_version;

    @Override
    protected int getLayoutID()
    {
        return R.layout.fragment_mine;
    }

    @Override
    public void init()
    {
        img_user = (CircleImageView) findView(R.id.img_user);
        user_name = (TextView) findView(R.id.user_name);
        ll_btn_check = (LinearLayout) findView(R.id.ll_btn_check);
        btn_setting = (TextView) findView(R.id.btn_setting);
        ll_btn_comment = (LinearLayout) findView(R.id.ll_btn_comment);
        ll_btn_collect = (LinearLayout) findView(R.id.ll_btn_collect);
        ll_btn_disclose = (LinearLayout) findView(R.id.ll_btn_disclose);
        ll_btn_point = (LinearLayout) findView(R.id.ll_btn_point);
        btn_night = (Switch) findView(R.id.btn_night);
        text_version = (TextView) findView(R.id.text_version);

        // Every clickable view shares the single listener below, which dispatches by comparing
        // view references.
        user_name.setOnClickListener(onClickListener);
        ll_btn_comment.setOnClickListener(onClickListener);
        ll_btn_collect.setOnClickListener(onClickListener);
        ll_btn_disclose.setOnClickListener(onClickListener);
        ll_btn_point.setOnClickListener(onClickListener);
        ll_btn_check.setOnClickListener(onClickListener);
        btn_setting.setOnClickListener(onClickListener);
        img_user.setOnClickListener(onClickListener);

        // The saved preference is applied before the change listener is attached, so setChecked
        // here neither re-saves the setting nor reloads the skin.
        boolean b = SettingUtil.getNightMode(getActivity());
        btn_night.setChecked(b);
        btn_night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The preference is saved first; checked loads the skin named "night_skin.skin"
                // with no callback, and unchecked restores the default theme.
                SettingUtil.setNightMode(getActivity(), isChecked);
                if (isChecked)
                    SkinManager.getInstance().loadSkin("night_skin.skin", null);
                else
                    SkinManager.getInstance().restoreDefaultTheme();
            }
        });

        // The label is "V " followed by the package's versionName from its PackageInfo.
        String versionName = AppUtil.getPackageInfo(getActivity()).versionName;
        text_version.setText("V " + versionName);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reading the user here rather than in init makes the header reflect a login, logout or
        // profile edit made on another screen once this tab resumes.
        user = AVUser.getCurrentUser(User.class);
        if (user != null)
        {
            // An empty avatar URL falls back to the bundled default head image instead of leaving
            // the previous image in place.
            if(TextUtils.isEmpty(user.getUserAvatar()))
            {
                img_user.setImageResource(R.drawable.ic_default_head);
            }else {
                ImageLoaderUtil.newInstance().loadImageSquare(getActivity(), user.getUserAvatar(), img_user);
            }

            user_name.setText(user.getNickName());
        }else {
            // Logged-out prompt; tapping this same text view is what opens LoginActivity.
            user_name.setText("登陆 注册");
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The update check reports to the user only through the noUpdate toast; the other
            // callbacks in this block do nothing.
            if (v == ll_btn_check)
            {
                UpdateBuilder.create().checkCB(new UpdateCheckCB()
                {
                    @Override
                    public void onCheckStart()
                    {

                    }

                    @Override
                    public void hasUpdate(Update update)
                    {

                    }

                    @Override
                    public void noUpdate()
                    {
                        ToastUtil.getInstance().showToast("没有发现新版本");
                    }

                    @Override
                    public void onCheckError(Throwable t)
                    {

                    }

                    @Override
                    public void onUserCancel()
                    {

                    }

                    @Override
                    public void onCheckIgnore(Update update)
                    {

                    }
                }).check();
            } else if (v == btn_setting)
            {
                startActivity(SettingActivity.class);
            }else if (v == ll_btn_collect)
            {
                // The integer tells MyActivity which list to show: 1 for comments, 2 for
                // collections, 3 for disclosures and 4 for points.
                openMyActivity(2);
            }else if (v == ll_btn_comment)
            {
                openMyActivity(1);
            }else if (v == ll_btn_disclose)
            {
                openMyActivity(3);
            }else if (v == ll_btn_point)
            {
                openMyActivity(4);
            } else if (v == user_name)
            {
                //登陆注册
                if (user == null) startActivity(LoginActivity.class);
            } else if (v == img_user)
            {
                // The avatar opens the profile screen only for a logged-in user and is ignored
                // otherwise.
                if (user != null) startActivity(PersonActivity.class);
            }
        }
    };

    private void openMyActivity(int type)
    {
        // A logged-out user is sent to login instead of MyActivity, and the return keeps the
        // intent from also being built.
        if (user == null)
        {
            startActivity(LoginActivity.class);
            return;
        }

        Intent intent = new Intent(getActivity(), MyActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
