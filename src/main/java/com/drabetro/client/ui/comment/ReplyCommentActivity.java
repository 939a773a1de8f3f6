/*
 * Full-screen composer for writing a comment or a reply, with a text box, an emoji panel and a
 * voice-input panel that take turns with the soft keyboard. The target comes either from a
 * serialized CommentEntity extra or from flat content_id, app_id, reply_id and reply_nick extras,
 * and sendComment picks the presenter call from whichever is present. The flags isKeyBroadShow,
 * isEmojiShow and isVoiceShow are shared by the click handlers, the back key and the keyboard-hide
 * listener, which closes the screen when the keyboard goes away with no panel open. Voice input
 * first checks the microphone permission, then inserts the iFlytek recognizer's parsed text at the
 * cursor. Leaving through finishActi hands the trimmed text back as a "draft" result.
 */
package com.drabetro.client.ui.comment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.databinding.AtyReplyCommentBinding;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.keyboard.KeyboardHeightProvider;
import com.drabetro.keyboard.KeyboardUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentActivity extends BaseMvpActivity<AtyReplyCommentBinding, CommentReplyContract.ICommentReplyPresenter> implements CommentReplyContract.ICommentReplyView,
        View.OnClickListener, EmojiViewPager.OnEmojiItemClick, TextWatcher, CommentVoiceView.CommentViewCallback {

    protected static final String RECORD_PERM = Manifest.permission.RECORD_AUDIO;

    protected static final String TAG = ReplyCommentActivity.class.getSimpleName();

    protected LinearLayout ll_bg;

    protected Rect rect = new Rect();

    protected EditText et_content;

    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Set when the observer reports the keyboard shown; the hide handler acts only after a show,
     * then clears it.
     */
    private boolean isKeyboardShow;

    protected String strReplyNick;

    protected long replyId;

    protected int app_id;

    /**
     * True when the next emoji or voice toggle should open its panel and hide the keyboard; each
     * toggle flips it and the back key resets it to true.
     */
    private boolean isKeyBroadShow = true;

    /**
     * True while the emoji panel is the active one; kept in step with the icon by setEmojiStatus.
     */
    private boolean isEmojiShow = false;

    /**
     * True while the voice panel is the active one; kept in step with the icon by setVoiceStatus.
     */
    private boolean isVoiceShow = false;

    private int type = 0;

    protected ImageView replyEmoji;

    protected ImageView replyVoice;

    protected TextView tv_send;

    protected EmojiViewPager emojiViewPager;

    private InputMethodManager imm;

    /**
     * Set when a submission starts and cleared by hideLoading or submitResult, so a second send is
     * ignored in between.
     */
    private boolean isLoading;//提交中,加载中

    private CommentEntity commentEntity;

    private CommentVoiceView commentVoiceView;

    private String contentId;

    protected final int ASK_FOR_PERMISSION = 100;

    protected SpeechRecognizer speechRecognizer;

    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void noPermission(List<String> permissions) {
            // A denied RECORD_AUDIO with no rationale to show leads to the settings dialog; if a
            // rationale could still be shown, nothing further happens here.
            if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(ReplyCommentActivity.this, Manifest.permission.RECORD_AUDIO);
                if (!shouldShowRequestPermissionRationale) {
                    showRecordPermDialog(getString(R.string.record_perm_dialog_msg),
                            getString(R.string.storage_dialog_positive));
                }
            } else {
                // The microphone is not among the denied permissions, so the listening that
                // onVoiceInputStart could not start is started now.
                speechRecognizer.startListening(mRecoListener);
            }
        }
    };

    /**
     * Non-cancelable dialog whose branch is chosen by comparing the positive label with
     * storage_dialog_positive: that label opens the app's settings page and leaves, and any other
     * label explains and re-requests the microphone permission. The negative button always leaves
     * with the draft.
     */
    private void showRecordPermDialog(String msg, final String positive) {
        Dialog dialog = DialogUtils.getInstance(this).createAlertDialog(getResources().getString(R.string.audioString), msg,
                positive, null, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onPositiveClick(Dialog alertDialog, View target) {
                        alertDialog.dismiss();
                        if (getString(R.string.storage_dialog_positive).equals(positive)) {
                            ActivityUtils.startApplicationManager(ReplyCommentActivity.this);
                            finishActi(ReplyCommentActivity.this, 1);
                        } else {
                            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(ReplyCommentActivity.this,
                                    getString(R.string.txt_permission_microphone));
                            ActivityCompat.requestPermissions(ReplyCommentActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, ASK_FOR_PERMISSION);
                        }
                    }

                    @Override
                    public void onNegativeClick(Dialog alertDialog, View target) {
                        alertDialog.dismiss();
                        finishActi(ReplyCommentActivity.this, 1);
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ASK_FOR_PERMISSION) {
            List<String> noPermissions = new ArrayList<>();
            // permissions and grantResults are parallel arrays, so the same index pairs a name
            // with its result; only non-granted names are collected, and an empty list reaches the
            // callback as "all granted".
            for (int index = 0; index < grantResults.length; index++) {
                int grant = grantResults[index];
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    String permission = permissions[index];
                    noPermissions.add(permission);
                }
            }
            if (permissionCallback != null){
                permissionCallback.noPermission(noPermissions);
            }
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    protected CommentReplyContract.ICommentReplyPresenter createPresenter() {
        return new CommentReplyPresenter(activity);
    }

    @Override
    protected void initData() {
        super.initData();
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // With an entity present the flat extras are not read, so replyId stays 0 and app_id,
        // contentId and strReplyNick stay unset.
        commentEntity = (CommentEntity) getIntent().getSerializableExtra("CommentEntity");
        if (commentEntity == null){
            contentId = getIntent().getStringExtra("content_id");
            app_id = getIntent().getIntExtra("app_id", 0);
            replyId = getIntent().getLongExtra("reply_id", 0);
            strReplyNick = getIntent().getStringExtra("reply_nick");
        }
        // The same recognizer serves both listening paths and is destroyed in onDestroy.
        speechRecognizer = ActivityUtils.initAsr(getApplicationContext());
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        SharedPreferencesHelper.getInstance(activity).saveKey("isJumpContinue", false);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        ll_bg = viewBinding.getRoot().findViewById(R.id.reply_comment_bg);
        ll_bg.setOnClickListener(this);
        ViewUtils.setBackground(this, (RelativeLayout) viewBinding.getRoot().findViewById(R.id.reply_comment_layout), Color.TRANSPARENT, R.color.white,
                R.color.white, 20, 20, 0, 0, 0);
        tv_send = viewBinding.getRoot().findViewById(R.id.reply_comment_send);
        tv_send.setOnClickListener(this);
        et_content = viewBinding.getRoot().findViewById(R.id.reply_comment_content);
        et_content.addTextChangedListener(this);
        // Only type 0 takes focus here; types 1 and 2 open the emoji or voice panel at the end of
        // this method instead.
        if (commentEntity != null && commentEntity.type == 0) {
            et_content.requestFocus();
        }
        // Tapping the box goes back to typing by closing both panels and resetting their icons;
        // isKeyBroadShow is left as it is.
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEmojiStatus(true);
                setVoiceStatus(true);
                emojiViewPager.setVisibility(View.GONE);
                commentVoiceView.setVisibility(View.GONE);
            }
        });
        replyVoice = viewBinding.getRoot().findViewById(R.id.reply_comment_voice);
        replyVoice.setOnClickListener(this);
        // Both panels start closed, with their default icons.
        setVoiceStatus(true);
        replyEmoji = viewBinding.getRoot().findViewById(R.id.reply_comment_emoji_tv_icon);
        replyEmoji.setOnClickListener(this);
        setEmojiStatus(true);
        emojiViewPager = viewBinding.getRoot().findViewById(R.id.reply_comment_emoji_viewpager);
        emojiViewPager.setOnEmojiItemClick(this);
        viewBinding.getRoot().findViewById(R.id.reply_outsite_layout).setOnClickListener(this);
        commentVoiceView = viewBinding.getRoot().findViewById(R.id.comment_voice_view);
        commentVoiceView.setCommentViewCallback(this);
        // A draft passed in is restored with the cursor at its end.
        String draft = getIntent().getStringExtra("draft");
        et_content.setText(TextUtils.isEmpty(draft) ? "" : draft);
        et_content.setSelection(et_content.getText().length());
        // A positive reply_id means replying to one person, so the hint names them; the default 0
        // gives the generic comment hint.
        if (replyId > 0) {
            et_content.setHint(getString(R.string.reply) + strReplyNick);
        } else {
            et_content.setHint(R.string.send_comment);
        }
        // Colours the send button for the restored draft, since setText happened before this call.
        checkSendStatus();

        // Deferred with post so the height provider starts only after the root view is attached to
        // its window.
        viewBinding.replyCommentBg.post(() -> {
            if (keyboardHeightProvider != null) {
                keyboardHeightProvider.start();
            }
        });

        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                isKeyboardShow = true;
            }

            @Override
            public void onKeyboardHide() {
                // keyboard closed with no emoji or voice panel open: leave the screen
                if (isKeyboardShow) {
                    // Opening a panel makes it visible before the keyboard is hidden, so this
                    // check sees the panel and the screen stays open.
                    if (emojiViewPager.getVisibility() == View.GONE && commentVoiceView.getVisibility() == View.GONE) {
                        new Handler().postDelayed(() -> finishActi(activity, 1), 100);
                        isKeyboardShow = false;
                    }
                }
            }
        });

        // Entity type 1 opens straight on the emoji panel and type 2 on the voice panel.
        if (commentEntity != null && commentEntity.type == 1){
            onEmojiClick();
        } else if(commentEntity != null && commentEntity.type == 2){
            onVoiceClick();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Inserts at the cursor. With no selection getSelectionStart is -1, and a cursor at the end
     * equals the length; both fall through to append. Example: text "abc", cursor 1 and content
     * "X" give "aXbc".
     */
    protected void insetText(String content) {
        if (content == null || content.length() == 0) {
            return;
        }
        int cursor = et_content.getSelectionStart();
        Editable ed = et_content.getEditableText();
        if (cursor >= 0 && cursor < ed.length()) {
            ed.insert(cursor, content);
        } else {
            // cursor out of range, append content
            ed.append(content);
        }
    }

    /**
     * Empty text and text over 200 characters are refused before isLoading is checked, so those
     * toasts still show while a submit is pending. Example: 201 characters is refused and 200 is
     * sent.
     */
    protected void sendComment() {
        String content = et_content.getText().toString();

        if (TextUtils.isEmpty(content)) {
            CustomToastUtils.show(activity, R.string.content_cannot_null);
            return;
        }

        if (content.length() > 200) {
            CustomToastUtils.show(activity, R.string.comment_length_error);
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        // commentType 3 goes to live chat, 4 to the report reply call, and any other value to the
        // general submitComment with the entity's fields.
        if (commentEntity != null) {
            if (3 == commentEntity.commentType){
                mPresenter.submitLiveChatComment(commentEntity.liveId, content);
            } else if (4 == commentEntity.commentType) {
                mPresenter.submitReportReplyContact(commentEntity.contentId, content);
            } else {
                mPresenter.submitComment(commentEntity.isMp, commentEntity.contentId, commentEntity.gid, commentEntity.commentType, content, commentEntity.serviceType, commentEntity.trackId);
            }
        } else {
            // Without an entity, the flat extras and the logged-in user's id are sent, with two
            // empty strings as fixed arguments.
            mPresenter.submitFlutterComment(contentId, "", "", app_id,
                    replyId, AccountUtils.getUserId(activity), content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_comment_emoji_tv_icon:
                onEmojiClick();
                break;
            case R.id.reply_comment_send:
                //发送评论
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Toast.makeText(this, R.string.content_cannot_null, Toast.LENGTH_SHORT).show();
                } else {
                    sendComment();
                }
                break;
            case R.id.reply_outsite_layout:
                finishActi(this, 1);
                break;
            case R.id.reply_comment_voice:
                onVoiceClick();
                break;
        }
    }

    /**
     * Each call resets the voice view and stops any listening first. If the emoji panel is open,
     * it swaps straight to the voice panel and leaves isKeyBroadShow alone, since the keyboard is
     * already down. Otherwise it alternates between the voice panel with the keyboard hidden and
     * the keyboard with the panel closed. Example: from typing, the first call opens voice and
     * flips the flag from true to false, and the second shows the keyboard and flips it back.
     */
    private void onVoiceClick(){
        commentVoiceView.resetCommentView();
        speechRecognizer.stopListening();
        if (isEmojiShow) {
            setEmojiStatus(true);
            emojiViewPager.setVisibility(View.GONE);

            setVoiceStatus(false);
            commentVoiceView.setVisibility(View.VISIBLE);
        } else {
            setEmojiStatus(true);
            emojiViewPager.setVisibility(View.GONE);

            if (isKeyBroadShow) {
                setVoiceStatus(false);
                // The panel is made visible before the keyboard is hidden so the keyboard-hide
                // listener does not close the screen.
                commentVoiceView.setVisibility(View.VISIBLE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            } else {
                setVoiceStatus(true);
                commentVoiceView.setVisibility(View.GONE);
                imm.showSoftInput(et_content, 0);
            }
            isKeyBroadShow = !isKeyBroadShow;
        }
    }

    /**
     * Same toggle logic as onVoiceClick with the two panels exchanged.
     */
    private void onEmojiClick(){
        if (isVoiceShow) {
            setEmojiStatus(false);
            emojiViewPager.setVisibility(View.VISIBLE);

            setVoiceStatus(true);
            commentVoiceView.setVisibility(View.GONE);
        } else {
            setVoiceStatus(true);
            commentVoiceView.setVisibility(View.GONE);

            if (isKeyBroadShow) {
                setEmojiStatus(false);
                emojiViewPager.setVisibility(View.VISIBLE);
                // hide keyboard
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            } else {
                // show keyboard
                setEmojiStatus(true);
                emojiViewPager.setVisibility(View.GONE);
                imm.showSoftInput(et_content, 0);
            }

            isKeyBroadShow = !isKeyBroadShow;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open panel first and sets isKeyBroadShow to true so the next toggle hides
        // the keyboard again. Only with no panel open does it close the keyboard and leave with
        // the draft. Every back press is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emojiViewPager.getVisibility() == View.VISIBLE) {
                setEmojiStatus(true);
                emojiViewPager.setVisibility(View.GONE);
                isKeyBroadShow = true;
                return true;
            } else if (commentVoiceView.getVisibility() == View.VISIBLE) {
                setVoiceStatus(true);
                commentVoiceView.setVisibility(View.GONE);
                isKeyBroadShow = true;
                return true;
            } else {
                closeKeyboard();
                finishActi(this, 1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void closeKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus is null when no view has focus; the NullPointerException is caught
            // so leaving still goes ahead.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            // no focused view
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.dismiss();
        }
        // Releases the recognizer; the keyboard height provider is dismissed just above.
        speechRecognizer.destroy();
    }

    @Override
    public void onEmojiItemClick(View view, int position, int imgResId, boolean isDel) {
        // Delete sends a KEYCODE_DEL down event so the box handles it like a soft-keyboard
        // backspace at the cursor.
        if (isDel) {
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            et_content.dispatchKeyEvent(event);
        } else {
            // Other items rebuild the whole text as trimmed text plus the emoji string, so the
            // emoji always lands at the end whatever the cursor, and outer whitespace is dropped.
            // Example: "hi " becomes "hi" followed by the emoji.
            et_content.setText(et_content.getText().toString().trim() + EmojiUtils.getEmojiStringByUnicode(imgResId));
        }
        et_content.setSelection(et_content.getText().toString().trim().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send button colour is refreshed on every edit, including setText calls.
        checkSendStatus();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Full theme colour when there is text and 30% alpha when empty; the button stays clickable
     * either way, and empty text is caught on send.
     */
    private void checkSendStatus() {
        int color;
        if (!TextUtils.isEmpty(et_content.getText())) {
            color = Color.parseColor(AppData.getThemeColor(activity));
        } else {
            color = getColorWithAlpha(0.3F, Color.parseColor(AppData.getThemeColor(activity)));
        }
        int radius = getResources().getDimensionPixelSize(R.dimen.DIMEN_20DP);

        tv_send.setBackground(ViewUtils.createRectangleGradientDrawableWithBorder(radius, color, color, 0));
        tv_send.setTextColor(Color.WHITE);
    }

    /**
     * Replaces the alpha byte and keeps the RGB bits. Example: alpha 0.3 gives (int) 76.5 = 76 =
     * 0x4C, so base 0xFF3366CC becomes 0x4C3366CC. Alpha outside 0 to 1 is clamped to 0 to 255.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    /**
     * true means the panel is closed: the flag is cleared and the emoji icon is shown. false means
     * it is open, and the keyboard icon offers the way back to typing.
     */
    private void setEmojiStatus(boolean emojiStatus) {
        isEmojiShow = !emojiStatus;
        replyEmoji.setImageResource(emojiStatus ? R.mipmap.iv_emoji_icon : R.mipmap.iv_keyword_icon);
    }

    /**
     * Same convention as setEmojiStatus, for the voice panel and its icon.
     */
    private void setVoiceStatus(boolean voiceStatus) {
        isVoiceShow = !voiceStatus;
        replyVoice.setImageResource(voiceStatus ? R.mipmap.iv_voice_icon : R.mipmap.iv_keyword_icon);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        isLoading = false;
    }

    @Override
    public void submitResult(boolean result) {
        // Cleared on success and failure alike so the user can send again.
        isLoading = false;

        // On success the text is cleared, the keyboard hidden and the screen closed 500 ms later
        // with plain finish, so no draft result is set. On failure the text stays.
        if(result){
            et_content.setText("");
            KeyboardUtils.hideSoftInput(activity);
            viewBinding.getRoot().postDelayed(() -> finish(), 500);
        }
    }

    @Override
    public void onVoiceInputStart() {
        // Listening starts here only when the permission is already held; otherwise the request
        // goes out and permissionCallback starts listening once it is granted.
        if (checkPerms(new String[]{Manifest.permission.RECORD_AUDIO})) {
            speechRecognizer.startListening(mRecoListener);
        }
    }

    @Override
    public void onVoiceInputPause() {
        speechRecognizer.stopListening();
    }

    /**
     * Below API 23 permissions are granted at install, so it returns true. Otherwise any missing
     * permission shows the description dialog and requests the whole given array under
     * ASK_FOR_PERMISSION, then returns false; the outcome arrives in onRequestPermissionsResult.
     */
    protected boolean checkPerms(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        List<String> noPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                noPermissions.add(permission);
            }
        }
        if (noPermissions.size() > 0) {
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(this,
                    getString(R.string.txt_permission_microphone));
            ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    ASK_FOR_PERMISSION);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Always sets RESULT_OK with the trimmed text under "draft" before finishing, and anmi -1
     * skips the transition animation. Every exit in this class uses it except a successful submit.
     */
    protected void finishActi(Activity act, int anmi) {
        Intent intent = new Intent();
        String content = et_content.getText().toString().trim();
        intent.putExtra("draft", content);
        setResult(RESULT_OK, intent);
        if (anmi != -1) {
            AnimationUtil.setActivityAnimation(this, anmi);
        }
        finish();
    }

    protected RecognizerListener mRecoListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onBeginOfSpeech() {
        }

        // Returns the voice view to its start state when the speaker stops.
        @Override
        public void onEndOfSpeech() {
            commentVoiceView.resetCommentView();
        }

        // Called for partial and final results alike; each parsed piece is inserted at the cursor,
        // and isLast is not consulted.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (results != null) {
                Log.d(TAG, "recognizer result：" + results.getResultString());
                String text = ActivityUtils.parseGrammarResult(ReplyCommentActivity.this, results.getResultString());
                insetText(text);
            } else {
                Log.d(TAG, "recognizer result : null");
            }
        }

        @Override
        public void onError(SpeechError error) {
            Log.d(TAG, "error:" + error.getPlainDescription(true));
            // 获取错误码描述
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Receives the names of permissions that were not granted; an empty list means all were
     * granted.
     */
    public interface PermissionCallback {
        void noPermission(List<String> permissions);
    }
}
