/*
 * Shows the text made by one of four generators, chosen by the "MODE" extra, along with its
 * length. Modes 1 to 3 run a background task that reports back through this activity's
 * ResultListener methods. Mode 4 reverses the "source" text at once, and any other mode goes
 * straight to onEmpty.
 */
package com.weldarel.wordrepeater;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.repeat.task.LiteralRepeatTask;
import app.repeat.task.PointBlankTask;
import app.repeat.task.RandomizerTask;
import app.repeat.task.ResultListener;

public class ResultActivity extends Activity implements ResultListener {

    private TextView resultText,lengthText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        resultText=findViewById(R.id.ra_text);
        lengthText=findViewById(R.id.ra_length);

        // A missing count gives 0. "source" is null when absent and is read only by modes 1 and 4.
        int limit=getIntent().getIntExtra("limit",0);
        String source=getIntent().getStringExtra("source");
        switch (getIntent().getIntExtra("MODE",0)){
            case 1:     //Literal Repetition
                LiteralRepeatTask literalTask=new LiteralRepeatTask(this,limit,source);
                literalTask.setListener(this);
                literalTask.execute();
                break;
            case 2:     //Randomization
                // The "id" extra is the radio button id of the picked variant. Its -1 default
                // matches no variant, and ResultActivityTest expects that case to end in onEmpty.
                RandomizerTask randomizerTask=new RandomizerTask(this,limit,getIntent().getIntExtra("id",-1));
                randomizerTask.setListener(this);
                randomizerTask.execute();
                break;
            case 3:     //Blank characters
                PointBlankTask blankTask=new PointBlankTask(this,limit);
                blankTask.setListener(this);
                blankTask.execute();
                break;
            case 4:     //Mirrored text
                // StringBuilder.reverse keeps surrogate pairs together, so emoticons stay whole.
                // The length shown counts UTF-16 units: "abc" gives "cba" and 3.
                String mirrored=new StringBuilder(source).reverse().toString();
                onResult(mirrored,mirrored.length());
                break;
            default:
                onEmpty();
        }
    }

    @Override
    public void onResult(String text, int length) {
        resultText.setText(text);
        lengthText.setText(length+" characters");
    }

    @Override
    public void onEmpty() {
        // Passing null clears any text already shown, leaving only the "Nothing came out" label.
        resultText.setText(null);
        lengthText.setText("Nothing came out");
    }

    @Override
    public void onPartialResult(String text, int length) {
        resultText.setText(text);
        lengthText.setText(length+" characters (partial, cancelled)");
    }
}
