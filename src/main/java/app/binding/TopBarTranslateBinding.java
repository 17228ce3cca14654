/*
 * Inflates the top-bar layout straight into a caller's parent and binds five views: two ImageViews
 * with ids back and exchange, two TextViews with ids lang_from and lang_to, and a ConstraintLayout
 * Group. inflateInto adds the layout's views to the parent, then calls bind on that same parent,
 * so the parent serves as the root. bind searches the root's children for the five ids in order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mkfyg.translate.tool.R;

import java.util.Objects;

/**
 * Top bar with back, language and exchange views; inflated into its parent, which then serves
 * as the root.
 */
public final class TopBarTranslateBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view and never casts the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView exchangeButton;

  @NonNull
  public final TextView langFromText;

  @NonNull
  public final TextView langToText;

  @NonNull
  public final Group translateGroup;

  private TopBarTranslateBinding(@NonNull View rootView, @NonNull ImageView backButton,
      @NonNull ImageView exchangeButton, @NonNull TextView langFromText,
      @NonNull TextView langToText, @NonNull Group translateGroup) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.exchangeButton = exchangeButton;
    this.langFromText = langFromText;
    this.langToText = langToText;
    this.translateGroup = translateGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarTranslateBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException carrying the message "parent" before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to a non-null parent. Its return value is not
    // used, because bind works on parent itself.
    inflater.inflate(R.layout.layout_top_bar_translate, parent);
    return bind(parent);
  }

  /**
   * The lookups search the root's children, so a view already inside the root with one of these
   * ids may be bound instead of the newly inflated one.
   */
  @NonNull
  public static TopBarTranslateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order is back, exchange, lang_from, lang_to, translate_group. The first absent id in
      // that order is the one reported.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.exchange;
      ImageView exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.lang_from;
      TextView langFromText = ViewBindings.findChildViewById(rootView, id);
      if (langFromText == null) {
        break missingId;
      }

      id = R.id.lang_to;
      TextView langToText = ViewBindings.findChildViewById(rootView, id);
      if (langToText == null) {
        break missingId;
      }

      id = R.id.translate_group;
      Group translateGroup = ViewBindings.findChildViewById(rootView, id);
      if (translateGroup == null) {
        break missingId;
      }

      // The root is stored as given, so getRoot returns the caller's parent rather than a separate
      // bar view.
      return new TopBarTranslateBinding(rootView, backButton, exchangeButton, langFromText,
          langToText, translateGroup);
    }
    // Produces a name ending in, for example, ":id/lang_to" when that view is the first one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
