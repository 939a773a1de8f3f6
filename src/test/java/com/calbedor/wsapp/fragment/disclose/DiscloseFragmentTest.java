/*
 * Sends a tip from DiscloseFragment as a logged-in user. The test writes a small image file and
 * hands its path to the fragment as a picker result, then fills in the text and phone and commits.
 * It polls the cloud TipOff class until a record appears and checks its content, phone and single
 * stored image.
 */
package com.calbedor.wsapp.fragment.disclose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;
import com.calbedor.wsapp.WsUsers;
import com.calbedor.wsapp.entity.TipOff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DiscloseFragmentTest {

    @Test
    public void sendsTipWithTextPhoneAndPickedImage() throws Exception {
        WsUsers.login("13500000041", "pw41");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscloseFragment fragment = new DiscloseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        File image = new File(host.getCacheDir(), "tip.jpg");
        FileOutputStream out = new FileOutputStream(image);
        // The bytes do not matter to the checks; the file only has to exist at the path handed to
        // the fragment.
        out.write(new byte[]{1, 2, 3});
        out.close();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getAbsolutePath());
        // Delivers the picked path straight to onActivityResult with request code 301 and the
        // "images" extra, without the picker screen.
        fragment.onActivityResult(301, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));

        ((EditText) fragment.getView().findViewById(R.id.edit_disclose)).setText("路灯坏了");
        ((EditText) fragment.getView().findViewById(R.id.edit_phone)).setText("13912345678");
        fragment.getView().findViewById(R.id.btn_commit).performClick();

        final List<TipOff> found = new ArrayList<>();
        // A new query goes out on every turn. Each answer replaces found, so the wait ends on the
        // first non-empty answer.
        WsTest.waitFor(() -> {
            new AVQuery<TipOff>("TipOff").findInBackground(new FindCallback<TipOff>() {
                @Override
                public void done(List<TipOff> list, AVException e) {
                    // Clearing before adding keeps answers from piling up duplicate records.
                    found.clear();
                    if (list != null) {
                        found.addAll(list);
                    }
                }
            });
            return !found.isEmpty();
        });
        // The query has no filter, so these checks rely on the first returned record being this
        // tip.
        assertEquals("路灯坏了", found.get(0).getContent());
        assertEquals("13912345678", found.get(0).getPhone());
        assertEquals(1, found.get(0).getImages().size());
        // Only the presence of the one stored image is checked, not its contents.
        assertNotNull(found.get(0).getImages().get(0));
    }
}
