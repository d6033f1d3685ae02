/*
 * Photo-source dialog whose three row fields are filled by its ViewBinder; onClick dismisses only
 * for the cancel row and ignores every other id.
 */
package com.tallenor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.tallenor.church.R;

public class TakePhotoDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.rl_dialog_take_photo_takephoto)
    RelativeLayout rl_takephoto;

    @Bind(R.id.rl_dialog_take_photo_select)
    RelativeLayout rl_select;

    @Bind(R.id.rl_dialog_take_photo_cancel)
    RelativeLayout rl_cancel;

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected TakePhotoDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_dialog_take_photo_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
