/*
 * Mirrors one account's Firestore data into local storage through PrefHelper and writes local
 * changes back. The constructor fixes references to a shared barcode collection and to the
 * account's own collections. Each synhro method attaches a snapshot listener only for a registered
 * user; its handler turns document changes into PrefHelper inserts or removals and, while isLoaded
 * is false, reports a progress code to MyListener. Code 1 follows stats, 3 preferences, 4 products
 * and 5 weights, and 2 follows both time sets and any listener error. Writes go through WriteBatch
 * commits whose outcome is not checked.
 */
package com.quaroto.usa.energy;

import static android.content.ContentValues.TAG;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.interf.ListenerGetProdBarcode;
import com.quaroto.usa.energy.interf.MyListener;
import com.quaroto.usa.energy.konstr.KonstrTime2;
import com.quaroto.usa.energy.ktln.ExtensionsKt;
import com.quaroto.usa.energy.ktln.StatisticKonstrExport;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;
import com.quaroto.usa.energy.old.threads.WeightKonstr;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FireStoreWrite {
    private PrefHelper helper;
    private MyListener myListener_;
    /**
     * Set by the caller; while false, every successful snapshot of a listener sends that
     * listener's progress code, and synhroMyProduct attaches nothing once it is true.
     */
    public boolean isLoaded;
    private AnalyticsApplication activity;

    private FirebaseFirestore db;
    private CollectionReference reference_weight_hist;
    private CollectionReference reference_parametr;
    private CollectionReference ref_base_barcode;
    private CollectionReference reference_myproduct;
    private CollectionReference reference_time_set;
    private CollectionReference reference_stat;
    /**
     * Each stays null until its synhro method attaches a listener; the matching remove or Close
     * method detaches only the registration stored here.
     */
    private ListenerRegistration registrationWeight;
    private ListenerRegistration registrationPref;
    private ListenerRegistration registrationProduct;
    private ListenerRegistration registrationTime;
    private ListenerRegistration registrationStat;

    /**
     * Progress codes go nowhere.
     */
    public FireStoreWrite() {
        this(count -> { });
    }

    /**
     * The account's collections are user/<account>/<collection>, the account as getNameAccount
     * gives it.
     */
    public FireStoreWrite(MyListener myListener) {
        myListener_=myListener;
        helper=new PrefHelper();
        activity = AnalyticsApplication.Companion.getInstance();
        db = FirebaseFirestore.getInstance();
        // Shared by every account, unlike the references below, which sit under the account's own
        // document.
        ref_base_barcode = db.collection("barcode_base");
        // The account name is read once here, so these references keep pointing at that account
        // even after resetListener runs.
        DocumentReference account = db.collection("user").document(helper.getNameAccount());
        reference_weight_hist = account.collection("weight_hist");
        reference_parametr = account.collection("parametr");
        reference_myproduct = account.collection("myproduct");
        reference_time_set = account.collection("time_set");
        reference_stat = account.collection("stat");
    }

    /**
     * Refreshes only the helper and the Firestore instance; the collection references built in the
     * constructor stay as they were.
     */
    void resetListener(){
        helper=PrefHelper.getInstance();
        db = FirebaseFirestore.getInstance();
    }
    /**
     * The entry gets a new document; its id becomes the entry's tm, here and in the local copy, as
     * the stat listener reads it.
     */
    public void AddStat(StatisticKonstrExport konstr){
        // document() creates the id on the client without a round trip, so tm is known before the
        // local insert and the remote write.
        DocumentReference document = reference_stat.document();
        konstr.setTm(document.getId());
        helper.insertItemStatist(konstr);
        WriteBatch batch = db.batch();
        batch.set(document, konstr);
        batch.commit();
    }
    public void WriteProductBase(List<KonstrFoodDB> data){
        // Runs only when the "reg" preference is anything other than "0"; otherwise the list is
        // dropped.
        if(!helper.getPreference("reg").equals("0")) {
            WriteBatch batch = db.batch();
            CollectionReference reference = db.collection("list_product");
            Log.i("liew", "addFireStoreBatch: " + data.size());
            // Every item gets its own auto-id document in the top-level list_product collection,
            // and a single Firestore batch holds at most 500 writes.
            for(int i=0;i<data.size();i++){
                batch.set(reference.document(),data.get(i));
            }
            batch.commit().addOnCompleteListener(task -> Log.i("liew", "addFireStoreBatch: " + data.size()));
        }
    }

    public void editStat(StatisticKonstrExport konstr) {
        // set replaces the whole document named by tm with the entry's current fields;
        // unregistered users write nothing.
        if(helper.isRegistr()){
            WriteBatch batch = db.batch();
            batch.set(reference_stat.document(konstr.getTm()), konstr);
            batch.commit();
        }
    }


    public void WriteParametrs(String data,String key) {
        ExtensionsKt.writeParametrs(activity, data, key, db);
    }


    public void removeListenerweight() {
        if(registrationWeight != null)
            registrationWeight.remove();
    }

    public void synhroMWight() {
        // Every call adds a listener and keeps only the newest registration, so
        // removeListenerweight can detach just that one.
        if(helper.isRegistr())
            registrationWeight = reference_weight_hist.addSnapshotListener(eventListenerWeight);
    }

    public void removeMyPrefListener(){
        if(registrationPref != null)
            registrationPref.remove();
    }
    public void synhroMyPref(){
        if(helper.isRegistr())
            registrationPref = reference_parametr.addSnapshotListener(eventListenerPref);
    }

    private EventListener<QuerySnapshot> eventListenerWeight=(value, e) -> {
        if (e != null) {
            Log.w(TAG, "listen:error", e);
            myListener_.callback(2);
            return;
        }
        Log.d(TAG, "isCash:synhroMWight " + value.getMetadata().isFromCache());
        List<WeightKonstr> weightKonstrList=new ArrayList<>();
        // The first snapshot reports every existing document as ADDED, so the initial sync loads
        // the full weight history.
        for (DocumentChange dc : value.getDocumentChanges()) {
        switch (dc.getType()) {
            case ADDED:
                WeightKonstr weight=dc.getDocument().toObject(WeightKonstr.class);
                // The document id, which WriteByDate sets to the weight's date, is copied into the
                // object because it is not among the stored fields.
                weight.setId(dc.getDocument().getId());
                weightKonstrList.add(weight);

                break;
            case MODIFIED:
                break;
            case REMOVED:
                break;
        }
        }
        // Runs for every snapshot, even when no document was added; changes and removals are not
        // mirrored locally.
        helper.insertMyWeight(weightKonstrList);
        if(!isLoaded)
            myListener_.callback(5);

    };

    private EventListener<QuerySnapshot> eventListenerPref= (value, e) -> {
        if (e != null) {
            Log.w(TAG, "listen:error", e);
            myListener_.callback(2);
            return;
        }
        Log.d(TAG, "isCash synhroMyPref: " + value.getMetadata().isFromCache());
        for (DocumentChange dc : value.getDocumentChanges()) {
            switch (dc.getType()) {
                case ADDED:
                case MODIFIED:
                    // Each parametr document keeps its value in a field named after the document
                    // itself; a document "weight" holding weight: 70 stores preference "weight" =
                    // "70", and documents without that field are skipped.
                    if (dc.getDocument().getData().get(dc.getDocument().getId()) != null) {
                        helper.setPreferenceOffline(dc.getDocument().getId(),Objects.requireNonNull(dc.getDocument().getData().get(dc.getDocument().getId())).toString());
                    }
                    break;
                case REMOVED:
                    break;
            }
        }
        if(!isLoaded)
            myListener_.callback(3);

    };

    public void updateTimeSetItem(List<KonstrTime2> currTimeSett){
        WriteBatch batch = db.batch();
        for (KonstrTime2 time : currTimeSett) {
            // The document id is the time set's numeric id as text, so writing the same id again
            // overwrites that document, and removTimeSet deletes by the same name.
            batch.set(reference_time_set.document(String.valueOf(time.getId())), time);
        }
        batch.commit();
    }

    /**
     * One document per weight, named by its date.
     */
    public void WriteByDate(List<WeightKonstr> data) {
        WriteBatch batch = db.batch();
        for (WeightKonstr weight : data) {
            // A weight whose date already has a document replaces that day's stored weight.
            batch.set(reference_weight_hist.document(weight.getDate()), weight);
        }
        batch.commit();
    }

    /**
     * Each item goes to a new document of user/<account>/<key>.
     */
    public void addFireStoreBatch(String key, ArrayList<Object> data){
        WriteBatch batch = db.batch();
        // Built from the account name read now, not from the one the constructor read.
        CollectionReference reference = db.collection("user").document(helper.getNameAccount()).collection(key);
        for (Object item : data) {
            // Duplicate items become separate documents, since each gets a fresh auto id.
            batch.set(reference.document(), item);
        }
        batch.commit();
    }
    public void editFireStoreBatchByKey(String key,String nameField,Object str) {
        WriteBatch batch = db.batch();
        // set replaces the document named nameField with the fields of str, so str must be
        // something Firestore can map to fields, such as a Map or a bean.
        batch.set(db.collection("user").document(helper.getNameAccount()).collection(key).document(nameField), str);
        batch.commit();
    }
    public void removBatchProduct(String key){
        WriteBatch batch = db.batch();
        // Deleting an id that has no document still commits without error.
        batch.delete(reference_myproduct.document(key));
        batch.commit();
    }


    public void myproductListenerRemove(){
        if(registrationProduct != null){
            registrationProduct.remove();
        }
    }
    public void synhroMyProduct(){
        // Unlike the other synhro methods, this one attaches nothing once isLoaded is true.
        if(helper.isRegistr() && !isLoaded) {
            registrationProduct = reference_myproduct
                    .addSnapshotListener(eventListenerProduct);
        }
    }

    public void getProductByCode(String barcode, ListenerGetProdBarcode listener){
        Log.i(TAG, "getProductByCode: "+barcode);
        // limit(1) means the listener is called exactly once: with null when nothing matches or
        // the query fails, otherwise with the first match.
        ref_base_barcode.whereEqualTo("barcode",barcode).limit(1).get().addOnCompleteListener(task -> {
            Log.i(TAG, "getProductByCode1: "+task.isSuccessful()+"  : "+(task.isSuccessful() ? String.valueOf(task.getResult().size()) : "-"));
            if (task.isSuccessful()) {
                KonstrFoodDB fun2;
                if(task.getResult().size()==0){
                    listener.callback(null);
                }
                for (DocumentSnapshot document : task.getResult()) {
                    Log.d(TAG, document.getId() + " => " + document.getData());
                    fun2=new KonstrFoodDB().convertFromDocument(document);
                    Log.i(TAG, "getProductByCode: "+fun2.getIdbase()+"  : "+fun2.getTitle());
                    listener.callback(fun2);
                }
            }else{
                listener.callback(null);
            }
        });
    }

    /**
     * Removes the statistic entry whose document id is key (the entry's tm).
     */
    public void removeProdFirestore(String key){
        WriteBatch batch = db.batch();
        batch.delete(reference_stat.document(key));
        batch.commit();
    }

    /**
     * ADDED and MODIFIED both become upserts. REMOVED deletes and upserts are both handed to the
     * same serial background executor, so they apply in arrival order.
     */
    private EventListener<QuerySnapshot> eventListenerProduct=(value, e) -> {
        if (e != null) {
            Log.w(TAG, "listen:error", e);
            myListener_.callback(2);
            return;
        }
        KonstrFoodDB fun;
        List<KonstrFoodDB> myProductsList=new ArrayList<>();
        for (DocumentChange dc : value.getDocumentChanges()) {
            switch (dc.getType()) {
                case MODIFIED:
                case ADDED:
                    // Changes are collected first and stored in one background insert after the
                    // loop.
                    fun=new KonstrFoodDB().convertFromDocument(dc);
                    myProductsList.add(fun);
                    break;
                case REMOVED:
                    KonstrFoodDB removedProduct=new KonstrFoodDB().convertFromDocument(dc);
                    // The removed document's last contents are converted so the local copy can be
                    // found and deleted.
                    AsyncTask.execute(() -> helper.removeMyProduct(removedProduct));
                    break;
            }
        }
        Log.i(TAG, "onEventsdf: "+myProductsList.size());
        executeTaskNewThread(myProductsList);
    };

    private void executeTaskNewThread(List<KonstrFoodDB> myProductsList){
        // Progress code 4 is sent from this background thread, so a MyListener that touches views
        // must hand the work to the main thread.
        AsyncTask.execute(() -> {
            Log.i(TAG, "createBackUpIfExist1: ");
            helper.insertMyProduct(myProductsList);
            if(!isLoaded)
                myListener_.callback(4);
        });
    }

    public void TimeListenerClose(){
        if(registrationTime != null)
            registrationTime.remove();
        Log.i(TAG, "TimeListenerClose: "+eventListenerTime);
    }

    public void removTimeSet(int id){
        removTimeSettings(String.valueOf(id));
    }

    public void removTimeSettings(String id){
        WriteBatch batch = db.batch();
        batch.delete(reference_time_set.document(id));
        batch.commit();
    }


    public void synhroTime_Set(){
        if(helper.isRegistr()) {
            Log.i("start", "synhroTime_Set: ");
            registrationTime = reference_time_set
                    .addSnapshotListener(eventListenerTime);
        }
    }

    private EventListener<QuerySnapshot> eventListenerTime = (value, e) -> {
        KonstrTime2 fun;
        List<KonstrTime2> timeList=new ArrayList<>();
        if (e != null) {
            Log.w(TAG, "listen:error", e);
            myListener_.callback(2);
            return;
        }
        for (DocumentChange dc : value.getDocumentChanges()) {
            switch (dc.getType()) {
                case ADDED:
                case MODIFIED:
                    Log.i("synhroT2Set", "MODIFIED: "+dc.getDocument());
                    // Documents lacking an "id" field are skipped for both upserts and removals.
                    if(dc.getDocument().get("id")!=null){
                        fun=new KonstrTime2().toObjDeSerilize(dc.getDocument());
                        timeList.add(fun);
                    }
                    break;
                case REMOVED:
                    if(dc.getDocument().get("id")!=null){
                        fun=new KonstrTime2().toObjDeSerilize(dc.getDocument());

                        // The removal runs on the listener's thread, before the upserts collected
                        // in this snapshot.
                        helper.removeTime_set(fun,true);
                    }
                    break;
            }
        }
        Log.i("pooosdd", "synhroTime_Set: ");
        // Called for every snapshot, even with an empty list.
        helper.insertTimeSett(timeList,null,true);
        if(!isLoaded)
            myListener_.callback(2);
    };

    public void StatListenerClose(){
        if(registrationStat != null)
            registrationStat.remove();
        Log.i(TAG, "TimeListenerClose: "+eventListenerStat);
    }

    public void synhroStat90Days(){
        if(helper.isRegistr()){
            // The filter compares date as text against getLastDate(31) followed by " 00:00", so
            // dates must be stored as strings that sort in time order; a document whose date
            // leaves that range arrives as REMOVED.
            registrationStat = reference_stat
                    .whereGreaterThan("date",helper.getLastDate(31)+" 00:00")
                    .addSnapshotListener(eventListenerStat);
        }
    }

    private EventListener<QuerySnapshot> eventListenerStat = (value, e) -> {
        List<StatisticKonstrExport> statistiConstrList=new ArrayList<>();
        if (e != null) {
            Log.w(TAG, "listen:error", e);
            myListener_.callback(2);
            return;
        }
        Log.d(TAG, "isCash:synhroStat90Days " + value.getMetadata().isFromCache()+"  "+value.getDocuments().size());

        for (DocumentChange dc : value.getDocumentChanges()) {
            switch (dc.getType()) {
                case MODIFIED:
                case ADDED:
                    // Only documents with an "id" field are mirrored in either direction.
                    if(dc.getDocument().get("id")!=null){
                        statistiConstrList.add(new StatisticKonstrExport().convertFromDocument(dc));
                    }
                    break;
                case REMOVED:
                    if(dc.getDocument().get("id")!=null){
                        StatisticKonstrExport statKonstr=new StatisticKonstrExport().convertFromDocument(dc);
                        helper.removeStatist(statKonstr);
                    }

                    break;
            }
        }
        helper.insertStatist(statistiConstrList);
        if(!isLoaded)
            myListener_.callback(1);
        // Unless the "app_widget" preference is "0", an explicit broadcast carrying every
        // SampleAppWidgetProvider widget id lets the widgets redraw from the refreshed stats.
        if(!helper.getPreference("app_widget").equals("0")){
            Log.i("sdf", "onPostExecute: ");
            Intent intent = new Intent(activity, SampleAppWidgetProvider.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(activity).getAppWidgetIds(new ComponentName(activity, SampleAppWidgetProvider.class)));
            activity.sendBroadcast(intent);
        }
    };

}
