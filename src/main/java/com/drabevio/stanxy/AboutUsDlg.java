package com.drabevio.stanxy;

import android.app.Dialog;
import android.content.Context;

/**
 * Shows the about_dialog layout; the main screen's settings menu item opens it.
 */
public class AboutUsDlg extends Dialog
{
    public AboutUsDlg(Context context)
    {
        super(context);

        // Set content view on the Dialog
        setContentView(R.layout.about_dialog);
    }
}
