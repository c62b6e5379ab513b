/*
 * Holds the views of a dashboard layout for a data binding subclass. The subclass finds the
 * widgets in an inflated tree and hands them to the constructor, which stores each of the
 * seventeen in a public final field. Callers then reach the text, image, progress, list and graph
 * views directly, with no further lookups. No binding expressions or change tracking run here; any
 * rebind behaviour belongs to the subclass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.softupdate.dialogs.CircularGraphRisk;

import v1.BannerContainer;

public abstract class BaseDashboardBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final BannerContainer graphBinding;

  @NonNull
  public final CircularGraphRisk riskGraph;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final View dividerView;

  /**
   * Parameters come in a different order from the field declarations, so a subclass must pass
   * views by position to this signature. Several are TextViews, so swapping labelText and
   * valueText, for example, compiles and silently wires the wrong widgets.
   */
  public BaseDashboardBinding(View _root,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull BannerContainer graphBinding, @NonNull CircularGraphRisk riskGraph,
      @NonNull FrameLayout progressContainer, @NonNull TextView descriptionText,
      @NonNull ImageView statusIcon, @NonNull TextView footerText,
      @NonNull TextView labelText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView itemList, @NonNull AppCompatImageView rightIcon,
      @NonNull AppCompatImageView leftIcon, @NonNull TextView valueText,
      @NonNull TextView infoText, @NonNull TextView footerLabel, @NonNull View dividerView) {
    // Passes no binding component, the layout root, and zero observed local fields.
    super(null, _root, 0);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.graphBinding = graphBinding;
    this.riskGraph = riskGraph;
    this.progressContainer = progressContainer;
    this.descriptionText = descriptionText;
    this.statusIcon = statusIcon;
    this.footerText = footerText;
    this.labelText = labelText;
    this.progressBar = progressBar;
    this.itemList = itemList;
    this.rightIcon = rightIcon;
    this.leftIcon = leftIcon;
    this.valueText = valueText;
    this.infoText = infoText;
    this.footerLabel = footerLabel;
    this.dividerView = dividerView;
  }
}
