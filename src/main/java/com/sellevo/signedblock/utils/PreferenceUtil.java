/*
 * Keeps app settings (voice prompts, random sequence, image saving, difficulty and an integer
 * sequence) in the default SharedPreferences, reached through one static instance that init sets.
 * Booleans and the difficulty are stored directly. The sequence is stored as integers joined with
 * ';' by join, and parsed back by splitWorker into an int[] or by splitStringWorker into a
 * List<Integer>. Every setter writes with apply(), so the in-memory value changes at once and the
 * disk write happens in the background.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceUtil {
    /**
     * Null until init runs. Every other method dereferences it, so calling any of them first
     * throws NullPointerException.
     */
    private static SharedPreferences mPreferences = null;
    private static final String KEY_COMPARE_MODE_VOICE = "key_compare_mode_voice";
    private static final String KEY_INTERACTIVE_LIVENESS_VOICE = "key_interactive_liveness_voice";
    private static final String KEY_RANDOM_SEQUENCE = "key_random_sequence";
    private static final String KEY_SAVE_INTERACTIVE_IMAGE = "key_save_interactive_image";
    private static final String KEY_SAVE_SILENT_IMAGE = "key_save_silent_image";

    private static final String KEY_DIFFICULTY = "key_difficulty";
    private static final String KEY_SEQUENCE = "key_sequence";
    /**
     * Evaluates to "0;1;3;2". While no sequence has been saved, both sequence getters return it as
     * {0, 1, 3, 2}.
     */
    private static final String DEFAULT_SEQUENCE = 0 + ";" + 1 + ";" + 3 + ";" + 2;
    private static final char SEPARATOR = ';';

    public PreferenceUtil() {
    }

    /**
     * Must run before any other method. Calling it again only replaces the static instance.
     */
    public static void init(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The voice flags and the random-sequence flag default to true when never set. The
     * image-saving flags below default to false.
     */
    public static boolean isCompareModeVoiceOn() {
        return mPreferences.getBoolean(KEY_COMPARE_MODE_VOICE, true);
    }

    public static boolean isInteractiveLivenessVoiceOn() {
        return mPreferences.getBoolean(KEY_INTERACTIVE_LIVENESS_VOICE, true);
    }

    public static void setIsCompareModeVoiceOn(boolean isCompareModeVoiceOn) {
        mPreferences.edit().putBoolean(KEY_COMPARE_MODE_VOICE, isCompareModeVoiceOn).apply();
    }

    public static boolean isRandomSequenceOn() {
        return mPreferences.getBoolean(KEY_RANDOM_SEQUENCE, true);
    }

    public static void setIsRandomSequenceOn(boolean isRandomSequenceOn) {
        mPreferences.edit().putBoolean(KEY_RANDOM_SEQUENCE, isRandomSequenceOn).apply();
    }

    public static void setIsInteractiveLivenessVoiceOn(boolean isInteractiveLivenessVoiceOn) {
        mPreferences.edit().putBoolean(KEY_INTERACTIVE_LIVENESS_VOICE, isInteractiveLivenessVoiceOn).apply();
    }

    public static boolean isSaveInteractiveImage() {
        return mPreferences.getBoolean(KEY_SAVE_INTERACTIVE_IMAGE, false);
    }

    public static boolean isSaveSilentImage() {
        return mPreferences.getBoolean(KEY_SAVE_SILENT_IMAGE, false);
    }

    public static void setIsSaveInteractiveImageEnable(boolean isOn) {
        mPreferences.edit().putBoolean(KEY_SAVE_INTERACTIVE_IMAGE, isOn).apply();
    }

    public static void setIsSaveSilentImageEnable(boolean isOn) {
        mPreferences.edit().putBoolean(KEY_SAVE_SILENT_IMAGE, isOn).apply();
    }

    public static int getDifficulty() {
        // Defaults to 2 when nothing is stored. setDifficulty stores any int without a range
        // check.
        return mPreferences.getInt(KEY_DIFFICULTY, 2);
    }

    public static void setDifficulty(int difficulty) {
        mPreferences.edit().putInt(KEY_DIFFICULTY, difficulty).apply();
    }

    public static int[] getSequence() {
        // Both sequence getters read the same key, so setSequence and setSequenceList overwrite
        // each other's value.
        String result = mPreferences.getString(KEY_SEQUENCE, DEFAULT_SEQUENCE);
        return splitWorker(result, SEPARATOR, false);
    }

    public static void setSequence(int[] sequence) {
        // Stores every element, so {2, 0} becomes "2;0". An empty array stores "", which the
        // getters read back as an empty result, not as the default.
        mPreferences.edit().putString(KEY_SEQUENCE, join(sequence, SEPARATOR, 0, sequence.length)).apply();
    }

    public static List<Integer> getSequenceList() {
        String result = mPreferences.getString(KEY_SEQUENCE, DEFAULT_SEQUENCE);
        return splitStringWorker(result, SEPARATOR, false);
    }

    public static void setSequenceList(List<Integer> sequence) {
        // Joins the first sequence.size() elements of the converted array into the same ';' format
        // that setSequence writes.
        mPreferences.edit().putString(KEY_SEQUENCE, join(IntegerUtil.convertIntegerListToArray(sequence), SEPARATOR, 0, sequence.size())).apply();
    }

    /**
     * Joins array[startIndex..endIndex) with separator. It returns null for a null array and ""
     * for an empty or reversed range.
     */
    private static String join(int[] array, char separator, int startIndex, int endIndex) {
        if (array == null) {
            return null;
        } else {
            int bufSize = endIndex - startIndex;
            if (bufSize <= 0) {
                return "";
            } else {
                // Capacity is only an estimate built from the first element's digit count plus one
                // separator: {10, 2, 3} reserves 3 * 3 = 9 chars. StringBuilder grows if longer
                // numbers follow.
                bufSize *= String.valueOf(array[startIndex]).length() + 1;
                StringBuilder buf = new StringBuilder(bufSize);

                for (int i = startIndex; i < endIndex; ++i) {
                    if (i > startIndex) {
                        buf.append(separator);
                    }

                    buf.append(array[i]);
                }

                return buf.toString();
            }
        }
    }

    /**
     * Parses ints separated by separatorChar. With preserveAllTokens false, as both callers pass,
     * repeated, leading or trailing separators add no element, so "1;;2;" gives {1, 2}. A token
     * that is not a valid int makes Integer.parseInt throw NumberFormatException, which reaches
     * the getter's caller.
     */
    private static int[] splitWorker(String str, char separatorChar, boolean preserveAllTokens) {
        if (str == null) {
            return null;
        } else {
            int len = str.length();
            if (len == 0) {
                return new int[0];
            } else {
                List<Integer> list = new ArrayList();
                int i = 0;
                int start = 0;
                boolean match = false;
                boolean lastMatch = false;

                int iCurrentValue;
                while (i < len) {
                    // A separator ends a token only if some non-separator char came since start
                    // (match). Either way, start moves past the separator.
                    if (str.charAt(i) == separatorChar) {
                        if (match || preserveAllTokens) {
                            iCurrentValue = Integer.parseInt(str.substring(start, i));
                            list.add(iCurrentValue);
                            match = false;
                            lastMatch = true;
                        }

                        ++i;
                        start = i;
                    } else {
                        lastMatch = false;
                        match = true;
                        ++i;
                    }
                }

                // Emits the last token, which has no separator after it. Tracing "0;1;3;2": the
                // three separators emit 0, 1 and 3, and this step parses "2" from start 6 to len
                // 7.
                if (match || preserveAllTokens && lastMatch) {
                    iCurrentValue = Integer.parseInt(str.substring(start, i));
                    list.add(iCurrentValue);
                }

                iCurrentValue = list.size();

                int[] arrBuffer = new int[iCurrentValue];
                for (int j = 0; j < list.size(); j++){
                    arrBuffer[j] = list.get(j);
                }
                return arrBuffer;
            }
        }
    }

    /**
     * Parses exactly as splitWorker does, but returns the list of boxed values itself. A null
     * string gives null and an empty string gives an empty list.
     */
    private static List<Integer> splitStringWorker(String str, char separatorChar, boolean preserveAllTokens) {
        if (str == null) {
            return null;
        } else {
            int len = str.length();
            if (len == 0) {
                return new ArrayList();
            } else {
                List<Integer> list = new ArrayList();
                int i = 0;
                int start = 0;
                boolean match = false;
                boolean lastMatch = false;

                while(i < len) {
                    if (str.charAt(i) == separatorChar) {
                        if (match || preserveAllTokens) {
                            int iCurrentValue = Integer.parseInt(str.substring(start, i));
                            list.add(iCurrentValue);
                            match = false;
                            lastMatch = true;
                        }

                        ++i;
                        start = i;
                    } else {
                        lastMatch = false;
                        match = true;
                        ++i;
                    }
                }

                if (match || preserveAllTokens && lastMatch) {
                    int iCurrentValue = Integer.parseInt(str.substring(start, i));
                    list.add(iCurrentValue);
                }

                return list;
            }
        }
    }
}
