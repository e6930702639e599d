/*
 * Builds the app's main screen: three action-bar tabs, each backed by a fragment that is added to
 * the content area the first time its tab is picked and is afterwards only shown or hidden, so
 * typed input survives tab switches. A plain-text send intent hands its text to the Literal
 * fragment as the "received_text" argument. The options menu holds a checkable item whose state is
 * stored as the "delim" boolean in the "Settings" preferences, and an item that opens the about
 * sheet.
 */
package com.weldarel.wordrepeater;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends Activity {

    /**
     * Menu item ids. The order of the add calls, not these values, sets the positions 0 and 1 that
     * MainActivityTest reads the items by.
     */
    private static final int MENU_DELIM=1,MENU_ABOUT=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Text shared to the app lands in the Literal input field
        Bundle literalArgs=new Bundle();
        // The arguments bundle is set even when nothing was shared, so the Literal fragment always
        // receives a bundle, possibly empty.
        Intent intent=getIntent();
        if (Intent.ACTION_SEND.equals(intent.getAction()) && "text/plain".equals(intent.getType())){
            literalArgs.putCharSequence("received_text",intent.getCharSequenceExtra(Intent.EXTRA_TEXT));
        }
        LiteralFragment literalFragment=new LiteralFragment();
        literalFragment.setArguments(literalArgs);

        ActionBar actionBar=getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // The first tab added becomes the selected one. That fires onTabSelected, which puts the
        // Literal fragment on screen at launch.
        addTab(actionBar,"Literal",literalFragment);
        addTab(actionBar,"Random",new RandomFragment());
        addTab(actionBar,"Blank",new BlankFragment());
    }

    //Each tab shows its fragment and hides it again when another tab is picked
    private void addTab(ActionBar actionBar, String title, final Fragment fragment){
        actionBar.addTab(actionBar.newTab().setText(title).setTabListener(new ActionBar.TabListener() {
            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
                if (fragment.isAdded()){
                    transaction.show(fragment);
                }else {
                    // Only on a tab's first selection is the fragment attached to the activity's
                    // content view; later selections just unhide it.
                    transaction.add(android.R.id.content,fragment);
                }
            }
            @Override
            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
                transaction.hide(fragment);
            }
            @Override
            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {}
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //"delim" makes Clear untick the delimiter boxes too
        menu.add(Menu.NONE,MENU_DELIM,Menu.NONE,"Clear delimiters too").setCheckable(true)
                .setChecked(getSharedPreferences("Settings",Context.MODE_PRIVATE).getBoolean("delim",false));
        menu.add(Menu.NONE,MENU_ABOUT,Menu.NONE,"About");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==MENU_DELIM){
            item.setChecked(!item.isChecked());
            // The checkmark is flipped first, so the value stored is the new state; apply writes
            // it asynchronously.
            getSharedPreferences("Settings",Context.MODE_PRIVATE).edit().putBoolean("delim",item.isChecked()).apply();
            return true;
        }else if (item.getItemId()==MENU_ABOUT){
            new AboutSheet().show(getFragmentManager(),"about");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
