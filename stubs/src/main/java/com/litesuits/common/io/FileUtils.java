// Stand-in for litesuits common's FileUtils (library not served here): hands on to commons-io.
package com.litesuits.common.io;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static void writeByteArrayToFile(File file, byte[] data) throws IOException {
        org.apache.commons.io.FileUtils.writeByteArrayToFile(file, data);
    }
}
