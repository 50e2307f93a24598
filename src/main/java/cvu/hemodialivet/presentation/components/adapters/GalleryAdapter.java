/*
 * Grid adapter that shows remote images, given as relative paths, as square thumbnails; tapping
 * one reports its position to OpenSelectedImage. Views are reused through convertView and inflated
 * only when none is offered.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import cvu.hemodialivet.R;
import cvu.hemodialivet.presentation.components.listeners.OpenSelectedImage;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> imagePathsList;
    private LayoutInflater inflater;
    private OpenSelectedImage openSelectedImage;

    public GalleryAdapter(Context context, ArrayList<String> imagePathsList, OpenSelectedImage openSelectedImage){
        this.context = context;
        this.imagePathsList = imagePathsList;
        this.openSelectedImage = openSelectedImage;
    }

    @Override
    public int getCount() {
        return imagePathsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the path, so callers need imagePathsList to reach the
        // image.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null){

            // The view is inflated with a null parent, so the layout_ attributes on the item's
            // root are ignored.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.gallery_item, null);
        }

       // Looked up on every call because no holder is stored with the view.
       final ImageView galleryImageView = convertView.findViewById(R.id.galleryImageView);

        String urlPath = "https://media.example/" + imagePathsList.get(position);

        // resize followed by centerCrop scales and crops every image to 700 by 700 pixels, filling
        // the cell without distortion.
        Picasso.get()
                .load(urlPath)
                .noFade()
                .resize(700,700)
                .centerCrop()
                .into(galleryImageView);

        // The listener is replaced on each getView, so a reused view reports the position it is
        // showing now.
        galleryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectedImage.displayImage(position);
            }
        });

        return convertView;
    }
}
