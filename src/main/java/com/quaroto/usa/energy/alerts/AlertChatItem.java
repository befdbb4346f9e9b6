/*
 * Opens a themed dialog that reuses the chat row layout to show a single message.
 */
package com.quaroto.usa.energy.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.quaroto.usa.energy.ImageLoader;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.konstr.KonstrChat;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows one chat message from AlertChatCusomers: the sender's photo and name, the text and the
 * date, laid out as a chat row.
 */
public class AlertChatItem extends Dialog {

    private KonstrChat chat;
    private ImageLoader imageLoader;

    public AlertChatItem(Activity activity, KonstrChat chat) {
        super(activity, R.style.AppThemeAlert);
        this.chat = chat;
        imageLoader = new ImageLoader(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up after setContentView, since findViewById searches the layout it
        // installs.
        setContentView(R.layout.row_chat);

        TextView name = findViewById(R.id.textView380);
        TextView txt = findViewById(R.id.textView381);
        TextView date = findViewById(R.id.textView382);
        CircleImageView imageView = findViewById(R.id.imageView171);

        name.setText(chat.name);
        txt.setText(chat.getTxt());
        date.setText(chat.getDate());
        // The photo arrives later on the main thread; if its download fails, the image view keeps
        // what the layout gives it.
        imageLoader.DisplayImage(chat.getPhoto(), imageView);
    }
}
