/*
 * Shows a full-screen image. The image is sent to this fragment as a Base64 string in its
 * arguments, under the key "img". onCreateView decodes that string to a Bitmap and puts it in the
 * single bound ImageView.
 */
package cvu.hemodialivet.presentation.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cvu.hemodialivet.R;

public class FullScreenImageViewFragment extends BaseFragment {

    @BindView(R.id.fullScreenImgView)
    ImageView fullImage;

    Bitmap bitmap;
    String photo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.full_screen_image_layout, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be created with an arguments Bundle, because getArguments is
        // dereferenced directly here.
        photo = getArguments().getString("img");
        bitmap = StringToBitMap(photo);
        // When decoding yields null, the ImageView is simply left without an image.
        fullImage.setImageBitmap(bitmap);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Decodes the Base64 text with default flags into bytes, then turns the bytes into a Bitmap.
     * It returns null when either step throws. BitmapFactory can also return null for bytes that
     * are not an image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

}
