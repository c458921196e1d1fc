/*
 * Keeps one sync identifier in a small file in the app's files directory and registers that file
 * with the platform's key/value backup. setContext must run before getSyncId or setSyncId; until
 * then they return an empty string or do nothing.
 */
package com.telralin.base;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupManager;
import android.app.backup.FileBackupHelper;
import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class BackupAgent extends BackupAgentHelper
{
    private final static String FILE_HELPER_NAME = "asid";
    private final static String FILE_HELPER_KEY = "auto_sync_id";
    private static Context m_context;

    @Override
    public void onCreate() {
        // FileBackupHelper resolves FILE_HELPER_NAME against the files directory, the same file
        // getFile points to, so backups cover exactly what these methods read and write.
        addHelper(FILE_HELPER_KEY, new FileBackupHelper(this, FILE_HELPER_NAME));
    }

    public static void setContext(Context context) {
        m_context = context;
    }

    public static String getSyncId() {
        if (m_context == null) {
            return "";
        }

        String result = "";
        try {
            File syncFile = getFile();
            if (!syncFile.exists()) {
                return result;
            }

            try (BufferedReader reader = new BufferedReader(new FileReader(syncFile))) {
                // Only the first line counts; an empty file or a read error leaves the
                // empty-string result.
                String id = reader.readLine();
                if (id != null) {
                    result = id;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void setSyncId(String syncId) {
        if (m_context == null) {
            return;
        }

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(getFile()))) {
            writer.write(syncId);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs even when the write failed, asking the backup service to schedule a backup.
        new BackupManager(m_context).dataChanged();
    }

    private static File getFile() {
        return new File(m_context.getFilesDir(), FILE_HELPER_NAME);
    }
}
