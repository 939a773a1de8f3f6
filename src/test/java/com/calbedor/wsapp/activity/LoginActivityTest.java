/*
 * Covers the account screens against the cloud user store. LoginActivity must refuse a wrong
 * password and finish on the right one, and SignUpActivity must leave the new user logged in.
 * PersonActivity must rename the user through a dialog, log out, and route a camera result to the
 * crop step even after being recreated. loginWith only fills the two fields and clicks, so each
 * caller waits for the outcome; findEditText finds the dialog's input without an id.
 */
package com.calbedor.wsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.avos.avoscloud.AVUser;
import com.calbedor.wsapp.App;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.WsTest;
import com.calbedor.wsapp.WsUsers;
import com.calbedor.wsapp.entity.User;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LoginActivityTest {

    private static LoginActivity loginWith(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_login_name)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_login_psw)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void rightPasswordLogsInAndWrongOneIsRefused() {
        WsUsers.register("13500000021", "right21");
        // Clears any current user, so the null check below reflects only the refused attempt.
        AVUser.logOut();

        final LoginActivity wrong = loginWith("13500000021", "wrong");
        // A refusal shows up only as a toast, so the wait is for any toast and its text is checked
        // afterwards.
        WsTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登陆失败"));
        assertNull(AVUser.getCurrentUser());
        // A refused login must leave the screen open.
        assertFalse(wrong.isFinishing());

        final LoginActivity right = loginWith("13500000021", "right21");
        // Success is signalled by the login screen finishing.
        WsTest.waitFor(right::isFinishing);
        assertEquals("13500000021", AVUser.getCurrentUser(User.class).getString("mobilePhoneNumber"));
    }

    @Test
    public void signUpLogsInAndClosesLogin() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13500000022");
        ((EditText) activity.findViewById(R.id.edit_psw)).setText("pw22");
        activity.findViewById(R.id.btn_signup).performClick();
        WsTest.waitFor(activity::isFinishing);
        // SignUpActivity must set result code 100 for its caller on success.
        assertEquals(100, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals("13500000022", AVUser.getCurrentUser(User.class).getString("mobilePhoneNumber"));
    }

    @Test
    public void personEditsNicknameAndLogsOut() {
        WsUsers.login("13500000023", "pw23");
        PersonActivity activity = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // The nickname dialog's input is found by walking the decor view rather than by id.
        activity.findViewById(R.id.myname_btn).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText edit = findEditText(dialog.getWindow().getDecorView());
        edit.setText("新昵称");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is on the label because the nickname save completes in the background.
        WsTest.waitFor(() -> "新昵称".equals(((android.widget.TextView) activity.findViewById(R.id.txt_nickname)).getText().toString()));
        assertEquals("新昵称", AVUser.getCurrentUser(User.class).getNickName());

        activity.findViewById(R.id.btn_logout).performClick();
        // Logout takes effect within the click: the current user is already null and the screen is
        // finishing.
        assertNull(AVUser.getCurrentUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCameraPhotoTakenWhileThePersonScreenIsRecreatedIsCropped() {
        WsUsers.login("13500000024", "pw24");
        ActivityController<PersonActivity> controller = Robolectric.buildActivity(PersonActivity.class).setup();
        controller.get().findViewById(R.id.img_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_camera_btn).performClick();
        // Keeps the camera request so its result can be delivered to the new instance.
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;

        // The recreated instance receives the camera result, so whatever the activity needs to
        // start the crop must survive recreation.
        PersonActivity recreated = controller.recreate().get();
        // The result carries null data, so the activity must not rely on result extras to find the
        // photo.
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, null);

        // Only the request code is checked, against Crop.REQUEST_CROP.
        assertEquals(Crop.REQUEST_CROP, shadowOf(recreated).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Depth-first search that returns the first EditText in view or its descendants, or null if
     * there is none.
     */
    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
