/*
 * Collects a tip-off made of text, a phone number and optional images, and saves it as a TipOff
 * object linked to the current AVUser. Picked image paths arrive in onActivityResult and are
 * turned into AVFile objects in images. On commit the input is checked first. If images exist they
 * are uploaded first and their URLs are stored on the tip before it is saved; otherwise the tip is
 * saved at once. The progress dialog is shown and hidden through Handler posts, and a successful
 * save clears the form.
 */
package com.calbedor.wsapp.fragment.disclose;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.TipOff;
import com.calbedor.wsapp.entity.User;
import com.calbedor.wsapp.fragment.bsae.BaseFragment;
import com.calbedor.wsapp.view.ImageAdd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiscloseFragment extends BaseFragment {

    private ImageAdd imageAdd;
    private Button btn_commit;
    private EditText edit_disclose;
    private EditText edit_phone;
    private TextView txt_num;
    private ProgressDialog progressDialog;
    /**
     * Bound to the looper of the thread that constructs the fragment; the progress methods post to
     * it so the dialog is touched on that thread even when called from save callbacks.
     */
    protected Handler handler = new Handler();

    /**
     * resultList holds the paths last returned by the picker; images is rebuilt from them on each
     * result and cleared after a successful save.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    private List<AVFile> images = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_disclose;
    }

    @Override
    public void init() {
        progressDialog = new ProgressDialog(getActivity());
        imageAdd = findView(R.id.imageadd);
        btn_commit = findView(R.id.btn_commit);
        edit_disclose = findView(R.id.edit_disclose);
        edit_phone = findView(R.id.edit_phone);
        txt_num = findView(R.id.txt_num);

        imageAdd.setFragment(this);
        edit_disclose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from a 400-character limit: 150 characters shows 250 left. Longer
                // text is cut to 400 and the cursor moved to the end; that setText fires this
                // watcher again with length 400, which shows 0 left.
                if (TextUtils.isEmpty(s)) {
                    txt_num.setText("还可以输入400字");
                } else if (s.length() <= 400) {
                    txt_num.setText("还可以输入" + (400 - s.length()) + "字");
                } else {
                    edit_disclose.setText(s.toString().substring(0, 400));
                    edit_disclose.setSelection(400);
                }
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edit_disclose.getText().toString().trim();
                String phone = edit_phone.getText().toString().trim();

                // Checks run in order (content, then phone present, then phone format), and only
                // the first failing check is shown.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.getInstance().showToast("请输入爆料信息");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtil.getInstance().showToast("请输入电话号码");
                } else if (!isPhoneNumber(phone)) {
                    ToastUtil.getInstance().showToast("电话号码格式错误");
                } else {

                    showProgress("正在保存");

                    final TipOff tipOff = new TipOff();
                    tipOff.setUser(AVUser.getCurrentUser(User.class));
                    tipOff.setContent(content);
                    tipOff.setPhone(phone);
                    try {
                        // Takes the upload-then-save path when images were picked, otherwise the
                        // direct save path below.
                        if (images.size() > 0) {
                            AVObject.saveFileBeforeSave(images, false, new SaveCallback() {
                                @Override
                                public void done(AVException e) {
                                    if (e == null) {
                                        // Collects the uploaded files' URLs in the same order as
                                        // images.
                                        ArrayList<String> list = new ArrayList<String>();
                                        for (AVFile avFile : images) {
                                            list.add(avFile.getUrl());
                                        }
                                        tipOff.setImages(list);
                                    }else {
                                        // Code 206 logs the user out and asks them to sign in
                                        // again; any other upload error is shown. The tip is not
                                        // saved.
                                        dismissProgress();
                                        if (e.getCode() == 206){
                                            AVUser.logOut();
                                            ToastUtil.getInstance().showToast("请重新登陆");
                                        }else {
                                            ToastUtil.getInstance().showToast("保存失败  " + e.getMessage());
                                        }
                                        return;
                                    }
                                    // Saves the tip only once the upload has worked.
                                    tipOff.saveInBackground(new SaveCallback() {
                                        @Override
                                        public void done(AVException e) {
                                            // The dialog is hidden whatever the outcome, before
                                            // the result is shown.
                                            dismissProgress();
                                            if (e == null) {
                                                // Resets the form after success: images are dropped,
                                                // ImageAdd is given an empty path list, and both
                                                // text fields are emptied.
                                                images.clear();
                                                imageAdd.setPaths(new ArrayList<String>());
                                                edit_disclose.setText("");
                                                edit_phone.setText("");
                                                ToastUtil.getInstance().showToast("保存成功");
                                            } else {
                                                ToastUtil.getInstance().showToast("保存失败  " + e.getMessage());
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            tipOff.saveInBackground(new SaveCallback() {
                                @Override
                                public void done(AVException e) {
                                    dismissProgress();
                                    if (e == null) {
                                        images.clear();
                                        imageAdd.setPaths(new ArrayList<String>());
                                        edit_disclose.setText("");
                                        edit_phone.setText("");
                                        ToastUtil.getInstance().showToast("保存成功");
                                    } else {
                                        // Without images a failed save gets the same 206 handling
                                        // as a failed upload.
                                        if (e.getCode() == 206){
                                            AVUser.logOut();
                                            ToastUtil.getInstance().showToast("请重新登陆");
                                        }else {
                                            ToastUtil.getInstance().showToast("保存失败  " + e.getMessage());
                                        }

                                    }
                                }
                            });
                        }
                    } catch (AVException e) {
                        // An AVException thrown at once by the upload call is only printed; no
                        // toast is shown.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The pattern must match the whole string: exactly 11 digits, the first 1 and the second one
     * of 3, 5, 7 or 8. So 15000000000 passes, while 12000000000 fails on the second digit.
     */
    public boolean isPhoneNumber(String str) {
        String telRegex = "[1][3578]\\d{9}";
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return str.matches(telRegex);
        }
    }

    public void showProgress(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null dialog is skipped, so posting is harmless before init has run.
                if (progressDialog == null)
                    return;
                if (!TextUtils.isEmpty(msg)) {
                    progressDialog.setMessage(msg);
                }
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false); // 不让点应用以外退出
                progressDialog.show();
            }
        });
    }

    public void dismissProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any open dialog when the fragment pauses; the dismissal is posted, so it runs on
        // the handler's next turn.
        dismissProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for ImageAdd's request code is handled. A missing "images"
        // extra makes size() throw, and the outer catch takes that.
        if (requestCode == ImageAdd.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                resultList = data.getStringArrayListExtra("images");
                imageAdd.setPaths(resultList);
                images.clear();
                for (int i = 0; i < resultList.size(); i++) {
                    try {
                        String path = resultList.get(i);
                        // The file's last path segment becomes the AVFile name. A path that fails
                        // here is skipped by the inner catch, so the remaining images are still
                        // added.
                        String name = new File(path).getName();
                        AVFile file = AVFile.withAbsoluteLocalPath(name, path);
                        images.add(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
