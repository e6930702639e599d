/*
 * Collects a text and a repetition count, keeps a live length and estimated-size readout, and
 * starts ResultActivity with MODE 1. bindViews needs rootView from the inflating override; it
 * looks up the widgets, restores the newline and space choices from the "Settings" preferences,
 * and registers the listeners. Edits to either field and toggles of either checkbox feed
 * updateStats, which recomputes both labels. The repeat button runs repeat, which validates the
 * inputs and may ask for confirmation before launching. The two checkboxes are kept mutually
 * exclusive, and each toggle is written back to preferences.
 */
package com.weldarel.wordrepeater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.a.i;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class LiteralFragment extends i {

    private EditText inputField,countField;
    private Button repeatButton;
    private TextView sizeText,lengthText;
    private CheckBox newlineBox,spaceBox;
    private View helpView,clearView,rootView;
    /**
     * Kept as a field so the No button's listener can dismiss the memory alert; repeat replaces it
     * each time it builds that alert.
     */
    AlertDialog dialog;

    //function updates filesize and length controls as called by textwatcher events
    private void updateStats(boolean isChecked){
        String suffix="B";
        try{
            // The length label shows the input's character count, with a second colour used only
            // when that count reads exactly 50.
            if (TextUtils.isEmpty(inputField.getText())){
                lengthText.setText("0");
                lengthText.setTextColor(Color.parseColor("#757575"));
            }else {
                lengthText.setText(String.valueOf(inputField.getText().length()));
                if (lengthText.getText().toString().equals("50")){
                    lengthText.setTextColor(Color.parseColor("#BF360C"));
                }else {
                    lengthText.setTextColor(Color.parseColor("#757575"));
                }
            }
        }catch (Exception emptyEditText){
            sizeText.setText("0");
            sizeText.setTextColor(Color.parseColor("#757575"));
        }

        // Any failure to parse the count field, including an empty field, lands in the catch below
        // and shows "0 B".
        try {
            int len=inputField.getText().toString().length();
            // Assumes one byte per character, plus one per repetition when a delimiter is on. E.g.
            // input "abc", count 500, space checked: 500 × (3 + 1) = 2000.
            float size=Float.valueOf(countField.getText().toString())*(isChecked?len+1:len);
            // Scales by 1024 per unit step. Continuing the example, 2000 lies between 1024 and
            // 1048576, so it becomes 1.953125 with suffix "KB".
            if (size>1024 && size<1024*1024){
                size=size/1024;
                suffix="KB";
            }else if (size>1024*1024 && size<1024*1024*1024){
                size=size/(1024*1024);
                suffix="MB";
            }else if (size>1024*1024*1024){
                size=size/(1024*1024*1024);
                suffix="GB";
            }
            // The substring keeps one digit after the point, so 1.953125 displays as "1.9 KB";
            // digits are cut off, not rounded.
            String filesize=String.valueOf(size);
            //keeps answer precise upto a single decimal place
            sizeText.setText(filesize.substring(0,filesize.indexOf('.')+2)+" "+suffix);
            // Uses the alert colour above 2 MB and for any GB value.
            if ((suffix.equals("MB") && size>2) || suffix.equals("GB")){
                sizeText.setTextColor(Color.parseColor("#C62828"));
            }else {
                sizeText.setTextColor(Color.parseColor("#757575"));
            }
        }catch (Exception notParsed){
            sizeText.setText("0 B");
            sizeText.setTextColor(Color.parseColor("#757575"));
        }
    }

    //Function called to repeat Text to repeat
    private void repeat(){
        // Checks run in this order: empty input, empty count, count below 1, then the size
        // threshold. Each failure shows a toast and stops.
        try{
            if (TextUtils.isEmpty(inputField.getText().toString())){
                Toast.makeText(j(), "Nothing to repeat", Toast.LENGTH_SHORT).show();
            }else if(TextUtils.isEmpty(countField.getText().toString())){
                Toast.makeText(j(), "Set a proper Count", Toast.LENGTH_SHORT).show();
            }else {
                // Integer.valueOf throws for text outside int range; the outer catch turns that
                // into the generic failure toast.
                final int limit=Integer.valueOf(countField.getText().toString());

                if (limit<1){
                    Toast.makeText(j(), "Set a higher Count", Toast.LENGTH_SHORT).show();
                }else if((long)inputField.getText().toString().trim().length()*limit>150000){
                    AlertDialog.Builder builder=new AlertDialog.Builder(j());
                    builder.setCancelable(true);
                    builder.setTitle("Memory Alert").setIcon(R.drawable.ic_memory);
                    builder.setMessage(Html.fromHtml("Specified repetition will produce a lengthy result. Due to " +
                            "<b>Memory Complexities</b> app is vulnerable to crash." +
                            "<br><br>Do you wish to continue?"));
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Puts the count in "limit", the untrimmed input in "source" and 1 in
                            // "MODE"; the checkbox choices are not in the Intent and stay only in
                            // the "Settings" preferences.
                            a(new Intent(j(),ResultActivity.class)
                                    .putExtra("limit",limit)//Limit of repitions
                                    .putExtra("source",inputField.getText().toString())
                                    .putExtra("MODE",1));     //Mode for Literal Repetition
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Dismisses through the dialog field, which already holds this alert
                            // because it is assigned before show.
                            dialog.dismiss();
                        }
                    });
                    dialog=builder.create();
                    // Gravity and animation are set on the created dialog's window before show, so
                    // the alert sits at the bottom and uses the DialogAnimation style.
                    Window window=dialog.getWindow();
                    WindowManager.LayoutParams params=window.getAttributes();
                    params.gravity= Gravity.BOTTOM;
                    params.windowAnimations=R.style.DialogAnimation;
                    window.setAttributes(params);
                    dialog.show();
                }else {
                    // At or under the threshold, the same Intent and extras as the Yes branch are
                    // launched without asking.
                    a(new Intent(j(),ResultActivity.class)
                            .putExtra("limit",limit)//Limit of repitions
                            .putExtra("source",inputField.getText().toString())
                            .putExtra("MODE",1));     //Mode for Literal Repetition
                }
            }
        }catch (Exception e){
            Toast.makeText(j(), "Failed to continue, try again.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Every lookup reads rootView, so this must run after the inflating override has stored it.
     */
    private void bindViews(){
        inputField=rootView.findViewById(R.id.lf_in_field);
        countField=rootView.findViewById(R.id.lf_count_field);
        repeatButton=rootView.findViewById(R.id.lf_repeat);
        sizeText=rootView.findViewById(R.id.lf_size);
        lengthText=rootView.findViewById(R.id.lf_len);
        spaceBox=rootView.findViewById(R.id.lf_space);
        newlineBox=rootView.findViewById(R.id.lf_newline);
        helpView=rootView.findViewById(R.id.lf_help);
        clearView=rootView.findViewById(R.id.lf_clear);


        //Color Filters
        repeatButton.getBackground().setColorFilter(l().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);

        //Restores saved delimiter choices
        if (j().getSharedPreferences("Settings",Context.MODE_PRIVATE).getBoolean("line",false)){
            // These preferences are restored before any checked-change listener is registered, so
            // these setChecked calls neither write preferences back nor call updateStats.
            newlineBox.setChecked(true);
        }
        if (j().getSharedPreferences("Settings",Context.MODE_PRIVATE).getBoolean("space",false)){
            spaceBox.setChecked(true);
        }

        //Sets received input_text to inputField EditText
        inputField.setText(h().getCharSequence("received_text"));

        //Textwatcher for size updation
        TextWatcher sizeWatch=new TextWatcher() {
            // The watcher is attached only near the end of bindViews, so filling inputField from
            // "received_text" above does not run updateStats for that initial text.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            // A checked box in either position adds one byte per repetition, so the flag passed is
            // the OR of the two.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //updates size and length on each text change
                updateStats(newlineBox.isChecked()||spaceBox.isChecked());
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };

        //Clear click event listener
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkboxes are reset only when the "delim" preference is true; otherwise the
                // delimiter choice survives a clear. Each setText(null) fires sizeWatch: the empty
                // count yields "0 B" and the empty input yields length "0".
                if (j().getSharedPreferences("Settings",Context.MODE_PRIVATE).getBoolean("delim",false)){
                    newlineBox.setChecked(false);
                    spaceBox.setChecked(false);
                }
                countField.setText(null);
                inputField.setText(null);
            }
        });

        //Click event listener for Repeat Button
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repeat();
            }
        });

        //Checked and Unchecked listener for newline blank(\n)
        newlineBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking this box unchecks the other one, which fires that box's listener with
                // false; it calls updateStats(false) and saves its key as false. updateStats(true)
                // runs afterwards, so the final labels include the delimiter byte.
                if (b){
                    j().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putBoolean("line",true).apply();
                    spaceBox.setChecked(false);
                    updateStats(true);
                }else {
                    updateStats(false);
                    j().getSharedPreferences("Settings",Context.MODE_PRIVATE).edit().putBoolean("line",false).apply();
                }
            }
        });

        //Checked and unchecked listener for blank space ( )
        spaceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Mirrors the newline listener with the keys and boxes swapped, giving the same
                // ordering of updateStats calls.
                if (b){
                    j().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putBoolean("space",true).apply();
                    newlineBox.setChecked(false);
                    updateStats(true);
                }else {
                    updateStats(false);
                    j().getSharedPreferences("Settings",Context.MODE_PRIVATE).edit().putBoolean("space",false).apply();
                }
            }
        });

        // Both fields share one watcher, so a change to either recomputes length and size
        // together.
        countField.addTextChangedListener(sizeWatch);
        inputField.addTextChangedListener(sizeWatch);

        //Help Onclick Listener
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder=new AlertDialog.Builder(j());
                builder.setCancelable(true);
                builder.setTitle("What's this?"). setIcon(R.drawable.ic_help);
                builder.setMessage(Html.fromHtml("Choose between Newline &amp; Blank Space to" +
                        " add after each repetition has taken place." +
                        "<br><br><small><b><font color='#757575'>NOTE:  </font></b> " +
                        "<font color='#8c8c8c'>If the input contains chosen character at the end," +
                        " it won't be appended twice</small></font>"));
                builder.setPositiveButton("Got It",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                // A local dialog, separate from the dialog field that repeat uses; it gets the
                // same bottom placement and animation before show.
                AlertDialog dialog=builder.create();
                Window window=dialog.getWindow();
                WindowManager.LayoutParams params=window.getAttributes();
                params.gravity= Gravity.BOTTOM;
                params.windowAnimations=R.style.DialogAnimation;
                window.setAttributes(params);
                dialog.show();
            }
        });
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_literal,null,false);
        // Inflated without a parent view and kept in rootView for bindViews.
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        // All widget setup happens here, and it depends on rootView already being stored by the
        // inflating override.
        bindViews();
    }
}
