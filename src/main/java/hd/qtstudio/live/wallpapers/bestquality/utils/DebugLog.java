/*
 * Appends debug text to debuglog.txt in a folder under the external storage Pictures directory,
 * named by the foldername string resource. Writing happens only on API 23 and above with
 * WRITE_EXTERNAL_STORAGE granted; otherwise the call does nothing. The first write stores the text
 * as is. Later writes read the whole file back and rewrite it with the new entry added after blank
 * lines and a local timestamp. I/O failures are logged or ignored and never reach the caller.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import hd.qtstudio.live.wallpapers.bestquality.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

import org.joda.time.LocalDateTime;

public class DebugLog {

    public static void writeDebugLog(Context context, String data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    File docsFolder = new File(Environment.getExternalStorageDirectory(), "Pictures/" + context.getString(R.string.foldername));
                    if (!docsFolder.exists()) {
                        // The result of mkdirs is not checked; if the folder is still missing,
                        // creating the file below throws and the outer catch absorbs it.
                        docsFolder.mkdirs();
                    }

                    File createFile = new File(docsFolder, "debuglog.txt");
                    if (!createFile.exists()) {
                        // New file: the entry is written without a timestamp or separator.
                        FileWriter fileWriter = new FileWriter(createFile);
                        fileWriter.append(data);
                        fileWriter.flush();
                        fileWriter.close();
                    } else {
                        String data_more = "";
                        try {
                            FileInputStream fis = new FileInputStream(createFile);
                            InputStreamReader isr = new InputStreamReader(fis);
                            BufferedReader bufferedReader = new BufferedReader(isr);
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                // Lines are rejoined with "\n", so the original line endings are
                                // normalized and rebuilt non-empty content always ends in a
                                // newline.
                                sb.append(line).append("\n");
                            }
                            fis.close();
                            data_more = sb.toString();

                            // Opening without append truncates the file, so the old content and
                            // the new entry are written back together in a single write.
                            FileOutputStream fos_more = new FileOutputStream(createFile);
                            Calendar calendar = Calendar.getInstance();
                            // Example: old content "a" and data "b" become "a\n\n\n<timestamp>_b",
                            // because the rebuilt text already ends in a newline before the two
                            // extra ones.
                            data_more += "\n\n" + new LocalDateTime().toString() + "_" + data;
                            try {
                                fos_more.write(data_more.getBytes());
                            } finally {
                                fos_more.close();
                            }
                            return;
                        } catch (FileNotFoundException e) {
                            Log.e("login activity", "File not found: " + e.toString());
                        } catch (IOException e) {
                            Log.e("login activity", "Can not read file: " + e.toString());
                        }
                    }

                } catch (IOException e) {

                }
            }
        }
    }
}
