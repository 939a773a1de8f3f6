/*
 * Lets the logged-in user change avatar, nickname and gender, or log out. Fields are read from the
 * current AVUser in init. Nickname and gender edits each open a dialog, save the user in the
 * background and update the label only when the save succeeds. A new avatar comes from the album
 * (request 10001) or the camera (request 10002); both lead to a square crop, and the crop result
 * is uploaded as an AVFile whose 150x150 thumbnail URL is stored on the user. imagePath links the
 * camera request to its result and is kept across activity recreation.
 */
package com.calbedor.wsapp.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.soundcloud.android.crop.Crop;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.User;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能 设置头像人和名称 和性别<br/>
 */

public class PersonActivity extends BaseActivity {
    /**
     * Absolute path the camera writes to; set when the camera is launched and read back when
     * request 10002 returns.
     */
    private String imagePath;
    /**
     * Photo-source dialog, built on first use and reused afterwards.
     */
    private Dialog dialog;
    private CircleImageView img_user;
    private LinearLayout myname_btn;
    private LinearLayout mygender_btn;
    private TextView txt_gender;
    private TextView txt_nickname;
    private TextView btn_logout;
    /**
     * Current user, or null when nobody is logged in; set in init.
     */
    private User user;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person;
    }

    @Override
    public void init() {

        img_user = (CircleImageView) findView(R.id.img_user);
        myname_btn = (LinearLayout) findView(R.id.myname_btn);
        mygender_btn = (LinearLayout) findView(R.id.mygender_btn);
        txt_gender = (TextView) findView(R.id.txt_gender);
        txt_nickname = (TextView) findView(R.id.txt_nickname);
        btn_logout = (TextView) findView(R.id.btn_logout);

        img_user.setOnClickListener(onClickListener);
        myname_btn.setOnClickListener(onClickListener);
        btn_logout.setOnClickListener(onClickListener);
        mygender_btn.setOnClickListener(onClickListener);

        // Without a current user, the labels and avatar keep their layout contents, while the
        // listeners are still attached.
        user = AVUser.getCurrentUser(User.class);
        if (user != null) {
            txt_nickname.setText(user.getNickName());
            txt_gender.setText(user.getUserGender());

            // Avatar loading is skipped for a null or empty URL.
            if (!TextUtils.isEmpty(user.getUserAvatar())) {
                ImageLoaderUtil.newInstance()
                        .loadImageSquare(this, user
                                .getUserAvatar(), img_user);
            }
        }
    }

    private void setNickName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("修改昵称");
        final EditText editText = new EditText(this);
        // The dialog starts with the current nickname; on confirm, whatever was entered is saved
        // as is, including an empty string.
        editText.setText(user.getNickName());
        builder.setView(editText);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String s = editText.getText().toString();
                user.setNickName(s);
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        // The label changes only on a successful save. A missing session logs the
                        // user out and asks for a new login, and other errors show their message.
                        if (e == null) {
                            txt_nickname.setText(s);
                        } else {
                            if (e.getCode() == AVException.SESSION_MISSING) {
                                User.logOut();
                                ToastUtil.getInstance().showToast("请重新登陆");
                            } else {
                                ToastUtil.getInstance().showToast("修改失败 " + e.getMessage());
                            }
                        }
                    }
                });
            }
        });
        builder.show();
    }

    private void setGender() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("修改性别");
        builder.setNegativeButton("取消", null);
        // Preselection maps "男" to item 0 and any other value to 1; if reading the gender throws,
        // for example when it is null, the exception is swallowed and 0 stays.
        int checkedItem = 0;
        try {
            if (user.getUserGender().equals("男")) {
                checkedItem = 0;
            } else {
                checkedItem = 1;
            }
        } catch (Exception e) {

        }
        final String[] items = {"男", "女"};
        builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // The dialog closes as soon as an item is picked; which indexes items, so the
                // saved value is always one of the two listed strings.
                dialog.dismiss();
                user.setUserGender(items[which]);
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            txt_gender.setText(items[which]);
                        } else {
                            if (e.getCode() == AVException.SESSION_MISSING) {
                                User.logOut();
                                ToastUtil.getInstance().showToast("请重新登陆");
                            } else {
                                ToastUtil.getInstance().showToast("修改失败 " + e.getMessage());
                            }
                        }
                    }
                });
            }
        });
        builder.show();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by view identity, so one listener serves all four clickable views.
            if (v == img_user) {
                openDialog();
            } else if (v == mygender_btn) {
                setGender();
            } else if (v == myname_btn) {
                setNickName();
            } else if (v == btn_logout) {
                // Logout ends the session and closes this screen.
                AVUser.logOut();
                finish();
            }
        }
    };

    /**
     * 打开dialog
     */
    private void openDialog() {
        //展示dialog
        if (dialog == null) {
            // Built once: the full-width, bottom-anchored window settings and the button listeners
            // persist for later calls.
            dialog = new Dialog(this, R.style.dialog_comment);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_photo,
                    null);
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            TextView cancel_btn = contentView.findViewById(R.id.cancel_btn);
            TextView open_album_btn = contentView.findViewById(R.id.open_album_btn);
            TextView open_camera_btn = contentView.findViewById(R.id.open_camera_btn);

            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            open_album_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The album path asks for any image through ACTION_GET_CONTENT; the chosen URI
                    // comes back in onActivityResult under request 10001.
                    Intent intent = new Intent();
                    /* 开启Pictures画面Type设定为image */
                    intent.setType("image/*");
                    /* 使用Intent.ACTION_GET_CONTENT这个Action */
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    /* 取得相片后返回本画面 */
                    startActivityForResult(intent, 10001);
                    dialog.dismiss();
                }
            });
            open_camera_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // A fresh timestamped path is made per capture and passed as EXTRA_OUTPUT, so
                    // the photo lands in that file and the result is read from imagePath rather
                    // than from the returned intent.
                    imagePath = getImagePath();
                    Uri imageUri = Uri.fromFile(new File(imagePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, 10002);
                    dialog.dismiss();
                }
            });
        }
        // Nothing happens if the dialog is already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private String getImagePath() {
        // The name has the form IMG_ + yyyyMMdd_HHmmss + _.jpg, so two calls within the same
        // second give the same path; the file itself is not created here.
        String fileName = "IMG_" +
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                + "_.jpg";

        // The folder is the shared public Pictures directory on external storage.
        String dirPath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getPath();

        File file = new File(dirPath + File.separator + fileName);

        return file.getAbsolutePath();
    }

    /**
     * 根据Uri获取文件实际路径
     */
    private String getRealFilePath(
            Uri contentUri) {
        // Returns null for a null URI or for a scheme other than file or content. A URI with no
        // scheme or the file scheme yields its path directly, and a content URI is resolved by
        // querying the DATA column and taking the first row.
        String res = null;
        if (contentUri != null) {
            String scheme = contentUri.getScheme();
            if (scheme == null) {
                res = contentUri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                res = contentUri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = getContentResolver().query(contentUri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            res = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row or the column was found.
                    cursor.close();
                }
            }
        }
        return res;
    }

    /**
     * 截取不含后缀名的文件名
     */
    private String getFileName(String filePath) {
        // Takes the text between the last slash and the last dot; for /a/b/photo.jpg the indexes
        // are 4 and 10, giving substring(5, 10) = photo. Returns null when the path has no slash
        // or no dot.
        String fileName = null;
        int lastIndexOfSlash = filePath.lastIndexOf("/");
        int lastIndexOfPoint = filePath.lastIndexOf(".");
        if (lastIndexOfSlash != -1 && lastIndexOfPoint != -1) {
            fileName = filePath.substring(lastIndexOfSlash + 1, lastIndexOfPoint);
        }
        return fileName;
    }

    private void crop(Uri uri) {
        // The crop is written to a new path from getImagePath rather than over the source;
        // asSquare forces a 1:1 crop, and the result returns under Crop.REQUEST_CROP.
        Crop.of(uri, Uri.fromFile(new File(getImagePath())))
                .asSquare()
                .start(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path, so a recreated activity can still find the photo when
        // request 10002 returns.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target path saved in onSaveInstanceState.
        imagePath = savedInstanceState.getString("imagePath");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code -1 is Activity.RESULT_OK; any other code, such as a cancel, leaves the
        // avatar unchanged.
        if (requestCode == 10001) {
            // Album results need the returned intent, since the picked URI is carried in its data.
            if (data != null && resultCode == -1) {
                try {
                    Uri uri = data.getData();
                    crop(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 10002) {//相机拍照
            // The camera result carries no URI, so the file at imagePath is cropped.
            if (resultCode == -1) {
                crop(Uri.fromFile(new File(imagePath)));
            }
        } else if (requestCode == Crop.REQUEST_CROP) {//裁剪结果返回
            if (resultCode == -1) {
                try {
                    // The cropped file's real path serves as the upload source and, without its
                    // extension, as the AVFile name.
                    final Uri uri = Crop.getOutput(data);
                    final AVFile file = AVFile.withAbsoluteLocalPath(getFileName(getRealFilePath
                            (uri)), getRealFilePath(uri));
                    file.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            if (e == null) {
                                // On success the 150x150 thumbnail URL becomes the avatar, the
                                // local cropped image is shown at once, and the user is saved with
                                // no callback.
                                String url = file.getThumbnailUrl(true, 150, 150);
                                user.setUserAvatar(url);
                                img_user.setImageURI(uri);
                                user.saveInBackground();
                            } else {
                                ToastUtil.getInstance().showToast("头像修改失败 " + e.getMessage());
                                // On failure the error is shown and the uploaded file is deleted
                                // in the background.
                                file.deleteInBackground();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from reading the crop output or building the file is only
                    // logged.
                    e.printStackTrace();
                }
            }
        }

    }
}
