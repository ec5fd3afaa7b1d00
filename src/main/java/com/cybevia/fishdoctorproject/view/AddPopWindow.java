/*
 * Builds a drop-down popup from addpopwindow_layout. Its upload entry opens
 * VideoUploadTypeActivity with a zoom transition, and showPopupWindow toggles the popup under an
 * anchor view.
 */
package com.cybevia.fishdoctorproject.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.activity.VideoUploadTypeActivity;

/**
 * 首页“更多”弹出菜单：上传视频。
 */
public class AddPopWindow extends PopupWindow {

    public AddPopWindow(final Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.addpopwindow_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // It is focusable and outside-touchable with a background drawable set, so a tap outside
        // or the back key dismisses it. On older platform versions, outside touches close a popup
        // only when a background is set.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popwin_anim_style);
        view.findViewById(R.id.id_pop_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, VideoUploadTypeActivity.class));
                context.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                // Dismissing after starting the activity means the popup is already closed when
                // the user returns.
                dismiss();
            }
        });
    }

    public void showPopupWindow(View parent) {
        // A second call while the popup is showing closes it instead of opening it again.
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }
}
