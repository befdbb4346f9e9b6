// Stand-in for the Firebase Cloud Storage service, written for this app; not the real client.
package com.google.firebase.storage;

import android.app.Application;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A file (or folder) of the storage folder, by its path relative to that folder. */
public class StorageReference {
    private final String path; // "" for the root, else "a/b/c" with no leading or trailing '/'

    StorageReference(String path) {
        this.path = path;
    }

    /** The location at pathString below this one; extra slashes are dropped ("/a//b/" is "a/b"). */
    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) throw new IllegalArgumentException("childName cannot be null or empty");
        StringBuilder result = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (result.length() > 0) result.append('/');
            result.append(segment);
        }
        return new StorageReference(result.toString());
    }

    /** The last segment of the path ("" for the root). */
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The path with a leading '/' ("/" for the root). */
    public String getPath() {
        return "/" + path;
    }

    /** Copies the file to destinationFile; fails with ERROR_OBJECT_NOT_FOUND when there is none. */
    public FileDownloadTask getFile(File destinationFile) {
        File source = file();
        if (!source.isFile()) return new FileDownloadTask(Tasks.forException(notFound()));
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destinationFile)) {
            long total = copy(in, out);
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot(total)));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e)));
        }
    }

    /** The file's bytes; fails when there is no file or it is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File source = file();
        if (!source.isFile()) return Tasks.forException(notFound());
        if (source.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN,
                    new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.")));
        }
        try (InputStream in = new FileInputStream(source)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return Tasks.forResult(out.toByteArray());
        } catch (IOException e) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e));
        }
    }

    /** Writes the content at uri (a file, or a content: URI of the running app) to this location. */
    public UploadTask putFile(Uri uri) {
        File target = file();
        try (InputStream in = open(uri)) {
            File parent = target.getParentFile();
            if (parent != null) parent.mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(new StorageMetadata(this))));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e)));
        }
    }

    /** A file: URI of the stored file; fails with ERROR_OBJECT_NOT_FOUND when there is none. */
    public Task<Uri> getDownloadUrl() {
        File source = file();
        return source.isFile() ? Tasks.forResult(Uri.fromFile(source)) : Tasks.forException(notFound());
    }

    /** The files directly in this folder, by name; empty when there is no such folder. */
    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        File[] files = file().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isFile()) items.add(new StorageReference(path.isEmpty() ? f.getName() : path + "/" + f.getName()));
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    private File file() {
        return path.isEmpty() ? FirebaseStorage.folder() : new File(FirebaseStorage.folder(), path);
    }

    private static StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null);
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    private static InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return new FileInputStream(uri.getPath());
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            app = null;
        }
        InputStream in = app == null ? null : app.getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException("Cannot open " + uri);
        return in;
    }
}
