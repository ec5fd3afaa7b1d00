/*
 * Builds a dialog with the given theme and immediately makes the given layout its whole content.
 */
package com.cybevia.fishdoctorproject.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 等待对话框：显示给定的布局（如 webdialog_layout）。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutRes, int themeRes) {
        super(context, themeRes);
        setContentView(layoutRes);
    }
}
