/*
 * Base FragmentActivity that adds a short-toast helper and reports each pause and resume to
 * AnalyticsAgent; its other overrides only call super.
 */
package com.leon.cartoon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import unnamed.AnalyticsAgent;

public class BaseActivity extends FragmentActivity{

    /**
     * Shows the text as a short toast; AllFollowActivity uses it for its network and input
     * prompts.
     */
    public void showToast(String text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();



    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * AnalyticsAgent.onPause and onResume are paired with the lifecycle. A subclass overriding either
     * one must call super.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }
}
