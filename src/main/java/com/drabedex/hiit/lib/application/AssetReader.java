/*
 * Reads an asset file into text; any IOException yields an empty result, and the reader is closed
 * in every path.
 */
package com.drabedex.hiit.lib.application;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AssetReader
{
    public static CharSequence readAsset(String fileName, Context context)
    {
        BufferedReader reader = null;
        CharSequence text = "";

        try
        {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            StringBuilder sb = new StringBuilder();
            text = sb;

            String mLine;
            while((mLine = reader.readLine()) != null)
            {
                // Every line, including the last, gets a trailing newline, so a file holding "a"
                // then "b" with no final newline becomes "a\nb\n".
                sb.append(mLine).append('\n');
            }
        }
        catch (IOException e)
        {
            // Drops any lines already read, so a failure partway through yields an empty string
            // rather than partial text.
            text = "";
        }
        finally
        {
            closeQuietly(reader);
        }

        return text;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {}
    }
}
