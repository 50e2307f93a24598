/*
 * Shows one image full screen. The relative path passed in the "imagePath" extra is appended to a
 * fixed base address, and Picasso loads the result into the view without a fade.
 */
package cvu.hemodialivet.presentation.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import cvu.hemodialivet.R;

public class FullImageViewActivity extends BaseActivity {

  @BindView(R.id.imageView)
  ImageView imageView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.full_imageview_activity);
    ButterKnife.bind(this);

    Picasso.get().setLoggingEnabled(true);

    String imagePath = getIntent().getStringExtra("imagePath");
    // A missing or empty extra leaves the view blank instead of requesting the bare base address.
    if (!TextUtils.isEmpty(imagePath)) {
      Picasso.get()
          .load("https://images.example/" + imagePath)
          .noFade()
          .into(imageView);
    }
  }
}
