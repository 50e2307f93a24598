/*
 * Displays a list of Base64-encoded photo strings in a RecyclerView, one row per string with the
 * image and a delete control. onBindViewHolder decodes the string at the row's position into a
 * bitmap and scales it. It then wires the image and the delete control to the listener, passing
 * that row's position so the caller can act on its own list. The adapter holds the caller's list
 * itself, so the caller edits that list and then notifies the adapter to redraw.
 */
package cvu.hemodialivet.presentation.components.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cvu.hemodialivet.R;
import cvu.hemodialivet.presentation.components.listeners.PhotosAdapterClickListener;

import java.util.ArrayList;

public class PhotosViewAdapter extends RecyclerView.Adapter<PhotosViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Each entry is one photo as a Base64 string, and its index is the position handed to the
     * listener.
     */
    private ArrayList<String> photoList;
    private PhotosAdapterClickListener photosAdapterClickListener;

    public PhotosViewAdapter(Context context, ArrayList<String> photoList, PhotosAdapterClickListener photosAdapterClickListener){
        this.context = context;
        this.photoList = photoList;
        this.photosAdapterClickListener = photosAdapterClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_view_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String encodedPhoto = photoList.get(position);
        // Cleared first, so a recycled holder never keeps another row's photo.
        holder.photoImg.setImageDrawable(null);
        try {
            // Invalid Base64 makes decode throw, and decodeByteArray returns null for bytes that
            // are not an image; either way the row stays with no picture.
            byte[] encodeByte = Base64.decode(encodedPhoto, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

            // A side that scales to 0 pixels makes createScaledBitmap throw, and the catch below
            // absorbs it.
            if (bitmap != null) {
                // Show the photo at 70% of its original size
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 7 / 10,
                        bitmap.getHeight() * 7 / 10, false);

                // The scaled copy is the one shown; for example, a 1000 x 750 decode becomes 700 x
                // 525, and a 3-pixel side becomes 21 / 10 = 2 by integer division.
                holder.photoImg.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photosAdapterClickListener.onDeleteClick(position);
            }
        });

        holder.photoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photosAdapterClickListener.onPhotoClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    /**
     * Looks up the photo and delete views once, when the row is inflated, so each later bind
     * reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoImg;
        private TextView deleteBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            photoImg = itemView.findViewById(R.id.photoView);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);
        }
    }
}
