/*
 * Shows an about sheet: the a(Dialog, int) override inflates R.layout.sheet_about, makes it the
 * dialog's content, and then calls setupViews to wire up the inflated views.
 */
package com.weldarel.wordrepeater;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.d;
import android.view.View;

public class AboutSheet extends d{
    View sheetView,linkView;

    /**
     * Reads from sheetView, so it must run only after the inflation in a(Dialog, int) has assigned
     * it.
     */
    private void setupViews(){
        //Sets animation on the link view
        linkView=sheetView.findViewById(R.id.as_link);
        com.a.a.a_2.a(linkView).a(0.1F).a(true).a(50).a();

        //Sets Onclick listener on website link
        sheetView.findViewById(R.id.as_website).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an ACTION_VIEW Intent from the app_website string resource and passes it
                // to a(...).
                a(new Intent(Intent.ACTION_VIEW, Uri.parse(j().getResources().getString(R.string.app_website))));
            }
        });
    }

    @Override
    public void a(Dialog dialog, int style) {
        sheetView = View.inflate(j(),R.layout.sheet_about,null);
        dialog.setContentView(sheetView);
        setupViews();
    }
}
