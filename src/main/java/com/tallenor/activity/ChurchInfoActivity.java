/*
 * Shows the church-info screen: rows that open the intro, contact, about-us and change-password
 * screens, the user's picture loaded from the server, and flows for replacing that picture and for
 * logging out. onCreate binds the views, creates the MessageSender and the progress dialog, and
 * starts the picture download; onClick dispatches by view id. Replacing the picture goes through
 * the pick, onActivityResult, startCrop, the crop result and then uploadChurchPic, with cropFile
 * and cropUri carrying state between the steps. Logout and upload replies both arrive in
 * onMessage, told apart by msg.what 28 and 32, and onMessage dismisses the dialog shown before
 * each request.
 */
package com.tallenor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.tallenor.church.R;
import com.tallenor.common.dialog.MyProgressDialog;
import com.tallenor.entity.CommonEntity;
import com.tallenor.manager.AppManager;
import com.tallenor.net.AppUtils;
import com.tallenor.net.MessageListener;
import com.tallenor.net.MessageSender;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 教会详情
 */
public class ChurchInfoActivity extends BaseActivity implements MessageListener {

    @Bind(R.id.iv_common_top_bar_back)
    ImageView iv_common_top_bar_back; // 顶部返回键
    @Bind(R.id.rl_view_common_topbar)
    RelativeLayout rl_view_common_topbar; // 顶部栏
    @Bind(R.id.tv_common_top_bar_title)
    TextView tv_common_top_bar_title; // 顶部标题
    @Bind(R.id.iv_activity_church_info_contact)
    ImageView iv_activity_church_info_contact;  // 联系方式ico
    @Bind(R.id.iv_activity_church_info_about_us)
    ImageView iv_activity_church_info_about_us;// 关于我们ico
    @Bind(R.id.tv_activity_church_info_intro)
    TextView tv_activity_church_info_intro; // 教会简介 列表项 标题
    @Bind(R.id.rl_activity_church_info_contact)
    RelativeLayout rl_activity_church_info_contact; // 联系方式 列表项
    @Bind(R.id.tv_activity_church_info_about_us)
    TextView tv_activity_church_info_about_us; // 关于我们 列表项标题
    @Bind(R.id.rl_activity_church_info_intro)
    RelativeLayout rl_activity_church_info_intro; // 教会简介 列表项
    @Bind(R.id.rl_activity_church_info_about_us)
    RelativeLayout rl_activity_church_info_about_us; // 关于我们 列表项
    @Bind(R.id.tv_activity_church_info_contact)
    TextView tv_activity_church_info_contact; // 联系方式 列表项 标题
    @Bind(R.id.iv_activity_church_info_intro)
    ImageView iv_activity_church_info_intro; // 教会简介ico
    @Bind(R.id.btn_activity_church_info_loginout)
    Button btn_loginout; // 注销按钮
    @Bind(R.id.iv_activity_church_info_up_pic)
    ImageView iv_up_pic; // 用户图像
    @Bind(R.id.rl_activity_church_info_change_pwd)
    RelativeLayout rl_change_pwd; // 修改密码
    /**
     * Uri of the cropped picture; set when an upload starts, and shown in iv_up_pic when the
     * upload reply reports code 0.
     */
    private Uri cropUri;
    /**
     * Set by startCrop to the cache file the crop writes to. onActivityResult takes a non-null
     * value as the sign that a crop was started here, then replaces it with the file at the crop's
     * output path.
     */
    private File cropFile;

    /**
     * Sends the logout and upload requests; replies come back to onMessage because this activity
     * is passed as the MessageListener.
     */
    private MessageSender accountPresenter;// 发送接收信息

    /**
     * Shown before each request and dismissed in onMessage, whichever reply arrives.
     */
    private MyProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_church_info);
        // Must follow setContentView, because Butter Knife looks the bound ids up in the layout
        // just inflated.
        ButterKnife.bind(this);
        accountPresenter = new MessageSender(this);
        progressDialog = new MyProgressDialog(this);

        // The picture URL is server_url, then the stored picture path, a slash and the stored
        // picture name.
        String runPath = AppUtils.getUserPicPath(this);
        String picName = AppUtils.getUserPicName(this);
        String picPathAll = getString(R.string.server_url) + runPath
                + "/" + picName;
        if (picPathAll != null && !picPathAll.equals("")) {
            // split takes a regex, so the dot matches any character. The part before the first
            // match gets _small.png; for example, host/pics/a.png becomes host/pics/a_small.png.
            // With no match, the whole string gets the suffix.
            String[] array = picPathAll.split(".png");
            if (array.length > 0) {
                picPathAll = array[0] + "_small.png";
            }
        }
        if (picPathAll != null && !picPathAll.equals("")) {
            // Picasso shows the church_pic placeholder until the download finishes.
            Picasso.with(this)
                    .load(picPathAll)
                    .placeholder(R.drawable.church_pic)
                    .into(iv_up_pic);
        }

    }

    /**
     * 点击 跳转
     */
    @OnClick({R.id.iv_common_top_bar_back, R.id.rl_activity_church_info_intro, R.id.rl_activity_church_info_contact, R.id.rl_activity_church_info_about_us, R.id.rl_activity_church_info_change_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_top_bar_back: // 返回
                // Closing this screen returns to whichever activity started it.
                finish();
                break;
            case R.id.rl_activity_church_info_intro: // 教会简介
                Intent intent = new Intent(this, ChurchIntroActivity.class);
                // Intro (0) and contact (1) have screens of their own, which do not read this key.
                intent.putExtra("chruch_click_item", 0);
                startActivity(intent);
                break;
            case R.id.rl_activity_church_info_contact: // 联系方式
                Intent contactIntent = new Intent(this, ChurchContactActivity.class);
                contactIntent.putExtra("chruch_click_item", 1);
                startActivity(contactIntent);
                break;
            case R.id.rl_activity_church_info_about_us: // 关于我们
                startActivity(new Intent(this, AboutUsctivity.class));
                break;
            case R.id.rl_activity_church_info_change_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.iv_activity_church_info_up_pic: // 用户图像: pick, then crop in onActivityResult
                // Opens an image picker whose result returns to onActivityResult under
                // Crop.REQUEST_PICK.
                Crop.pickImage(this);
                break;
            case R.id.btn_activity_church_info_loginout:  // 退出登录
                // The dialog stays up until onMessage receives the reply with what 28; the user id
                // is sent as a String.
                progressDialog.show();
                accountPresenter.logout("" + AppUtils.getUserId(this), this);
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A successful pick is cropped at once from the picked image's Uri; a cancelled pick is
        // ignored.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            startCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {

            if (resultCode == RESULT_OK) {

                // cropFile is null when this instance started no crop; in that case nothing is
                // uploaded and a failure toast is shown.
                if (cropFile != null) {
                    progressDialog.show();
                    Uri croppedUri = Crop.getOutput(result);
                    // Points cropFile at the crop's actual output, so the upload sends that file.
                    cropFile = new File(croppedUri.getPath());
                    accountPresenter.uploadChurchPic("" + AppUtils.getChurchId(this), "" + AppUtils.getUserId(this), cropFile, this);
                    // Kept for onMessage, which shows this Uri once the server accepts the upload.
                    cropUri = croppedUri;
                } else {
                    Toast.makeText(ChurchInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == Crop.RESULT_ERROR) {
                // Crop.RESULT_ERROR carries a Throwable whose message is shown; any other result
                // code, such as a cancel, is ignored.
                Toast.makeText(ChurchInfoActivity.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 555 && resultCode == RESULT_OK) {
            startCrop(null);
        }
    }

    /**
     * Every crop writes to the same cropped.png in the cache directory, overwriting the previous
     * one. asSquare fixes a 1:1 aspect, and the result returns under Crop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        cropFile = new File(getCacheDir(), "cropped.png");
        Crop.of(uri, Uri.fromFile(cropFile)).asSquare().start(this);
    }


    @Override
    public final void onMessage(Message msg) {
        // msg.what tells which request this reply belongs to; other values pass through the switch
        // untouched.
        switch (msg.what) {
            case 28: // 注销
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // A missing or unparsable reply leaves the user on this screen with no message.
                if (msg.obj == null) {
                    return;
                }
                CommonEntity entity = AppUtils.parseCommonEntityWithDesc(msg.obj.toString());
                if (entity == null) {
                    return;
                } else {
                    // Code 0 is success: the stored password is cleared, auto-login is switched
                    // off, push is stopped, the login screen opens and the other activities are
                    // closed. Any other code shows the server's description.
                    if (entity.getCode() == 0) {
                        AppUtils.saveUserPwd(this, "");// 清除用户密码
                        AppUtils.saveAutoLogin(this, false);//设置非自动登录
                        Intent intent = new Intent();
                        intent.setClass(this, LoginActivity.class);
                        intent.putExtra("flag", "ChurchInfoActivity");
                        AppUtils.stopPushAndClear(getApplicationContext());
                        startActivity(intent);
                        // LoginActivity is started before the open activities are finished, and
                        // finish is also called on this one directly.
                        AppManager.finishAllActivities();
                        finish();
                    } else {
                        Toast.makeText(ChurchInfoActivity.this, entity.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 32: // 上传头像

                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                // Unlike logout, a missing reply here shows a failure toast, but a reply that
                // fails to parse still shows nothing.
                if (msg.obj == null) {
                    Toast.makeText(ChurchInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                } else {
                    CommonEntity uploadEntity = AppUtils.parseWrappedCommonEntity(msg.obj.toString());
                    if (uploadEntity != null) {
                        if (uploadEntity.getCode() == 0) {
                            // This shows the local cropped file, not the server's copy. Every crop
                            // has the same Uri, which ImageView skips as unchanged unless cleared.
                            iv_up_pic.setImageURI(null);
                            iv_up_pic.setImageURI(cropUri);
                            // The reply's object is the server-side picture location. It is split
                            // into directory and file name, which are stored under the keys
                            // picPath and picName.
                            if (uploadEntity.getObject() != null && !uploadEntity.getObject().equals("")) {
                                Map<String, String> maps = splitPicUrl(uploadEntity.getObject());
                                String picPath = maps.get("picPath");
                                Map<String, Object> paths = new HashMap<String, Object>();
                                paths.put("picPath", picPath);
                                AppUtils.saveUserMap(ChurchInfoActivity.this, paths);
                                String picName = maps.get("picName");
                                Map<String, Object> name = new HashMap<String, Object>();
                                name.put("picName", picName);
                                AppUtils.saveUserMap(ChurchInfoActivity.this, name);
                            }
                        } else {
                            Toast.makeText(ChurchInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                break;
        }
    }

    /**
     * 分解图像url
     */
    private static Map<String, String> splitPicUrl(String oaPicUrl) {

        // Splits on the last slash: upload/church/a.png gives picName /a.png, keeping its leading
        // slash, and picPath upload/church, with no trailing slash. A null or empty input returns
        // an empty map, so both lookups give null.
        Map<String, String> maps = new HashMap<String, String>();
        StringBuffer sb = new StringBuffer();
        if (oaPicUrl != null && !oaPicUrl.equals("")) {
            String[] array = oaPicUrl.split("/");
            String picName = "/" + array[array.length - 1];
            // Joins every segment but the last, with a slash after each one except the final
            // joined segment; an input with no slash yields an empty picPath.
            for (int i = 0; i < array.length - 1; i++) {
                if (i == (array.length - 2)) {
                    sb.append(array[i]);
                } else {
                    sb.append(array[i]);
                    sb.append("/");
                }
            }

            maps.put("picName", picName);
            maps.put("picPath", sb.toString());

        }


        return maps;
    }


}
