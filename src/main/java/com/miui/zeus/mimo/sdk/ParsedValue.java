/*
 * Parses a block of text into a number and a text part, taking the first capture group of each of
 * two regular expressions. read collects lines from a stream, each ending in a newline, and parses
 * them as one block.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mimo_1011.util.strings.StringDecoder;

public class ParsedValue {
    public final long number;
    public final String text;
    public final boolean hasNumber;

    public ParsedValue(String data) {
        Preconditions.checkNotNull(data);
        long number = this.parseNumber(data);
        // A missing number is stored as 0 with hasNumber false, so callers must check hasNumber
        // before trusting the value.
        this.number = Math.max(0L, number);
        this.hasNumber = number >= 0L;
        this.text = this.parseText(data);
    }

    private long parseNumber(String data) {
        Matcher matcher = numberPattern.matcher(data);
        // Only the first match counts. A match too long for a long makes Long.parseLong throw
        // NumberFormatException.
        return matcher.find() ? Long.parseLong(matcher.group(1)) : -1L;
    }

    private String parseText(String data) {
        Matcher matcher = textPattern.matcher(data);

        // No text match throws IllegalArgumentException, with the input placed in the message.
        if (!matcher.find()) {
            throw new IllegalArgumentException(StringDecoder.deS(new byte[]{}, "") + data + StringDecoder.deS(new byte[]{}, ""));
        } else {
            return matcher.group(1);
        }
    }

    public static ParsedValue read(InputStream stream) throws IOException {
        // The reader is never closed here, so the stream stays open and is still owned by the
        // caller.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StringDecoder.deS(new byte[]{}, "")));
        StringBuilder builder = new StringBuilder();

        // reads lines up to the first empty line or the end of the stream
        while (true) {
            String line = reader.readLine();
            // readLine gives null at the end of the stream, and isEmpty treats null and an empty
            // line alike, so both end the block.
            if (TextUtils.isEmpty(line)) {
                return new ParsedValue(builder.toString());
            }

            builder.append(line).append('\n');
        }
    }

    /**
     * Compiled once when the class loads and shared by every instance.
     */
    private static final Pattern numberPattern = Pattern.compile(StringDecoder.deS(new byte[]{}, ""));
    private static final Pattern textPattern = Pattern.compile(StringDecoder.deS(new byte[]{}, ""));
}
