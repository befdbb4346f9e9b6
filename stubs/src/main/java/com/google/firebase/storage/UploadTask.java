// Stand-in for the Firebase Cloud Storage service, written for this app; not the real client.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/** An upload from a local file (StorageReference.putFile). */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {
        private final StorageMetadata metadata;

        TaskSnapshot(StorageMetadata metadata) {
            this.metadata = metadata;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
