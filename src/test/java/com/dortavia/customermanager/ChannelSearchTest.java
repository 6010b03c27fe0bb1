package com.dortavia.customermanager;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortavia.customermanager.fragment.apply.sourcesearch.SourceSearchFragment;
import com.dortavia.customermanager.fragment.apply.supplyinfo.SupplyInfoFragment;
import com.dortavia.customermanager.fragment.apply.supplyinfodetail.SupplyInfoDetailMsgFragment;
import com.dortavia.customermanager.fragment.apply.supplyinfodetail.SupplyInfoHistoryListFragment;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Channel search (渠道查询) and supplementary data (预准入补档) for a coach admitted by 10001, against the backend
 * stand-in.
 */
public class ChannelSearchTest extends Screens {

    /** Admits a coach of the school (its name + 驾校) with no account and bank card yet, as the admission form sends it. */
    private JsonObject admit(String school, String coach) throws Exception {
        JsonObject form = new JsonObject();
        String[] fields = {"channelType", "05", "dealerName", school + "驾校", "appDealerName", school + coach, "legalPerson", coach,
                "cellPhone", "13712345678", "dealerBankType", "1", "newAssets", "0", "userName", "张伟", "barCode", "BC1"};
        for (int i = 0; i < fields.length; i += 2) form.addProperty(fields[i], fields[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/erong-cfss-aps/aps/driving/updateChannelInfo").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", PrefsUtils.getString2(home, "Authorization"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return server.channels.dealers().get(0);
    }

    @Test
    public void anAdmittedCoachIsFoundByNameAndCodeWithItsDetailAndHistory() throws Exception {
        String code = admit("星光", "李星").get("invitationCode").getAsString();
        ListView all = list(page(screen(SourceSearchFragment.class), 0).getView());
        waitFor(() -> rows(all).contains("APP展示名：星光李星"));
        search(all, "星光");
        waitFor(() -> rows(all).equals(Arrays.asList("APP展示名：星光李星")));
        search(all, "无此渠道");
        waitFor(() -> rows(all).isEmpty() && all.getFooterViewsCount() == 1);
        search(all, code);
        waitFor(() -> rows(all).equals(Arrays.asList("APP展示名：星光李星")));

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the login screens
        all.performItemClick(all.getChildAt(0), 0, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        all.performItemClick(null, 1, 0);
        Fragment detail = shown(next());
        assertEquals("教练详情", ((TextView) detail.getView().findViewById(R.id.title_text)).getText().toString());
        View form = page(detail, 0).getView();
        assertEquals("李星 " + code + " 受托支付 审批中 ", value(form, R.id.ler_item_coach_name) + " " + value(form, R.id.ler_item_coach_code)
                + " " + value(form, R.id.ler_item_coach_pay_type) + " " + value(form, R.id.ler_item_school_status));
        ListView history = list(page(detail, 1).getView());
        detail.getView().findViewById(R.id.tv_source_detail_title_history).performClick();
        waitFor(() -> rows(history).equals(Arrays.asList("节点名称：准入申请")));
    }

    @Test
    public void supplementaryDataOfAnApprovedCoachUpdatesItAndAddsToItsHistory() throws Exception {
        JsonObject coach = admit("晨曦", "王晨");
        coach.addProperty("approveResult", "审批通过");
        ListView coaches = list(page(screen(SupplyInfoFragment.class), 0).getView());
        waitFor(() -> rows(coaches).equals(Arrays.asList("APP展示名：晨曦王晨", "APP展示名：阳光驾校张教练")));
        coaches.performItemClick(null, 0, 0);
        Fragment detail = shown(next());
        detail.getView().findViewById(R.id.tv_source_detail_title_history).performClick();
        assertEquals(1, ((ViewPager) detail.getView().findViewById(R.id.vp_progress_pager)).getCurrentItem());
        assertTrue(page(detail, 1) instanceof SupplyInfoHistoryListFragment);

        SupplyInfoDetailMsgFragment form = (SupplyInfoDetailMsgFragment) page(detail, 0);
        type(form.getView().findViewById(R.id.ler_item_coach_planet_account), "xk001");
        type(form.getView().findViewById(R.id.ler_item_coach_planet_card), "6222021234567890");
        shadowOf(Looper.getMainLooper()).idle(); // taps closer than a frame are dropped
        form.getView().findViewById(R.id.btn_login_submit).performClick();
        assertEquals("身份证影像需要正反面", ShadowToast.getTextOfLatestToast());
        String[] slots = {SupplyInfoDetailMsgFragment.idCardKey, SupplyInfoDetailMsgFragment.idCardKey,
                SupplyInfoDetailMsgFragment.schoolRelationshipKey, SupplyInfoDetailMsgFragment.bankCardKey};
        for (String slot : slots) form.onPhotoTaken(null, photo(), slot);
        shadowOf(Looper.getMainLooper()).idle();
        form.getView().findViewById(R.id.btn_login_submit).performClick();
        waitFor(detail.getActivity()::isFinishing);
        assertEquals("资料补录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("xk001 6222021234567890", coach.get("dealerIdNo").getAsString() + " " + coach.get("bankCardNo").getAsString());
        assertEquals(1, server.uploads.uploads("800105-800-22").size());
        JsonObject step = server.channels.history().get(0);
        assertEquals(coach.get("dealerId"), step.get("dealerId"));
        assertEquals("资料补录", step.get("nodeName").getAsString());
    }

    private Fragment screen(Class<? extends Fragment> fragment) throws Exception {
        return shown(open(CommonActivity.createIntent(home, fragment, null)));
    }

    private static void search(ListView list, String keyword) {
        type(list.findViewById(R.id.lcer_common_search), keyword);
        list.findViewById(R.id.btn_common_search).performClick();
    }

    private static String value(View form, int row) {
        return ((LabelEditRowLoan) form.findViewById(row)).getText().toString();
    }

    /** The first line each row shows: the APP name of a channel, the node of a history step. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView first = row.findViewById(R.id.tv_loan_list_item_type);
            rows.add((first != null ? first : (TextView) row.findViewById(R.id.tv_source_detail_list_item_node_name)).getText().toString());
        }
        return rows;
    }
}
