/*
 * Binds the activity_pic_translate layout, giving typed access to fifteen required views under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which finds each child by
 * id in a fixed order, building the binding when all exist and throwing with the first missing id
 * otherwise. Most ids come from the app's R class, but the one behind the text field comes from
 * com.mobile.auth.R. Callers use the public final fields after inflate or bind returns; there is
 * no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.mkfyg.translate.tool.R;
import com.open.tube.ui.widget.Indicator;
import com.tools.app.ui.view.LangBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PicTranslateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MaterialButton exportButton;

  @NonNull
  public final ImageView historyButton;

  /**
   * Indicator and LangBar are custom view types; bind casts to them, so the layout must declare
   * views of exactly those types or subclasses.
   */
  @NonNull
  public final Indicator indicator;

  @NonNull
  public final LangBar langBar;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references; it is bound like
   * any other child.
   */
  @NonNull
  public final Group resultGroup;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final ImageView scanningImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView toggleText;

  @NonNull
  public final TextView toggleTip;

  @NonNull
  public final MaterialButton translateButton;

  /**
   * Bound from the id view_pager; the cast requires a ViewPager2 in the layout.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; every instance comes from bind with all fifteen references non-null.
   */
  private PicTranslateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull TextView countText,
      @NonNull MaterialButton exportButton, @NonNull ImageView historyButton,
      @NonNull Indicator indicator, @NonNull LangBar langBar, @NonNull Group resultGroup,
      @NonNull TextView saveText, @NonNull TextView scanText, @NonNull ImageView scanningImage,
      @NonNull TextView text, @NonNull TextView toggleText, @NonNull TextView toggleTip,
      @NonNull MaterialButton translateButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.countText = countText;
    this.exportButton = exportButton;
    this.historyButton = historyButton;
    this.indicator = indicator;
    this.langBar = langBar;
    this.resultGroup = resultGroup;
    this.saveText = saveText;
    this.scanText = scanText;
    this.scanningImage = scanningImage;
    this.text = text;
    this.toggleText = toggleText;
    this.toggleTip = toggleTip;
    this.translateButton = translateButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicTranslateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicTranslateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through the addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_pic_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicTranslateActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each null result breaks out to the throw, and id keeps the last id tried. For example, if
    // count is missing, close succeeds, count fails, and the message names count while export
    // through view_pager stay unchecked.
    missingId: {
      id = R.id.close;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.count;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.export;
      MaterialButton exportButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView historyButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      Indicator indicator = (Indicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The id name lang_bar also appears in the language dialog layout, where it is a Group;
      // lookups search only this root's tree, so each layout resolves its own view.
      id = R.id.lang_bar;
      LangBar langBar = (LangBar) ViewBindings.findChildViewById(rootView, id);
      if (langBar == null) {
        break missingId;
      }

      id = R.id.result_group;
      Group resultGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.save;
      TextView saveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.scan_text;
      TextView scanText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.scanning;
      ImageView scanningImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanningImage == null) {
        break missingId;
      }

      // This id constant is taken from com.mobile.auth.R; the lookup finds the view only if that
      // value matches the id in activity_pic_translate.
      id = com.mobile.auth.R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toggle;
      TextView toggleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      id = R.id.toggle_tip;
      TextView toggleTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleTip == null) {
        break missingId;
      }

      id = R.id.translate;
      MaterialButton translateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Constructed only after all fifteen lookups succeed; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PicTranslateActivityBinding((ConstraintLayout) rootView, closeImage, countText,
          exportButton, historyButton, indicator, langBar, resultGroup, saveText, scanText,
          scanningImage, text, toggleText, toggleTip, translateButton, viewPager);
    }
    // The failing id is turned into its full resource name for the exception text, for example a
    // name ending in id/scanning when that image is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
