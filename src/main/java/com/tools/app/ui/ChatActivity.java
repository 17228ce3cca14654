/*
 * Screen that inflates the chat layout with a transparent status bar. It keeps the fragment tagged
 * Chat, but only when that fragment is a ChatTranslateFragment.
 */
package com.tools.app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mkfyg.translate.tool.R;
import com.tools.app.base.BaseActivity;

public final class ChatActivity extends BaseActivity {

    private ChatTranslateFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("Chat");
        // The field is null when no fragment has that tag or when the tagged fragment has another
        // type.
        chatFragment = fragment instanceof ChatTranslateFragment ? (ChatTranslateFragment) fragment : null;
    }

    @Override
    public boolean shouldUseTransparentStatusBar() {
        return true;
    }
}
