/*
 * Holds one bank card result: text fields parsed from JSON, the front image as raw colour bytes
 * with its size, and a second image with an optional card-number rectangle. The constructor fills
 * the text fields through parseCardInfo, copies the front image data, then calls loadBackImage.
 * getBitmap turns the front bytes into a Bitmap on first use and caches it. generateContentJson
 * builds the outgoing JSON: the non-empty card fields go into an inner object that is passed to
 * CipherHelper.encrypt, and the encoded front image is added. parseCardInfo is also called by the
 * library to merge decrypted server fields into this same object.
 */
package app.bankcard;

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

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 值对象，用于保存银行卡信息
 */
public final class BankCardContent extends AbstractContentType {

    /**
     * The five text fields below are set only by parseCardInfo from the keys of the same name; a
     * key that is absent leaves its field unchanged, which is null on a new object.
     */
    public String cardName;
    public String cardType;
    public String cardNumber;
    public String bankIdentificationNumber;
    public String bankName;
    /**
     * Set only from the "card_number" entry of the back image's rect JSON; otherwise it stays
     * null.
     */
    public Rect cardRect;

    public int imageWidth;
    public int imageHeight;

    /**
     * Read by getBitmap as BGR pixel data of imageWidth by imageHeight.
     */
    public byte[] imageColors;

    /**
     * Cache filled by getBitmap.
     */
    public Bitmap bitmap;
    public Bitmap backBitmap;

    /* 第二个图像结果 */
    public int backImageWidth;
    public int backImageHeight;
    public byte[] backImageColors;

    /**
     * All three arguments are dereferenced, so none may be null; an IOException from either JSON
     * parse is rethrown as IllegalArgumentException, so malformed JSON makes construction fail.
     */
    public BankCardContent(final Result result, final ImageResult imageResult, final ImageResult backImage) {
        super();

        try {
            // Null or empty JSON skips parsing and leaves every text field null.
            if (!TextUtils.isEmpty(result.getJsonData())) {
                parseCardInfo(result.getJsonData());
            }
            this.imageColors = imageResult.getImageColors();
            this.imageWidth = imageResult.getImageWidth();
            this.imageHeight = imageResult.getImageHeight();

            loadBackImage(backImage);

        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns the cached bitmap when there is one. Missing bytes or a non-positive size gives
     * null. A failed conversion also gives null without caching, so the next call tries again.
     */
    public Bitmap getBitmap() {
        if (bitmap != null) {
            return bitmap;
        }
        if (imageColors == null || imageWidth <= 0 || imageHeight <= 0) {
            return null;
        }

        try {
            bitmap = ImageUtil.bgrToBitmap(imageColors, imageWidth, imageHeight);
        } catch (Exception ignored) {
            return null;
        }

        return bitmap;
    }

    /**
     * Reads a JSON array that must hold exactly four integers, e.g. [10, 20, 300, 80] becomes
     * Rect(left 10, top 20, right 300, bottom 80). Any other count throws IllegalArgumentException
     * after the array has been read.
     */
    public final Rect parseRect(final JsonReader reader) throws IOException {
        final List<Integer> temp = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            temp.add(reader.nextInt());
        }
        reader.endArray();

        if (temp.size() != 4) {
            throw new IllegalArgumentException("Invalidated JSON Array!");
        }

        return new Rect(temp.get(0), temp.get(1), temp.get(2), temp.get(3));
    }


    /**
     * 加载第二个图像结果（图像、卡号矩形信息）
     */
    public final void loadBackImage(final ImageResult backImage) throws IOException {
        // The back image fields are copied before the rect check, so they are set even when there
        // is no rect JSON.
        backImageColors = backImage.getImageColors();
        backImageWidth = backImage.getImageWidth();
        backImageHeight = backImage.getImageHeight();

        if (TextUtils.isEmpty(backImage.getJsonRect())) {
            return;
        }

        final JsonReader reader = new JsonReader(new StringReader(backImage.getJsonRect()));

        try {
            reader.beginObject();

            while (reader.hasNext()) {
                // Only the "card_number" key is used; every other value is skipped, so extra keys
                // do not break parsing.
                switch (reader.nextName()) {
                    case "card_number":
                        cardRect = parseRect(reader);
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
     * 解析银行卡信息
     * @param jsonContent 银行卡信息JSON
     */
    public void parseCardInfo(String jsonContent) throws IOException {
        // Overwrites only the fields whose keys appear in the JSON. When called a second time with
        // server data, fields the server omits keep their earlier values.
        final JsonReader reader = new JsonReader(new StringReader(jsonContent));

        try {
            reader.beginObject();

            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "card_name":
                        cardName = reader.nextString();
                        break;

                    case "card_type":
                        cardType = reader.nextString();
                        break;

                    case "card_number":
                        cardNumber = reader.nextString();
                        break;
                    case "bank_identification_number":
                        bankIdentificationNumber = reader.nextString();
                        break;
                    case "bank_name":
                        bankName = reader.nextString();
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
     * 生成JSON数据
     * @return JSONObject 对象
     */
    @Override
    public JSONObject generateContentJson(final Context context, final String apiKey, final String apiSecret,
                                          final String userId, final String apiName, final String libId,
                                          final long duration, final int result, final String message) {

        final JSONObject outJson = super.generateCommonContentJson(); // 获得基础API JSONObject
        try {
            outJson.put("duration", duration);
            outJson.put("result", result);
            outJson.put("", message);

            // Only non-empty fields are added, so the inner object can be empty.
            final JSONObject innerJson = new JSONObject();
            if (!TextUtils.isEmpty(cardName)) {
                innerJson.put("card_name", cardName);
            }

            if (!TextUtils.isEmpty(cardType)) {
                innerJson.put("card_type", cardType);
            }

            if (!TextUtils.isEmpty(cardNumber)) {
                innerJson.put("card_number", cardNumber);
            }


            if (!TextUtils.isEmpty(bankIdentificationNumber)) {
                innerJson.put("bank_identification_number", bankIdentificationNumber);
            }

            if (!TextUtils.isEmpty(bankName)) {
                innerJson.put("bank_name", bankName);
            }


            // The inner JSON is encrypted with the api key and the first half of the secret; for a
            // 32-character secret that is the first 16 characters. Any exception, including a null
            // secret, is printed, and "encrypted_json" is then left out.
            try {
                outJson.put("encrypted_json",
                        app.crypto.CipherHelper.encrypt(apiKey, apiSecret.substring(0, apiSecret.length() / 2), innerJson.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The image is added only when a bitmap can be made; the second getBitmap call returns
            // the cached one.
            if (getBitmap() != null) {
                outJson.put("image", PropertyImage.encodeBitmap(context, userId, apiName, libId, null, getBitmap(), 30, true));
            }

        } catch (JSONException ignored) {

        }
        // Because JSONException is swallowed, the returned object may be only partly filled.
        return outJson;
    }
}
