/*
 * Shows a list of exhibitors, each row with a name, a remote logo and a scan control whose look
 * depends on whether that exhibitor was already scanned. The list is kept by reference, as passed
 * to the constructor. Tapping the scan area passes only the row position, not the exhibitor, to
 * the ScanExhibitorClickListener given at construction.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cvu.hemodialivet.R;
import cvu.hemodialivet.dal.models.communication.response.ExhibitorResponseModel;
import cvu.hemodialivet.presentation.components.listeners.ScanExhibitorClickListener;

import java.util.ArrayList;

public class ExhibitorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ExhibitorResponseModel> exhibitorsList;
    private ScanExhibitorClickListener scanExhibitorClickListener;

    public ExhibitorsAdapter(Context context, ArrayList<ExhibitorResponseModel> exhibitorsList, ScanExhibitorClickListener scanExhibitorClickListener){

        this.context = context;
        this.exhibitorsList = exhibitorsList;
        this.scanExhibitorClickListener = scanExhibitorClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is a single row layout, so viewType is ignored.
        return new ViewHolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.exhibitor_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolderClass viewHolderClass = (ViewHolderClass)holder;

        final ExhibitorResponseModel exhibitor = exhibitorsList.get(position);

        String exhibitorName = exhibitor.exhibitorName;
        viewHolderClass.exhibitorName.setText(exhibitorName);

        // The model holds only a relative path, which is appended to a fixed host prefix.
        String imageUrl = "http://media.example/" + exhibitor.imagePath;
        // Both cache policies are switched off, so the logo is fetched from the network again on
        // every bind, including when a recycled row is bound to the same exhibitor.
        Picasso.get().load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(viewHolderClass.imageView);

        // A new listener is set on each bind and replaces the one left from the row's earlier
        // data; it captures the position at bind time, which is the index it reports.
        viewHolderClass.scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanExhibitorClickListener.scanExhibitor(position);
            }
        });

        // Both branches set the icon and the text visibility, because a recycled row otherwise
        // keeps the state of the exhibitor it showed last.
        if (exhibitor.isScanned){
            viewHolderClass.checkedExhibitorIcon.setImageResource(R.drawable.ic_check_green_24dp);
            viewHolderClass.scanTextView.setVisibility(View.GONE);
        }

        else{
            viewHolderClass.checkedExhibitorIcon.setImageResource(R.drawable.ic_settings_overscan_black_24dp);
            viewHolderClass.scanTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return exhibitorsList.size();
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder{

        TextView exhibitorName;
        TextView scanTextView;
        ImageView imageView;
        LinearLayout scanLayout;
        ImageView checkedExhibitorIcon;

        public ViewHolderClass(View itemView) {
            super(itemView);

            exhibitorName = itemView.findViewById(R.id.exhibitorNameTextView);
            scanTextView = itemView.findViewById(R.id.scanTextView);
            imageView = itemView.findViewById(R.id.exhibitorImageView);
            scanLayout = itemView.findViewById(R.id.scanLayout);
            checkedExhibitorIcon = itemView.findViewById(R.id.checkedExhibitorIcon);
        }
    }
}
