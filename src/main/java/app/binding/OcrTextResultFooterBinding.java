/*
 * Binds the layout_ocr_text_result_footer layout, a ConstraintLayout root whose seven required
 * children are all typed as TextView. inflate builds the tree and passes it to bind, which finds
 * each action view by id in a fixed order and either constructs the binding or throws, naming the
 * first id it could not find. Callers then use the public final fields to reach the action views;
 * the binding holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mkfyg.translate.tool.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OcrTextResultFooterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each action is cast to TextView during lookup, so the matching layout view must be a TextView
   * or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView actionConvert;

  @NonNull
  public final TextView actionCopy;

  @NonNull
  public final TextView actionDownload;

  @NonNull
  public final TextView actionExcel;

  @NonNull
  public final TextView actionPdf;

  @NonNull
  public final TextView actionSave;

  @NonNull
  public final TextView actionWord;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private OcrTextResultFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionConvert, @NonNull TextView actionCopy,
      @NonNull TextView actionDownload, @NonNull TextView actionExcel, @NonNull TextView actionPdf,
      @NonNull TextView actionSave, @NonNull TextView actionWord) {
    this.rootView = rootView;
    this.actionConvert = actionConvert;
    this.actionCopy = actionCopy;
    this.actionDownload = actionDownload;
    this.actionExcel = actionExcel;
    this.actionPdf = actionPdf;
    this.actionSave = actionSave;
    this.actionWord = actionWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrTextResultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrTextResultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately below, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_ocr_text_result_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrTextResultFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in this order and stop at the first null. For example, if action_excel is
    // missing, convert, copy and download are found, the loop exits at excel, and pdf, save and
    // word are never checked, so the error names action_excel.
    missingId: {
      id = R.id.action_convert;
      TextView actionConvert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionConvert == null) {
        break missingId;
      }

      id = R.id.action_copy;
      TextView actionCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionCopy == null) {
        break missingId;
      }

      id = R.id.action_download;
      TextView actionDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.action_excel;
      TextView actionExcel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionExcel == null) {
        break missingId;
      }

      id = R.id.action_pdf;
      TextView actionPdf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionPdf == null) {
        break missingId;
      }

      id = R.id.action_save;
      TextView actionSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.action_word;
      TextView actionWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionWord == null) {
        break missingId;
      }

      // The root cast happens last, so a non-ConstraintLayout root is detected only after every
      // child lookup succeeds.
      return new OcrTextResultFooterBinding((ConstraintLayout) rootView, actionConvert, actionCopy,
          actionDownload, actionExcel, actionPdf, actionSave, actionWord);
    }
    // The reported name is the full resource name of the id that failed, taken from the resources
    // of the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
