/*
 * Holds what one scan of an identity card yields: front texts (name to ID number), back texts
 * (authority, time limit), their rectangles, raw pixel buffers with sizes, lazily built bitmaps
 * and the source class of each side. The first constructor reads a result JSON keyed "page_a" or
 * "page_b" to set side and texts, copies the side image into the matching buffer, then reads the
 * ROI JSON for rectangles. That order is needed because parseRoiResult checks the side that
 * parseResult set. The second constructor merges one front and one back instance,
 * generateContentJson builds the request body, and parseSideJson fills texts from a reply.
 */
package app.idcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.JsonReader;

import com.sensetime.senseid.sdk.ocr.ImageResult;
import com.sensetime.senseid.sdk.ocr.Result;
import com.sensetime.senseid.sdk.ocr.common.property.PropertyImage;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;
import com.sensetime.senseid.sdk.ocr.id.IdCardSource;

import app.cipher.CipherHelper;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link AbstractContentType} for ID Card.
 */
public final class IdCardContent extends AbstractContentType {

    // -1: not set, 0: both sides, 1: front ("page_a"), 2: back ("page_b")
    public int side = -1;

    /**
     * Bit mask read by the merge constructor: 1 name, 2 gender, 4 nation, 8 year/month/day
     * together, 0x10 address, 0x20 idNumber, 0x40 authority, 0x80 timeLimit; sent as "key_require"
     * only when positive.
     */
    public int requiredKeys;
    public String name;
    public String gender;
    public String nation;
    public String year;
    public String month;
    public String day;
    public String address;
    public String idNumber;

    /**
     * Filled by parseFrontRects from four-integer arrays via readRect; stay null when the ROI JSON
     * lacks the key.
     */
    public Rect nameRect;
    public Rect genderRect;
    public Rect nationRect;
    public Rect yearRect;
    public Rect monthRect;
    public Rect dayRect;
    public Rect addressRect;
    public Rect numberRect;

    /**
     * Whole-side pixel buffer and size; a null buffer or a non-positive width or height makes
     * getFrontBitmap return null.
     */
    public byte[] frontColors;
    public int frontWidth;
    public int frontHeight;

    /**
     * Set by parseRoiResult only when the ROI JSON has a "page_a" entry.
     */
    public byte[] frontRoiColors;
    public int frontRoiWidth;
    public int frontRoiHeight;

    public byte[] backColors;
    public int backWidth;
    public int backHeight;

    public byte[] backRoiColors;
    public int backRoiWidth;
    public int backRoiHeight;

    /**
     * Caches filled by the bitmap getters, so each buffer is converted once per instance.
     */
    public Bitmap frontBitmap;
    public Bitmap frontRoiBitmap;
    public Bitmap backBitmap;
    public Bitmap backRoiBitmap;

    /**
     * Reset to UNKNOWN by the first constructor; IdCardOnlineScanner later sets them from the
     * server reply.
     */
    public IdCardSource frontSource;
    public IdCardSource backSource;

    public String authority;
    public String timeLimit;

    public Rect authorityRect;
    public Rect timeLimitRect;

    /**
     * sideImage is used only when the result JSON names a side; with empty JSON, side stays -1 and
     * the image is dropped.
     */
    public IdCardContent(int requiredKeys, Result result, ImageResult sideImage, ImageResult roiImage) {

        this.requiredKeys = requiredKeys;
        try {
            parseResult(result);
            if (side == 1) {
                frontColors = sideImage.getImageColors();
                frontWidth = sideImage.getImageWidth();
                frontHeight = sideImage.getImageHeight();
            } else if (side == 2) {
                backColors = sideImage.getImageColors();
                backWidth = sideImage.getImageWidth();
                backHeight = sideImage.getImageHeight();
            }
            // Must run after parseResult: a "page_a" ROI against side 2, or "page_b" against side
            // 1, throws.
            parseRoiResult(roiImage);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }

        frontSource = backSource = IdCardSource.UNKNOWN;
    }

    /**
     * Accepts any two instances whose sides differ and neither is 0; e.g. sides -1 and 1 yield a
     * front-only result with side 1.
     */
    public IdCardContent(IdCardContent first, IdCardContent second) {
        // Side 0 marks an already merged instance, so merging it again is refused.
        if (first.side == 0 || second.side == 0) {
            throw new IllegalArgumentException("Unsupported IdCardSide");
        }

        // Also rejects two unset (-1) instances, since their sides are equal.
        if (first.side == second.side) {
            throw new IllegalArgumentException("IdCardType must be different side!");
        }

        IdCardContent front = null;
        IdCardContent back = null;

        if (first.side == 1) {
            front = first;
        } else if (second.side == 1) {
            front = second;
        }

        if (first.side == 2) {
            back = first;
        } else if (second.side == 2) {
            back = second;
        }

        // Only the fields selected by the required-keys bit mask are taken over.
        if (front != null) {
            // requiredKeys starts at 0 here, so the result is the union: front 0x3F with back 0xC0
            // gives 0xFF.
            requiredKeys |= front.requiredKeys;
            name = (front.requiredKeys & 1) != 0 ? front.name : null;
            gender = (front.requiredKeys & 2) != 0 ? front.gender : null;
            nation = (front.requiredKeys & 4) != 0 ? front.nation : null;
            // Bit 8 gates all three date parts, so year, month and day are kept or dropped
            // together.
            year = (front.requiredKeys & 8) != 0 ? front.year : null;
            month = (front.requiredKeys & 8) != 0 ? front.month : null;
            day = (front.requiredKeys & 8) != 0 ? front.day : null;
            address = (front.requiredKeys & 0x10) != 0 ? front.address : null;
            idNumber = (front.requiredKeys & 0x20) != 0 ? front.idNumber : null;

            nameRect = (front.requiredKeys & 1) != 0 ? front.nameRect : null;
            genderRect = (front.requiredKeys & 2) != 0 ? front.genderRect : null;
            nationRect = (front.requiredKeys & 4) != 0 ? front.nationRect : null;
            yearRect = (front.requiredKeys & 8) != 0 ? front.yearRect : null;
            monthRect = (front.requiredKeys & 8) != 0 ? front.monthRect : null;
            dayRect = (front.requiredKeys & 8) != 0 ? front.dayRect : null;
            addressRect = (front.requiredKeys & 0x10) != 0 ? front.addressRect : null;
            numberRect = (front.requiredKeys & 0x20) != 0 ? front.numberRect : null;

            // Getters rather than fields, so a bitmap not yet built is converted from the colour
            // buffer now.
            frontBitmap = front.getFrontBitmap();
            frontRoiBitmap = front.getFrontRoiBitmap();

            frontRoiColors = front.frontRoiColors;
            frontRoiWidth = front.frontRoiWidth;
            frontRoiHeight = front.frontRoiHeight;

            frontColors = front.frontColors;
            frontWidth = front.frontWidth;
            frontHeight = front.frontHeight;

            frontSource = front.frontSource;
        }

        if (back != null) {
            // Back keys are ORed after front keys; bits set on both sides stay set once.
            requiredKeys |= back.requiredKeys;
            authority = (back.requiredKeys & 0x40) != 0 ? back.authority : null;
            timeLimit = (back.requiredKeys & 0x80) != 0 ? back.timeLimit : null;

            authorityRect = (back.requiredKeys & 0x40) != 0 ? back.authorityRect : null;
            timeLimitRect = (back.requiredKeys & 0x80) != 0 ? back.timeLimitRect : null;

            // Built through the getters, so the conversion happens in the source instance.
            backBitmap = back.getBackBitmap();
            backRoiBitmap = back.getBackRoiBitmap();

            backColors = back.backColors;
            backWidth = back.backWidth;
            backHeight = back.backHeight;

            backSource = back.backSource;
        }

        // Derived from which inputs were found: both gives 0, front only 1, back only 2; if
        // neither is found it stays -1.
        if (front != null && back != null) {
            side = 0;
        } else if (front != null) {
            side = 1;
        } else if (back != null) {
            side = 2;
        }
    }

    /**
     * Returns the cached bitmap, else converts frontColors with ImageUtil.bgrToBitmap; a failed
     * conversion returns null without caching, so the next call tries again.
     */
    public Bitmap getFrontBitmap() {
        if (frontBitmap != null) {
            return frontBitmap;
        }
        if (frontColors == null || frontWidth <= 0 || frontHeight <= 0) {
            return null;
        }
        try {
            frontBitmap = ImageUtil.bgrToBitmap(frontColors, frontWidth, frontHeight);
        } catch (Exception e) {
            return null;
        }
        return frontBitmap;
    }

    /**
     * Same lazy, cached conversion as getFrontBitmap, from backColors.
     */
    public Bitmap getBackBitmap() {
        if (backBitmap != null) {
            return backBitmap;
        }
        if (backColors == null || backWidth <= 0 || backHeight <= 0) {
            return null;
        }
        try {
            backBitmap = ImageUtil.bgrToBitmap(backColors, backWidth, backHeight);
        } catch (Exception e) {
            return null;
        }
        return backBitmap;
    }

    /**
     * Same lazy conversion from the front ROI buffer.
     */
    public Bitmap getFrontRoiBitmap() {
        if (frontRoiBitmap != null) {
            return frontRoiBitmap;
        }
        if (frontRoiColors == null || frontRoiWidth <= 0 || frontRoiHeight <= 0) {
            return null;
        }
        try {
            frontRoiBitmap = ImageUtil.bgrToBitmap(frontRoiColors, frontRoiWidth, frontRoiHeight);
        } catch (Exception e) {
            return null;
        }
        return frontRoiBitmap;
    }

    /**
     * Called with decrypted reply data; null or empty JSON leaves all fields unchanged, and a side
     * other than 1 or 2 is ignored, though the reader is still closed.
     */
    public void parseSideJson(int side, String json) throws IOException {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JsonReader reader = new JsonReader(new StringReader(json));
        try {
            if (side == 1) {
                parseFrontInfo(reader);
            } else if (side == 2) {
                parseBackInfo(reader);
            }
        } finally {
            reader.close();
        }
    }

    /**
     * Same lazy conversion from the back ROI buffer.
     */
    public Bitmap getBackRoiBitmap() {
        if (backRoiBitmap != null) {
            return backRoiBitmap;
        }
        if (backRoiColors == null || backRoiWidth <= 0 || backRoiHeight <= 0) {
            return null;
        }
        try {
            backRoiBitmap = ImageUtil.bgrToBitmap(backRoiColors, backRoiWidth, backRoiHeight);
        } catch (Exception e) {
            return null;
        }
        return backRoiBitmap;
    }

    @Override
    public JSONObject generateContentJson(Context context, String apiKey, String apiSecret, String appId, String appSecret,
                                   String appAttribution, long timestamp, int method, String version) {
        // Starts from the common fields built by the superclass and adds scan-specific keys.
        @SuppressWarnings("ConstantConditions")
        JSONObject json = super.generateCommonContentJson();
        try {
            json.put("duration", timestamp);
            json.put("result", method);
            json.put("sdk_ver", version);
            json.put("classify", true);
            // Omitted when no key bit is set.
            if (requiredKeys > 0) {
                json.put("key_require", requiredKeys);
            }
            // Unset side (-1) is omitted; 0, 1 and 2 are sent as is.
            if (side >= 0) {
                json.put("side", side);
            }
            JSONObject jsonInfo;
            jsonInfo = new JSONObject();
            // TextUtils.isEmpty skips both null and empty strings, so fields cleared by the merge
            // mask never appear.
            if (!TextUtils.isEmpty(name)) {
                jsonInfo.put("name", name);
            }
            if (!TextUtils.isEmpty(gender)) {
                jsonInfo.put("gender", gender);
            }
            if (!TextUtils.isEmpty(nation)) {
                jsonInfo.put("nation", nation);
            }
            if (!TextUtils.isEmpty(year)) {
                jsonInfo.put("year", year);
            }
            if (!TextUtils.isEmpty(month)) {
                jsonInfo.put("month", month);
            }
            if (!TextUtils.isEmpty(day)) {
                jsonInfo.put("day", day);
            }
            if (!TextUtils.isEmpty(address)) {
                jsonInfo.put("address", address);
            }
            if (!TextUtils.isEmpty(idNumber)) {
                jsonInfo.put("idnumber", idNumber);
            }
            if (!TextUtils.isEmpty(authority)) {
                jsonInfo.put("authority", authority);
            }
            if (!TextUtils.isEmpty(timeLimit)) {
                jsonInfo.put("timelimit", timeLimit);
            }

            // If encryption throws, the error is logged and "encrypted_json" is left out, but the
            // images are still added.
            try {
                // Key material is the first half of apiSecret: a 32-character secret gives
                // characters 0 to 15, and an odd length rounds down.
                json.put("encrypted_json", CipherHelper.encrypt(apiKey, apiSecret.substring(0, apiSecret.length() / 2),
                        jsonInfo.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The second getFrontBitmap call returns the cached bitmap, so the image is converted
            // once.
            if (getFrontBitmap() != null) {
                json.put("front_image", PropertyImage.encodeBitmap(context, appId, appSecret, appAttribution,
                    null, getFrontBitmap(), 40, true));
            }
            if (getBackBitmap() != null) {
                json.put("back_image", PropertyImage.encodeBitmap(context, appId, appSecret, appAttribution,
                    null, getBackBitmap(), 40, true));
            }
        } catch (JSONException e) {
            // ignore
        }
        return json;
    }

    /**
     * Reader must sit at the start of an object; "number" maps to idNumber, and unknown keys are
     * skipped, so extra fields do no harm.
     */
    public final void parseFrontInfo(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "name":
                    this.name = reader.nextString();
                    break;

                case "gender":
                    this.gender = reader.nextString();
                    break;

                case "nation":
                    this.nation = reader.nextString();
                    break;

                case "year":
                    this.year = reader.nextString();
                    break;

                case "month":
                    this.month = reader.nextString();
                    break;

                case "day":
                    this.day = reader.nextString();
                    break;

                case "address":
                    this.address = reader.nextString();
                    break;

                case "number":
                    this.idNumber = reader.nextString();
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    /**
     * Same key names as parseFrontInfo, each read as a four-integer rectangle.
     */
    public final void parseFrontRects(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "name":
                    this.nameRect = readRect(reader);
                    break;

                case "gender":
                    this.genderRect = readRect(reader);
                    break;

                case "nation":
                    this.nationRect = readRect(reader);
                    break;

                case "year":
                    this.yearRect = readRect(reader);
                    break;

                case "month":
                    this.monthRect = readRect(reader);
                    break;

                case "day":
                    this.dayRect = readRect(reader);
                    break;

                case "address":
                    this.addressRect = readRect(reader);
                    break;

                case "number":
                    this.numberRect = readRect(reader);
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    /**
     * Only "authority" and "timelimit" are kept; other keys are skipped.
     */
    public final void parseBackInfo(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "authority":
                    this.authority = reader.nextString();
                    break;

                case "timelimit":
                    this.timeLimit = reader.nextString();
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    /**
     * Empty JSON returns with side still -1; every top-level key must be "page_a" or "page_b",
     * else it throws. If both appear, side ends as the last one read.
     */
    public final void parseResult(Result result) throws IOException {
        if (TextUtils.isEmpty(result.getJsonData())) {
            return;
        }
        JsonReader reader = new JsonReader(new StringReader(result.getJsonData()));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "page_a":
                        this.side = 1;
                        parseFrontInfo(reader);
                        break;

                    case "page_b":
                        this.side = 2;
                        parseBackInfo(reader);
                        break;

                    default:
                        throw new IllegalArgumentException("Unsupported IdCardSide");
                }
            }
            reader.endObject();
        } finally {
            reader.close();
        }
    }

    /**
     * Unlike parseResult, unknown top-level keys are skipped here; with side -1 either page is
     * accepted.
     */
    public final void parseRoiResult(ImageResult result) throws IOException {
        if (TextUtils.isEmpty(result.getJsonRect())) {
            return;
        }
        JsonReader reader = new JsonReader(new StringReader(result.getJsonRect()));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "page_a":
                        if (side == 2) {
                            throw new IllegalArgumentException("ROI image is different sides!");
                        }
                        // The ROI image buffer is stored for whichever page the JSON names.
                        frontRoiColors = result.getImageColors();
                        frontRoiWidth = result.getImageWidth();
                        frontRoiHeight = result.getImageHeight();
                        parseFrontRects(reader);
                        break;

                    case "page_b":
                        if (side == 1) {
                            throw new IllegalArgumentException("ROI image is different sides!");
                        }
                        backRoiColors = result.getImageColors();
                        backRoiWidth = result.getImageWidth();
                        backRoiHeight = result.getImageHeight();

                        // Back rectangles are parsed inline, as parseBackInfo only reads strings.
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "authority":
                                    this.authorityRect = readRect(reader);
                                    break;

                                case "timelimit":
                                    this.timeLimitRect = readRect(reader);
                                    break;

                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();
                        break;

                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } finally {
            reader.close();
        }
    }

    /**
     * Requires exactly four integers, else it throws: [10,20,110,60] gives left 10, top 20, right
     * 110, bottom 60.
     */
    public final Rect readRect(JsonReader reader) throws IOException {
        List<Integer> rectList = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            rectList.add(reader.nextInt());
        }
        reader.endArray();
        if (rectList.size() != 4) {
            throw new IllegalArgumentException("Invalidated JSON Array!");
        }
        return new Rect(rectList.get(0), rectList.get(1), rectList.get(2), rectList.get(3));
    }
}
