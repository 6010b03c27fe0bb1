/*
 * Covers the launch-to-login flow, login input checks, login coming back after the server expires
 * tokens, and a password reset through an SMS code. Each test starts from a fresh HomeMainActivity
 * that is not yet logged in. Every started activity is opened through open, which resolves it,
 * builds it and records its controller for teardown. next also asserts which fragment the new
 * screen shows under the "parentfragment" tag. click idles the main looper after each tap, so the
 * next tap on a bound view is taken.
 */
package com.dortavia.customermanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortavia.customermanager.activity.HomeMainActivity;
import com.dortavia.customermanager.fragment.user.ForgetPwdFragment;
import com.dortavia.customermanager.fragment.user.LoginFragment;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the login gate, session expiry and the password change, against the backend stand-in.
 */
public class StartAndLoginTest extends BackendTest {
    /**
     * Filled by open in start order; closeScreens pauses, stops and destroys each one.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void startShowsLoginWhichRefusesBadInputAndLogsIn() throws Exception {
        // The generic return is checked only at this assignment, which fails if the launch
        // activity is not a HomeMainActivity.
        HomeMainActivity home = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        Activity login = next(LoginFragment.class);
        // Both fields empty: the username check comes first. Then a username only: the password
        // check. Both of these toasts are local, so no wait is needed.
        click(login, R.id.btn_login_submit);
        assertTrue(ShadowToast.showedToast("用户名不能为空"));
        type(login, R.id.lcer_login_mobile_ler, "10001");
        click(login, R.id.btn_login_submit);
        assertTrue(ShadowToast.showedToast("密码不能为空"));
        type(login, R.id.lcer_login_pw_ler, "654321");
        click(login, R.id.btn_login_submit);
        // A wrong password is refused by the server, so this toast comes asynchronously and the
        // session stays logged out.
        waitFor(() -> ShadowToast.showedToast("用户名密码错误"));
        assertFalse(UserSession.isLogin());

        // After a good login the home stays open, and the user id, the work number and the session
        // user's mobile are stored.
        logIn(login, "10001", "123456");
        assertFalse(home.isFinishing());
        assertEquals("U1001", PrefsUtils.getString(app(), "userId"));
        assertEquals("10001", PrefsUtils.getString(app(), "work_number"));
        assertEquals("13800000001", UserSession.getLoginUser().getMobile());
    }

    @Test
    public void expiredSessionBringsLoginBack() throws Exception {
        open(new Intent(app(), HomeMainActivity.class));
        logIn(next(LoginFragment.class), "10001", "123456");
        // Once the tokens are expired, the next server call from the password change screen must
        // send the app back to login.
        server.auth.expireTokens();
        Activity home = opened.get(0).get();
        clickEntry(home, "修改密码");
        Activity change = next(ForgetPwdFragment.class);
        click(change, R.id.tv_forget_pwd_getVerifyCode);
        waitFor(() -> {
            Intent started = shadowOf(app()).peekNextStartedActivity();
            // Returns true only when the started intent carries the login action; with no intent
            // it returns false and keeps waiting.
            if (started == null || "com.loan.intent.CUSTOMERLOGIN".equals(started.getAction())) return started != null;
            // Any other started screen is taken off the queue so the login intent can come to the
            // front.
            shadowOf(app()).getNextStartedActivity(); // another screen, e.g. from the update check
            return false;
        });
        logIn(next(LoginFragment.class), "10001", "123456");
        assertTrue(UserSession.isLogin());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        open(new Intent(app(), HomeMainActivity.class));
        Activity login = next(LoginFragment.class);
        click(login, R.id.btn_login_forget_pwd);
        Activity forget = next(ForgetPwdFragment.class);
        type(forget, R.id.ler_forget_pwd_phone, "13800000002");
        click(forget, R.id.tv_forget_pwd_getVerifyCode);
        // The code is read from the server only after it has been sent, then typed in along with
        // the new password twice.
        waitFor(() -> server.auth.smsCode("13800000002") != null);
        type(forget, R.id.ler_forget_pwd_validate, server.auth.smsCode("13800000002"));
        type(forget, R.id.ler_forget_pwd_password, "newpass1");
        type(forget, R.id.ler_forget_pwd_check_password, "newpass1");
        click(forget, R.id.tv_forget_pwd_submit);
        waitFor(forget::isFinishing);
        // The reset finishes the forget screen and starts login, where account 10002 logs in with
        // the new password and gets user id U1002.
        logIn(next(LoginFragment.class), "10002", "newpass1");
        assertEquals("U1002", PrefsUtils.getString(app(), "userId"));
    }

    private void logIn(Activity login, String user, String password) throws Exception {
        type(login, R.id.lcer_login_mobile_ler, user);
        type(login, R.id.lcer_login_pw_ler, password);
        click(login, R.id.btn_login_submit);
        // A finishing login screen marks success; a failed login leaves it open until waitFor
        // gives up.
        waitFor(login::isFinishing);
    }

    /** The next screen started, which must show the given fragment. */
    private Activity next(Class<? extends Fragment> fragment) throws Exception {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Activity activity = open(shadowOf(app()).getNextStartedActivity());
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("parentfragment");
        // Compares exact classes, so a subclass of the expected fragment fails. A screen without a
        // "parentfragment" throws a NullPointerException here.
        assertEquals(fragment, shown.getClass());
        return activity;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        String name = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // The cast to Class<T> is unchecked; a wrong T shows up only as a ClassCastException where
        // the caller assigns the result.
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void clickEntry(Activity home, String text) {
        ViewGroup row = home.findViewById(R.id.home_entries);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Taps every entry with this exact text; each child of home_entries must be a
            // TextView.
            if (text.equals(((TextView) row.getChildAt(i)).getText().toString())) row.getChildAt(i).performClick();
        }
    }

    private static void type(Activity a, int row, String text) {
        ((EditText) a.findViewById(row).findViewById(R.id.row_value)).setText(text);
    }

    /** Idles after the click: ButterKnife's click listener takes clicks again only then. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
