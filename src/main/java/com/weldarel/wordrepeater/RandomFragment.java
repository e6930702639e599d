/*
 * Asks for a randomizing variant and a count, shows an estimated output size, and starts
 * ResultActivity with MODE 2. The variant comes from two radio groups treated as one choice: a
 * selection in either group clears the other and stores the checked id in selectedVariantId. Edits
 * to the count field drive updateSize, which reads selectedVariantId to pick the bytes per
 * element. The randomize button runs randomize, which validates the count and then launches
 * directly, asks for confirmation, or refuses.
 */
package com.weldarel.wordrepeater;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.a.i;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class RandomFragment extends i{

    private EditText countField;
    private RadioButton alphabetsButton,numbersButton,symbolsButton,emoticonsButton;
    private RadioGroup textGroup,emoticonGroup;
    /**
     * -1 marks that no variant is chosen yet, and randomize refuses to run while it holds -1.
     * Otherwise it holds the id of a checked radio button, which is sent as the "id" extra.
     */
    private int selectedVariantId =-1;
    private Button randomizeButton;
    private TextView sizeText;
    private View rootView;

    public RandomFragment() {
        // Required empty public constructor
    }

    /**
     * The size is count × bytes per element, with 4 for the emoticon variant and 1 otherwise. E.g.
     * 300000 emoticons gives 1200000 B, which is above 1048576, so 1200000/1048576 ≈ 1.144
     * displays as "1.1 MB". It runs only from the count field's watcher, so changing the variant
     * does not refresh the label until the count is edited.
     */
    private void updateSize() {
        String suffix="B";
        int multiples;
        if (selectedVariantId==R.id.rf_emoticons){
            multiples=4;
        }else multiples=1;
        try{
            float size=Float.valueOf(countField.getText().toString())*multiples;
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
            String filesize=String.valueOf(size);
            //keeps answer precise upto a single decimal place
            sizeText.setText(filesize.substring(0,filesize.indexOf('.')+2)+" "+suffix);
            // Uses the alert colour above 2.5 MB and for any GB value; otherwise it uses the
            // colorTextViewDefault resource.
            if ((suffix.equals("MB") && size>2.5) || suffix.equals("GB")){
                sizeText.setTextColor(Color.parseColor("#C62828"));
            }else {
                sizeText.setTextColor(l().getColor(R.color.colorTextViewDefault));
            }
        }catch (Exception notParsed){
            // An empty or unparsable count shows "0 B" and keeps whatever colour the label already
            // had.
            sizeText.setText("0 B");
        }
    }

    /**
     * Checks run in this order: no variant, empty count, count not parseable as int, count below
     * 1. Each failure shows a toast and stops.
     */
    private void randomize(){
        if (selectedVariantId ==-1){
            Toast.makeText(j(), "Select a Randomizing Variant", Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(countField.getText())){
            Toast.makeText(j(), "Set a proper Count", Toast.LENGTH_SHORT).show();
            return;
        }else {
            final int count;
            try {
                // Text outside the int range throws here and gets the same message as counts above
                // 100000.
                count=Integer.valueOf(countField.getText().toString());
            }catch (NumberFormatException beyondInt){
                Toast.makeText(j(), "You can randomize only upto 100K elements.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (count<1){
                Toast.makeText(j(), "Set a higher Count", Toast.LENGTH_SHORT).show();
            }else if(count<=30000){
                a(new Intent(j(), ResultActivity.class)
                        .putExtra("MODE",2) //Int Mode for Randomization
                        .putExtra("limit",count) //int Number of randomized values
                        .putExtra("id", selectedVariantId)); //int Id of Radiobutton checked
            }else if (count<=100000){
                 // Yes dismisses the dialog and then launches with the same three extras as the
                 // direct branch; No only dismisses.
                 AlertDialog dialog=new AlertDialog.Builder(j()).setCancelable(true)
                         .setMessage(j().getResources().getString(R.string.randomize_warning))
                         .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialogInterface, int i) {
                                 dialogInterface.dismiss();
                                 a(new Intent(j(), ResultActivity.class)
                                         .putExtra("MODE",2) //int Mode for Randomization
                                         .putExtra("limit",count) //int Number of randomized values
                                         .putExtra("id", selectedVariantId)); //int Id of Radiobutton checked
                             }
                         }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialogInterface, int i) {
                         dialogInterface.dismiss();
                     }
                 }).create();
                 dialog.show();
            }else {
                Toast.makeText(j(), "You can randomize only upto 100K elements.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void bindViews(){
        countField=rootView.findViewById(R.id.rf_count_field);
        alphabetsButton=rootView.findViewById(R.id.rf_alphabets);
        numbersButton=rootView.findViewById(R.id.rf_numbers);
        symbolsButton=rootView.findViewById(R.id.rf_symbols);
        emoticonsButton=rootView.findViewById(R.id.rf_emoticons);
        textGroup=rootView.findViewById(R.id.rf_radiogroup1);
        emoticonGroup=rootView.findViewById(R.id.rf_radiogroup2);
        randomizeButton=rootView.findViewById(R.id.rf_randomize);
        sizeText=rootView.findViewById(R.id.rf_size);

        randomizeButton.getBackground().setColorFilter(l().getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY);

        //Textwatcher for size updation
        TextWatcher sizeWatch=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSize();
            }
        };

        //Checked Change Listener for two radioboxes
        textGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, final int id) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 50 ms later and checks the group's state at that moment. clearCheck
                        // on the other group fires that group's listener as well, but its delayed
                        // check then finds no checked button and leaves selectedVariantId
                        // unchanged.
                        if (textGroup.getCheckedRadioButtonId()!=-1){
                            emoticonGroup.clearCheck();
                            selectedVariantId =id;
                        }
                    }
                },50L);
            }
        });

        emoticonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, final int id) {
                // Same delayed check as the text group, with the roles of the two groups swapped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emoticonGroup.getCheckedRadioButtonId()!=-1){
                            textGroup.clearCheck();
                            selectedVariantId =id;
                        }
                    }
                },50L);
            }
        });

        // Only the count field is watched, so size updates follow count edits alone.
        countField.addTextChangedListener(sizeWatch);

        //Onclick listener for Randomize button
        randomizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                randomize();
            }
        });
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView =inflater.inflate(R.layout.fragment_random,null,false);
        // Inflated without a parent view and stored for bindViews.
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        // bindViews reads rootView, so it relies on the inflating override having stored it first.
        bindViews();
    }
}
