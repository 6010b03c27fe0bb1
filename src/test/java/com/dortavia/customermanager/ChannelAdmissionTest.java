/*
 * Fills the channel admission forms the way a user would: typing, the pick helper for choice rows,
 * and fromGallery for photos. It then submits and reads back what the shared server stored.
 * submitted waits for the form to finish, checks the success toast, and returns the first dealer
 * in the server's list. The refusal checks compare the server's dealer count before and after, to
 * show that nothing was stored.
 */
package com.dortavia.customermanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.dortavia.customermanager.adapter.ImageGridAdapter;
import com.dortavia.customermanager.model.ImageItem;
import com.dortavia.dortavia_lib.lib.common.NetUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hub of the home entry 进件 and its channel admission (准入信息), after logging in as 10001: the coach form through its
 * pickers (one region a city without areas), gallery photos and submit (after a failed upload every photo goes again), and
 * the checks that stop a submit before anything is sent; the hub's register page and a self-paying school with its photo
 * grid.
 */
public class ChannelAdmissionTest extends Screens {

    @Test
    public void coachAdmissionIsStoredWithItsGalleryPhotos() throws Exception {
        Activity form = admission();
        type(form, R.id.ler_item_coach_name, "陈志强");
        type(form, R.id.ler_item_coach_school_name, "阳光驾校");
        type(form, R.id.ler_item_coach_app_name, "阳光学车");
        type(form, R.id.ler_item_coach_phone, "13912345678");
        type(form, R.id.ler_item_coach_id_number, "440104199001011234");
        type(form, R.id.ler_item_coach_address_detail, "越秀路1号");
        ((EditText) form.findViewById(R.id.ler_item_coach_apply_msg)).setText("新教练");
        // The second company option; pick counts from 0.
        pick(form, R.id.ler_item_coach_company, 1);
        pick(form, R.id.ler_item_coach_address, 0);
        // 东莞市, the third city of the first province, has no areas
        click(form, R.id.ler_item_coach_school_address);
        // The region dialog shows its pickers side by side, and the city picker is the province
        // picker's sibling at index 1. Its value 2 selects the third city.
        NumberPicker province = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        ((NumberPicker) ((ViewGroup) province.getParent()).getChildAt(1)).setValue(2);
        // The first Button found in the dialog confirms the choice.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).performClick();
        // The home-address row still holds its own earlier pick; the school-address choice does
        // not change it.
        assertEquals("广东省 广州市 越秀区", text(form, R.id.ler_item_coach_address));
        int[] rows = {R.id.img_lly_apply_detail_driver_license, R.id.img_lly_apply_detail_driving_license,
                R.id.img_lly_apply_detail_school_price, R.id.img_lly_apply_detail_car_people_pic};
        // One gallery image per photo row.
        for (int row : rows) fromGallery(form, row);

        // While the upload is in flight, NetUtils is pointed at a port nobody listens on, so the
        // upload fails and the progress dialog closes. Then the real address is restored.
        click(form, R.id.btn_login_submit);
        NetUtils.setBaseUrl("http://127.0.0.1:" + closedPort());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        NetUtils.setBaseUrl(server.baseUrl());
        // The failed attempt left no upload behind.
        assertEquals(0, server.uploads.uploads("800101-800-11").size());
        // The second submit sends every photo again, so each code ends with exactly one upload.
        JsonObject dealer = submitted(form);
        assertEquals("阳光驾校", dealer.get("dealerName").getAsString());
        assertEquals("长沙顺达驾培服务有限公司", dealer.get("channelOfCompany").getAsString());
        assertEquals("440104", dealer.get("dealerAreaCode").getAsString());
        // A city without areas sends an empty area code, so the joined string ends in a space.
        assertEquals("441900 ", dealer.get("channelCityCode").getAsString() + " " + dealer.get("channelAreaCode").getAsString());
        assertEquals("05", dealer.get("channelType").getAsString());
        for (String code : new String[]{"800101", "800102", "800103", "800104"}) {
            assertEquals(1, server.uploads.uploads(code + "-800-11").size());
        }
    }

    @Test
    public void hubOpensTheRegisterPageAndASelfPayingSchoolIsAdmittedAfterTheFormStops() throws Exception {
        Activity hub = hub();
        // The account icon opens the register page as an ACTION_VIEW intent whose data is the page
        // address.
        click(hub, R.id.iv_apply_info_account);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://m.carloan.example/weixin/index.html#user/personal/register/chedai", page.getDataString());
        click(hub, R.id.iv_apply_info_customer);
        Activity form = next();
        // The dealer count before any submit, so the refused submits can be shown to store
        // nothing.
        int dealers = server.channels.dealers().size();
        click(form, R.id.btn_login_submit);
        // The form opens on the coach fields, so an empty submit fails on the first of them.
        assertTrue(ShadowToast.showedToast("请输入教练姓名"));

        // Choice 0 of the source type switches to the school fields.
        pick(form, R.id.ler_apply_detail_source_type, 0);
        type(form, R.id.ler_item_school_channel_name, "顺达驾校");
        pick(form, R.id.ler_item_school_channel_money_type, 0);
        pick(form, R.id.ler_item_school_pay_money_type, 0);
        type(form, R.id.ler_item_school_app_name, "顺达");
        pick(form, R.id.ler_item_school_company, 0);
        type(form, R.id.ler_item_school_legal, "王顺达");
        type(form, R.id.ler_item_school_channel_account, "shunda");
        type(form, R.id.ler_item_school_sms_phone, "13712345678");
        pick(form, R.id.ler_item_school_channel_source, 0);
        type(form, R.id.ler_item_school_back_rate, "1.5");
        ((EditText) form.findViewById(R.id.et_item_school_apply_msg)).setText("驾校渠道");
        click(form, R.id.btn_login_submit);
        // With everything but photos filled in, the submit stops on the missing images.
        assertTrue(ShadowToast.showedToast("请录入影像信息"));
        // Runs any queued main-thread work first, so a stray request would have been made before
        // the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dealers, server.channels.dealers().size());

        // 自主支付 hides the payee rows; the photo grid's codes repeat after a delete (B and C), the tapped one goes
        pick(form, R.id.ler_item_school_pay_money_type, 1);
        GridView grid = form.findViewById(R.id.grid_apply_detail_img_content);
        // The adapter's live list, so later adds and deletes show up in it.
        List<ImageItem> photos = ((ImageGridAdapter) grid.getAdapter()).getData();
        fromGallery(form, R.id.grid_apply_detail_img_content);
        fromGallery(form, R.id.grid_apply_detail_img_content);
        // b is the second photo before the first delete.
        String b = photos.get(1).getImgUrl();
        // Deleting position 0 moves b to the front; the next add lands at index 1 as c.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_grid_delete).performClick();
        fromGallery(form, R.id.grid_apply_detail_img_content);
        String c = photos.get(1).getImgUrl();
        assertEquals(photos.get(0).getImgCode(), photos.get(1).getImgCode());
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_grid_delete).performClick();
        assertEquals(2, photos.size());
        assertEquals(b, photos.get(0).getImgUrl());
        // Deleting c also removes its file from disk.
        assertFalse(new File(c).exists());

        JsonObject dealer = submitted(form);
        assertEquals("顺达驾校", dealer.get("dealerName").getAsString());
        assertEquals("1", dealer.get("assets").getAsString());
        // The hidden payee fields are sent as empty strings.
        assertEquals("", dealer.get("cellPhone").getAsString());
        assertEquals("1.5", dealer.get("commissionRatio").getAsString());
        // The remaining photo is uploaded exactly once under its code.
        assertEquals(1, server.uploads.uploads(photos.get(0).getImgCode()).size());
    }

    @Test
    public void secondHandDealerIsAdmittedWithItsRates() throws Exception {
        Activity form = admission();
        // Choice 1 of the source type switches to the second-hand dealer rows, the _sp_ fields.
        pick(form, R.id.ler_apply_detail_source_type, 1);
        type(form, R.id.ler_item_school_sp_channel_name, "通途二手车");
        type(form, R.id.ler_item_school_sp_app_name, "通途");
        type(form, R.id.ler_item_school_sp_back_rate, "1.5");
        type(form, R.id.ler_item_school_sp_risk_rate, "2");
        pick(form, R.id.ler_item_school_sp_channel_money_type, 1);
        pick(form, R.id.ler_item_school_sp_pay_money_type, 1);
        pick(form, R.id.ler_item_school_sp_company, 0);
        // The second co-operator option is what ends up in belongSpPartnerId.
        pick(form, R.id.ler_item_school_sp_co_operator, 1);
        pick(form, R.id.ler_item_school_sp_channel_source, 0);
        ((EditText) form.findViewById(R.id.et_item_school_sp_apply_msg)).setText("二网渠道");
        // One grid photo is enough to pass the image check.
        fromGallery(form, R.id.grid_apply_detail_img_content);

        JsonObject dealer = submitted(form);
        assertEquals("04", dealer.get("channelType").getAsString());
        assertEquals("SP002", dealer.get("belongSpPartnerId").getAsString());
        assertEquals("1.5", dealer.get("commissionRatio").getAsString());
        // Rates reach the server as the typed strings, without reformatting.
        assertEquals("2", dealer.get("riskDeferRatio").getAsString());
    }

    /** Submits the form and returns the channel it stored. */
    private static JsonObject submitted(Activity form) throws Exception {
        click(form, R.id.btn_login_submit);
        // waitFor idles the main looper until the reply has been handled and the form has
        // finished.
        waitFor(form::isFinishing);
        assertTrue(ShadowToast.showedToast("准入成功"));
        // The first dealer in the server's list; the server is shared across this class's tests.
        return server.channels.dealers().get(0);
    }

    private static int closedPort() throws Exception {
        // Binding port 0 and then closing the socket gives a port that was free and has nothing
        // listening on it afterwards, so connections are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
