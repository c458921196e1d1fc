/*
 * Copies a bundled asset into the app's files directory and reports problems as text. An empty
 * result means the copy succeeded or an existing file was kept; otherwise it holds error messages.
 */
package com.telralin.base;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

class DbHelper
{
    static String copyDb(Context context, String dbName, Boolean overwrite)
    {
        StringBuilder result = new StringBuilder();
        try {
            File outFile = new File(context.getFilesDir(), dbName);
            if (outFile.exists()) {
                if(overwrite) {
                    // If deletion fails the note is recorded but the copy still runs, and
                    // FileOutputStream truncates the old file.
                    if(!outFile.delete()) {
                        result.append(dbName).append(": remove failed").append("\n");
                    }
                } else {
                    return result.toString();
                }
            }
            int bytesRead;
            try (InputStream dbiStream = context.getAssets().open(dbName);
                 OutputStream dboStream = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[1024];
                // Copies in 1 KB chunks, e.g. a 2500-byte asset as 1024, 1024 and 452 bytes; read
                // returns -1 at the end.
                while ((bytesRead = dbiStream.read(buffer)) > 0)
                {
                    dboStream.write(buffer, 0, bytesRead);
                }

                dboStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.append(e.getMessage());
        }
        return result.toString();
    }
}
