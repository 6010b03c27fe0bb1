/*
 * Drives a minimal photo form in a Robolectric CommonActivity through picking gallery photos and
 * deleting them. PhotoPage builds one ImageLinearLayout slot in code and routes every taken photo
 * into it. pick() taps the grid's last cell, chooses the gallery button in the dialog that opens,
 * and answers the ACTION_PICK request with a content URI whose stream holds the given text. The
 * test resets the FileManager singleton before the activity is built, because the page's files
 * depend on it. It then checks that picked files exist, that deleted ones vanish, and that
 * deleting one of two photos sharing an image code leaves the other alone.
 */
package com.dortavia.customermanager.fragment.basefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.helper.FileManager;
import com.dortavia.customermanager.model.ImageItem;
import com.dortavia.customermanager.view.ImageLinearLayout;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Photos picked from the gallery land in a slot of a photo form and are deleted again with their files. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSlotTest {

    /**
     * The host page has no layout and no options of its own, so the slot built in setupViews is
     * its only content.
     */
    public static class PhotoPage extends HP_Select_TakePhotoFragment {
        ImageLinearLayout slot;

        @Override
        public int getContentLayoutRes() {
            return 0;
        }

        @Override
        public void setupViews() {
            // The slot is added to the refreshable scroll view before setupImageLayout runs, and
            // it is registered under the key "id_card".
            slot = new ImageLinearLayout(mActivity);
            ((ScrollView) refreshScrollView.getRefreshableView()).addView(slot);
            setupImageLayout(slot, null, "id_card");
        }

        @Override
        public void loadOptions() {
        }

        @Override
        public void onPhotoTaken(Bitmap bitmap, String path, String key) {
            // Every photo goes to the same slot with the same fixed code string, whatever key
            // arrives.
            addGridImage(slot, path, key, "800105-800-2");
        }
    }

    CommonActivity activity;
    PhotoPage page;

    private ViewGroup grid() {
        // Idling the main looper for a second lets posted work, such as a shown dialog or a
        // rebuilt grid, run before the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (ViewGroup) page.slot.findViewById(R.id.grid_img_content);
    }

    private String pick(String content) throws InterruptedException {
        Thread.sleep(850); // the photo buttons refuse taps closer than 800 ms
        ViewGroup grid = grid();
        // The last grid child is the cell that opens the photo dialog; the photos sit before it.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/" + content);
        // Each photo's bytes are its own name, so the files made for "A", "B" and "C" differ in
        // content.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(content.getBytes()));
        // Delivering the result runs the fragment's result handling synchronously, so the new item
        // is in the grid data when the next line reads it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(photo));
        List<ImageItem> items = page.slot.getGrideData();
        // The data list ends with one entry that is not a photo, so the newest photo is second to
        // last; after A and B the list is [A, B, extra] and index 1 gives B's path.
        return items.get(items.size() - 2).getImgUrl();
    }

    private void delete(int position) {
        grid().getChildAt(position).findViewById(R.id.iv_grid_delete).performClick();
    }

    @Test
    public void pickedPhotosLandInTheSlotAndAreDeletedWithTheirFiles() throws Exception {
        Field shared = FileManager.class.getDeclaredField("instance"); // a screen of an earlier test keeps its own
        shared.setAccessible(true);
        // Clearing the static instance through reflection makes the next getInstance build a fresh
        // FileManager for this test's application.
        shared.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.createIntent(RuntimeEnvironment.getApplication(), PhotoPage.class, null)).setup().get();
        // CommonActivity hosts the page under the tag "parentfragment".
        page = (PhotoPage) activity.getSupportFragmentManager().findFragmentByTag("parentfragment");

        String a = pick("A");
        assertTrue(new File(a).exists());
        assertTrue(page.slot.hasMinImageCount(1));
        String b = pick("B");
        // Position 0 is A, so after this the grid holds B followed by the trailing cell.
        delete(0);
        assertFalse(new File(a).exists());

        // the next photo gets the code the deleted one had; deleting it must leave B alone
        String c = pick("C");
        // B at index 0 and C at index 1 now carry the same image code, so the delete below must
        // remove only the file at its own position.
        assertEquals(page.slot.getGrideData().get(0).getImgCode(), page.slot.getGrideData().get(1).getImgCode());
        delete(1);
        assertFalse(new File(c).exists());
        assertTrue(new File(b).exists());
        // B plus the trailing entry remain.
        assertEquals(2, page.slot.getGrideData().size());
        assertEquals(b, page.slot.getGrideData().get(0).getImgUrl());
    }
}
