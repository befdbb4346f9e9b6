package com.quaroto.usa.energy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Takes a camera picture (tap imageView133) and shows the returned image in imageView134.
 */
public class GenerationPhotoActivity extends AppCompatActivity {

    TextView tvResult;
    ImageView inPhoto,imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generation_photo);
        tvResult=findViewById(R.id.textView301);
        inPhoto=findViewById(R.id.imageView133);
        imageView=findViewById(R.id.imageView134);
        inPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 0 is matched in onActivityResult.
                startActivityForResult(intent,0);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 and 1 are handled alike: the returned picture is shown in imageView, from its
        // address or, as a camera app without an output address returns it, as the thumbnail in
        // the "data" extra. Other codes and non-OK results leave the image unchanged.
        if ((requestCode == 0 || requestCode == 1) && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                imageView.setImageURI(selectedImage);
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                imageView.setImageBitmap((Bitmap) data.getExtras().get("data"));
            }
        }
    }


}
