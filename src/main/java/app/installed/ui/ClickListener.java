/*
 * Click handler that passes a position fixed at construction to the list adapter's listener. Kind
 * 0 calls the listener directly, and any other kind calls it as a RestoreAppsHandler.
 */
package app.installed.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.softupdate.ui.fragments.restore_apps.RestoreAppsHandler;

public final class ClickListener implements View.OnClickListener {
   public final int kind;
   public final RecyclerView.Adapter<?> owner;
   public final int position;

   public ClickListener(RecyclerView.Adapter<?> owner, int position, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // Both branches cast the owner to AppListAdapter, so it must be one. The position is the
      // captured value, not one re-read at click time.
      switch(this.kind){
         case 0:
            ((AppListAdapter)this.owner).getListener().invoke(this.position);
            break;
         default:
            ((RestoreAppsHandler)(Object)((AppListAdapter)this.owner).getListener()).invoke(this.position);
      }
   }
}
