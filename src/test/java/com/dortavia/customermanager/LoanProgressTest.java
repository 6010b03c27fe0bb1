/*
 * Drives the home screen's loan progress pager with Robolectric. It logs in from the launcher,
 * then reads each tab's count header and list rows by finding the pager's child fragments through
 * their switcher tags. The tests load more rows, switch tabs, search, narrow by a date range
 * picked on wheel dialogs, recreate the activity, and, as a branch leader, pick a manager whose
 * lists then reload. logIn sets homeController and home, and every lookup helper goes through
 * home, so home must be reassigned after a recreate. Anything that waits on a server answer goes
 * through waitFor; synchronous view state is read directly.
 */
package com.dortavia.customermanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dortavia.customermanager.activity.HomeMainActivity;
import com.dortavia.customermanager.activity.LoginActivity;
import com.dortavia.customermanager.fragment.main.ProgressFragment;
import com.dortavia.customermanager.fragment.progress.ProgressAllListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home's loan progress tabs against the backend stand-in (seed data: stubs/server/data). */
public class LoanProgressTest extends BackendTest {
    /**
     * Kept so a test can recreate the activity; home is always the instance that controller
     * currently holds.
     */
    private ActivityController<HomeMainActivity> homeController;
    private HomeMainActivity home;

    @Test
    public void managerListsPagesFiltersBySearchesAndDateRange() throws Exception {
        // The header reports 7 but the first page binds only five rows. onLoadMore appends the
        // other two, so the list ends with the previous last name followed by two new ones (5 + 2
        // = 7).
        logIn("10001", "123456");
        waitFor(() -> "当前统计：7".equals(count(0)));
        assertEquals("郑浩 吴敏 周杰 孙丽 赵磊", names(0));
        page(0).onLoadMore(null);
        waitFor(() -> names(0).endsWith("赵磊 刘芳 陈晓明"));

        // The tab with this title sits at pager position 4, which the ViewPager's current item
        // confirms before its list is read.
        clickTab("已放款");
        assertEquals(4, ((ViewPager) home.findViewById(R.id.vp_progress_pager)).getCurrentItem());
        waitFor(() -> "赵磊".equals(names(4)));

        ((EditText) view(1, R.id.lcer_common_search).findViewById(R.id.row_value)).setText("周杰");
        // The search bar sits inside page 1's view, so the search narrows only that page's rows,
        // here to the single name typed.
        view(1, R.id.btn_common_search).performClick();
        waitFor(() -> "周杰".equals(names(1)));

        view(0, R.id.tv_head_achieve_start_time).performClick();
        // wheels collects the dialog's NumberPickers depth-first. The six values go to them in
        // that order, read here as a start date and an end date: 2024-04-01 to 2024-04-30.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<NumberPicker>());
        int[] range = {2024, 4, 1, 2024, 4, 30};
        for (int i = 0; i < range.length; i++) wheels.get(i).setValue(range[i]);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming reloads page 0 with the two rows in that range, and the start label then
        // shows the picked date as yyyy-MM-dd.
        waitFor(() -> "孙丽 赵磊".equals(names(0)));
        assertEquals("2024-04-01", ((TextView) view(0, R.id.tv_head_achieve_start_time)).getText().toString());

        view(0, R.id.tv_head_achieve_end_time).performClick();
        // The neutral button clears the range, as the assertions show: the count goes back to the
        // unfiltered 7 and the end label back to its placeholder text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> "当前统计：7".equals(count(0)));
        assertEquals("结束时间", ((TextView) view(0, R.id.tv_head_achieve_end_time)).getText().toString());
    }

    @Test
    public void aTabRecreatedByTheSystemKeepsItsStatus() throws Exception {
        logIn("10001", "123456");
        clickTab("已放款");
        waitFor(() -> "赵磊".equals(names(4)));
        // recreate hands back a new activity, so home is replaced here. Otherwise page() would
        // still search the destroyed instance's fragment manager.
        home = homeController.recreate().get(); // as after a rotation
        // A page restored by the system appears before its view exists, so both must be present
        // before the tabs are switched away and back.
        waitFor(() -> page(4) != null && page(4).getView() != null);
        clickTab("全部");
        clickTab("已放款");
        waitFor(() -> "赵磊".equals(names(4)));
    }

    @Test
    public void branchLeaderPicksAManagerAndTheListsReload() throws Exception {
        logIn("20001", "leader123");
        // The leader starts with all managers combined (count 9, right title "全部"). Wheel value 2
        // in the manager dialog, confirmed with "确定", reloads both page 0 and page 4 for that
        // manager and puts the manager's name in the title.
        waitFor(() -> "当前统计：9".equals(count(0)));
        TextView all = home.findViewById(R.id.title_right);
        assertEquals("全部", all.getText().toString());
        all.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        wheels(picker.getWindow().getDecorView(), new ArrayList<NumberPicker>()).get(0).setValue(2);
        click(picker.getWindow().getDecorView(), "确定");
        waitFor(() -> "黄涛 王静".equals(names(0)));
        assertEquals("李娜", ((TextView) home.findViewById(R.id.title_text)).getText().toString());
        waitFor(() -> "黄涛".equals(names(4)));
    }

    /** Starts the launcher, which puts the login screen on top, and logs in there. */
    private void logIn(String user, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package's launch intent, as a real start would; setup() runs the activity
        // through create, start and resume.
        homeController = Robolectric.buildActivity(HomeMainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        home = homeController.get();
        // The home starts the login screen itself, so the test waits for that intent and builds
        // LoginActivity from it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.lcer_login_mobile_ler).findViewById(R.id.row_value)).setText(user);
        ((EditText) login.findViewById(R.id.lcer_login_pw_ler).findViewById(R.id.row_value)).setText(password);
        login.findViewById(R.id.btn_login_submit).performClick();
        // A finishing login screen is the sign that login succeeded.
        waitFor(login::isFinishing);
    }

    private ProgressAllListFragment page(int position) {
        // ProgressFragment fills home_content. Its pages live in its child fragment manager under
        // FragmentPagerAdapter's tag "android:switcher:<pager id>:<position>", and the result is
        // null while a page has not been created.
        Fragment progress = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        return (ProgressAllListFragment) ((ProgressFragment) progress).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_progress_pager + ":" + position);
    }

    private View view(int position, int id) {
        return page(position).getView().findViewById(id);
    }

    private String count(int position) {
        return ((TextView) view(position, R.id.tv_head_achieve_number)).getText().toString();
    }

    /** The student names of the rows a page shows, top to bottom. */
    private String names(int position) {
        // Loops over adapter positions between the headers and the footers. getView with a null
        // convertView inflates and binds a fresh row each time.
        ListView list = find(page(position).getView());
        StringBuilder names = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.tv_item_my_progress_name)).getText().toString();
            // Keeps what follows the full-width colon, so "label：name" gives "name". Without a
            // colon indexOf returns -1 and the whole text is kept.
            names.append(names.length() == 0 ? "" : " ").append(name.substring(name.indexOf('：') + 1));
        }
        return names.toString();
    }

    private void clickTab(String title) {
        click(home.findViewById(R.id.pst_progress_tabs), title);
    }

    /**
     * Walks the tree depth-first and taps every TextView whose text matches exactly, so two
     * matching views would both be tapped.
     */
    private static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /**
     * Returns the first ListView found depth-first, the root included, or null when there is none.
     */
    private static ListView find(View root) {
        if (root instanceof ListView) return (ListView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = find(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static List<NumberPicker> wheels(View root, List<NumberPicker> found) {
        if (root instanceof NumberPicker) found.add((NumberPicker) root);
        // The walk does not descend into a NumberPicker, which is itself a ViewGroup, so only
        // whole pickers are collected, in tree order.
        for (int i = 0; root instanceof ViewGroup && !(root instanceof NumberPicker) && i < ((ViewGroup) root).getChildCount(); i++) {
            wheels(((ViewGroup) root).getChildAt(i), found);
        }
        return found;
    }
}
