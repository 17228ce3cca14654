/*
 * Exposes the nineteen child views of the fragment_main layout as typed final fields on one
 * object, from the input field and language bar to the offline controls and the voice and camera
 * buttons. inflate creates the view tree and passes its root to bind. bind resolves every child by
 * id one after another and constructs the binding only when all of them are present. The first
 * absent child stops the lookup, and its resource name goes into the thrown NullPointerException.
 * getRoot returns the ConstraintLayout root kept in a private field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mkfyg.translate.tool.R;
import com.tools.app.ui.view.LangBar;
import com.tools.app.ui.view.VoiceBar;

/** Binding per il layout principale (fragment_main). */
public final class FragmentMainBinding2 implements ViewBinding {

    @NonNull
    public final MaterialButton cameraButton;
    @NonNull
    public final ImageView cameraBadge;
    @NonNull
    public final ImageView clearIcon;
    /**
     * A ConstraintLayout Group is a helper whose visibility and elevation apply to the views it
     * references, so changing it affects several children at once.
     */
    @NonNull
    public final Group funcGroup;
    @NonNull
    public final EditText input;
    @NonNull
    public final LangBar langBar;
    @NonNull
    public final MaterialButton moreButton;
    @NonNull
    public final TextView offlineDownload;
    @NonNull
    public final ImageView offlineIcon;
    /**
     * offline_layout, offline_icon, offline_title, offline_switch and offline_download are each
     * looked up from the root, not from this layout.
     */
    @NonNull
    public final ConstraintLayout offlineLayout;
    @NonNull
    public final SwitchMaterial offlineSwitch;
    @NonNull
    public final TextView offlineTitle;
    @NonNull
    public final ConstraintLayout panel;
    /**
     * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView settingIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView translate;
    @NonNull
    public final MaterialButton voiceButton;
    @NonNull
    public final VoiceBar voiceBar;
    /**
     * Private root returned by getRoot; bind casts the view it is given to ConstraintLayout to
     * fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The parameter order mirrors bind's lookups, and the constructor is private, so instances
     * come only from bind.
     */
    private FragmentMainBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton cameraButton,
            @NonNull ImageView cameraBadge,
            @NonNull ImageView clearIcon,
            @NonNull Group funcGroup,
            @NonNull EditText input,
            @NonNull LangBar langBar,
            @NonNull MaterialButton moreButton,
            @NonNull TextView offlineDownload,
            @NonNull ImageView offlineIcon,
            @NonNull ConstraintLayout offlineLayout,
            @NonNull SwitchMaterial offlineSwitch,
            @NonNull TextView offlineTitle,
            @NonNull ConstraintLayout panel,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView settingIcon,
            @NonNull TextView title,
            @NonNull TextView translate,
            @NonNull MaterialButton voiceButton,
            @NonNull VoiceBar voiceBar) {
        this.rootView = rootView;
        this.cameraButton = cameraButton;
        this.cameraBadge = cameraBadge;
        this.clearIcon = clearIcon;
        this.funcGroup = funcGroup;
        this.input = input;
        this.langBar = langBar;
        this.moreButton = moreButton;
        this.offlineDownload = offlineDownload;
        this.offlineIcon = offlineIcon;
        this.offlineLayout = offlineLayout;
        this.offlineSwitch = offlineSwitch;
        this.offlineTitle = offlineTitle;
        this.panel = panel;
        this.recyclerView = recyclerView;
        this.settingIcon = settingIcon;
        this.title = title;
        this.translate = translate;
        this.voiceButton = voiceButton;
        this.voiceBar = voiceBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller gets a detached root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is passed as false so that attaching happens only through the addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding2 bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out of this labelled block, and because id is set just before
        // each lookup, it identifies the first missing view. For example, if the layout lacks
        // offline_switch, the first ten lookups succeed, id holds the offline_switch id, and the
        // message ends with its resource name.
        missingId: {
        id = R.id.camera;
        MaterialButton cameraButton = ViewBindings.findChildViewById(rootView, id);
        if (cameraButton == null) {
            break missingId;
        }

        id = R.id.camera_badge;
        ImageView cameraBadge = ViewBindings.findChildViewById(rootView, id);
        if (cameraBadge == null) {
            break missingId;
        }

        id = R.id.clear;
        ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
        if (clearIcon == null) {
            break missingId;
        }

        id = R.id.func_group;
        // findChildViewById returns a View typed to the assignment target, so a child with this id
        // but of another type fails with ClassCastException rather than returning null.
        Group funcGroup = ViewBindings.findChildViewById(rootView, id);
        if (funcGroup == null) {
            break missingId;
        }

        id = R.id.input;
        EditText input = ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            break missingId;
        }

        id = R.id.lang_bar;
        LangBar langBar = ViewBindings.findChildViewById(rootView, id);
        if (langBar == null) {
            break missingId;
        }

        id = R.id.more;
        MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
        if (moreButton == null) {
            break missingId;
        }

        id = R.id.offline_download;
        TextView offlineDownload = ViewBindings.findChildViewById(rootView, id);
        if (offlineDownload == null) {
            break missingId;
        }

        id = R.id.offline_icon;
        ImageView offlineIcon = ViewBindings.findChildViewById(rootView, id);
        if (offlineIcon == null) {
            break missingId;
        }

        id = R.id.offline_layout;
        ConstraintLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
        if (offlineLayout == null) {
            break missingId;
        }

        id = R.id.offline_switch;
        SwitchMaterial offlineSwitch = ViewBindings.findChildViewById(rootView, id);
        if (offlineSwitch == null) {
            break missingId;
        }

        id = R.id.offline_title;
        TextView offlineTitle = ViewBindings.findChildViewById(rootView, id);
        if (offlineTitle == null) {
            break missingId;
        }

        id = R.id.panel;
        ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
        if (panel == null) {
            break missingId;
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = R.id.setting;
        ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
        if (settingIcon == null) {
            break missingId;
        }

        // The title id is read from the com.mobile.auth R class, unlike the other ids here, which
        // use the app's R class.
        id = com.mobile.auth.R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            break missingId;
        }

        id = R.id.translate;
        TextView translate = ViewBindings.findChildViewById(rootView, id);
        if (translate == null) {
            break missingId;
        }

        id = R.id.voice;
        MaterialButton voiceButton = ViewBindings.findChildViewById(rootView, id);
        if (voiceButton == null) {
            break missingId;
        }

        id = R.id.voice_bar;
        VoiceBar voiceBar = ViewBindings.findChildViewById(rootView, id);
        if (voiceBar == null) {
            break missingId;
        }

        // The arguments follow the constructor's order, and the root cast needs a ConstraintLayout
        // root.
        return new FragmentMainBinding2((ConstraintLayout) rootView, cameraButton, cameraBadge, clearIcon, funcGroup, input, langBar, moreButton, offlineDownload, offlineIcon, offlineLayout, offlineSwitch, offlineTitle, panel, recyclerView, settingIcon, title, translate, voiceButton, voiceBar);
        }
        // getResourceName gives the full package:type/entry name, so the message shows exactly
        // which id was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
