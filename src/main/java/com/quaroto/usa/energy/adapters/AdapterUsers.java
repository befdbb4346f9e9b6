/*
 * Adapter for user rows showing a full name, a date and an image loaded through ImageLoader. The
 * list starts empty and is held privately. The constructor also calls getUsers, which attaches a
 * Firestore snapshot listener to at most 50 documents of the "user" collection and logs each added
 * document. The listener is tied to the activity's lifecycle, so the activity passed in must be a
 * LifecycleOwner.
 */
package com.quaroto.usa.energy.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaroto.usa.energy.ImageLoader;
import com.quaroto.usa.energy.R;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterUsers extends BaseAdapter {
    private Activity activity;
    private List<UserInfo> listProduct = new ArrayList<>();
    private ImageLoader imageLoader;

    public AdapterUsers(Activity activity) {
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
        Log.i("poipoi", "AdapterDaySt: " + listProduct.size());
        // getUsers removes its listener when the activity is destroyed.
        getUsers();
    }

    @Override
    public int getCount() {
        Log.i("poipoi", "AdapterDayStasdf: " + listProduct.size());
        return listProduct.size();
    }

    @Override
    public String getItem(int position) {
        // A row's item is the user's full name.
        return listProduct.get(position).getFullname();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        View mView;
        ViewHolder mViewHolder;
        LayoutInflater Inflater = activity.getLayoutInflater();
        if (cv == null) {

            mViewHolder = new ViewHolder();
            mView = Inflater.inflate(R.layout.row_users, null);
            mViewHolder.name = mView.findViewById(R.id.textView386);
            mViewHolder.img = mView.findViewById(R.id.imageView174);
            mViewHolder.date = mView.findViewById(R.id.textView387);

            mView.setTag(mViewHolder);
        } else {
            mView = cv;
            mViewHolder = (ViewHolder) mView.getTag();
        }
        mViewHolder.name.setText(listProduct.get(position).getFullname());
        mViewHolder.date.setText(listProduct.get(position).getDate());
        imageLoader.DisplayImage(listProduct.get(position).getImg(), mViewHolder.img);

        return mView;
    }

    private void getUsers() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference dbConn = db.collection("user");
        // limit(50) caps the query, so the listener never sees more than 50 documents at once.
        Query query = dbConn.limit(50);
        ListenerRegistration registration = query.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot value, FirebaseFirestoreException e) {
                // On an error the snapshot may be null, so the method returns before touching it.
                if (e != null) {
                    Log.w("ContentValues", "listen:error", e);
                    return;
                }
                // isFromCache tells whether this snapshot came from the local cache instead of the
                // server.
                Log.d("ContentValues", "isCash:synhroMWight " + value.getMetadata().isFromCache());

                // Only the changes since the previous snapshot are walked; the first event lists
                // every matched document as ADDED, and MODIFIED and REMOVED changes pass through
                // the switch untouched.
                for (DocumentChange dc : value.getDocumentChanges()) {
                    switch (dc.getType()) {
                        case ADDED:
                            UserInfo user = new UserInfo();
                            Log.i("getUsers", "onEvent: " + dc);
                            break;

                    }

                }

            }
        });
        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            // Registering this observer needs the activity to be a LifecycleOwner, as AppCompat
            // activities are, or the cast throws ClassCastException; removing the registration on
            // ON_DESTROY stops Firestore calling into an adapter whose activity is gone.
            if (event == Lifecycle.Event.ON_DESTROY) registration.remove();
        });

    }

    public static class ViewHolder {
        public CircleImageView imageView;
        public ImageView img;
        public TextView name, date;


    }
}
