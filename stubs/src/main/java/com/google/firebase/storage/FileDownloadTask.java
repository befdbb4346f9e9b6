// Stand-in for the Firebase Cloud Storage service, written for this app; not the real client.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/** A download into a local file (StorageReference.getFile). */
public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {
        private final long totalByteCount;

        TaskSnapshot(long totalByteCount) {
            this.totalByteCount = totalByteCount;
        }

        /** The size of the downloaded file. */
        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
