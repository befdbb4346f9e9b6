/*
 * Shows a dialog over the activity that lists up to 30 chat messages from the Firestore chat
 * collection whose foreign field is empty, newest date first. It also posts new messages to that
 * collection. The constructor enables offline persistence and registers a snapshot listener.
 * onStop removes that listener, and onStart clears ls and registers a new one. Each snapshot
 * patches ls change by change and rebuilds the list adapter, and tapping a row opens AlertChatItem
 * for that entry. When the reg preference equals "0", the dialog neither listens nor sends.
 */
package com.quaroto.usa.energy.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroto.usa.energy.FireStoreWrite;
import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.R;
import com.quaroto.usa.energy.StatisticKonstrExport;
import com.quaroto.usa.energy.adapters.AdapterChat;
import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.konstr.KonstrChat;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AlertChatCusomers extends Dialog {


    private Activity activity;
    private TextView tvCarb;
    private TextView tvProt;
    private TextView tvFat;
    private TextView tvKkal;
    private TextView tvDate;

    private DataDB parametrsDB;
    private List<KonstrChat> list;
    private FirebaseFirestore db;
    private ListView listView;

    private int dayCount;
    private PrefHelper helper;
    private StatisticKonstrExport export;
    private FireStoreWrite fireStoreWrite;
    /**
     * Local copy of the query result in query order. Row positions in listView index into it, and
     * only the snapshot listener and onStart change it.
     */
    private List<KonstrChat> ls;
    private EditText editText;
    private AdapterChat adapterChat;
    /**
     * Non-null while a snapshot listener is registered. onStart checks for null before registering
     * again, and onStop resets it to null.
     */
    private ListenerRegistration chatListener;


    public AlertChatCusomers(Activity activity) {
        super(activity, R.style.AppThemeAlert);
        this.activity = activity;
        list = new ArrayList<>();
        helper = new PrefHelper();
        parametrsDB = DataDB.getInstance(activity);
        fireStoreWrite = new FireStoreWrite();
        ls = new ArrayList<>();

        db = FirebaseFirestore.getInstance();
        // Firestore accepts settings only before the instance is first used. A later call throws
        // IllegalStateException, which is caught here.
        try {
            db.setFirestoreSettings(new FirebaseFirestoreSettings.Builder()
                    .setPersistenceEnabled(true)
                    .build());
        } catch (IllegalStateException e) {
            Log.w("ContentValues", "setFirestoreSettings", e);
        }

        // Registering here means that on the first show, onStart finds chatListener already set
        // and does not register a second listener.
        synhChat();
    }


    /**
     * Writes the message as a new document through a batch holding one set operation, and is
     * skipped when reg equals "0". The message is not added to ls here; it appears once the
     * snapshot listener reports the new document.
     */
    private void sendMessage(final KonstrChat chat) {

        if (!helper.getPreference("reg").equals("0")) {
            final FirebaseFirestore db = FirebaseFirestore.getInstance();
            WriteBatch batch = db.batch();

            // document() with no path generates a new random ID, so each send creates a separate
            // document rather than overwriting an earlier one.
            DocumentReference sfRef = db.collection("chat").document();
            batch.set(sfRef, chat);

            // The callback runs on success and on failure alike; on failure it also shows a toast.
            // A failed write is not retried.
            batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    Log.i("UpdateStatFirestore", "onComplete: " + chat.date);
                    Log.i("UpdateStatFirestore", "onComplete: " + chat.txt);
                    if (!task.isSuccessful()) {
                        Log.w("UpdateStatFirestore", "onComplete: failed", task.getException());
                        Toast.makeText(activity, "Сообщение не отправлено", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }

    /**
     * Hides the soft keyboard when a touch moves or lifts outside the focused EditText. The event
     * is still passed on afterwards, so other views keep receiving it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the coordinate space that getLeft through
            // getBottom use. For example, a view at screen x 100 with left 20 and a raw x of 150
            // gives 150 + 20 - 100 = 70, which lies inside if right is at least 70.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#76000000")));
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the activity behind
        // it. Clearing FLAG_DIM_BEHIND removes the system dim, leaving only the background
        // drawable set above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setContentView(R.layout.alert_chat_customers);


        listView = findViewById(R.id.listchat);
        editText = findViewById(R.id.editText5);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes ls directly. This matches the rows because the adapter is
                // rebuilt from ls after every snapshot.
                AlertChatItem alertChatItem = new AlertChatItem(activity, ls.get(position));
                alertChatItem.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
                alertChatItem.show();
            }
        });

        findViewById(R.id.imageView172).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text shows a toast instead of sending. Text made only of whitespace still
                // counts as non-empty and is sent.
                if (editText.getText().toString().length() > 0) {
                    // An empty foreign field matches the whereEqualTo filter in synhChat, so the
                    // sent message shows up in this same list.
                    KonstrChat chat = new KonstrChat();
                    chat.setEmail(helper.getPreference("reg"));
                    chat.setId("");
                    chat.setImg("");
                    chat.setName(helper.getPreference("name"));
                    chat.setPhoto(helper.getPreference("photo"));
                    chat.setTxt(editText.getText().toString());
                    chat.setDate(helper.getCurrentTimeSec());
                    chat.setPrivate(false);
                    chat.setForeign("");

                    sendMessage(chat);

                    // Cleared as soon as the asynchronous send starts, without waiting for the
                    // batch result.
                    editText.setText("");

                } else
                    Toast.makeText(activity, "Введите сообщение", Toast.LENGTH_LONG).show();

            }
        });

        findViewById(R.id.imageView170).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Registers again only after onStop has removed the listener. ls is cleared first because the
     * new listener's first snapshot reports every matching document as ADDED again, and inserting
     * those on top of the old entries would duplicate rows and shift the indexes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (chatListener == null) {
            ls.clear();
            synhChat();
        }
    }

    /**
     * Removing the registration stops snapshot callbacks while the dialog is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (chatListener != null) {
            chatListener.remove();
            chatListener = null;
        }
    }

    /**
     * Call this only while chatListener is null; otherwise the earlier listener keeps running with
     * no handle left to remove it. Firestore serves an equality filter on foreign combined with
     * ordering on date only when a composite index on those two fields exists.
     */
    public void synhChat() {
        if (!helper.getPreference("reg").equals("0")) {
            chatListener = db.collection("chat")
                    .whereEqualTo("foreign", "")
                    .orderBy("date", Query.Direction.DESCENDING)
                    .limit(30)
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot snapshot,
                                            @Nullable FirebaseFirestoreException e) {
                            // On an error the snapshot is null, so the method returns before using
                            // it and ls keeps its last contents.
                            if (e != null) {
                                Log.w("ContentValues", "listen:error", e);
                                return;
                            }

                            Log.d("ContentValues", "isCash:" + "synhChat " + snapshot.getMetadata().isFromCache());

                            // The first event reports every matching document as ADDED, and later
                            // events report only changes. ls mirrors the query order using the
                            // old and new indexes of each change.
                            for (DocumentChange dc : snapshot.getDocumentChanges()) {
                                switch (dc.getType()) {
                                    // Inserting at getNewIndex keeps ls in query order. With the
                                    // limit of 30, a newer message entering the window arrives
                                    // here at index 0, while the oldest one leaves as REMOVED.
                                    case ADDED:
                                        Log.d("ContentValues", "New synhChat: " + dc.getDocument().getData());

                                        KonstrChat statisticKonstrExport = dc.getDocument().toObject(KonstrChat.class);
                                        statisticKonstrExport.setId(dc.getDocument().getId());
                                        ls.add(dc.getNewIndex(), statisticKonstrExport);

                                        break;
                                    // The entry is removed at its old index before the new copy is
                                    // inserted at its new index. Each index refers to the list as
                                    // it stands at that step, so a message whose date changed
                                    // moves to its new position.
                                    case MODIFIED:
                                        Log.d("ContentValues", "MODIFIED synhChat: " + dc.getDocument().getData());

                                        KonstrChat modifiedChat = dc.getDocument().toObject(KonstrChat.class);
                                        modifiedChat.setId(dc.getDocument().getId());
                                        ls.remove(dc.getOldIndex());
                                        ls.add(dc.getNewIndex(), modifiedChat);

                                        break;
                                    // Fires for deleted documents and for documents pushed out
                                    // past the limit of 30. The entry is removed by its old index
                                    // alone.
                                    case REMOVED:
                                        Log.d("ContentValues", "New REMOVED: " + dc.getDocument().getData());

                                        KonstrChat statisticKonstrExport1 = dc.getDocument().toObject(KonstrChat.class);
                                        statisticKonstrExport1.setId(dc.getDocument().getId());
                                        ls.remove(dc.getOldIndex());

                                        break;
                                }

                            }

                            // Setting a new adapter over ls after all changes are applied keeps
                            // the rows matching ls.
                            listView.setAdapter(new AdapterChat(activity, ls));
                        }
                    });
        }
    }


}
