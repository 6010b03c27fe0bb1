/*
 * Builds the home screen: a ProgressFragment in R.id.home_content and a row of buttons, each
 * opening a fragment through Navigator or running a logout or update action. The fragment, the
 * update check and the login redirect happen only on a fresh start. The buttons are rebuilt on
 * every creation because they are plain views added in code. Both addEntry overloads end in the
 * listener form, which appends to the entries row, so buttons appear in call order.
 */
package com.dortavia.customermanager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.fragment.apply.ApplyInfoFragment;
import com.dortavia.customermanager.fragment.apply.customerinfo.CustomerInfoFragment;
import com.dortavia.customermanager.fragment.apply.msgdetail.MsgDetailFragment;
import com.dortavia.customermanager.fragment.apply.unfilestudent.UnFileStudentFragment;
import com.dortavia.customermanager.fragment.main.ProgressFragment;
import com.dortavia.customermanager.fragment.apply.carinfo.CarInfoFragment;
import com.dortavia.customermanager.fragment.apply.loaninfo.LoanInfoFragment;
import com.dortavia.customermanager.fragment.progress.ProgressListFragment;
import com.dortavia.customermanager.fragment.user.ForgetPwdFragment;
import com.dortavia.customermanager.helper.Navigator;
import com.dortavia.customermanager.model.UserInfo;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.update.UpdateChecker;
import com.dortavia.dortavia_lib.lib.base.BaseFragment;
import com.dortavia.dortavia_lib.lib.base.CustomActivity;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;

/**
 * 首页: the home content (R.id.home_content) under one row of entries to the screens that
 * nothing else opens. When nobody is logged in the login screen is put on top; after a login it
 * closes and the lists reload on UserChangeEvent / FlagHolder.
 */
public class HomeMainActivity extends CustomActivity {

    /**
     * The row that addEntry appends to; it is set in onCreate before the first addEntry call,
     * which would otherwise fail on null.
     */
    private LinearLayout entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);
        entries = (LinearLayout) findViewById(R.id.home_entries);
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again here would stack a second ProgressFragment in the same container.
        if (savedInstanceState == null) {
            Fragment progress = new ProgressFragment();
            progress.setArguments(BaseFragment.enableEventBus());
            getSupportFragmentManager().beginTransaction().add(R.id.home_content, progress).commit();
        }
        // Entries are added again after a restore, since buttons made in code are not part of the
        // restored fragment state; a null args opens the fragment with no arguments.
        addEntry("客户信息", CustomerInfoFragment.class, null);
        addEntry("修改密码", ForgetPwdFragment.class, BaseFragment.enableEventBus());
        addEntry("车辆信息", CarInfoFragment.class, BaseFragment.enableEventBus());
        addEntry("贷款信息", LoanInfoFragment.class, BaseFragment.enableEventBus());
        addEntry("草稿箱", ProgressListFragment.class, ProgressListFragment.args("unSub"));
        addEntry("我的消息", MsgDetailFragment.class, null);
        addEntry("未归档学员", UnFileStudentFragment.class, BaseFragment.enableEventBus());
        addEntry("进件", ApplyInfoFragment.class, null);
        // Logout clears the in-memory user, then the saved login data, and only then opens login,
        // so the login screen starts with nothing stored; this activity is not finished.
        addEntry("退出登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo.logout();
                PrefsUtils.clearLoginInfo(HomeMainActivity.this);
                Navigator.openLogin(HomeMainActivity.this);
            }
        });
        addEntry("检查更新", v -> UpdateChecker.queryVersion(this, null, true));
        // Runs once per fresh start, so a rotation or other recreation skips the automatic update
        // check.
        if (savedInstanceState == null) UpdateChecker.checkUpdate(this);
        if (savedInstanceState == null && !UserSession.isLogin()) {
            Navigator.openLogin(this);
        }
    }

    /**
     * Adds an entry that opens the fragment in CommonActivity with the given arguments.
     */
    public Button addEntry(String text, final Class<? extends Fragment> fragment, final Bundle args) {
        // The fragment class and args are captured when the entry is added, so every click hands
        // over the same Bundle instance.
        return addEntry(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.open(HomeMainActivity.this, fragment, args);
            }
        });
    }

    public Button addEntry(String text, View.OnClickListener listener) {
        // Creates a new Button each call and returns it so a caller can adjust it after it is
        // placed in the row.
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        entries.addView(button);
        return button;
    }
}
