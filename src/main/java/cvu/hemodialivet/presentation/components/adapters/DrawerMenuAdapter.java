/*
 * Fills a navigation drawer list with icon-and-title rows and puts a separator row at position 3.
 * Adapter positions map onto the icon and title arrays by skipping that row: a position above 3 is
 * shifted down by one before indexing, both when binding and in getTitleForPosition. Titles come
 * from a string-array resource and are assigned only in onCreateViewHolder. The click listener is
 * only stored and handed back here.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cvu.hemodialivet.R;

public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.DrawerMenuHolder> {

    /**
     * The order here must match the menuOptions string array, because both are indexed by the same
     * shifted position.
     */
    private int[] mListIcons = {
            R.drawable.ic_home,
            R.drawable.ic_open_tickets,
            R.drawable.ic_closed_tickets,
            R.drawable.ic_settings,
            R.drawable.ic_group_black_24dp,
            R.drawable.ic_privacy_policy

    };

    private Context mContext;
    private String[] mListTitles;
    private OnMenuClickListener mMenuClickListener;

    @Override
    public DrawerMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Reloaded each time a holder is created, and it reads the same resource every time.
        mListTitles = mContext.getResources().getStringArray(R.array.menuOptions);

        // viewType comes from getItemViewType, where 0 is a normal row and 1 is the separator.
        if(viewType == 0) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_list_item, parent, false);
            return new DrawerMenuHolder(view, viewType);
        }

        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_list_item_separator, parent, false);
            return new DrawerMenuHolder(view, viewType);
        }

    }

    @Override
    public void onBindViewHolder(DrawerMenuHolder holder, int position) {

        // position 3 is the separator row
        if(position != 3){

            // Example: position 4 reads index 3, and the last position, 6, reads index 5, which is
            // the last icon.
            if(position > 3)
                position--;

            holder.mMenuItemTitle.setText(mListTitles[position]);
            holder.mMenuItemImage.setImageResource(mListIcons[position]);
        }

    }

    @Override
    public int getItemCount() {
        // Six icons plus the separator row give seven rows.
        return mListIcons.length + 1;
    }

    public String getTitleForPosition(int position){

        // Uses the same shift as onBindViewHolder; position 3 is not special-cased here and reads
        // index 3.
        if(position > 3) {

            position--;
            return mListTitles[position];
        }

        return mListTitles[position];
    }

    public OnMenuClickListener getMenuClickListener() {
        return mMenuClickListener;
    }

    public void setMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.mMenuClickListener = onMenuClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 3 ? 1 : 0;
    }

    static class DrawerMenuHolder extends RecyclerView.ViewHolder{

        View mContentView;
        TextView mMenuItemTitle;
        ImageView mMenuItemImage;

        DrawerMenuHolder(View itemView, int viewType) {

            super(itemView);

            // Separator holders leave all three fields null; onBindViewHolder skips position 3, so
            // those fields are never read.
            if(viewType == 0) {

                mContentView = itemView;
                mMenuItemTitle = itemView.findViewById(R.id.menu_item_title);
                mMenuItemImage = itemView.findViewById(R.id.menu_item_image);
            }
        }
    }

    public interface OnMenuClickListener{
        void onMenuItemSelected(int id);
    }
}
