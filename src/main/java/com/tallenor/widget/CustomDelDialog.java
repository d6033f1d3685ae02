/*
 * A dialog anchored to the bottom of the screen with delete and cancel rows. Each tap is reported
 * to an optional DeleteListener. The layout is set before ButterKnife.bind, because the binder
 * looks the rows up in that content view. The window is widened to the display width. Neither row
 * closes the dialog itself, so the listener decides whether to dismiss it.
 */
package com.tallenor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallenor.church.R;

public class CustomDelDialog extends Dialog implements View.OnClickListener{

    @Bind(R.id.rl_dialog_del_del)RelativeLayout rl_del;//删除
    @Bind(R.id.rl_dialog_cancle)RelativeLayout rl_cancle;//取消
    @Bind(R.id.rl_dialog_del_title)RelativeLayout rl_title;
    
    public CustomDelDialog(Context context) {
        super(context,R.style.dialog_with_alpha);
        this.setContentView(R.layout.layout_dialog_del);
        ButterKnife.bind(this);
		rl_del.setOnClickListener(this);//删除
		rl_cancle.setOnClickListener(this);//取消
		
		Display d = this.getWindow().getWindowManager().getDefaultDisplay(); 
		WindowManager.LayoutParams p = this.getWindow().getAttributes();
    	 // The width is taken from the default display, so the dialog spans the full screen width.
    	 p.width = d.getWidth();    
		
		Window window = getWindow();
		window.setAttributes(p);
		window.setGravity(Gravity.BOTTOM);// 显示在底部
		window.setWindowAnimations(R.style.bottomAnimStyle);// 添加动画
		setCancelable(true);// 设置是否可以按退出键关闭对话框
    }

	private DeleteListener listener;
    public final void setListener(DeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId())
		{
			case R.id.rl_dialog_del_del:
				if(listener!=null)
				{
					listener.onDelete();
				}
				break;
			case R.id.rl_dialog_cancle:
				if(listener!=null)
				{
					listener.onCancel();
				}
				break;
		}
	}

}
