/*
 * Binds the main v7 screen, whose root is a DrawerLayout, to typed references for its content
 * area, input view, icons and language bar, plus two nested bindings for included layouts. inflate
 * inflates fragment_main7 and calls bind, which looks up each child in order. For main_chat and
 * menu, bind finds the included root view and hands it to MainChatBinding.bind or
 * MenuBinding.bind. The first missing child ends the lookup with a NullPointerException naming its
 * resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.auth.R;
import com.tools.app.v7ui.view.InputView;
import com.tools.app.v7ui.view.LangBar;

/** Binding per il layout principale v7. */
public final class FragmentMain7Binding implements ViewBinding {

    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final InputView inputView;
    @NonNull
    public final ImageView settingIcon;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final LangBar langBar;
    /**
     * Nested binding over the included main_chat view, built by MainChatBinding.bind from the
     * child found in bind.
     */
    @NonNull
    public final MainChatBinding mainChat;
    @NonNull
    public final MenuBinding menu;
    /**
     * The root is a DrawerLayout rather than a ConstraintLayout, so getRoot returns that type.
     */
    @NonNull
    private final DrawerLayout rootView;

    private FragmentMain7Binding(
            @NonNull DrawerLayout rootView,
            @NonNull ConstraintLayout content,
            @NonNull InputView inputView,
            @NonNull ImageView settingIcon,
            @NonNull ImageView vipIcon,
            @NonNull LangBar langBar,
            @NonNull MainChatBinding mainChat,
            @NonNull MenuBinding menu) {
        this.rootView = rootView;
        this.content = content;
        this.inputView = inputView;
        this.settingIcon = settingIcon;
        this.vipIcon = vipIcon;
        this.langBar = langBar;
        this.mainChat = mainChat;
        this.menu = menu;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMain7Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMain7Binding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The layout is named through the fully qualified app R class because the short name R
        // refers to com.mobile.auth.R in this file; attaching is left to the addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(com.mkfyg.translate.tool.R.layout.fragment_main7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMain7Binding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id naming that child, so the message after the block
        // names the first missing one.
        missingId: {
        // R here is the imported com.mobile.auth class, so the content id comes from it; the other
        // ids are written out against the app's R class.
        id = R.id.content;
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            break missingId;
        }

        id = com.mkfyg.translate.tool.R.id.inputView;
        InputView inputView = ViewBindings.findChildViewById(rootView, id);
        if (inputView == null) {
            break missingId;
        }

        id = com.mkfyg.translate.tool.R.id.iv_setting;
        ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
        if (settingIcon == null) {
            break missingId;
        }

        id = com.mkfyg.translate.tool.R.id.iv_vip;
        ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
        if (vipIcon == null) {
            break missingId;
        }

        id = com.mkfyg.translate.tool.R.id.lang_bar;
        LangBar langBar = ViewBindings.findChildViewById(rootView, id);
        if (langBar == null) {
            break missingId;
        }

        id = com.mkfyg.translate.tool.R.id.main_chat;
        // The presence of the included root is checked here before MainChatBinding.bind wraps it.
        View mainChatView = ViewBindings.findChildViewById(rootView, id);
        if (mainChatView == null) {
            break missingId;
        }
        MainChatBinding mainChat = MainChatBinding.bind(mainChatView);

        id = com.mkfyg.translate.tool.R.id.menu;
        View menuView = ViewBindings.findChildViewById(rootView, id);
        if (menuView == null) {
            break missingId;
        }
        MenuBinding menu = MenuBinding.bind(menuView);

        // The cast assumes the inflated root is a DrawerLayout.
        return new FragmentMain7Binding((DrawerLayout) rootView, content, inputView,
                settingIcon, vipIcon, langBar, mainChat, menu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
